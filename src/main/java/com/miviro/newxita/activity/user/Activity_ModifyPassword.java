/*
 * Screen for changing the login password. After a login check on each start, the submit handler
 * checks the three trimmed fields and sends the user id, session token, old password and new
 * password to the server. ChangePasswordCallback then reports the outcome. The checks stop at the
 * first failure, so each attempt shows at most one tip.
 */
package com.miviro.newxita.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.MyEditText;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 修改密码界面  
 *
 */
public class Activity_ModifyPassword  extends XitaAbstractActivity{
	LoadingDialog loadingDialog =null;
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.uc_edt_oldpwd) MyEditText uc_edt_oldpwd;//用户原登陆密码
	@Bind(R.id.uc_edt_newpwd) MyEditText uc_edt_newpwd;//用户新登陆密码
	@Bind(R.id.uc_edt_confirmpwd) MyEditText uc_edt_confirmpwd;//确认密码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.activity_modifypassword);
		// Uses tv_title right after setContentView, so it relies on the bound fields being set by
		// then.
		tv_title.setText(R.string.uc_txt_modifypwd);
		if(loadingDialog==null)
			loadingDialog=new LoadingDialog(this,"");
	}
	public void onBack(View v){
		super.onBackPressed();
		finish();
	}	
	@Override
	protected void onStart() {
		super.onStart();
		UserSession.requireLogin(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Checks run in this order: old, new and confirmation must each be non-empty, then new must
	 * equal the confirmation. The old password is not compared with the new one here.
	 */
	public void onModifyPwdSubmit(View v){
		String oldPwd=uc_edt_oldpwd.getText().toString().trim();
		String newPwd=uc_edt_newpwd.getText().toString().trim();
		String confirmPwd=uc_edt_confirmpwd.getText().toString().trim();
		if(oldPwd.equals("")){
			Toast.makeText(this,R.string.tip_pwd_oldpwd,Toast.LENGTH_SHORT ).show();
			return;
		}
		if(newPwd.equals("")){
			Toast.makeText(this,R.string.tip_pwd_newpwd,Toast.LENGTH_SHORT ).show();
			return;
		}
		if(confirmPwd.equals("")){
			Toast.makeText(this,R.string.tip_pwd_confirmpwd,Toast.LENGTH_SHORT ).show();
			return;
		}
		if(!newPwd.equals(confirmPwd)){
			Toast.makeText(this,R.string.tip_pwd_pwdequal,Toast.LENGTH_SHORT ).show();
			return;
		}
		NewxitaApi api=NewxitaApi.getInstance();
		api.changePassword(UserSession.currentUser.getUserId(),
				UserSession.currentUser.getToken(), oldPwd, newPwd, new ChangePasswordCallback());
	}
	
	
	class ChangePasswordCallback implements Callback<Result<CommonMsg>>{
		@Override
		public void onFailure(Throwable t) {
			Toast.makeText(Activity_ModifyPassword.this,R.string.app_web_error, Toast.LENGTH_SHORT).show();
			
		}
		@Override
		public void onResponse(Response<Result<CommonMsg>> arg0, Retrofit arg1) {
			Result<CommonMsg> body=arg0.body();
			// A missing body or result counts as a network error. On a successful message type the
			// screen closes; otherwise it stays open for another try.
			if(body==null||body.getResult()==null){
				Toast.makeText(Activity_ModifyPassword.this,R.string.app_web_error, Toast.LENGTH_SHORT).show();
				return;
			}
			CommonMsg msg=body.getResult();
			Toast.makeText(Activity_ModifyPassword.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
			if(msg.getType())
				finish();
		}
	}
}
