/*
 * Shows a titled screen whose connect button opens a RongIM session using a service token for the
 * logged-in user. connect sends users without a session or a user name to Activity_Login;
 * otherwise requestKeFu asks NewxitaApi for a token for that user name. KeFuCallback stores the
 * returned token and kfId, then connectRongIM registers this activity as the user info provider
 * and connects with the token. getUserInfo reads kfId, so it reflects the last successful
 * response.
 */
package com.miviro.newxita.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.KeFu;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.AppLogger;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import retrofit.Response;
import retrofit.Retrofit;

@SuppressWarnings("deprecation")
public class Activity_Peisong extends XitaAbstractActivity implements RongIM.UserInfoProvider {

	@Bind(R.id.tv_title)
	TextView tv_title;


	com.miviro.newxita.widget.LoadingDialog progressDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_peisong);
		tv_title.setText(R.string.oc_txt_sendtitle);
		progressDialog = new LoadingDialog(this, "");
	}

	public void onBack(View view) {
		this.onBackPressed();
		this.finish();
	}
	
	/**
	 * Both a session user and its user name are needed, because requestKeFu sends the user name.
	 * If either one is missing, the login screen opens.
	 */
	public void connect(View view) {
		if(null!=UserSession.currentUser) {
			if(null!=UserSession.currentUser.getUserName()) {
				requestKeFu();
			} else {
				startActivity(new Intent(this, Activity_Login.class));
			}
		} else {
			startActivity(new Intent(this, Activity_Login.class));
		}
	}
	
	
	
	/**
	 * Filled by KeFuCallback just before connectRongIM runs. Both stay null until a response
	 * succeeds.
	 */
	String token = null;
	String kfId = null;
	
	final void requestKeFu() {
		NewxitaApi.getInstance().getCustomerServiceToken(UserSession.currentUser.getUserName(), new KeFuCallback());
	}
	
	final void connectRongIM() {
		RongIM.setUserInfoProvider(this, true);
		AppLogger.error("resultToken", token);
		RongIM.connect(token, new CustomerServiceConnectCallback(this));
	}

	class KeFuCallback implements retrofit.Callback<Result<KeFu>> {

		@Override
		public void onFailure(Throwable t) {
			Toast.makeText(Activity_Peisong.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(Response<Result<KeFu>> response,
				Retrofit retrofit) {
			// Failures while reading the result or connecting are printed and shown to the user as a
			// message.
			try {
				// A missing body or result throws here and is caught below, so no connect is
				// attempted.
				KeFu result = response.body().getResult();
				
				token = result.getToken();
				kfId = result.getKFId();
				
				connectRongIM();
				
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(Activity_Peisong.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
			}
			
			
		}
		
	}
	
	
	

	@Override
	public UserInfo getUserInfo(String userId) {
		// Every user id gets the same kfId and the same fixed display name, whatever id is asked
		// for.
		UserInfo info = new UserInfo(kfId, "在线客服", null);
		info.setName("在线客服");
		return info;
	}

}
