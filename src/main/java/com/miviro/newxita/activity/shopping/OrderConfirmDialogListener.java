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
	 * owner gives access to the order confirm activity and its confirm dialog.
	 */
	final Activity_OrderConfirm.PayInfoCallback owner;
	
	OrderConfirmDialogListener(Activity_OrderConfirm.PayInfoCallback owner) {
		this.owner = owner;
	}
	
	/**
	 * Opens the order list and finishes this screen. CLEAR_TOP removes any screens above an
	 * existing order list, and the dialog is dismissed before finish.
	 */
	@Override
	public void onPositiveClick() {
		Intent intent = new Intent(owner.activity, Activity_Order.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("backvalue", 1);
		owner.activity.startActivity(intent);
		owner.activity.confirmDialog.dismiss();
		owner.activity.finish();
	}

	/**
	 * Asks again for the pay info of the placed order with a new PayInfoCallback, then closes the
	 * dialog as soon as the call returns.
	 */
	@Override
	public void onNegativeClick() {
		NewxitaApi.getInstance().getAlipayInfo(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), owner.activity.orderNo, owner.activity.new PayInfoCallback());
		owner.activity.confirmDialog.dismiss();
	}
}
