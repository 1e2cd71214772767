/*
 * Settings screen offering logout, image cache clearing and an about page. Logout ends the
 * session, opens Activity_Main and closes this screen so that back does not return to it.
 */
package com.miviro.newxita.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.Activity_Main;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;

/**
 * 更多
 */
public class Activity_More extends  XitaAbstractActivity{
	@Bind(R.id.tv_title)
	TextView tv_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		tv_title.setText(R.string.uc_txt_titlerbtn);
	}
	
	/**
	 * Unlike the other user screens, it doesn't call finish itself and relies on the default back
	 * handling.
	 */
	public void onBack(View v){
		super.onBackPressed();
	}

	public void onLoginOut(View view){
		UserSession.logout(this);
		Toast.makeText(this, R.string.tip_logout, Toast.LENGTH_SHORT	).show();
		startActivity(new Intent(this,Activity_Main.class));
		this.finish();		
	}
	/**
	 * Only the disk cache is cleared; images already held in memory stay.
	 */
	public void clearCache(View v){
		// clear the cache of the library's shared instance
		ImageLoader.getInstance().clearDiskCache();
		Toast.makeText(this, R.string.str_clearcache_success, Toast.LENGTH_SHORT).show();
	}
	public void about(View v){
		startActivity(new Intent(this, Activity_AboutUs.class));
	}
	
}
