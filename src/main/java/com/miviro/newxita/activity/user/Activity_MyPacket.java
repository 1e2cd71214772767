/*
 * Shows the current user's integral value under a fixed title. The check runs once, in onCreate.
 * An empty user id counts as not logged in, so a toast is shown and the login activity is started
 * without finishing this one, and the score is left unset.
 */
package com.miviro.newxita.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;

public class Activity_MyPacket extends XitaAbstractActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.uc_sub_myscore)
    TextView uc_sub_myscore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypacket);
        tv_title.setText(R.string.uc_txt_mypacket);

        if (UserSession.currentUser.getUserId().isEmpty()) {
            Toast.makeText(this, getString(R.string.tip_loginusermissed), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, Activity_Login.class));
        } else {
            // Concatenating with an empty string turns the number into text; passing an int
            // straight to setText would be read as a string resource id.
            uc_sub_myscore.setText("" + UserSession.currentUser.getIntegral());
        }

    }

    /**
     * 返回上一页
     */
    public void onBack(View view) {
        super.onBackPressed();
        finish();
    }
}
