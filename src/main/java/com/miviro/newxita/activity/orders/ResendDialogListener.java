package com.miviro.newxita.activity.orders;

import android.content.Intent;

import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;

/**
 * Handles the retry dialog that appears when payment information could not be fetched.
 */
class ResendDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final Activity_Order.PayInfoCallback holder;

    ResendDialogListener(Activity_Order.PayInfoCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onPositiveClick() {
        // The positive button (退出) goes to Activity_Order with CLEAR_TOP and "backvalue" 1, then
        // closes the dialog and the current screen.
        Intent orderpageIntent = new Intent(holder.order, Activity_Order.class);
        orderpageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        orderpageIntent.putExtra("backvalue", 1);
        holder.order.startActivity(orderpageIntent);

        holder.order.confirmDialog.dismiss();
        holder.order.finish();
    }

    @Override
    public void onNegativeClick() {
        // The negative button (重试) retries: it reads the order at the stored position in the
        // current list, so it uses whatever entry sits at that index now.
        NewxitaApi.getInstance().getAlipayInfo(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(),
                holder.order.orders.get(holder.position).getOrderNo(), holder.order.new PayInfoCallback(holder.position));
        holder.order.confirmDialog.dismiss();
    }
}
