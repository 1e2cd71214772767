package com.miviro.newxita.activity.shopping;

import android.content.Intent;

import com.miviro.newxita.activity.orders.Activity_Order;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog.ConfirmDialogListener;

/**
 * 订单提交消息二级对话框监听
 */
class OrderConfirmSecondaryListener implements ConfirmDialogListener {
	final Activity_OrderConfirm.OrderSubmitSecondaryCallback owner;
	
	OrderConfirmSecondaryListener(Activity_OrderConfirm.OrderSubmitSecondaryCallback owner) {
		this.owner = owner;
	}

	/**
	 * Unlike the first-level listener, this opens the order list but does not finish the confirm
	 * screen.
	 */
	@Override
	public void openOrderList() {
		Intent intent = new Intent(owner.activity, Activity_Order.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("backvalue", 1);
		owner.activity.startActivity(intent);
		owner.activity.loadingDialog.dismiss();
	}

	/**
	 * Resubmits through OrderSubmitCallback, the first-level callback, not the secondary one.
	 */
	@Override
	public void submitOrder() {
		NewxitaApi.getInstance().submitOrder(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), owner.activity.confirmDialog, owner.activity.new OrderSubmitCallback());
		owner.activity.loadingDialog.dismiss();
	}
}
