/*
 * Handles the retry dialog shown after a failed update-info request. Positive dismisses it and
 * finishes all activities; negative repeats the update-info request with the installed version
 * name and a fresh UpdateInfoCallback, then dismisses the current dialog.
 */
package com.miviro.newxita.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.widget.ConfirmDialog;

class UpdateRetryListener implements ConfirmDialog.ConfirmDialogListener{

	final Activity_Logo.UpdateInfoCallback owner;
	UpdateRetryListener(Activity_Logo.UpdateInfoCallback siblingRef){
		owner=siblingRef;
	}

	@Override
	public void onPositiveClick() {
		owner.activity.dialog.dismiss();
		owner.activity.exitApp2();
	}

	@Override
	public void onNegativeClick() {

		PackageManager packageManager = owner.activity
				.getPackageManager();

		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(
					owner.activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		// The new callback is created on the outer activity, so a second failure replaces the
		// shared dialog field with a new dialog.
		NewxitaApi.getInstance().getUpdateInfo(packInfo.versionName,
				owner.activity.new UpdateInfoCallback());
		owner.activity.dialog.dismiss();
	}
}
