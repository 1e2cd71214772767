/*
 * Searches goods by a keyword from the intent extras and pages the results into a pull-to-refresh
 * list. When the first page comes back empty it falls back to a grid of suggested goods. loadGoods
 * sends the current page number and sets a loading flag. GoodsSearchCallback clears the flag,
 * replaces or appends to goodsList, and advances page only after a non-empty page. It removes the
 * load-more hook once the list holds the record count the server reports. onRefresh restarts from
 * page 0, and the error panel's retry button leads there too. Taps in either list open the goods
 * detail screen with the item's id.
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
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.adapter2.GoodsAdapter;
import com.miviro.newxita.adapter2.GoodsAdapter2;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Goods;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.floatingbutton.FabScrollListener;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_SearchGoods extends XitaAbstractActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, OnMoreListener, GoodsAdapter.OnItemClickListener

{
    /**
     * Bound by the generated binder in this package.
     */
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
    @Bind(R.id.lnr_suggest)
    LinearLayout lnr_suggest;
    @Bind(R.id.lst_suggest_list)
    GridView lst_suggest_list;
    LinearLayoutManager layoutManager;

    GoodsAdapter goodsAdapter;
    GoodsAdapter2 suggestAdapter;
    /**
     * Shared with the adapters by reference, so both lists are changed in place and then followed
     * by notifyDataSetChanged instead of being replaced.
     */
    List<Goods> goodsList = new ArrayList<>();
    List<Goods> suggestGoods = new ArrayList<>();
    /**
     * Number of the next page to request. 0 means the first page, and it advances only after a
     * non-empty page arrives.
     */
    int page = 0;
    LoadingDialog loadingDialog = null;
    /**
     * Stays empty when the intent has no extras, and is then sent as the search keyword.
     */
    String keyword = "";
    /**
     * Set by loadGoods and cleared by either method of GoodsSearchCallback. onRefresh checks it
     * before starting another request.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_list);
        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);
        tv_title.setText(R.string.ac_srh_result);
        tv_nodata.setText(R.string.app_tip_nosrcgoods);
        layoutManager = new LinearLayoutManager(this);
        lst_list.setLayoutManager(layoutManager);
        lst_list.setOnScrollListener(new FabScrollListener(this, 1));
        goodsAdapter = new GoodsAdapter(this, goodsList);
        lst_list.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(this);

        lst_list.setRefreshListener(this);
        // Registers this activity for SuperRecyclerView's load-more events with a threshold of 10.
        // onRefresh registers it again because hideProgress removes it.
        lst_list.setupMoreListener(this, 10);
        btn_fab.attachToRecyclerView(lst_list);

        suggestAdapter = new GoodsAdapter2(this, suggestGoods);
        lst_suggest_list.setAdapter(suggestAdapter);
        lst_suggest_list.setOnItemClickListener(this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.keyword = bundle.getString("keys");
        }
        // The dialog is shown before the first request and dismissed by either method of
        // GoodsSearchCallback.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, "");
        loadingDialog.show();
        this.loadGoods();
    }

    /**
     * Takes a View so it can serve as a click handler that scrolls the result list back to its
     * first item.
     */
    public void moveToTop(View view) {
        lst_list.getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void onBack(View view) {
        super.onBackPressed();

    }

    private void loadGoods() {
        // A signed-out user sends empty strings for both the user id and the token.
        loading = true;
        NewxitaApi.getInstance()
                .searchGoods(UserSession.currentUser == null ? "" : UserSession.currentUser.getUserId(),
                        UserSession.currentUser == null ? "" : UserSession.currentUser.getToken(),
                        keyword, this.page,
                        new GoodsSearchCallback());
    }

    @Override
    public void onRefresh() {
        // While a request is running, the swipe spinner is stopped and nothing else happens.
        if (loading) {
            lst_list.getSwipeToRefresh().setRefreshing(false);
            return;
        }
        // Resetting page to 0 makes the next response replace the list instead of appending to it.
        this.page = 0;
        lst_list.setupMoreListener(this, 10);
        this.loadGoods();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Requests the page number held in page, which the last non-empty response already
        // advanced.
        this.loadGoods();
    }

    private void hideProgress() {
        // Removing the listener stops load-more requests until onRefresh sets it up again.
        lst_list.removeMoreListener();
        lst_list.getProgressView().setVisibility(View.GONE);
    }

    @Override
    public void onItemClick3(View view, int position) {
        // position indexes goodsList, the list shown by the recycler adapter. The detail screen
        // gets the item id under "gid".
        Goods goods = goodsList.get(position);
        Intent intent = new Intent();
        intent.setClass(Activity_SearchGoods.this,
                Activity_GoodsDetail.class);
        intent.putExtra("gid", goods.getIdx());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Clicks from the two error-panel buttons arrive here. The no-data button closes the
        // screen, and the retry button swaps the error panel back to the list and reloads from
        // page 0.
        switch (v.getId()) {
            case R.id.btn_nodataerror:
                finish();
                break;
            case R.id.btn_weberror:
                lnr_error.setVisibility(View.GONE);
                frm_list.setVisibility(View.VISIBLE);
                this.onRefresh();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Comes from the suggestion grid, so position indexes suggestGoods rather than goodsList.
        Goods goods = suggestGoods.get(position);
        Intent intent = new Intent();
        intent.setClass(this,
                Activity_GoodsDetail.class);
        intent.putExtra("gid", goods.getIdx());
        startActivity(intent);
    }

    class GoodsSearchCallback implements Callback<Result<Result_List<Goods>>> {


        @Override
        public void onFailure(Throwable error) {

            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            loading = false;
            lnr_suggest.setVisibility(View.GONE);
            lnr_error.setOrientation(LinearLayout.VERTICAL);
            // A failed later page only shows a toast and keeps the items already loaded. A failed
            // first page shows the error panel with its retry button and hides the no-data button.
            if (page != 0) {
                Toast.makeText(Activity_SearchGoods.this,
                        R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onResponse(Response<Result<Result_List<Goods>>> response, Retrofit retrofit) {
            if (Activity_SearchGoods.this.loadingDialog != null
                    && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loading = false;
            // A non-success HTTP status is routed through onFailure, carrying the response
            // message.
            if (!response.isSuccess()) {
                onFailure(new Exception(response.message()));
                return;
            }
            List<Goods> cgoods = response.body()
                    .getResult().getResults();
            int count = response.body().getResult().getRecordCount();
            // Example with a record count of 25 and 10 items per reply. The page 0 reply fills 10
            // items and sets page to 1. Page 1 appends 10 and sets page to 2. Page 2 appends the
            // last 5, which makes the list size equal 25, so the load-more listener is removed.
            if (page == 0) {
                if (!cgoods.isEmpty()) {
                    goodsList.clear();
                    goodsList.addAll(cgoods);
                    goodsAdapter.notifyDataSetChanged();
                    page++;
                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                } else {
                    // nothing found: load suggested goods instead
                    NewxitaApi.getInstance()
                            .getSearchRecommendGoods(UserSession.currentUser == null ? "" : UserSession.currentUser.getUserId(),
                                    UserSession.currentUser == null ? "" : UserSession.currentUser.getToken(),
                                    new SuggestCallback());
                }
            } else if (cgoods.size() < 1) {
                // A later page with no items leaves page unchanged, so the next load-more asks for
                // the same page again.
                Toast.makeText(Activity_SearchGoods.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
            } else {
                page++;
                goodsList.addAll(cgoods);
                goodsAdapter.notifyDataSetChanged();
            }
            // Compares the server's total record count with the number of items held so far. This
            // check also runs after an empty first page, when the list is left untouched.
            if (count == goodsList.size())
                hideProgress();
        }
    }

    /**
     * Handles the suggestion request sent after an empty first search page. It fills suggestGoods
     * and the grid, and never touches goodsList or the loading flag.
     */
    class SuggestCallback implements Callback<Result<Result_List<Goods>>> {


        @Override
        public void onFailure(Throwable error) {

            // Uses the same split as the search failure: a toast when page is non-zero, otherwise
            // the error panel with only the retry button.
            if (page != 0) {
                page--;
                Toast.makeText(Activity_SearchGoods.this,
                        R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }

        }


        @Override
        public void onResponse(Response<Result<Result_List<Goods>>> response, Retrofit retrofit) {

            if (!response.isSuccess()) {
                onFailure(new Exception(response.message()));
                return;
            }
            List<Goods> ogoods = response.body()
                    .getResult().getResults();

            // An empty suggestion list changes nothing on screen. A non-empty one replaces the
            // grid contents and shows the suggestion panel in place of the error panel.
            if (!ogoods.isEmpty()) {
                suggestGoods.clear();
                suggestGoods.addAll(ogoods);
                suggestAdapter.notifyDataSetChanged();
                lnr_error.setVisibility(View.GONE);
                lnr_suggest.setVisibility(View.VISIBLE);
            }

        }
    }
}
