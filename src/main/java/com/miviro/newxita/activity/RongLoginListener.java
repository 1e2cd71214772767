/*
 * Continues startup after the customer service connection: onConnected runs the first-run check,
 * which opens the main or guide screen.
 */
package com.miviro.newxita.activity;

import com.miviro.newxita.rong.ConnectListener;

class RongLoginListener implements ConnectListener{

	final Activity_Logo.LoginCallback owner;
	RongLoginListener(Activity_Logo.LoginCallback siblingRef){
		owner=siblingRef;
	}

	@Override
	public void onConnected() {
		owner.activity.checkFirstRun();
	}
}
