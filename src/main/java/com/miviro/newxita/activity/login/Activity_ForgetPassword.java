/*
 * Lets the user reset a forgotten password by phone. getValCode checks the phone number and asks
 * NewxitaApi for a verification code, and onForgetPwdSubmit checks all four fields before sending
 * phone, new password and code. Both requests show the shared LoadingDialog, and their callbacks
 * dismiss it, toast the server message, and act only when the result's type flag is true. The code
 * callback then starts a ResendCodeTimer on the get-code button, and the reset callback closes the
 * screen. onResume restarts that timer from NewXiTaApplication.lastRequestTime when it is
 * non-zero.
 */
package com.miviro.newxita.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.ResendCodeTimer;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.MyEditText;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_ForgetPassword extends XitaAbstractActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.edt_fgpwd_phone)
    MyEditText edt_fgpwd_phone;
    @Bind(R.id.edt_fgpwd_pwd)
    MyEditText edt_fgpwd_pwd;
    @Bind(R.id.edt_fgpwd_confirm)
    MyEditText edt_fgpwd_confirm;
    @Bind(R.id.edt_fgpwd_valcode)
    EditText edt_fgpwd_valcode;
    @Bind(R.id.btn_fgpwd_getcode)
    Button btn_fgpwd_getcode;
    /**
     * Created once in onCreate and shared by both requests; the callbacks still check it for null
     * and isShowing before dismissing.
     */
    LoadingDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);
        tv_title.setText(R.string.txt_fgpwd_title);
        if (progressDialog == null)
            progressDialog = new LoadingDialog(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume with a non-zero lastRequestTime, a new timer is started on the get-code
        // button, passing that value where ValCodeCallback passes 60 * 1000.
        if (NewXiTaApplication.lastRequestTime != 0)
            new ResendCodeTimer(this, NewXiTaApplication.lastRequestTime, 1000, btn_fgpwd_getcode).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void onBack(View view) {
        this.onBackPressed();
        this.finish();
    }

    public void getValCode(View view) {
        // Only a phone matching the pattern sends a request. 13812345678 passes (1, then 3, then
        // 8, then eight digits), while 12812345678 fails on its second digit. This text is not
        // trimmed, so a leading space also fails.
        if (edt_fgpwd_phone.getText().toString().matches("^(1[3,4,5,7,8][0-9])\\d{8}$")) {
            progressDialog.show();
            NewxitaApi.getInstance().requestCaptchaCall(edt_fgpwd_phone.getText().toString(), new ValCodeCallback());
        } else {
            Toast.makeText(this, R.string.str_tip_phonerequired, Toast.LENGTH_SHORT).show();
        }
    }

    public void onForgetPwdSubmit(View view) {
        String phone = edt_fgpwd_phone.getText().toString().trim();
        String valcode = edt_fgpwd_valcode.getText().toString().trim();
        String pwd = edt_fgpwd_pwd.getText().toString().trim();
        String cfmpwd = edt_fgpwd_confirm.getText().toString().trim();
        // Checks run in a fixed order and stop at the first failure, so only one toast appears:
        // phone pattern, empty code, empty password, empty confirmation, then a mismatch between
        // the two trimmed passwords.
        if (!phone.matches("^(1[3,4,5,7,8][0-9])\\d{8}$"))
            Toast.makeText(this, R.string.str_tip_phonerequired, Toast.LENGTH_SHORT).show();
        else if (valcode.equals(""))
            Toast.makeText(this, R.string.str_hint_coderequired, Toast.LENGTH_SHORT).show();
        else if (pwd.equals(""))
            Toast.makeText(this, R.string.tip_pwd_pwd, Toast.LENGTH_SHORT).show();
        else if (cfmpwd.equals(""))
            Toast.makeText(this, R.string.tip_pwd_cfmpwd, Toast.LENGTH_SHORT).show();
        else if (!pwd.equals(cfmpwd))
            Toast.makeText(this, R.string.tip_pwd_equal, Toast.LENGTH_SHORT).show();
        else {
            progressDialog.show();
            NewxitaApi.getInstance().findChangePassword(phone, pwd,
                    edt_fgpwd_valcode.getText().toString().trim(), new ResetPasswordCallback());
        }
    }

    class ResetPasswordCallback implements Callback<Result<CommonMsg>> {

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            // Dismissed before anything else so the dialog closes on every response, including one
            // with no body.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if (response.body() == null) {
                Toast.makeText(Activity_ForgetPassword.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                return;
            }
            CommonMsg model = response.body().getResult();
            Toast.makeText(Activity_ForgetPassword.this, model.getMsg(), Toast.LENGTH_SHORT).show();
            // The server message is toasted either way; only a true type flag closes the screen.
            if (model.getType()) {
                finish();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            Toast.makeText(Activity_ForgetPassword.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }
    }

    class ValCodeCallback implements Callback<Result<CommonMsg>> {

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if (response.body() == null) {
                Toast.makeText(Activity_ForgetPassword.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                return;
            }
            CommonMsg model = response.body().getResult();
            Toast.makeText(Activity_ForgetPassword.this, model.getMsg(), Toast.LENGTH_SHORT).show();
            if (model.getType()) {
                // The timer gets 60 * 1000 = 60000 and a 1000 step along with the get-code button,
                // and it is started only when the server sets the type flag.
                ResendCodeTimer timer = new ResendCodeTimer(Activity_ForgetPassword.this, 60 * 1000,
                        1000, btn_fgpwd_getcode);
                timer.start();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            // Failures have no server message, so the generic app_web_error text is shown instead.
            Toast.makeText(Activity_ForgetPassword.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }
    }
}
