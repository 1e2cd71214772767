/*
 * Handles the buttons of the order screen's confirmDialog shown from a BuyNowPriceCallback.
 * Positive dismisses the dialog and closes the order screen. Negative requests the shopping price
 * again for the same cartIds, handled by a new BuyNowPriceCallback, then dismisses the dialog.
 */
package com.miviro.newxita.activity.cart;

import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;

class OrderConfirmDialogListener implements ConfirmDialog.ConfirmDialogListener {

    final Activity_OrderConfirm.BuyNowPriceCallback owner;

    OrderConfirmDialogListener(Activity_OrderConfirm.BuyNowPriceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick() {
        owner.activity.confirmDialog.dismiss();
        owner.activity.finish();
    }

    @Override
    public void onNegativeClick() {
        NewxitaApi.getInstance().getGoodsShoppingPrice(
                UserSession.currentUser.getUserId(),
                UserSession.currentUser.getToken(), owner.activity.cartIds,
                owner.activity.new BuyNowPriceCallback());
        owner.activity.confirmDialog.dismiss();
    }

}
