/*
 * Account management screen that shows a title and opens the address list or the password change
 * screen; its public handlers each take the clicked View.
 */
package com.miviro.newxita.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.util.XitaAbstractActivity;

public class Activity_AccountManager extends XitaAbstractActivity {
	@Bind(R.id.tv_title) TextView tv_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accountmanager);
		
		// Depends on tv_title being bound once setContentView returns; otherwise this call throws.
		tv_title.setText(R.string.uc_txt_accountmanager);
	}

	public void onBack(View v) {
		super.onBackPressed();
		finish();
	}
	
	/**
	 * The list screen loads its addresses itself, so no extras are passed.
	 */
	public void showAddressManager(View v) {
		startActivity(new Intent(this, Activity_AddressList.class));
	}
	
	public void modifyPassword(View v) {
		startActivity(new Intent(this, Activity_ModifyPassword.class));
	}
}
