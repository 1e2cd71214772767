/*
 * Reacts to the outcome of connecting to the RongIM service for an Activity_ComplainDetail.
 * Success dismisses the activity's loading dialog and opens a customer service chat with its kfId.
 * An error shows a toast and calls connectRongIm again. An incorrect token dismisses the dialog
 * and calls loadKeFu.
 */
package com.miviro.newxita.activity.orders;

import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import com.miviro.newxita.util.AppLogger;

class ServiceConnectCallback extends RongIMClient.ConnectCallback{
    final Activity_ComplainDetail activity;
    ServiceConnectCallback(Activity_ComplainDetail activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(Object o) {
        onConnected((String)o);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

        Toast.makeText(activity, "连接客服失败，重新连接中……" ,Toast.LENGTH_SHORT).show();
        activity.connectRongIm();

    }

    public void onConnected(String string) {
        activity.loadingDialog.dismiss();
        if (RongIM.getInstance() == null)
            AppLogger.error("instance", "null");

        RongIM.getInstance().startCustomerServiceChat(activity, activity.kfId, "在线客服");
    }

    @Override
    public void onTokenIncorrect() {
        activity.loadingDialog.dismiss();
        activity.loadKeFu();

    }

}
