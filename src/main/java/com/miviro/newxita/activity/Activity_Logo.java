/*
 * Runs the startup chain as a sequence of asynchronous Retrofit callbacks. It requires mounted
 * external storage, starts Baidu push, then asks the server for update info and, when told to,
 * opens Activity_Update for a result. Next it asks for the navigation type version; a changed
 * version downloads a nav menu JSON, which is flattened into ArticleType rows and written to
 * DatabaseManager. Then comes auto-login and finally Activity_Main or Activity_Guide. Every
 * network failure shows a retry ConfirmDialog held in the shared dialog field, whose package-level
 * listeners reach back through each callback's activity field.
 */
package com.miviro.newxita.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.db.ArticleType;
import com.miviro.newxita.db.DatabaseManager;
import com.miviro.newxita.push.PushKeys;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.RetrofitClient;
import com.miviro.newxita.retrofit.result_model.LogUser;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.TypeVersion;
import com.miviro.newxita.retrofit.result_model.UpdateInfo;
import com.miviro.newxita.rong.CustomerServiceManager;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.ConfirmDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_Logo extends XitaAbstractActivity {

	/**
	 * Holds "navcode", "navjsonurl", "AutoLogin", "phone" and "pwd"; it is assigned only after the
	 * storage check passes, and every later callback reads it.
	 */
	SharedPreferences prefs = null;
	/**
	 * Filled by checkFirstRun from a separate "first_pref" file.
	 */
	boolean firstIn = false;
	NewXiTaApplication app;

	@Bind(R.id.img_logo)
	View img_logo;
	/**
	 * One shared field: each failure overwrites it, and the retry listeners dismiss whatever
	 * dialog is stored here at click time.
	 */
	ConfirmDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);
		app = (NewXiTaApplication) getApplication();
		((NewXiTaApplication) getApplication()).getAppManager().addActivity(
				this);
		NewXiTaApplication.toggleLocation(true);
		// 判断有没有sd
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(getApplicationContext(), "未发现SD卡，无法继续运行",
					Toast.LENGTH_SHORT).show();
			exitApp();
			return;
		}
		prefs = getSharedPreferences("Xita", Context.MODE_PRIVATE);
		startPush();
		// 检查更新：只在启动时检查一次，从更新页返回时不再弹出
		PackageManager packageManager = getPackageManager();

		PackageInfo packInfo = null;
		try {
			// The installed version name is what the update request sends to the server.
			packInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		// Starts the chain; everything after this happens in UpdateInfoCallback.
		NewxitaApi.getInstance()
				.getUpdateInfo(packInfo.versionName, new UpdateInfoCallback());
	}

	/**
	 * An absent "isFirstIn" reads as true, so the guide opens; a stored false opens the main
	 * screen. Package-visible so RongLoginListener can call it.
	 */
	final void checkFirstRun() {
		SharedPreferences preferences = getSharedPreferences("first_pref",
				MODE_PRIVATE);
		firstIn = preferences.getBoolean("isFirstIn", true);
		if (!firstIn) {
			openMain();
		} else
			openGuide();
	}

	/**
	 * Finishing after the launch keeps the splash screen out of the back stack; openGuide does the
	 * same.
	 */
	private void openMain() {
		Intent intent = new Intent(this, Activity_Main.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	private void openGuide() {
		Intent intent = new Intent(this, Activity_Guide.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	/**
	 * 监听物理按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键
			onBackPressed();
			exitApp();
			res = true;
		} else
			res = super.onKeyDown(keyCode, event);

		return res;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the logo view's background drawable reference once the activity is destroyed.
		img_logo.setBackground(null);
	}

	@Override
	public void notifyForeground() {
		((NewXiTaApplication) getApplication()).getAppManager().setTopActivity(
				this);
	}

	@Override
	public void exitApp() {
		((NewXiTaApplication) getApplication()).getAppManager().finishAllActivities();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		notifyForeground();
	}

	public void startUpdate() {
		Intent intent = new Intent();
		// Request code 1 is what onActivityResult matches on when the update screen closes.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.setClass(Activity_Logo.this, Activity_Update.class);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is ignored: a mandatory update exits whatever button was pressed,
		// otherwise startup continues with the stored nav code, defaulting to 0x260.
		if (requestCode == 1) {
			if (NewXiTaApplication.updateInfo.getIsMustUpdate())
				exitApp2();
			else
				NewxitaApi.getInstance().getArtAndStoClass(
						prefs.getInt("navcode", 0x260), new VersionCallback());
		}
	}

	/**
	 * Package-visible so the retry listeners can close the app from their positive button.
	 */
	final void exitApp2() {
		((NewXiTaApplication) getApplication()).getAppManager().finishAllActivities();
	}

	private void startPush() {
		// 百度推送
		PushManager.startWork(getApplicationContext(),
				PushConstants.LOGIN_TYPE_API_KEY,
				PushKeys.readMetaData(Activity_Logo.this, "api_key"));

	}

	/**
	 * Stores the update info in the static NewXiTaApplication.updateInfo, which Activity_Update
	 * and onActivityResult read later; the activity field lets UpdateRetryListener reach the outer
	 * instance.
	 */
	class UpdateInfoCallback implements Callback<Result<UpdateInfo>> {
		final Activity_Logo activity = Activity_Logo.this;

		@Override
		public void onResponse(Response<Result<UpdateInfo>> response,
				Retrofit retrofit) {
			// A non-success HTTP status is handled like a network failure, so it also shows the
			// retry dialog.
			if (!response.isSuccess()) {
				onFailure(null);
				return;
			}
			NewXiTaApplication.updateInfo = response.body().getResult();
			// A true type opens the update screen; false skips straight to the nav version check.
			if (NewXiTaApplication.updateInfo.getType())
				startUpdate();
			else
				NewxitaApi.getInstance().getArtAndStoClass(
						prefs.getInt("navcode", 0x260), new VersionCallback());
		}

		@Override
		public void onFailure(Throwable t) {
			dialog = new ConfirmDialog(Activity_Logo.this,
					new UpdateRetryListener(this));
			dialog.setTitle(R.string.str_reconn_title);
			dialog.setMessage(R.string.str_reconn_cotent);
			dialog.setPositiveText(R.string.str_reconn_Positive);
			dialog.setNegativeText(R.string.str_reconn_Negative);
			// Outside touches cannot close the dialog, so startup waits until one of the two
			// buttons is pressed.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	/**
	 * Logs in only when auto-login is on (the default) and at least one stored credential is
	 * non-empty; otherwise it goes straight to checkFirstRun.
	 */
	private void autoLogin() {
		if (prefs.getBoolean("AutoLogin", true)) {
			String phone = prefs.getString("phone", "");
			String pwd = prefs.getString("pwd", "");
			if (phone.equals("") && pwd.equals(""))
				checkFirstRun();
			else
				NewxitaApi.getInstance().login(phone, pwd, new LoginCallback());
		} else
			checkFirstRun();
	}

	/**
	 * Login never blocks startup: failures and rejected logins go straight to checkFirstRun. A
	 * successful login stores the user in UserSession and proceeds only when RongLoginListener
	 * gets onConnected.
	 */
	class LoginCallback implements Callback<Result<LogUser>> {
		final Activity_Logo activity = Activity_Logo.this;

		@Override
		public void onResponse(Response<Result<LogUser>> response,
				Retrofit retrofit) {
			if (!response.isSuccess()) {
				onFailure(null);
				return;
			}
			Result<LogUser> result = response.body();
			if (result.getResult().getType()) {
				UserSession.currentUser = result.getResult();
				CustomerServiceManager.getInstance().requestCustomerService(Activity_Logo.this, new RongLoginListener(this));
			} else
				checkFirstRun();
		}

		@Override
		public void onFailure(Throwable t) {
			checkFirstRun();
		}
	}

	/**
	 * Returns the digits between the last "/" and the last "."; for "a/b/612.json" it returns 612.
	 * Non-numeric text throws NumberFormatException.
	 */
	private int parseNavCode(String string) {
		string = string.substring(string.lastIndexOf("/") + 1,
				string.lastIndexOf("."));
		return Integer.parseInt(string);
	}

	/**
	 * Flattens a three-level JSON tree into one list. Top-level entries get count 1 and icon "0".
	 * Second-level entries get count 2 and the parent's code as icon. Third-level entries get
	 * count 3, the second-level code as icon and the top-level code as remark. Each parent is
	 * added just before its children, and store classes come before article classes.
	 */
	private List<ArticleType> parseNavList(String response) throws JSONException, IOException {
		JSONObject jobjRoot = new JSONObject(response);
		JSONArray jarrayLevel1 = jobjRoot.getJSONArray("JsonName");
		List<ArticleType> arrayList = new ArrayList<ArticleType>();
		for (int i = 0; i < jarrayLevel1.length(); i++) {
			// Each element is read as text and parsed again, which works because
			// JSONArray.getString returns an object element's JSON text.
			JSONObject jobjLevel1 = new JSONObject(jarrayLevel1.getString(i));
			ArticleType item1 = new ArticleType();
			item1.setCode(jobjLevel1.getString("Id"));
			item1.setName(jobjLevel1.getString("Title"));
			item1.setSort(jobjLevel1.getInt("ArtSto"));
			item1.setCount(1);
			item1.setIcon("0");
			arrayList.add(item1);
			JSONArray jarrayStoreClass = jobjLevel1.getJSONArray("store_class_list");
			for(int j = 0; j < jarrayStoreClass.length(); j++) {
				JSONObject jobjStoreClass = new JSONObject(jarrayStoreClass.getString(j));
				ArticleType itemStore = new ArticleType();
				itemStore.setCode(jobjStoreClass.getString("Id"));
				itemStore.setName(jobjStoreClass.getString("Title"));
				itemStore.setSort(jobjStoreClass.getInt("ArtSto"));
				itemStore.setCount(2);
				itemStore.setIcon(item1.getCode());
				arrayList.add(itemStore);
				JSONArray jarrayStroreClass2 = null;
				// Which child list is read depends on ArtSto: 0 reads "art_class2_list", anything
				// else reads "store_class2_list"; a missing key throws and aborts the whole parse.
				if(itemStore.getSort() == 0) {
					jarrayStroreClass2 = jobjStoreClass.getJSONArray("art_class2_list");
				} else {
					jarrayStroreClass2 = jobjStoreClass.getJSONArray("store_class2_list");
				}
				for(int k = 0; k < jarrayStroreClass2.length(); k++) {
					JSONObject jobjStoreClass2 = new JSONObject(jarrayStroreClass2.getString(k));
					ArticleType itemStore2 = new ArticleType();
					itemStore2.setCode(jobjStoreClass2.getString("Id"));
					itemStore2.setName(jobjStoreClass2.getString("Title"));
					itemStore2.setSort(jobjStoreClass2.getInt("ArtSto"));
					itemStore2.setCount(3);
					itemStore2.setIcon(itemStore.getCode());
					itemStore2.setRemark(item1.getCode());
					arrayList.add(itemStore2);
				}
			}
			JSONArray jarrayArticle = jobjLevel1.getJSONArray("art_class_list");
			for(int j = 0; j < jarrayArticle.length(); j++) {
				JSONObject jobjArticle = new JSONObject(jarrayArticle.getString(j));
				ArticleType itemArticle = new ArticleType();
				itemArticle.setCode(jobjArticle.getString("Id"));
				itemArticle.setName(jobjArticle.getString("Title"));
				itemArticle.setSort(jobjArticle.getInt("ArtSto"));
				itemArticle.setCount(2);
				itemArticle.setIcon(item1.getCode());
				arrayList.add(itemArticle);
				JSONArray jarrayArticle2 = null;
				// The same ArtSto rule applies to article classes.
				if(itemArticle.getSort() == 0) {
					jarrayArticle2 = jobjArticle.getJSONArray("art_class2_list");
				} else {
					jarrayArticle2 = jobjArticle.getJSONArray("store_class2_list");
				}
				for(int k = 0; k < jarrayArticle2.length(); k++) {
					JSONObject jobjArticle2 = new JSONObject(jarrayArticle2.getString(k));
					ArticleType itemArticle2 = new ArticleType();
					itemArticle2.setCode(jobjArticle2.getString("Id"));
					itemArticle2.setName(jobjArticle2.getString("Title"));
					itemArticle2.setSort(jobjArticle2.getInt("ArtSto"));
					itemArticle2.setCount(3);
					itemArticle2.setIcon(itemArticle.getCode());
					itemArticle2.setRemark(item1.getCode());
					arrayList.add(itemArticle2);
				}
			}
		}
		return arrayList;
	}

	/**
	 * Carries the new nav code so it is saved to prefs only after the database holds top-level nav
	 * types.
	 */
	class NavJsonCallback implements Callback<String> {
		final Activity_Logo activity = Activity_Logo.this;
		int navCode;

		public NavJsonCallback(int navCode) {
			this.navCode = navCode;
		}

		@Override
		public void onResponse(Response<String> response, Retrofit retrofit) {
			List<ArticleType> arrayList = null;
			String string = response.body();
			// Parse errors are swallowed; arrayList stays null and the database keeps its previous
			// contents.
			try {
				arrayList = parseNavList(string);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (arrayList != null)
				DatabaseManager.replaceNavTypes(arrayList);
			List<ArticleType> navlist = DatabaseManager.queryNavTypesByPid("0");
			// Three outcomes: nothing parsed and nothing stored shows the retry dialog; rows
			// parsed but no top-level types found re-requests the version with the old code;
			// otherwise the new code is saved and login starts.
			if (arrayList == null && (navlist == null || navlist.size() == 0)) {
				onFailure(null);
			} else if (navlist == null || navlist.size() == 0) {
				NewxitaApi.getInstance().getArtAndStoClass(prefs.getInt("navcode", 0x260), new VersionCallback());
			} else {
				SharedPreferences.Editor editor = prefs.edit();
				editor.remove("navcode");
				editor.putInt("navcode", navCode);
				editor.commit();
				autoLogin();
			}
		}

		@Override
		public void onFailure(Throwable t) {
			dialog = new ConfirmDialog(Activity_Logo.this,
					new NavRetryListener(this));
			dialog.setTitle(R.string.str_reconn_title);
			dialog.setMessage(R.string.str_reconn_cotent);
			dialog.setPositiveText(R.string.str_reconn_Positive);
			dialog.setNegativeText(R.string.str_reconn_Negative);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}

	}

	/**
	 * A true type means the server has a different nav menu, whose code is taken from the menu
	 * URL's file name; false keeps the cached menu and goes straight to auto-login.
	 */
	class VersionCallback implements Callback<Result<TypeVersion>> {
		final Activity_Logo activity = Activity_Logo.this;

		@Override
		public void onResponse(Response<Result<TypeVersion>> response,
				Retrofit retrofit) {
			if (!response.isSuccess()) {
				onFailure(null);
				return;
			}
			TypeVersion mTypeVersion = response.body().getResult();
			if (mTypeVersion.getType()) {
				int navCode = parseNavCode(mTypeVersion.getUrl());
				// Only the URL is saved here; "navcode" itself changes in NavJsonCallback, so a
				// failed download leaves the old code in place for the next version check.
				if (navCode != prefs.getInt("navcode", 0x260)) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.remove("navjsonurl");
					editor.putString("navjsonurl", mTypeVersion.getUrl());
					editor.commit();
				}
				// The menu is fetched through RetrofitClient rather than NewxitaApi, and the
				// response comes back as a raw string.
				RetrofitClient.getInstance()
						.loadNavMenu(navCode, new NavJsonCallback(navCode));
			} else
				autoLogin();
		}

		@Override
		public void onFailure(Throwable t) {
			dialog = new ConfirmDialog(Activity_Logo.this,
					new VersionRetryListener(this));
			dialog.setTitle(R.string.str_reconn_title);
			dialog.setMessage(R.string.str_reconn_cotent);
			dialog.setPositiveText(R.string.str_reconn_Positive);
			dialog.setNegativeText(R.string.str_reconn_Negative);
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();

		}

	}
}
