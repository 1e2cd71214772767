/*
 * Shows one Article passed in the launching Intent's extras under the key "article": its title
 * goes in tv_title, and its detail URL loads in a WebView with JavaScript enabled.
 * ArticleWebClient drives what is visible while the page loads. onPageStarted shows the loading
 * dialog and hides the WebView, onReceivedError sets loadFailed, and onPageFinished then shows
 * either the page or the error panel. The error text carries the URL as its tag, so tapping it
 * reloads the page through onClick. The page callbacks use the loadingDialog that onCreate
 * creates.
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
import com.miviro.newxita.retrofit.result_model.Article;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

public class Activity_ArticleDetail extends XitaAbstractActivity implements View.OnClickListener {
    @Bind(R.id.wv_aticledetail)
    WebView wv_aticledetail;
    @Bind(R.id.lnr_weberror)
    LinearLayout lnr_weberror;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_werror)
    TextView tv_werror;

    //传递的article
    Bundle extras = null;
    LoadingDialog loadingDialog = null;
    /**
     * onReceivedError sets this and each onPageStarted clears it, so onPageFinished can tell
     * whether the load that just ended failed.
     */
    boolean loadFailed=false;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articledetail);
        wv_aticledetail.getSettings().setJavaScriptEnabled(true);
        wv_aticledetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        wv_aticledetail.setWebViewClient(new ArticleWebClient());
        extras = getIntent().getExtras();
        if (extras != null) {
            Article article = (Article) extras.get("article");
            tv_title.setText(article.getTitle());
            wv_aticledetail.loadUrl(article.getDetailUrl());
            // The URL is kept as the tag so that a tap on the error text can reload the same page
            // without needing the Article again.
            tv_werror.setTag(article.getDetailUrl());
            tv_werror.setOnClickListener(this);
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }
    }

    public void onBack(View v) {
        onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // Only a view that carries a tag triggers a reload, and the tag's text is used as the URL.
        if(view.getTag()!=null){
            wv_aticledetail.loadUrl(view.getTag().toString());
        }

    }

    class ArticleWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The WebView stays hidden until the page finishes, so a half-loaded page never shows.
            loadingDialog.show();
            wv_aticledetail.setVisibility(View.GONE);
            loadFailed=false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingDialog.dismiss();
            wv_aticledetail.setVisibility(View.VISIBLE);
            // The loadFailed flag set during this load decides which of the WebView or the error
            // panel stays visible. This overrides the VISIBLE state set just above.
            if(!loadFailed) {
                lnr_weberror.setVisibility(View.GONE);
            }else{
                wv_aticledetail.setVisibility(View.GONE);
                lnr_weberror.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            lnr_weberror.setVisibility(View.VISIBLE);
            // The flag is read when onPageFinished runs for the same load.
            loadFailed=true;
        }
    }
}
