/*
 * Receives the outcome of a RongIM connect started by CustomerServiceManager.connectRongIM. On
 * success it marks the manager connected and calls the listener. On error it clears the flag and
 * shows a retry dialog whose buttons go to ServiceDialogClickListener. On a rejected token it asks
 * the server for a fresh token. The manager, listener and context are kept so that the retry paths
 * can repeat the request for the same screen.
 */
package com.miviro.newxita.rong;

import android.content.Context;

import com.miviro.newxita.R;
import com.miviro.newxita.util.AppLogger;
import com.miviro.newxita.widget.ConfirmDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

class RongConnectCallback extends RongIMClient.ConnectCallback {
    final CustomerServiceManager manager;
    final ConnectListener listener;
    final Context context;

    RongConnectCallback(CustomerServiceManager manager, ConnectListener listener, Context context) {
        super();
        this.manager = manager;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Object o) {
        handleConnectSuccess((String) o);
    }


    public void handleConnectSuccess(String s){
        RongIM instance = RongIM.getInstance();
        // A null RongIM instance is only logged; the flag is set and the listener called anyway.
        if (instance == null) {
            AppLogger.error("instance", "null");
        }
        // connected is static, so this write through the instance is seen by every user of the
        // manager.
        manager.connected = true;
        listener.onConnected();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // Built for each failure, on the screen that asked and with its listener.
        manager.reconnectDialog = new ConfirmDialog(context, new ServiceDialogClickListener(this));
        manager.reconnectDialog.setTitle(R.string.str_reconn_title);
        manager.reconnectDialog.setMessage(context.getString(R.string.str_reconn_customservice, errorCode.getMessage()));
        manager.reconnectDialog.setPositiveText(R.string.btn_error_close);
        manager.reconnectDialog.setNegativeText(R.string.str_reconn_Negative);
        manager.reconnectDialog.setCanceledOnTouchOutside(false);
        manager.reconnectDialog.show();
        // Cleared after the dialog shows, so a later request reconnects instead of calling the
        // listener at once.
        manager.connected = false;
    }

    @Override
    public void onTokenIncorrect() {
        manager.connected = false;
        // Starts the whole token request again, which connects anew (nothing is connected now).
        manager.requestCustomerService(context, listener);
    }

}
