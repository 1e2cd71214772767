package com.miviro.newxita.activity;

import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.widget.ConfirmDialog;

/**
 * Handles the retry dialog shown after a failed nav version request. Positive dismisses it and
 * exits the app; negative sends the same request again with the stored nav code (default 0x260),
 * then dismisses.
 */
class VersionRetryListener implements ConfirmDialog.ConfirmDialogListener {
	final Activity_Logo.VersionCallback owner;

	VersionRetryListener(Activity_Logo.VersionCallback siblingRef) {
		owner = siblingRef;
	}

	@Override
	public void onPositiveClick() {
		owner.activity.dialog.dismiss();
		owner.activity.exitApp2();
	}

	@Override
	public void onNegativeClick() {
		NewxitaApi.getInstance().getArtAndStoClass(
				owner.activity.prefs.getInt("navcode", 0x260),
				owner.activity.new VersionCallback());
		owner.activity.dialog.dismiss();
	}
}
