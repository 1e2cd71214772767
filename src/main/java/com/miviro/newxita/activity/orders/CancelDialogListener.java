package com.miviro.newxita.activity.orders;

import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;

class CancelDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final Activity_Order order;

    CancelDialogListener(Activity_Order order) {
        this.order = order;
    }

    @Override
    public void onNegativeClick() {
        order.confirmDialog.dismiss();
    }

    /**
     * Dismisses the dialog first, then cancels selectedOrder, which must be set before the dialog
     * opens. Activity_Order's CommonMsgCallback handles the result.
     */
    @Override
    public void onPositiveClick() {
        order.confirmDialog.dismiss();
        NewxitaApi.getInstance().cancelOrder(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(),
                order.selectedOrder.getOrderId(), order.new CommonMsgCallback());
    }
}
