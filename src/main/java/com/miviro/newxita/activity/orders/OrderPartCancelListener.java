/*
 * Handles the two buttons of the order-part confirm dialog for the order at holder.position. The
 * positive button returns to the order list and closes this screen. The negative button requests
 * Alipay data for that same order, with a new PayCallback bound to the same position.
 */
package com.miviro.newxita.activity.orders;

import android.content.Intent;

import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;

class OrderPartCancelListener implements
        ConfirmDialog.ConfirmDialogListener {
    final Activity_OrderPart.PayCallback holder;

    OrderPartCancelListener(Activity_OrderPart.PayCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onPositiveClick() {
        Intent intent = new Intent(holder.activity, Activity_Order.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("backvalue", 1);
        holder.activity.startActivity(intent);
        holder.activity.cancelDialog.dismiss();
        holder.activity.finish();
    }

    @Override
    public void onNegativeClick() {
        // UserSession.currentUser must be non-null, and holder.position must still index into
        // orders when the button is pressed.
        NewxitaApi.getInstance().getAlipayInfo(
                UserSession.currentUser.getUserId(),
                UserSession.currentUser.getToken(),
                holder.activity.orders.get(holder.position).getOrderNo(),
                holder.activity.new PayCallback(holder.position));
        holder.activity.cancelDialog.dismiss();
    }
}
