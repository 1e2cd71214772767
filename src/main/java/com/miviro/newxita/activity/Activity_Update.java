/*
 * Shows the details of a pending app update that were stored in the static
 * NewXiTaApplication.updateInfo before this screen opened. Its buttons either cancel or queue the
 * update file with the system DownloadManager, and every exit path finishes the screen.
 * Activity_Logo gets control back through onActivityResult.
 */
package com.miviro.newxita.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.util.XitaAbstractActivity;

public class Activity_Update extends XitaAbstractActivity {
	@Bind(R.id.tv_verscode)
	TextView tv_verscode;
	@Bind(R.id.tv_uddate)
	TextView tv_uddate;
	@Bind(R.id.tv_content)
	TextView tv_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		// Needs NewXiTaApplication.updateInfo to be set already, because every field is read from
		// it.
		showUpdateInfo();
	}

	public void showUpdateInfo() {
		tv_verscode.setText(getString(R.string.txt_version,
				NewXiTaApplication.updateInfo.getVersion()));
		tv_uddate.setText(NewXiTaApplication.updateInfo.getUpdateDate());
		tv_content.setText(NewXiTaApplication.updateInfo.getUpdateInfo()
				.replace("\\n", "\n")); // 把文本中的转义换行符变为真正的换行
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes with the default cancelled result and plays the zoom animation instead
			// of the normal transition.
			onBackPressed();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			res = true;
		} else
			res = super.onKeyDown(keyCode, event);

		return res;
	}

	public void btn_udconcel(View v) {
		onBackPressed();
		setResult(RESULT_CANCELED);
		finish();
	}

	/**
	 * Queues the file from updateInfo's URL as XiTaJie.apk in the public Downloads folder, with a
	 * notification shown while it downloads and after it completes. It then returns RESULT_OK,
	 * although the caller acts the same for any result code.
	 */
	public void btn_udsure(View v) {
		String serviceString = Context.DOWNLOAD_SERVICE;
		DownloadManager downloadManager;

		downloadManager = (DownloadManager) getSystemService(serviceString);
		Uri uri = Uri.parse(NewXiTaApplication.updateInfo.getUrl());
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setDescription(NewXiTaApplication.updateInfo.getUpdateInfo());
		request.setTitle(getString(R.string.app_name));
		request.allowScanningByMediaScanner();
		// 在通知栏中显示
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationInExternalPublicDir(
				Environment.DIRECTORY_DOWNLOADS, "XiTaJie.apk");
		downloadManager.enqueue(request);
		setResult(RESULT_OK);
		finish();
	}

}
