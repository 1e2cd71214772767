/*
 * Opens Activity_MyMessage from the order confirmation screen on every click, with no login check
 * and no extras.
 */
package com.miviro.newxita.activity.shopping;

import android.content.Intent;
import android.view.View;

import com.miviro.newxita.activity.user.Activity_MyMessage;

class OrderConfirmMessageListener implements View.OnClickListener {
	final Activity_OrderConfirm activity;

	OrderConfirmMessageListener(Activity_OrderConfirm confirm) {
		activity = confirm;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, Activity_MyMessage.class));
	}
}
