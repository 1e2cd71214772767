/*
 * Chooser screen that picks the avatar image source and returns the choice to the caller as a
 * result. captureImage returns RESULT_OK with a null action, LocalImage returns RESULT_OK with
 * action "yaa", and closeself and CancelImage return RESULT_CANCELED. Every handler then goes back
 * with the zoomin/push_bottom_out transition, which the back key uses as well.
 */
package com.miviro.newxita.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.miviro.newxita.R;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;

public class Activity_AvatarCatch extends XitaAbstractActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_avatarcatch);
	}
	
    @Override
    protected void onStart() {
        super.onStart();
        UserSession.requireLogin(this);
    }
    
	public void closeself(View v) {
		// The result is set before onBackPressed so it is already in place when the screen closes.
		setResult(RESULT_CANCELED, new Intent().setAction(null));
		onBackPressed();
		overridePendingTransition(R.anim.zoomin, R.anim.push_bottom_out);
	}

	public void captureImage(View v) {
		setResult(RESULT_OK, new Intent().setAction(null));
		onBackPressed();
		overridePendingTransition(R.anim.zoomin, R.anim.push_bottom_out);
	}
	
	public void LocalImage(View v) {
		// The action string is the only thing that tells this choice apart from captureImage,
		// since both return RESULT_OK.
		setResult(RESULT_OK, new Intent().setAction("yaa"));
		onBackPressed();
		overridePendingTransition(R.anim.zoomin, R.anim.push_bottom_out);
	}
	
	public void CancelImage(View v) {
		setResult(RESULT_CANCELED, new Intent().setAction(null));
		onBackPressed();
		overridePendingTransition(R.anim.zoomin, R.anim.push_bottom_out);
	}
	
	//返回键事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key and sets no result, so the caller gets the default RESULT_CANCELED
		// with no Intent.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			onBackPressed();
			overridePendingTransition(R.anim.zoomin, R.anim.push_bottom_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
