/*
 * Answers the shopping home's reconnect dialog after the types request. The positive button
 * dismisses it and calls finishAllActivities on the application's app manager. The negative button
 * sends the shopping types request again with a fresh TypesCallback, then dismisses the same
 * reconnectDialog.
 */
package com.miviro.newxita.fragment;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.widget.ConfirmDialog;

class ShoppingSecondDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final Fragment_ShoppingHome.TypesCallback owner;

    ShoppingSecondDialogListener(Fragment_ShoppingHome.TypesCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick() {
        this.owner.home.reconnectDialog.dismiss();
        ((NewXiTaApplication) this.owner.home.getActivity().getApplication())
                .getAppManager()
                .finishAllActivities();

    }

    @Override
    public void onNegativeClick() {
        NewxitaApi.getInstance().getShoppingHomeTypes(this.owner.home.new TypesCallback());
        this.owner.home.reconnectDialog.dismiss();
    }
}
