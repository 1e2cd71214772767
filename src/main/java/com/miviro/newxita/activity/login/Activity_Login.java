/*
 * Logs a user in with phone and password, prefilling both fields from the "Xita" shared
 * preferences. onLoginSubmit validates the inputs, hides the keyboard, shows a loading dialog and
 * calls the login API with LoginCallback. A response carrying a user id saves phone, password and
 * an AutoLogin flag to those preferences, stores the user in UserSession.currentUser, and requests
 * customer service through CustomerServiceManager. Any other outcome closes the dialog and toasts
 * a message.
 */
package com.miviro.newxita.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.LogUser;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.rong.CustomerServiceManager;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.MyEditText;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_Login extends XitaAbstractActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_rt)
    Button btn_rt;

    @Bind(R.id.edt_login_phone)
    MyEditText edt_login_phone;
    @Bind(R.id.edt_login_pwd)
    MyEditText edt_login_pwd;

    /**
     * Read in onCreate and written only on a successful login, so the prefilled fields are the
     * last pair that logged in.
     */
    SharedPreferences preferences;
    LoadingDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tv_title.setText(R.string.str_login);
        btn_rt.setText(R.string.str_reg);
        btn_rt.setOnClickListener(new RegPhoneClickListener(this));
        preferences = getSharedPreferences("Xita", Context.MODE_PRIVATE);
        edt_login_phone.setText(preferences.getString("phone", ""));
        edt_login_pwd.setText(preferences.getString("pwd", ""));
        // Sets the keyboard action to send; what pressing it does is left to
        // LoginEditorActionListener.
        edt_login_pwd.setImeOptions(EditorInfo.IME_ACTION_SEND);
        edt_login_pwd.setOnEditorActionListener(new LoginEditorActionListener(this));
    }

    public void onBack(View view) {
        super.onBackPressed();
    }

    public void onQQLogin(View view) {

    }

    public void onSinaLogin(View view) {

    }

    public void onWechatLogin(View view) {

    }

    public void onForgetPwd(View view) {
        startActivity(new Intent(this, Activity_ForgetPassword.class));
    }

    public void onLoginSubmit(View view) {
        String username = edt_login_phone.getText().toString();
        String psw = edt_login_pwd.getText().toString();

        // Values are not trimmed before checking, so "13812345678 " with a trailing space fails
        // the pattern, while the saved preferences use trimmed text.
        if (username.equals(""))
            Toast.makeText(this, R.string.tip_uname_require, Toast.LENGTH_SHORT).show();
        else if (!username.matches("^(1[3,4,5,7,8][0-9])\\d{8}$"))
            Toast.makeText(this, R.string.tip_uname_error, Toast.LENGTH_SHORT).show();
        else if (psw.equals(""))
            Toast.makeText(this, R.string.tip_upwd_require, Toast.LENGTH_SHORT).show();
        else {
            // getCurrentFocus is null when no view holds focus, hence the guard before taking its
            // window token.
            if(getCurrentFocus()!=null)
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // The dialog is created lazily on the first valid submit, which is why each dismiss in
            // LoginCallback checks it for null.
            if (progressDialog == null)
                progressDialog = new LoadingDialog(this, "");
            progressDialog.show();
            NewxitaApi.getInstance().login(username, psw, new LoginCallback());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard when the screen stops, guarded the same way as in onLoginSubmit.
        if (this.getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    class LoginCallback implements Callback<Result<LogUser>> {
        final Activity_Login activity = Activity_Login.this;

        @Override
        public void onResponse(Response<Result<LogUser>> response, Retrofit retrofit) {
            if (response.body() == null) {
                // A missing body is handled as a failure: onFailure(null) dismisses the dialog and
                // shows app_web_error.
                onFailure(null);
                return;
            }
            LogUser user = response.body().getResult();
            if (user.getUserId() != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("phone");
                editor.putString("phone", edt_login_phone.getText().toString().trim())
                        .remove("pwd")
                        .putString("pwd", edt_login_pwd.getText().toString().trim())
                        .remove("AutoLogin")
                        .putBoolean("AutoLogin", true)
                        .apply();
                UserSession.currentUser = user;
                String msg = user.getMsg();
                // The loading dialog is not dismissed in this branch. RongFailureCallback receives
                // this LoginCallback rather than the activity, together with the server message.
                CustomerServiceManager.getInstance().requestCustomerService(Activity_Login.this, new RongFailureCallback(this, msg));
            } else {
                // Setting currentUser to null means a rejected login leaves no earlier user in the
                // session.
                UserSession.currentUser = null;
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(Activity_Login.this, user.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            Toast.makeText(Activity_Login.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }
    }
}
