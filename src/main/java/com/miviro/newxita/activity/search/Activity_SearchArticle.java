/*
 * Shows article search results for the "keys" extra as a paged list with pull-to-refresh and
 * load-more. Each request goes through searchArticles, which increments requestSeq; each callback
 * captures that value and ignores its reply if a newer request has started. page counts the pages
 * loaded so far and is also the page number of the next request. An empty first page triggers a
 * recommended-goods request whose results fill a grid instead. Failures on the first page show the
 * error panel with a retry button, and failures on later pages only show a toast.
 */
package com.miviro.newxita.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.home.Activity_ArticleDetail;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.adapter2.ArticleAdapter;
import com.miviro.newxita.adapter2.GoodsAdapter2;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Article;
import com.miviro.newxita.retrofit.result_model.Goods;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_SearchArticle extends XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, OnMoreListener, ArticleAdapter.OnArticleClickListener {
    @Bind(R.id.lnr_error)
    LinearLayout lnr_error;
    @Bind(R.id.btn_nodataerror)
    Button btn_nodataerror;
    @Bind(R.id.btn_weberror)
    Button btn_weberror;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_fab)
    FloatingActionButton btn_fab;
    @Bind(R.id.frm_list)
    FrameLayout frm_list;
    @Bind(R.id.lst_list)
    SuperRecyclerView lst_list;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    ArticleAdapter articleAdapter;
    /**
     * The adapter displays this same list, so results are changed in place and then followed by
     * notifyDataSetChanged.
     */
    List<Article> articles = new ArrayList<>();
    @Bind(R.id.lnr_suggest)
    LinearLayout lnr_suggest;
    @Bind(R.id.lst_suggest_list)
    GridView lst_suggest_list;
    GoodsAdapter2 goodsAdapter;
    List<Goods> goods = new ArrayList<>();
    /**
     * Advances only when a reply brings articles, so a failed or empty load asks for the same page
     * again next time.
     */
    int page = 0;
    String keys = "";
    LoadingDialog loadingDialog = null;
    boolean loading = false;
    /**
     * Numbers the latest article request; a callback whose captured value differs from it is
     * stale.
     */
    int requestSeq = 0;
    LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);
        tv_title.setText(R.string.ac_srh_result);
        tv_nodata.setText(R.string.app_tip_nosrcarticle);
        //适配列表对象
        layoutManager = new LinearLayoutManager(this);

        lst_list.setLayoutManager(layoutManager);
        articleAdapter = new ArticleAdapter(this, articles);
        lst_list.setAdapter(articleAdapter);
        articleAdapter.setListener(this);
        lst_list.setRefreshListener(this);
        // Registers this activity to receive onMoreAsked, with 10 as the library's load-more
        // threshold.
        lst_list.setupMoreListener(this, 10);
        //快速到顶部
        btn_fab.attachToRecyclerView(lst_list);
        goodsAdapter = new GoodsAdapter2(this, goods);
        lst_suggest_list.setAdapter(goodsAdapter);
        lst_suggest_list.setOnItemClickListener(this);

        // keys stays "" when the activity starts without extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            keys = bundle.getString("keys");
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }
        // Shown before the first request and dismissed by the article callback, on success or
        // failure.
        loadingDialog.show();
        searchArticles();
    }


    public void moveToTop(View view) {
        lst_list.getRecyclerView().smoothScrollToPosition(0);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    public void onBack(View v) {
        super.onBackPressed();
    }


    private void searchArticles() {
        loading = true;
        // Starting a request makes every earlier callback stale. For example, a refresh while page
        // 2 is loading moves requestSeq from 3 to 4, so the page-2 reply, captured as 3, is
        // dropped.
        requestSeq++;
        // A logged-out user is sent as an empty user id.
        NewxitaApi.getInstance().searchArticles(UserSession.currentUser == null ? "" : UserSession.currentUser.getUserId(), keys, page, new SearchArticleCallback());
    }

    @Override
    public void onRefresh() {
        page = 0;
        // Re-registers load-more, because hideProgress may have removed it after the last page.
        lst_list.setupMoreListener(this, 10);
        searchArticles();
    }

    @Override
    public void onMoreAsked(int i, int i1, int i2) {
        // Requests the current page value, which the callback advances only on success.
        searchArticles();
    }

    /**
     * Removing the load-more listener stops further page requests once every record is loaded.
     */
    private void hideProgress() {
        lst_list.removeMoreListener();
        lst_list.getProgressView().setVisibility(View.GONE);
    }

    /**
     * 列表条目点击事件
     *
     * @param view     条目
     * @param position 条目索引
     **/
    @Override
    public void onItemClick2(View view, int position) {
        // position indexes the same list the adapter displays.
        Article article = articles.get(position);
        Intent intent = new Intent();
        intent.setClass(this, Activity_ArticleDetail.class);
        intent.putExtra("article", article);
        startActivity(intent);
    }

    class SearchArticleCallback implements Callback<Result<Result_List<Article>>> {
        /**
         * Initialised when the callback is constructed, which happens inside searchArticles just
         * after requestSeq is incremented.
         */
        private final int seq = requestSeq;

        @Override
        public void onResponse(Response<Result<Result_List<Article>>> response, Retrofit retrofit) {
            if (seq != requestSeq) {
                return;
            }
            // A missing body is treated as a failure, so the dialog is dismissed and the error
            // handling runs.
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loading = false;
            List<Article> results = response.body().getResult().getResults();
            int count = response.body().getResult().getRecordCount();
            // A non-empty first page replaces the whole list. An empty first page keeps the old
            // list and asks for recommended goods instead.
            if (page == 0) {
                if (!results.isEmpty()) {
                    articles.clear();
                    articles.addAll(results);
                    articleAdapter.notifyDataSetChanged();
                    page++;
                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                } else {
                    NewxitaApi.getInstance().getSearchRecommendGoods(UserSession.currentUser == null ? "" : UserSession.currentUser.getUserId(), UserSession.currentUser == null ? "" : UserSession.currentUser.getToken(), new SearchGoodsCallback());
                }
                //翻页
            } else {
                // An empty later page shows a toast and leaves page unchanged.
                if (results.size() < 1) {
                    Toast.makeText(Activity_SearchArticle.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                } else {
                    page++;
                    articles.addAll(results);
                    articleAdapter.notifyDataSetChanged();
                }
            }
            // Paging stops once the loaded total reaches the server's record count, for example 23
            // of 23. An empty first reply with a count of 0 also stops it.
            if (count == articles.size()) {
                hideProgress();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (seq != requestSeq) {
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loading = false;
            // After the first page, a failure keeps the loaded list visible. On the first page,
            // the screen switches to the error panel.
            if (page != 0) {
                Toast.makeText(Activity_SearchArticle.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                // This button's click handler hides the panel and refreshes from page 0.
                btn_weberror.setText(R.string.btn_error_research);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nodataerror:
                // Leaves the result screen.
                finish();
                break;
            case R.id.btn_weberror:
                lnr_error.setVisibility(View.GONE);
                frm_list.setVisibility(View.VISIBLE);
                // Resets page to 0 and issues a new request with a new sequence number.
                onRefresh();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i indexes the goods list that the grid adapter displays.
        Goods good = goods.get(i);
        Intent intent = new Intent();
        intent.setClass(this, Activity_GoodsDetail.class);
        intent.putExtra("gid", good.getIdx());
        startActivity(intent);
    }

    /**
     * Fills the suggestion grid with recommended goods after an article search finds nothing.
     */
    class SearchGoodsCallback implements Callback<Result<Result_List<Goods>>> {

        @Override
        public void onResponse(Response<Result<Result_List<Goods>>> response, Retrofit retrofit) {
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            List<Goods> results = response.body().getResult().getResults();
            // An empty recommendation list leaves the grid hidden and the current views unchanged.
            if (!results.isEmpty()) {
                goods.clear();
                goods.addAll(results);
                goodsAdapter.notifyDataSetChanged();
                lnr_error.setVisibility(View.GONE);
                lnr_suggest.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // A failure on page 0 shows the error panel with its retry button in place of the
            // suggestions.
            if (page != 0) {
                page--;
                Toast.makeText(Activity_SearchArticle.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }
    }
}
