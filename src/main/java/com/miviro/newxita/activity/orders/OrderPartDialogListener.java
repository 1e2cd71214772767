package com.miviro.newxita.activity.orders;

import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;

class OrderPartDialogListener
        implements
        ConfirmDialog.ConfirmDialogListener {

    final Activity_OrderPart part;

    OrderPartDialogListener(Activity_OrderPart part) {
        this.part = part;
    }

    @Override
    public void onNegativeClick() {
        part.cancelDialog.dismiss();
    }

    @Override
    public void onPositiveClick() {
        // The dialog closes before the request is sent. StatusCallback on the activity handles the
        // result for selectedOrder, which must be set.
        part.cancelDialog.dismiss();
        NewxitaApi.getInstance()
                .cancelOrder(UserSession.currentUser.getUserId(),
                        UserSession.currentUser.getToken(),
                        part.selectedOrder.getOrderId(),
                        part.new StatusCallback());
    }
}
