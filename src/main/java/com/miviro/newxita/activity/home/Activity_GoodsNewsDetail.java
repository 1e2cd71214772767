/*
 * Shows one goods news item from the intent extras as a title plus a web page, with a loading
 * dialog and an error panel that offers a retry. onCreate configures the WebView, installs the
 * inner client and starts the load. The client then decides what is visible through the shared
 * loadError flag: onPageStarted clears it, onReceivedError sets it, and onPageFinished reads it to
 * choose between the page and the error panel. Tapping the error text reloads the URL kept in that
 * view's tag.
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
import com.miviro.newxita.retrofit.result_model.HomePromotion;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

public class Activity_GoodsNewsDetail extends XitaAbstractActivity implements OnClickListener {
	
	@Bind(R.id.tv_title)
	TextView tv_title;
	
	@Bind(R.id.wv_aticledetail)
	WebView wv_aticledetail;
	
	@Bind(R.id.lnr_weberror)
	LinearLayout lnr_weberror;
	
	@Bind(R.id.tv_werror)
	TextView tv_werror;
	
	Bundle extras = null;
	
	LoadingDialog loadingDialog = null;
	
	/**
	 * Set only by onReceivedError and cleared at every page start, so it describes the current
	 * load only.
	 */
	boolean loadError = false;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_articledetail);
		wv_aticledetail.getSettings().setJavaScriptEnabled(true);
		wv_aticledetail.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// The client is installed before loadUrl so that its callbacks also cover the first load.
		wv_aticledetail.setWebViewClient(new GoodsNewsWebViewClient());
		extras = getIntent().getExtras();
		if (extras != null) {
			HomePromotion.GoodsNews goodsNews = (HomePromotion.GoodsNews) extras.get("article");
			tv_title.setText(goodsNews.getTitle());
			wv_aticledetail.loadUrl(goodsNews.getDetailUrl());
			// The URL is stored as the retry view's tag, and onClick reads it back to reload the
			// same page.
			tv_werror.setTag(goodsNews.getDetailUrl());
			tv_werror.setOnClickListener(this);
		}
		
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, "");
		}	
	}
	
	 public void onBack(View view) {
		 onBackPressed();
		 finish();
	 }
	
	class GoodsNewsWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			loadingDialog.show();
			wv_aticledetail.setVisibility(View.GONE);
			loadError = false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			loadingDialog.dismiss();
			wv_aticledetail.setVisibility(View.VISIBLE);
			// After a failed load the sequence is start (flag false), then error (true), then
			// finish, which leaves the web view gone and the error panel shown.
			if (!loadError) {
				lnr_weberror.setVisibility(View.GONE);
			} else {
				wv_aticledetail.setVisibility(View.GONE);
				lnr_weberror.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			lnr_weberror.setVisibility(View.VISIBLE);
			loadError = true;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getTag() != null) {
			wv_aticledetail.loadUrl(v.getTag().toString());
		}
	}
	
	
}
