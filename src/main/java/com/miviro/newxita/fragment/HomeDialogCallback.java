/*
 * Answers the home fragment's confirm dialog. The positive button dismisses it and calls
 * finishAllActivities on the application's app manager. The negative button starts a new home
 * promotion request with a fresh HomeDataCallback, then dismisses the dialog.
 */
package com.miviro.newxita.fragment;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.widget.ConfirmDialog;

class HomeDialogCallback implements ConfirmDialog.ConfirmDialogListener {
    final Fragment_Home.HomeDataCallback owner;

    HomeDialogCallback(Fragment_Home.HomeDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick() {
        this.owner.home.dialog.dismiss();
        ((NewXiTaApplication) this.owner.home.getActivity().getApplication())
                .getAppManager()
                .finishAllActivities();

    }

    @Override
    public void onNegativeClick() {
        NewxitaApi.getInstance().getHomePromotion(this.owner.home.new HomeDataCallback());
        this.owner.home.dialog.dismiss();
    }
}
