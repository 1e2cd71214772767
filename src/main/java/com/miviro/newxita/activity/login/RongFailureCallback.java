/*
 * When the listener reports a connection, shows the stored message, closes the login activity's
 * progress dialog if it is showing, and finishes that activity. It reaches the activity through
 * the LoginCallback it was created with.
 */
package com.miviro.newxita.activity.login;

import android.widget.Toast;

import com.miviro.newxita.rong.ConnectListener;

class RongFailureCallback implements ConnectListener {
    final Activity_Login.LoginCallback owner;
    final String message;

    RongFailureCallback(Activity_Login.LoginCallback loginCallback, String reason) {
        owner = loginCallback;
        message = reason;
    }

    @Override
    public void onConnected() {
        Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();

        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }

        owner.activity.finish();
    }
}
