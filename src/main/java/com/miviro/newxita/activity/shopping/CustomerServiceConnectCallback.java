/*
 * Opens an online customer-service chat from the delivery screen through RongIM, using the
 * activity's progressDialog, kfId, connectRongIM and requestKeFu. A successful connection closes
 * the dialog and starts the chat, an error shows a toast and reconnects, and a rejected token
 * closes the dialog and requests the service info again.
 */
package com.miviro.newxita.activity.shopping;

import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import com.miviro.newxita.util.AppLogger;

/**
 * 在线客服连接回调
 */
class CustomerServiceConnectCallback extends RongIMClient.ConnectCallback {
	final Activity_Peisong peisongActivity;
	
	CustomerServiceConnectCallback(Activity_Peisong peisong) {
		peisongActivity = peisong;
	}
	
	@Override
	public void onSuccess(Object arg0) {
		// The success value is cast to String, so any other type throws ClassCastException here.
		startChat((String) arg0);
	}
	
	public void startChat(String userId) {
		// The dialog is dismissed before the null check, so it closes even when no chat can be
		// opened.
		peisongActivity.progressDialog.dismiss();
		
		if (RongIM.getInstance() == null) {
			AppLogger.error("instance", "null");
			return;
		}

		// 生成客服会话界面
		RongIM.getInstance().startCustomerServiceChat(peisongActivity, peisongActivity.kfId, "在线客服");

	}

	@Override
	public void onError(RongIMClient.ErrorCode arg0) {
		Toast.makeText(peisongActivity, "连接客服失败，重新连接中……", Toast.LENGTH_SHORT).show();
		// Each further failure repeats the toast and calls connectRongIM again.
		peisongActivity.connectRongIM();
	}

	@Override
	public void onTokenIncorrect() {
		peisongActivity.progressDialog.dismiss();
		peisongActivity.requestKeFu(); //token无效，重新请求客服信息
	}
}
