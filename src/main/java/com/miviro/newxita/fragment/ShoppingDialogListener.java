/*
 * Answers the shopping home's reconnect dialog after the promotion request. The positive button
 * dismisses it and calls finishAllActivities on the application's app manager. The negative button
 * sends the shopping promotion request again with a fresh PromotionCallback, then dismisses the
 * dialog.
 */
package com.miviro.newxita.fragment;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.widget.ConfirmDialog;

class ShoppingDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final Fragment_ShoppingHome.PromotionCallback owner;

    ShoppingDialogListener(Fragment_ShoppingHome.PromotionCallback owner) {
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
        NewxitaApi.getInstance().getShoppingHomePromotion(this.owner.home.new PromotionCallback());
        this.owner.home.reconnectDialog.dismiss();
    }
}
