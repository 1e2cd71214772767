/*
 * Shows one article picked from search results. It reads the article key from the launching intent
 * and asks the API for the article's details. It then puts the title in a text view and loads the
 * article's URL into a JavaScript-enabled WebView. ArticleWebViewClient covers each page load with
 * a loading dialog and uses the loadFailed flag to swap the WebView for an error panel when the
 * load reported an error. Tapping the error text reloads the stored URL, and a failed API call
 * opens a reconnect dialog.
 */
package com.miviro.newxita.activity.search;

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
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Article;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.ConfirmDialog;
import com.miviro.newxita.widget.LoadingDialog;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_SearchArticleDetail extends XitaAbstractActivity implements View.OnClickListener {

    @Bind(R.id.wv_aticledetail)
    WebView wv_aticledetail;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.lnr_weberror)
    LinearLayout lnr_weberror;
    @Bind(R.id.tv_werror)
    TextView tv_werror;
    ConfirmDialog reconnectDialog;
    /**
     * Taken from the "keys" extra. It stays null when the intent has no extras and is passed to
     * the API unchanged.
     */
    String articleKey = null;
    LoadingDialog loadingDialog = null;
    /**
     * Set by onReceivedError and cleared at each page start, so onPageFinished can tell whether
     * the load that just ended failed.
     */
    boolean loadFailed = false;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articledetail);
        wv_aticledetail.getSettings().setJavaScriptEnabled(true);
        wv_aticledetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The client is installed before any URL is loaded, so every page start and finish drives
        // the loading dialog and the error panel.
        wv_aticledetail.setWebViewClient(new ArticleWebViewClient());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            articleKey = bundle.getString("keys");
        }
        // The dialog must exist before loadArticle runs, because the web client's callbacks show
        // and dismiss it without a null check.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }
        loadArticle();
    }

    final void loadArticle() {
        NewxitaApi.getInstance().getArticleDetail(articleKey, new ArticleCallback());
    }

    public void onBack(View v) {
        onBackPressed();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Only the error text gets a tag, holding the article URL set in ArticleCallback. A tap on
        // it retries that page, and views without a tag are ignored.
        if (v.getTag() != null) {
            wv_aticledetail.loadUrl(v.getTag().toString());
        }
    }

    class ArticleWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingDialog.show();
            // The WebView stays hidden while loading, and resetting the flag keeps an error from
            // an earlier load from carrying over.
            wv_aticledetail.setVisibility(View.GONE);
            loadFailed = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingDialog.dismiss();
            wv_aticledetail.setVisibility(View.VISIBLE);
            // Example: an error during the load set loadFailed, so the WebView is hidden again and
            // the error panel stays shown. A clean load hides the panel instead.
            if (!loadFailed) {
                lnr_weberror.setVisibility(View.GONE);
            } else {
                wv_aticledetail.setVisibility(View.GONE);
                lnr_weberror.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The panel is shown at once, but the WebView is kept hidden only because
            // onPageFinished checks loadFailed afterwards.
            lnr_weberror.setVisibility(View.VISIBLE);
            loadFailed = true;
        }
    }

    class ArticleCallback implements Callback<Result<Article>> {
        final Activity_SearchArticleDetail activity = Activity_SearchArticleDetail.this;

        @Override
        public void onResponse(Response<Result<Article>> response, Retrofit retrofit) {
            // A failed response has no body and is handled like a failure; the result itself is
            // used without checks.
            if (response.body() == null) {
                onFailure(new IllegalStateException());
                return;
            }
            Article article = response.body().getResult();
            tv_title.setText(article.getTitle());
            // The detail URL is loaded and also stored as the error text's tag, so tapping the
            // error text after a failed page load retries the same URL.
            wv_aticledetail.loadUrl(article.getDetailUrl());
            tv_werror.setTag(article.getDetailUrl());
            tv_werror.setOnClickListener(Activity_SearchArticleDetail.this);
        }

        @Override
        public void onFailure(Throwable t) {
            // A new dialog is built on every failure and kept in reconnectDialog. Touching outside
            // it does not close it, so the user has to choose one of its two buttons.
            reconnectDialog = new ConfirmDialog(Activity_SearchArticleDetail.this, new DialogActionListener(this));
            reconnectDialog.setTitle(R.string.str_reconn_title);
            reconnectDialog.setMessage(R.string.str_reconn_cotent);
            reconnectDialog.setPositiveText(R.string.str_reconn_Positive);
            reconnectDialog.setNegativeText(R.string.str_reconn_Negative);
            reconnectDialog.setCanceledOnTouchOutside(false);
            reconnectDialog.show();
        }
    }


}
