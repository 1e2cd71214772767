/*
 * Collects a new password and its confirmation for a phone number, checks them locally and sends
 * them with the verification code to the server. onCreate reads the phone and code passed in by
 * the previous screen. onSetPwdSubmit validates the two entries and starts the request.
 * SetPwdCallback hides the loading dialog, shows the server's message and, on success, opens the
 * login screen and closes this one.
 */
package com.miviro.newxita.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.MyEditText;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_SetPwd extends XitaAbstractActivity {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_rt)
    Button btn_rt;
    @Bind(R.id.edt_reg_ivcode)
    TextView edt_reg_ivcode;
    @Bind(R.id.edt_stpwd_pwd)
    MyEditText edt_stpwd_pwd;
    @Bind(R.id.edt_stpwd_confirm)
    MyEditText edt_stpwd_confirm;

    String phone;
    String verifyCode;

    LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpwd);

        // The bound fields are used right after setContentView, so binding must be complete by
        // then. The right-hand button stays hidden but still takes up its space.
        tv_title.setText(R.string.str_pwd_title);
        btn_rt.setText(R.string.str_reg);
        btn_rt.setVisibility(View.INVISIBLE);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
            // The default is the field's own value, which is still null here, so a missing code
            // stays null.
            verifyCode = bundle.getString("code", verifyCode);
        } else {
            // Without extras there is no phone number to register, so the screen reports an error
            // and closes.
            Toast.makeText(this, R.string.app_unknown_error, Toast.LENGTH_SHORT).show();
            finish();
        }

        if (loadingDialog == null) loadingDialog = new LoadingDialog(this, "");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void onBack(View sourceView) {
        onBackPressed();
        finish();
    }

    public void onSetPwdSubmit(View sourceView) {
        // Both entries are trimmed before they are compared, so "abc " and "abc" count as equal
        // and a field of only spaces counts as empty.
        final String pwd = edt_stpwd_pwd.getText().toString().trim();
        final String confirm = edt_stpwd_confirm.getText().toString().trim();

        if (pwd.equals("")) {
            Toast.makeText(this, R.string.tip_pwd_pwd, Toast.LENGTH_SHORT).show();
        } else if (confirm.equals("")) {
            Toast.makeText(this, R.string.tip_pwd_cfmpwd, Toast.LENGTH_SHORT).show();
        } else if (!pwd.equals(confirm)) {
            Toast.makeText(this, R.string.tip_pwd_equal, Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is shown before the request, and either callback method dismisses it.
            loadingDialog.show();
            NewxitaApi.getInstance()
                    .registerStepTwo(phone, pwd, verifyCode, edt_reg_ivcode.getText().toString(), new SetPwdCallback());
        }
    }

    class SetPwdCallback implements Callback<Result<CommonMsg>> {

        @Override
        public void onFailure(Throwable t) {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
            Toast.makeText(Activity_SetPwd.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();

            final Result<CommonMsg> body = response.body();
            // A response with no body or no result is reported the same way as a network failure.
            if (body == null || body.getResult() == null) {
                Toast.makeText(Activity_SetPwd.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                return;
            }
            final CommonMsg commonMsg = body.getResult();
            Toast.makeText(Activity_SetPwd.this, commonMsg.getMsg(), Toast.LENGTH_SHORT).show();

            // getType marks success. Only then does the user move on to login; otherwise the user
            // stays here with the server's message.
            if (commonMsg.getType()) {
                Activity_SetPwd.this.startActivity(new Intent(Activity_SetPwd.this, Activity_Login.class));
                Activity_SetPwd.this.finish();
            }
        }
    }
}
