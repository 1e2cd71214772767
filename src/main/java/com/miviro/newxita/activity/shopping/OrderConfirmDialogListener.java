package com.miviro.newxita.activity.shopping;

import android.content.Intent;

import com.miviro.newxita.activity.orders.Activity_Order;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog.ConfirmDialogListener;

/**
 * 订单提交消息对话框监听
 */
class OrderConfirmDialogListener implements ConfirmDialogListener {
	/**
	 * owner gives access to the order confirm activity, its loading dialog and its confirm dialog.
	 */
	final Activity_OrderConfirm.OrderSubmitCallback owner;
	
	OrderConfirmDialogListener(Activity_OrderConfirm.OrderSubmitCallback owner) {
		this.owner = owner;
	}
	
	/**
	 * Opens the order list and finishes this screen. CLEAR_TOP removes any screens above an
	 * existing order list, and the loading dialog is dismissed before finish.
	 */
	@Override
	public void openOrderList() {
		Intent intent = new Intent(owner.activity, Activity_Order.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("backvalue", 1);
		owner.activity.startActivity(intent);
		owner.activity.loadingDialog.dismiss();
		owner.activity.finish();
	}

	/**
	 * Sends the order again with a new OrderSubmitCallback, then hides the loading dialog as soon
	 * as the call returns.
	 */
	@Override
	public void submitOrder() {
		NewxitaApi.getInstance().submitOrder(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), owner.activity.confirmDialog, owner.activity.new OrderSubmitCallback());
		owner.activity.loadingDialog.dismiss();
	}
}
