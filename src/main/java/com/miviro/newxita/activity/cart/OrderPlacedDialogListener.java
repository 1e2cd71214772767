/*
 * Handles the confirmDialog buttons shown from a PayInfoCallback. Positive opens Activity_Order
 * with backvalue 1, then dismisses the dialog and finishes the order screen. Negative requests
 * Alipay payment info again for the same orderNo with a fresh PayInfoCallback and dismisses the
 * dialog.
 */
package com.miviro.newxita.activity.cart;

import android.content.Intent;

import com.miviro.newxita.activity.orders.Activity_Order;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;

class OrderPlacedDialogListener implements ConfirmDialog.ConfirmDialogListener {

    final Activity_OrderConfirm.PayInfoCallback owner;

    OrderPlacedDialogListener(Activity_OrderConfirm.PayInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick() {
        Intent intent = new Intent(owner.activity, Activity_Order.class);
        // With CLEAR_TOP, an Activity_Order already in the task is brought forward and the
        // activities above it are finished, rather than stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backvalue", 1);
        owner.activity.startActivity(intent);
        owner.activity.confirmDialog.dismiss();
        owner.activity.finish();
    }

    @Override
    public void onNegativeClick() {
        NewxitaApi.getInstance().getAlipayInfo(
                UserSession.currentUser.getUserId(),
                UserSession.currentUser.getToken(), owner.activity.orderNo,
                owner.activity.new PayInfoCallback());
        owner.activity.confirmDialog.dismiss();
    }
}
