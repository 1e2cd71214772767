/*
 * On click from Activity_GoodsType, opens the message screen if a session user exists, or the
 * login screen otherwise. Unlike the goods detail listener, it shows no toast before opening
 * login.
 */
package com.miviro.newxita.activity.shopping;

import android.content.Intent;
import android.view.View;

import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.activity.user.Activity_MyMessage;
import com.miviro.newxita.util.UserSession;

class GoodsTypeUserClickListener implements View.OnClickListener {
	final Activity_GoodsType activity;

	GoodsTypeUserClickListener(Activity_GoodsType activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (null != UserSession.currentUser) {
			activity.startActivity(new Intent(activity,
					Activity_MyMessage.class));
		} else {
			activity.startActivity(new Intent(activity, Activity_Login.class));
		}
	}
}
