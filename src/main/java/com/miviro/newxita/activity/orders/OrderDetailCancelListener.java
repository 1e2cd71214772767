/*
 * Handles the two buttons of the order detail screen's cancel dialog. Both close
 * detail.confirmDialog. The positive button then asks the server to cancel detail.pendingOrder, so
 * that field must be set before the dialog opens, and the reply goes to CancelOrderCallback.
 */
package com.miviro.newxita.activity.orders;

import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;

class OrderDetailCancelListener implements ConfirmDialog.ConfirmDialogListener {
    final Activity_OrderDetail detail;

    OrderDetailCancelListener(Activity_OrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onNegativeClick() {
        detail.confirmDialog.dismiss();
    }

    @Override
    public void onPositiveClick() {
        detail.confirmDialog.dismiss();
        NewxitaApi.getInstance().cancelOrder(UserSession.currentUser.getUserId(), UserSession
                .currentUser.getToken(), detail.pendingOrder.getOrderId(), detail.new CancelOrderCallback());
    }
}
