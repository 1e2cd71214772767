/*
 * Shows one article passed in the intent: its title goes in the header, and its content URL is
 * loaded in a JavaScript-enabled WebView. DetailWebViewClient hides the page while loading and
 * records errors in loadError. When the page finishes, it shows either the page or the error
 * panel. Tapping the error text reloads the URL kept in its tag.
 */
package com.miviro.newxita.activity.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.result_model.MztjArticle;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

public class Activity_MztjArticleDetail extends XitaAbstractActivity implements View.OnClickListener{
	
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
	boolean loadError = false;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_articledetail);
		
		wv_aticledetail.getSettings().setJavaScriptEnabled(true);
		wv_aticledetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		wv_aticledetail.setWebViewClient(new DetailWebViewClient());
		
		extras = getIntent().getExtras();
		
		if(extras != null) {
			// Requires an MztjArticle under the key "article"; with no extras nothing is loaded
			// and the error text gets no click handler.
			MztjArticle article = (MztjArticle) extras.get("article");
			tv_title.setText(article.getUnionTitle());
			wv_aticledetail.loadUrl(article.getContentUrl());
			tv_werror.setTag(article.getContentUrl());
			tv_werror.setOnClickListener(this);
		}
		
		// loadUrl only starts loading; the client callbacks that use this dialog arrive later on
		// the main thread, after onCreate has finished.
		if(loadingDialog == null)
			loadingDialog = new LoadingDialog(this, "");
		
	}
	
	public void onBack(View view){
		onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		
		// The tag holds the article URL, so a tap retries the same page, and the client callbacks
		// redo the loading and error display.
		if(v.getTag() != null) {
			wv_aticledetail.loadUrl(v.getTag().toString());
		}
	}

	class DetailWebViewClient extends WebViewClient {
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			loadingDialog.show();
			wv_aticledetail.setVisibility(View.GONE);
			// Clearing the flag at each start keeps an earlier failure from hiding a later
			// successful reload.
			loadError = false;
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			loadingDialog.dismiss();
			wv_aticledetail.setVisibility(View.VISIBLE);
			
			// The flag set by onReceivedError during this load decides whether the page or the
			// error panel stays visible.
			if(!loadError)
				lnr_weberror.setVisibility(View.GONE);
			else {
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

}
