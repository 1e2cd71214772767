package com.miviro.newxita.activity.orders;

import android.content.Intent;

import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;

class OrderDetailDialogListener implements
        ConfirmDialog.ConfirmDialogListener {
    final Activity_OrderDetail.PayOrderCallback detail;

    OrderDetailDialogListener(Activity_OrderDetail.PayOrderCallback detail) {
        this.detail = detail;
    }

    @Override
    public void onPositiveClick() {
        // A positive choice goes back to the order list. CLEAR_TOP drops activities above an
        // existing list instance, and "backvalue" 1 is passed along.
        Intent intent = new Intent(detail.activity, Activity_Order.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backvalue", 1);
        detail.activity.startActivity(intent);
        detail.activity.confirmDialog.dismiss();
        detail.activity.finish();
    }

    @Override
    public void onNegativeClick() {
        // A negative choice requests Alipay data for this order, and a new PayOrderCallback
        // handles the reply. UserSession.currentUser must be non-null here.
        NewxitaApi.getInstance().getAlipayInfo(
                UserSession.currentUser.getUserId(),
                UserSession.currentUser.getToken(),
                detail.activity.order.getOrderNo(),
                detail.activity.new PayOrderCallback());
        detail.activity.confirmDialog.dismiss();
    }
}
