/*
 * Shows a paged article list for the category the host Activity_MenuRoot holds in menuName and
 * menuPosition, with a row of category chips read from DatabaseManager. Pull-to-refresh, chip
 * clicks and the retry button all go through onRefresh, which resets pageIndex and calls
 * requestArticles, while scrolling near the end calls requestArticles for the next page. Each
 * request bumps requestSeq, and ArticleCallback captures that number so only the newest reply may
 * change articles, pageIndex or the visible panels. A first page that is empty or fails replaces
 * the list with an error panel, while a later page that is empty or fails only shows a toast.
 */
package com.miviro.newxita.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.home.Activity_ArticleDetail;
import com.miviro.newxita.activity.home.Activity_MenuRoot;
import com.miviro.newxita.adapter2.ArticleAdapter;
import com.miviro.newxita.db.ArticleType;
import com.miviro.newxita.db.DatabaseManager;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Article;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_ArtList;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 文章列表
 */
public class Fragment_ArticleList extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnMoreListener, ArticleAdapter.OnArticleClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView and null before then.
     */
    @Bind(R.id.lst_articlelist)
    SuperRecyclerView lst_articlelist;
    @Bind(R.id.lnr_error)
    LinearLayout lnr_error;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.btn_weberror)
    Button btn_weberror;
    @Bind(R.id.btn_nodataerror)
    Button btn_nodataerror;

    @Bind(R.id.lnr_type_level3)
    LinearLayout lnr_type_level3;
    /**
     * Replaced by each loadTypes or loadTypesFor call.
     */
    List<ArticleType> typeList;

    @Bind(R.id.btn_fab)
    FloatingActionButton btn_fab;
    @Bind(R.id.frm_list)
    FrameLayout frm_list;

    ArticleAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * The adapter receives this same list instance, so it is changed in place and followed by
     * notifyDataSetChanged, and assigning a new list would leave the adapter showing the old one.
     */
    List<Article> articles = new ArrayList<>();
    /**
     * Index of the next page to request. It advances only when a page with items arrives, so after
     * the first page loads it is 1 and the next onMoreAsked asks for page 1.
     */
    int pageIndex = 0;
    LoadingDialog progressDialog = null;
    boolean loading = false;
    /**
     * Incremented per request and compared in ArticleCallback to drop replies that are no longer
     * current.
     */
    int requestSeq = 0;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_articlelist, null, false);
        // Must run before any bound field below is touched.
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        lst_articlelist.setLayoutManager(layoutManager);
        adapter = new ArticleAdapter(getActivity(), articles);
        lst_articlelist.setAdapter(adapter);
        adapter.setListener(this);
        btn_fab.attachToRecyclerView(lst_articlelist);
        lst_articlelist.setRefreshListener(this);
        // Also registered again in onRefresh, since finishLoadMore removes it once every record is
        // loaded.
        lst_articlelist.setupMoreListener(this, 10);
        btn_fab.setOnClickListener(this);
        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);

        // Kept across view recreation, so one dialog serves the fragment instance.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity(), "");
        }

        //  加载分类菜单
        loadTypes();
        //  展示列表
        progressDialog.show();
        // The dialog shown just above is dismissed by ArticleCallback on both success and failure.
        requestArticles();
        return view;
    }

    //  加载分类信息

    public void loadTypes() {
        // Casts the host, so this fragment works only inside Activity_MenuRoot, and it uses the
        // host's current menuName as the parent id. Chips are appended without clearing existing
        // ones.
        typeList = DatabaseManager.queryNavTypesByPid(((Activity_MenuRoot) getActivity()).menuName);
        // Pixel size of one dp, so 5 * unit is a 5 dp margin, and at a factor of 2 it gives 10 px.
        int unit = NewXiTaApplication.dpToPx(1.0F);
        for (ArticleType type : typeList) {
            TextView tv_temp = new TextView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5 * unit, 5 * unit, 5 * unit, 5 * unit);
            tv_temp.setLayoutParams(params);
            tv_temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_temp.setPadding(8 * unit, 4 * unit, 8 * unit, 4 * unit);
            tv_temp.setBackgroundResource(R.drawable.btn_stock_false);
            tv_temp.setSingleLine(true);
            tv_temp.setTextColor(0xff4d4d4d);
            tv_temp.setText(type.getName());
            // The chip carries its ArticleType, which onClick reads back to pick the category.
            tv_temp.setTag(type);
            // Chips have no view id, so their clicks fall into the default branch of onClick.
            tv_temp.setOnClickListener(this);
            lnr_type_level3.addView(tv_temp);
        }
    }

    /**
     * Guarded by getActivity because it may be called while the fragment is detached, and it
     * clears old chips before adding the new ones.
     */
    public void loadTypesFor(String pid) {
        if (getActivity() != null) {
            lnr_type_level3.removeAllViews();
            typeList = DatabaseManager.queryNavTypesByPid(pid);
            int unit = NewXiTaApplication.dpToPx(1.0F);
            for (ArticleType type : typeList) {
                TextView tv_temp = new TextView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(5 * unit, 5 * unit, 5 * unit, 5 * unit);
                tv_temp.setLayoutParams(params);
                tv_temp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tv_temp.setPadding(8 * unit, 4 * unit, 8 * unit, 4 * unit);
                tv_temp.setBackgroundResource(R.drawable.btn_stock_false);
                tv_temp.setSingleLine(true);
                tv_temp.setTextColor(0xff4d4d4d);
                tv_temp.setText(type.getName());
                tv_temp.setTag(type);
                tv_temp.setOnClickListener(this);
                lnr_type_level3.addView(tv_temp);
            }
            // Reloads from page 0 using the host's current menuName. pid changes only the chips,
            // not which articles are requested.
            onRefresh();
        }
    }

    //  请求列表
    private void requestArticles() {
        loading = true;
        // Incremented before the ArticleCallback below is constructed, because that callback
        // copies requestSeq when it is created.
        requestSeq++;
        // menuName and menuPosition are read at call time, so they must be set before calling this.
        NewxitaApi.getInstance().getArticlePage(((Activity_MenuRoot) getActivity()).menuName, ((Activity_MenuRoot) getActivity()).menuPosition, pageIndex, new ArticleCallback());
    }

    //  下拉刷新
    @Override
    public void onRefresh() {
        // Restarts at the first page, whose reply replaces the list instead of appending.
        pageIndex = 0;
        lst_articlelist.setupMoreListener(this, 10);
        requestArticles();
    }

    //  上拉加载
    @Override
    public void onMoreAsked(int i, int i1, int i2) {
        // The scroll values are ignored; pageIndex already names the next page.
        requestArticles();
    }

    /**
     * Load-more stays off until onRefresh registers the listener again.
     */
    private void finishLoadMore() {
        lst_articlelist.removeMoreListener();
        lst_articlelist.getProgressView().setVisibility(View.GONE);
    }

    //  详情
    @Override
    public void onItemClick2(View view, int postion) {
        // The position indexes the same list the adapter displays.
        Article article = articles.get(postion);
        Intent intent = new Intent(getActivity(), Activity_ArticleDetail.class);
        // The Article object travels as an intent extra for the detail screen to read.
        intent.putExtra("article", article);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_fab:
                // Scrolls to the top of the list.
                lst_articlelist.getRecyclerView().smoothScrollToPosition(0);
                break;
            case R.id.btn_weberror:
                // Swaps the error panel back for the list before reloading.
                lnr_error.setVisibility(View.GONE);
                frm_list.setVisibility(View.VISIBLE);
                onRefresh();
                break;
            case R.id.btn_nodataerror:
                break;
            default:
                // Only chips reach this branch, so the tag is expected to be an ArticleType.
                ArticleType type = (ArticleType) view.getTag();
                TextView tv_temp;
                for (int i = 0; i < lnr_type_level3.getChildCount(); i++) {
                    tv_temp = (TextView) lnr_type_level3.getChildAt(i);
                    // Tags are compared by identity because ArticleType has no equals, so only the
                    // clicked chip gets the highlighted background.
                    if (tv_temp.getTag().equals(view.getTag())) {
                        tv_temp.setBackgroundResource(R.drawable.bg_edt_line_keydown);
                    } else {
                        tv_temp.setBackgroundResource(R.drawable.btn_stock_false);
                    }
                }
                ((Activity_MenuRoot) getActivity()).menuName = type.getCode();
                ((Activity_MenuRoot) getActivity()).menuPosition = 3;
                // menuName and menuPosition are set just above so the request made here reads the
                // new category.
                onRefresh();
                break;
        }
    }

    /**
     * Inner class that reads and updates the fragment's paging state and views.
     */
    class ArticleCallback implements Callback<Result<Result_ArtList<Article>>> {

        // Number of this request; a reply to any earlier request is no longer current.
        private final int seq = requestSeq;

        @Override
        public void onResponse(Response<Result<Result_ArtList<Article>>> response, Retrofit retrofit) {
            // The dialog is dismissed before the staleness check, so even an outdated reply closes
            // it.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (seq != requestSeq) {
                return;
            }
            if (response.body() == null) {
                // A reply without a body is handled exactly like a network failure.
                onFailure(new Throwable());
                return;
            }
            loading = false;
            // Expects the result and the article list to be non-null.
            List<Article> articleList = response.body().getResult().getArtList();
            int total = response.body().getResult().getRecordCount();
            // On the first page the list is replaced. If that page is empty, the no-article panel
            // is shown instead and the refresh spinner is stopped.
            if (pageIndex == 0) {
                if (!articleList.isEmpty()) {
                    articles.clear();
                    articles.addAll(articleList);
                    adapter.notifyDataSetChanged();
                    pageIndex++;
                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                } else {
                    frm_list.setVisibility(View.GONE);
                    tv_error.setText(getString(R.string.app_tip_noarticle));
                    btn_nodataerror.setText(R.string.btn_error_close);
                    btn_weberror.setVisibility(View.GONE);
                    lnr_error.setVisibility(View.VISIBLE);
                    lst_articlelist.setRefreshing(false);
                }
            } else {
                // An empty later page only shows a toast and leaves pageIndex unchanged, so the
                // same page is asked for again.
                if (articleList.size() < 1) {
                    Toast.makeText(getActivity(), R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                } else {
                    pageIndex++;
                    articles.addAll(articleList);
                    adapter.notifyDataSetChanged();
                }
            }
            // Paging stops once every record is loaded: with recordCount 25, pages of 10, 10 and 5
            // bring the size to 25.
            if (total == articles.size()) {
                finishLoadMore();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (seq != requestSeq) {
                return;
            }
            loading = false;
            // Stops the pull-to-refresh spinner and brings the FAB back.
            lst_articlelist.setRefreshing(false);
            btn_fab.show();
            // A nonzero pageIndex means content is already shown, so only a toast appears. On the
            // first page the whole list is replaced by a retry panel whose button calls onRefresh.
            if (pageIndex != 0) {
                Toast.makeText(getActivity(), R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_weberror.setVisibility(View.VISIBLE);
                frm_list.setVisibility(View.GONE);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }
    }
}
