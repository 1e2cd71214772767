/*
 * Submits the login form when the keyboard's send action or an Enter key arrives.
 */
package com.miviro.newxita.activity.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final Activity_Login activity;

    LoginEditorActionListener(Activity_Login a_login) {
        activity = a_login;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A key press arrives as a down event and then an up event. Only the down event
            // submits, as does an IME action that comes with no event. Returning true consumes
            // both events.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.onLoginSubmit(v);
            }
            return true;
        }

        return false;
    }
}
