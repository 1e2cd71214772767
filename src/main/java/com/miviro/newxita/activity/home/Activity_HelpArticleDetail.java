/*
 * Shows one help article from the intent extras as its name plus a web page, with a loading dialog
 * and a tappable error panel. onCreate enables JavaScript, installs the inner client and loads the
 * article URL. The client toggles the views through the shared loadError flag: it is reset at page
 * start, set on error and read at page finish. onClick reloads the URL stored in the error text's
 * tag.
 */
package com.miviro.newxita.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.ShbzArticle;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

/**
 * 帮助画面文章类详情画面
 */
public class Activity_HelpArticleDetail extends XitaAbstractActivity implements
		OnClickListener {

	@Bind(R.id.tv_title)
	TextView tv_title;
	/**
	 * 文章画面
	 */
	@Bind(R.id.wv_aticledetail)
	WebView wv_aticledetail;

	@Bind(R.id.lnr_weberror)
	LinearLayout lnr_weberror;

	@Bind(R.id.tv_werror)
	TextView tv_werror;

	Bundle extras = null;

	LoadingDialog loadingDialog = null;

	boolean loadError = false;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_articledetail);
		wv_aticledetail.getSettings().setJavaScriptEnabled(true);
		// Overlay scrollbars are drawn on top of the content without taking width from the page.
		wv_aticledetail.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		wv_aticledetail.setWebViewClient(new HelpArticleWebViewClient());
		extras = getIntent().getExtras();
		if (extras != null) {
			ShbzArticle shbzArticle = (ShbzArticle) extras.get("article");
			tv_title.setText(shbzArticle.getName());
			wv_aticledetail.loadUrl(shbzArticle.getUrl());
			tv_werror.setTag(shbzArticle.getUrl());
			tv_werror.setOnClickListener(this);
		}

		// The dialog is created at the end of onCreate, but every page callback calls show or
		// dismiss on it, so it must exist before the first callback fires.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, "");
		}
	}
	
	 public void onBack(View view) {
		 onBackPressed();
		 finish();
	 }
	
	class HelpArticleWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			loadingDialog.show();
			// The page is hidden while it loads, but the error panel is left as it was;
			// onPageFinished decides which of the two ends up visible.
			wv_aticledetail.setVisibility(View.GONE);
			loadError = false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loadingDialog.dismiss();
			wv_aticledetail.setVisibility(View.VISIBLE);
			if (!loadError) {
				lnr_weberror.setVisibility(View.GONE);
			} else {
				wv_aticledetail.setVisibility(View.GONE);
				lnr_weberror.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			lnr_weberror.setVisibility(View.VISIBLE);
			loadError = true;
		}
	}

	@Override
	public void onClick(View v) {
		// The tag and this listener are set together only when extras were present, so a retry
		// always reloads the article's own URL.
		if (v.getTag() != null) {
			wv_aticledetail.loadUrl(v.getTag().toString());
		}
	}
}
