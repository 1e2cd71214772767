/*
 * Click handler that opens the login screen from the phone registration screen, using the held
 * activity both as the context and to start the new screen.
 */
package com.miviro.newxita.activity.login;

import android.content.Intent;
import android.view.View;

class GoToLoginClickListener implements View.OnClickListener {

    final Activity_RegPhone activity;

    GoToLoginClickListener(Activity_RegPhone a_regPhone) {
        activity = a_regPhone;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Activity_Login.class));
    }
}
