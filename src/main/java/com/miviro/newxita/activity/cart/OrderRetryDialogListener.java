/*
 * Handles the confirmDialog buttons shown from a SubmitOrderCallback. Positive opens
 * Activity_Order with CLEAR_TOP and backvalue 1 and dismisses the dialog, without finishing the
 * order screen itself. Negative fetches Alipay payment info for orderNo and routes the reply to a
 * new PayInfoCallback, not another SubmitOrderCallback.
 */
package com.miviro.newxita.activity.cart;

import android.content.Intent;

import com.miviro.newxita.activity.orders.Activity_Order;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;

class OrderRetryDialogListener implements ConfirmDialog.ConfirmDialogListener {

    final Activity_OrderConfirm.SubmitOrderCallback owner;

    OrderRetryDialogListener(Activity_OrderConfirm.SubmitOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPositiveClick() {
        Intent intent = new Intent(owner.activity, Activity_Order.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backvalue", 1);
        owner.activity.startActivity(intent);
        owner.activity.confirmDialog.dismiss();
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
