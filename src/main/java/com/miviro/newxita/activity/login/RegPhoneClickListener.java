/*
 * Click handler that opens the phone registration screen from the login screen, using the held
 * activity as the context.
 */
package com.miviro.newxita.activity.login;

import android.content.Intent;
import android.view.View;

class RegPhoneClickListener implements View.OnClickListener {

    final Activity_Login activity;

    RegPhoneClickListener(Activity_Login a_login) {
        activity = a_login;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Activity_RegPhone.class));
    }
}
