/*
 * Shows the installed app's version on the about screen: the package's versionName is read and
 * formatted into a string resource, and a back handler returns to the previous screen.
 */
package com.miviro.newxita.activity.user;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.miviro.newxita.R;
import com.miviro.newxita.util.XitaAbstractActivity;

/**
 * 关于我们：应用名称与版本号
 */
public class Activity_AboutUs extends XitaAbstractActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		TextView tv_version = (TextView) findViewById(R.id.tv_version);
		// If the package lookup throws, the exception is only printed and tv_version keeps the
		// text the layout gave it.
		try {
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			tv_version.setText(getString(R.string.txt_aboutus_version, versionName));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Takes a View so its signature matches a layout onClick handler.
	 */
	public void onBack(View v) {
		onBackPressed();
	}
}
