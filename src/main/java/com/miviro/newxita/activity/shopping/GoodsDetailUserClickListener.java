/*
 * Sends a click on the goods detail screen to the user's messages when someone is logged in. With
 * no current user, it shows a registration-required toast and opens login instead.
 */
package com.miviro.newxita.activity.shopping;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.miviro.newxita.R;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.activity.user.Activity_MyMessage;
import com.miviro.newxita.util.UserSession;

class GoodsDetailUserClickListener implements View.OnClickListener {
	final Activity_GoodsDetail detail;
	GoodsDetailUserClickListener(Activity_GoodsDetail detail) {
		this.detail = detail;
	}
	@Override
	public void onClick(View v) {
		// Only a null session user counts as logged out here; a user without a name still goes to
		// messages.
		if (null == UserSession.currentUser) {
			Toast.makeText(detail, R.string.str_reg_required,
					Toast.LENGTH_SHORT).show();
			detail.startActivity(new Intent(detail, Activity_Login.class));
		} else {
			detail.startActivity(new Intent(detail, Activity_MyMessage.class));
		}
	}
}
