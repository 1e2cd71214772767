/*
 * Gets a customer-service chat token for the logged-in user from the backend, connects the RongIM
 * client with it, and reports readiness through a ConnectListener. KeFuCallback stores the token
 * and the service id. It starts a connect only when the token differs from the one saved under
 * "RongToken" in the "Xita" preferences, or when no connection is marked; otherwise it calls the
 * listener at once. RongConnectCallback sets the static connected flag and builds the retry dialog
 * held here. The manager also acts as the RongIM user-info provider, giving every user id the same
 * display name.
 */
package com.miviro.newxita.rong;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.KeFu;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CustomerServiceManager implements RongIM.UserInfoProvider{
	/**
	 * getInstance returns this one instance to all callers.
	 */
	private static CustomerServiceManager instance = new CustomerServiceManager();
	/**
	 * Static and shared by every caller; set true on a successful connect and false on a connect
	 * error or a rejected token.
	 */
	public static boolean connected = false;
    /**
     * Token from the last service reply; connectRongIM reads it, so KeFuCallback must have set it
     * before any connect.
     */
    String token = null;
    SharedPreferences preferences = null;
	/**
	 * Built by RongConnectCallback.onError and dismissed by ServiceDialogClickListener.
	 */
	ConfirmDialog reconnectDialog;

	public static CustomerServiceManager getInstance(){
         if(instance == null)
        	 instance = new CustomerServiceManager();
         return instance;
	}

	/**
	 * 申请客服
	 */
	public void requestCustomerService(Context context, ConnectListener listener){
        // Needs a logged-in user, because UserSession.currentUser is dereferenced here; the reply
        // goes to KeFuCallback.
        NewxitaApi.getInstance().
                getCustomerServiceToken(UserSession.currentUser.getUserName(), new KeFuCallback(context, listener));
    }
	
	final void connectRongIM(Context context, ConnectListener listener){
		// Registers this object as the user-info provider before connecting, so names shown in
		// chats come from getUserInfo.
		RongIM.setUserInfoProvider(this, true);
		RongIM.connect(token, new RongConnectCallback(this, listener, context));
    }

	@Override
	public UserInfo getUserInfo(String userId) {
		// userId is ignored: every user gets the id held in NewXiTaApplication.currentAddress,
		// which KeFuCallback sets to the service id, and the same fixed service name.
		UserInfo ui = new UserInfo(NewXiTaApplication.currentAddress, "在线客服", null);
		ui.setName("在线客服");
		return ui;
	}
	
	/**
	 * Handles the token reply; keeps the screen's context for toasts and preferences, and the
	 * listener to pass on to the connect.
	 */
	class KeFuCallback implements Callback<Result<KeFu>>{
        Context context;
        ConnectListener listener;
        public KeFuCallback(Context context, ConnectListener listener){
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onFailure(Throwable t) {
            // A network failure only shows a toast; the listener is not called.
            Toast.makeText(context, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<KeFu>> response, Retrofit retrofit) {
            try {
                KeFu kefu = response.body().getResult();
                // A null body, result or token throws here, and the catch below reports it to the
                // user.
                token = kefu.getToken();
				// Stored before connecting so that getUserInfo returns the service id.
				NewXiTaApplication.currentAddress = kefu.getKFId();
                preferences = context.getSharedPreferences("Xita", Context.MODE_PRIVATE);
                String rongToken = preferences.getString("RongToken", "");
                // Connects when the token differs from the one saved or nothing is connected yet;
                // already connected with the same token, the listener is called at once.
                if(!token.equals(rongToken) || !connected){
                    connectRongIM(context, listener);

					// Saves the token the connect was started with; it is written whether or not
					// that connect later succeeds, and commit writes synchronously.
					SharedPreferences.Editor prefEditor = preferences.edit();
                    prefEditor.remove("RongToken");
                    prefEditor.putString("RongToken", token);
                    prefEditor.commit();
                } else
                    listener.onConnected();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            }

        }
    }
}
