/*
 * Shows a paged list of MztjArticle items from NewxitaApi.getNationRecList, with pull-to-refresh,
 * load-more on scroll, a floating button that scrolls to the top and a detail screen on tap.
 * onCreate wires the adapter and listeners, shows a loading dialog and requests the first page.
 * Every later request goes through loadArticles with the current pageIndex, and
 * ArticleListCallback applies the reply. pageIndex decides how a reply is handled: at 0 results
 * replace the list and failures fill the full-screen error panel, otherwise results are appended
 * and failures only show a toast.
 */
package com.miviro.newxita.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.R;
import com.miviro.newxita.adapter2.ArticleAdapter2;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.MztjArticle;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 每周精选（文章列表）
 */
public class Activity_MztjArticleList extends XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnMoreListener, ArticleAdapter2.ArticleClickListener {

    /**
     * The adapter holds this same list instance, so the callback changes it in place and calls
     * notifyDataSetChanged. Assigning a new list here would leave the adapter showing the old one.
     */
    List<MztjArticle> articles = new ArrayList<>();
    ArticleAdapter2 adapter;
    /**
     * Page number sent with the next request. It advances only after a non-empty reply, so a
     * failed or empty load-more asks for the same page again. For example, after the first page
     * and one more page it is 2.
     */
    int pageIndex = 0;
    LoadingDialog loadingDialog = null;
    LinearLayoutManager layoutManager;
    boolean loading = false;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.lnr_error)
    LinearLayout lnr_error;
    @Bind(R.id.btn_nodataerror)
    Button btn_nodataerror;
    @Bind(R.id.btn_weberror)
    Button btn_weberror;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.btn_fab)
    FloatingActionButton btn_fab;
    @Bind(R.id.frm_list)
    FrameLayout frm_list;

    @Bind(R.id.lst_list)
    SuperRecyclerView lst_articlelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        lst_articlelist.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter2(this, articles);
        lst_articlelist.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        lst_articlelist.setRefreshListener(this);
        // Registers onMoreAsked with 10 as the SuperRecyclerView threshold for asking for more
        // items near the end of the list.
        lst_articlelist.setupMoreListener(this, 10);
        btn_fab.attachToRecyclerView(lst_articlelist);
        tv_title.setText(R.string.tese_str);

        //显示加载提示框
        if (loadingDialog == null) {
            // The dialog is created once and shown before the first request. The callback
            // dismisses it on success or failure.
            loadingDialog = new LoadingDialog(this, "");
        }
        loadingDialog.show();
        loadArticles();

    }

    public void onBack(View v) {
        super.onBackPressed();
    }

    public void moveToTop(View v) {
        lst_articlelist.getRecyclerView().smoothScrollToPosition(0);
    }

    private void loadArticles() {
        loading = true;
        NewxitaApi.getInstance().getNationRecList(pageIndex, new ArticleListCallback());
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the callback clear and replace articles instead of appending to
        // them.
        pageIndex = 0;
        // hideLoadingView removes the more listener once every record is loaded, so a refresh
        // registers it again to allow paging from the first page.
        lst_articlelist.setupMoreListener(this, 10);
        loadArticles();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadArticles();
    }

    private void hideLoadingView() {
        lst_articlelist.removeMoreListener();
        lst_articlelist.getProgressView().setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes articles directly, which matches the adapter because both share the
        // same list.
        MztjArticle article = articles.get(position);
        Intent intent = new Intent(this, Activity_MztjArticleDetail.class);
        // The article travels as an Intent extra under the key "article", so MztjArticle has to be
        // Serializable or Parcelable for putExtra to accept it.
        intent.putExtra("article", article);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_weberror:
                //If user touch retry button after load articles failed
                lnr_error.setVisibility(View.GONE);
                // The list frame is shown again before refreshing so that the reply has a visible
                // place to render. onRefresh restarts from page 0.
                frm_list.setVisibility(View.VISIBLE);
                onRefresh();
                break;
        }
    }

    /**
     * Callback when web access completed
     */
    class ArticleListCallback implements Callback<Result<Result_List<MztjArticle>>> {
        @Override
        public void onFailure(Throwable t) {
            // This is also reached from onResponse when the body is null, after the dialog was
            // already dismissed there. The isShowing check skips a second dismiss.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loading = false;
            // A non-zero pageIndex means at least one page is on screen, so the list stays and
            // only a toast reports the error. On the first page, the error panel shows the retry
            // button and hides the no-data button.
            if (pageIndex != 0) {
                Toast.makeText(Activity_MztjArticleList.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_weberror.setVisibility(View.VISIBLE);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResponse(Response<Result<Result_List<MztjArticle>>> response, Retrofit retrofit) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A reply without a body, as Retrofit gives for an unsuccessful HTTP status, is
            // handled exactly like a network failure.
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            loading = false;
            List<MztjArticle> nearByShopsAfterInsert = response.body().getResult().getResults();
            // Total number of records the server reports. It is used at the end to detect that the
            // list is complete.
            int count = response.body().getResult().getRecordCount();
            // On the first page, an empty result switches to the no-data panel with the web-error
            // button hidden. Otherwise the results replace articles and pageIndex becomes 1.
            if (pageIndex == 0) {
                if (!nearByShopsAfterInsert.isEmpty()) {
                    //绑定数据
                    articles.clear();
                    articles.addAll(nearByShopsAfterInsert);
                    adapter.notifyDataSetChanged();
                    pageIndex++;
                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                } else {
                    //No articles returned
                    frm_list.setVisibility(View.GONE);
                    tv_error.setText(getString(R.string.app_tip_noarticle));
                    btn_nodataerror.setText(R.string.btn_error_close);
                    btn_weberror.setVisibility(View.GONE);
                    lnr_error.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty load-more page only shows a toast that there is nothing more, and
                // pageIndex stays unchanged.
                if(nearByShopsAfterInsert.size()<1){
                    Toast.makeText(Activity_MztjArticleList.this,R.string.app_tip_nomore,Toast.LENGTH_SHORT).show();
                }else {
                    pageIndex++;
                    articles.addAll(nearByShopsAfterInsert);
                    adapter.notifyDataSetChanged();
                }
            }

            // Once the list holds every record, the more listener and its progress view are
            // removed. Example: with a count of 25 and replies of 10, 10 and 5 records, this
            // happens after the third reply brings the size to 25.
            if (count == articles.size()) {
                hideLoadingView();
            }
        }
    }


}
