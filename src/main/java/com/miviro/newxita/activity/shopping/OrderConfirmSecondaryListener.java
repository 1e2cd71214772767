/*
 * Handles the two buttons of the order confirmation's secondary dialog. Positive opens the order
 * list with CLEAR_TOP and backvalue 1, then dismisses the dialog without finishing the activity.
 * Negative requests Alipay pay info for the activity's orderNo and dismisses the dialog.
 */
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
	/**
	 * Gives access to the order confirm activity, its orderNo and its confirmDialog.
	 */
	final Activity_OrderConfirm.CommonMsgCallback owner;
	
	OrderConfirmSecondaryListener(Activity_OrderConfirm.CommonMsgCallback owner) {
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

	/**
	 * Asks for the pay info of the placed order through PayInfoCallback, not the secondary callback.
	 */
	@Override
	public void onNegativeClick() {
		NewxitaApi.getInstance().getAlipayInfo(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), owner.activity.orderNo, owner.activity.new PayInfoCallback());
		// Runs right after the request is issued and does not wait for PayInfoCallback to answer.
		owner.activity.confirmDialog.dismiss();
	}
}
