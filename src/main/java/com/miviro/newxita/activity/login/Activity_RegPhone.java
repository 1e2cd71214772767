/*
 * Handles the first registration step: the user enters a phone number, requests a verification
 * code, then submits phone and code. getValCode and onRegSubmit both check the phone pattern, show
 * the shared LoadingDialog and call NewxitaApi. Their callbacks dismiss it and toast the server
 * message. A true type flag starts a VerifyCodeTimer on the get-code button after a code request,
 * or opens Activity_SetPwd with phone and code after registration. onResume restarts the timer
 * from NewXiTaApplication.lastLocateTime when it is non-zero.
 */
package com.miviro.newxita.activity.login;

import android.content.Intent;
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
import com.miviro.newxita.util.VerifyCodeTimer;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.MyEditText;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_RegPhone extends XitaAbstractActivity {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_rt)
    Button btn_rt;

    @Bind(R.id.edt_reg_phone)
    MyEditText edt_reg_phone;

    @Bind(R.id.edt_reg_valcode)
    EditText edt_reg_valcode;
    @Bind(R.id.btn_reg_getcode)
    Button btn_reg_getcode;
    /**
     * Created in onCreate, so getValCode and onRegSubmit show it without a null check.
     */
    LoadingDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        tv_title.setText(R.string.str_reg);

        btn_rt.setText(R.string.str_login);
        btn_rt.setOnClickListener(new GoToLoginClickListener(this));
        if (progressDialog == null)
            progressDialog = new LoadingDialog(this, "");
    }

    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes lastLocateTime where GetCodeCallback passes 60 * 1000.
        if (NewXiTaApplication.lastLocateTime != 0)
            new VerifyCodeTimer(this, NewXiTaApplication.lastLocateTime, 1000, btn_reg_getcode).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void getValCode(View view) {
        if (edt_reg_phone.getText().toString().matches("^(1[3,4,5,7,8][0-9])\\d{8}$")) {
            progressDialog.show();
            NewxitaApi.getInstance().getValCode(edt_reg_phone.getText().toString(), new GetCodeCallback());
        } else {
            Toast.makeText(this, R.string.str_tip_phonerequired, Toast.LENGTH_SHORT).show();
        }
    }

    public void onRegSubmit(View view) {
        // The untrimmed text is checked, so " 13812345678" fails here; the early return keeps the
        // code check from running on a bad number.
        if(!edt_reg_phone.getText().toString().matches("^(1[3,4,5,7,8][0-9])\\d{8}$")){
            Toast.makeText(this, R.string.str_tip_phonerequired, Toast.LENGTH_SHORT).show();
            return;
        }
        // The code is only checked for emptiness after trimming, so three spaces count as empty.
        if (edt_reg_valcode.getText().toString().trim().equals(""))
            Toast.makeText(this, R.string.str_hint_coderequired, Toast.LENGTH_SHORT).show();
        else {
            progressDialog.show();
            NewxitaApi.getInstance().registerStepOne(edt_reg_phone.
                    getText().toString(), edt_reg_valcode.getText().toString().trim(), new RegisterSubmitCallback());
        }
    }

    class RegisterSubmitCallback implements Callback<Result<CommonMsg>> {

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            // Dismissed first so the dialog closes on a missing body as well as on a normal reply.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if (response.body() == null) {
                Toast.makeText(Activity_RegPhone.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                return;
            }
            CommonMsg commonMsg = response.body().getResult();

            Toast.makeText(Activity_RegPhone.this, commonMsg.getMsg(), Toast.LENGTH_SHORT).show();
            if (commonMsg.getType()) {
                // The extras are read from the fields when the response arrives, with the phone as
                // typed and the code trimmed, under the keys "phone" and "code".
                Intent intent = new Intent(Activity_RegPhone.this, Activity_SetPwd.class);
                intent.putExtra("phone", edt_reg_phone.getText().toString());
                intent.putExtra("code", edt_reg_valcode.getText().toString().trim());
                startActivity(intent);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            Toast.makeText(Activity_RegPhone.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }
    }

    class GetCodeCallback implements Callback<Result<CommonMsg>> {

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if (response.body() == null) {
                Toast.makeText(Activity_RegPhone.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                return;
            }
            CommonMsg commonMsg = response.body().getResult();

            Toast.makeText(Activity_RegPhone.this, commonMsg.getMsg(), Toast.LENGTH_SHORT).show();
            if (commonMsg.getType()) {
                // The timer gets 60 * 1000 = 60000 and a 1000 step with the get-code button, and
                // starts only when the server sets the type flag.
                VerifyCodeTimer timer = new VerifyCodeTimer(Activity_RegPhone.this, 60 * 1000,
                        1000, btn_reg_getcode);
                timer.start();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            Toast.makeText(Activity_RegPhone.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }
    }
}
