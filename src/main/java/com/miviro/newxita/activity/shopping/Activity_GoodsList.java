/*
 * Shows a paged list of goods for one category id taken from the launching intent, with sort tabs,
 * a grid/list toggle, pull-to-refresh and load-more. Every load goes through loadGoods, which
 * sends typeId, level, sortMode and page with a fresh GoodsListCallback; replies reach the UI only
 * while their callback is still currentCallback. The callback fills goodsList, the list
 * GoodsAdapter draws from, and advances page after each non-empty reply. It also switches between
 * the list and an error panel. onRefresh puts page back to 0, so the next reply replaces the list
 * instead of appending to it.
 */
package com.miviro.newxita.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.miviro.newxita.activity.search.Activity_Search;
import com.miviro.newxita.adapter2.GoodsAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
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

public class Activity_GoodsList extends XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnMoreListener, GoodsAdapter.OnItemClickListener
{
    @Bind(R.id.btn_fab)
    FloatingActionButton btn_fab;

    @Bind(R.id.btn_weberror)
    Button btn_weberror;
    @Bind(R.id.btn_nodataerror)
    Button btn_nodataerror;

    @Bind(R.id.btn_rt)
    Button btn_rt;
    @Bind(R.id.btn_newgoods)
    Button btn_newgoods;
    @Bind(R.id.btn_popular)
    Button btn_popular;
    @Bind(R.id.btn_salecount)
    Button btn_salecount;
    @Bind(R.id.btn_price)
    Button btn_price;

    @Bind(R.id.lst_goods)
    SuperRecyclerView lst_goods;

    @Bind(R.id.lnr_error)
    LinearLayout lnr_error;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.frm_list)
    FrameLayout frm_list;

    /**
     * This is the same list instance handed to GoodsAdapter. It is changed in place and followed
     * by notifyDataSetChanged so the adapter redraws from it.
     */
    List<Goods> goodsList = new ArrayList<Goods>();
    GoodsAdapter goodsAdapter;
    LinearLayoutManager listLayoutManager;
    GridLayoutManager gridLayoutManager;
    String typeId;

    /**
     * Zero-based page to request next. It only grows when a reply brings at least one item, so an
     * empty page is asked for again on the next load-more.
     */
    int page = 0;
    /**
     * Defaults to 1, but is replaced by the intent's "level" extra when one is present.
     * Activity_GoodsType passes 3.
     */
    int level = 1;
    /**
     * The tabs set 0 for new goods, 1 for popular, 2 for price descending, 3 for price ascending
     * and 4 for sales count. It starts at 0, which matches btn_newgoods being shown red in
     * onCreate.
     */
    int sortMode;
    /**
     * Tracks the direction the price tab shows. It starts false, so the first tap on price asks
     * for sortMode 3.
     */
    boolean priceAscending = false;


    LoadingDialog loadingDialog = null;

    /**
     * True means the next btn_rt tap switches to the grid. The list starts with the linear layout
     * manager and the grid icon.
     */
    boolean gridMode = true;
    /**
     * Set true when a request is sent, and false once the current callback handles a reply or a
     * failure.
     */
    boolean loading = false;
    /**
     * The callback of the latest request; replies to any earlier request are ignored.
     */
    GoodsListCallback currentCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodslist);
        btn_rt.setBackgroundResource(R.drawable.showmode_grid);
        btn_rt.setOnClickListener(this);
        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);
        listLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager = new GridLayoutManager(this, 2);
        // Starts in the linear layout, which is consistent with gridMode being true and btn_rt
        // showing the grid icon.
        lst_goods.setLayoutManager(listLayoutManager);
        goodsAdapter = new GoodsAdapter(this, goodsList);
        lst_goods.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(this);
        lst_goods.setRefreshListener(this);
        // SuperRecyclerView calls onMoreAsked when scrolling nears the end of the list, using 10
        // as its threshold. hideProgress removes this listener, and onRefresh installs it again.
        lst_goods.setupMoreListener(this, 10);
        btn_fab.attachToRecyclerView(lst_goods);
        btn_newgoods.setTextColor(ContextCompat.getColor(this, R.color.red));
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // typeId stays null when the intent has no extras, and it is sent that way.
            typeId = extras.getString("typeId");
            if (extras.containsKey("level"))
                level = extras.getInt("level");
        }
        // The dialog is shown only before the first load. Any callback, stale or not, dismisses
        // it.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, "");
        loadingDialog.show();
        loadGoods();
    }

    public void moveToTop(View view)
    {
        lst_goods.getRecyclerView().smoothScrollToPosition(0);
    }

    public void onBack(View view)
    {
        onBackPressed();
    }

    public void onSearchClicked(View view)
    {
        Intent intent = new Intent(this, Activity_Search.class);
        startActivity(intent);
    }

    /**
     * Each tab sets sortMode and recolours the tabs so only the chosen one is red. Every tab
     * except price also resets the price arrow. Price alternates direction: the first tap gives
     * sortMode 3 with the up arrow, and the second gives 2 with the down arrow. Every case ends in
     * onRefresh, so the new order is loaded from page 0.
     */
    public void onDepartShow(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_newgoods:
                sortMode = 0;
                btn_newgoods.setTextColor(ContextCompat.getColor(this, R.color.red));
                btn_popular.setTextColor(ContextCompat.getColor(this, R.color.txt_common));
                btn_price.setTextColor(ContextCompat.getColor(this, R.color.txt_common));
                btn_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rdo_price_nomal, 0);
                btn_salecount.setTextColor(ContextCompat.getColor(this, R.color.txt_common));
                break;
            case R.id.btn_popular:
                sortMode = 1;
                btn_newgoods.setTextColor(ContextCompat.getColor(this, R.color.txt_common));
                btn_popular.setTextColor(ContextCompat.getColor(this, R.color.red));
                btn_price.setTextColor(ContextCompat.getColor(this, R.color.txt_common));
                btn_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rdo_price_nomal, 0);
                btn_salecount.setTextColor(ContextCompat.getColor(this, R.color.txt_common));
                break;
            case R.id.btn_price:
                if (priceAscending)
                {//当前是升序，点击后变为降序
                    sortMode = 2;
                    btn_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rdo_price_down, 0);
                    priceAscending = false;
                } else
                {
                    sortMode = 3;
                    btn_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rdo_price_up, 0);
                    priceAscending = true;
                }
                btn_newgoods.setTextColor(ContextCompat.getColor(this, R.color.txt_common));
                btn_popular.setTextColor(ContextCompat.getColor(this, R.color.txt_common));
                btn_price.setTextColor(ContextCompat.getColor(this, R.color.red));
                btn_salecount.setTextColor(ContextCompat.getColor(this, R.color.txt_common));
                break;
            case R.id.btn_salecount:
                sortMode = 4;
                btn_newgoods.setTextColor(ContextCompat.getColor(this, R.color.txt_common));
                btn_popular.setTextColor(ContextCompat.getColor(this, R.color.txt_common));
                btn_price.setTextColor(ContextCompat.getColor(this, R.color.txt_common));
                btn_price.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.rdo_price_nomal, 0);
                btn_salecount.setTextColor(ContextCompat.getColor(this, R.color.red));
                break;
        }
        onRefresh();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    /**
     * Anonymous users send empty strings for the id and the token. Replacing currentCallback
     * before the call makes any reply still pending from an earlier request be ignored.
     */
    private void loadGoods()
    {
        loading = true;
        currentCallback = new GoodsListCallback();
        NewxitaApi.getInstance().getGoodsByClass(UserSession.currentUser == null ? "" : UserSession.currentUser.getUserId(),
                UserSession.currentUser == null ? "" : UserSession.currentUser.getToken(),
                typeId, level, sortMode, page, currentCallback);
    }

    @Override
    public void onRefresh()
    {
        // Page 0 makes the reply replace goodsList. The more-listener is set up again because
        // hideProgress may have removed it after the last page.
        page = 0;
        lst_goods.setupMoreListener(this, 10);
        loadGoods();
    }

    /**
     * The count arguments are unused; the page field alone decides which page is requested.
     */
    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition)
    {
        loadGoods();
    }

    //合理的使用清除进度功能
    private void hideProgress()
    {
        // Removes the load-more listener, so no further pages are requested until onRefresh
        // installs it again.
        lst_goods.removeMoreListener();
        lst_goods.getProgressView().setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_rt:
                // The layout is switched to whatever gridMode names, and gridMode is then flipped.
                // Tapping twice therefore returns to the list layout.
                if (gridMode)
                {
                    goodsAdapter.gridMode = true;
                    btn_rt.setBackgroundResource(R.drawable.showmode_list);
                    lst_goods.setLayoutManager(gridLayoutManager);
                } else
                {
                    goodsAdapter.gridMode = false;
                    btn_rt.setBackgroundResource(R.drawable.showmode_grid);
                    lst_goods.setLayoutManager(listLayoutManager);
                }
                // Setting the adapter again after swapping layout managers rebinds the items with
                // the new gridMode value.
                lst_goods.setAdapter(goodsAdapter);
                gridMode = !gridMode;
                break;
            // The retry button shows the list frame again, reloads from page 0 and hides the error
            // panel.
            case R.id.btn_weberror:
                frm_list.setVisibility(View.VISIBLE);
                onRefresh();
                lnr_error.setVisibility(View.GONE);
                break;
            // The button on the no-data panel closes the screen.
            case R.id.btn_nodataerror:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick3(View itemView, int position)
    {
        // position indexes goodsList directly, so adapter positions must follow the order of
        // goodsList.
        Goods goods = goodsList.get(position);
        Intent intent = new Intent();
        intent.setClass(this, Activity_GoodsDetail.class);
        intent.putExtra("gid", goods.getIdx());
        startActivity(intent);
    }

    /**
     * Handles replies for one request. Each instance compares itself with currentCallback, so only
     * the callback of the latest request changes state.
     */
    class GoodsListCallback implements Callback<Result<Result_List<Goods>>>
    {
        @Override
        public void onResponse(Response<Result<Result_List<Goods>>> response, Retrofit retrofit)
        {
            // The dialog is dismissed before the staleness check, so even an ignored reply closes
            // the initial spinner.
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            if (this != currentCallback)
                return;
            // A reply without a body is handled like a network failure. The null Throwable is
            // never read.
            if (response.body() == null)
            {
                onFailure(null);
                return;
            }
            loading = false;
            List<Goods> goodsResultList = response.body().getResult().getResults();
            int recordCount = response.body().getResult().getRecordCount();
            // On the first load or a refresh, a non-empty page replaces the list. An empty page
            // instead shows the no-data panel with a close button.
            if (page == 0)
            {
                if (!goodsResultList.isEmpty())
                {
                    goodsList.clear();
                    goodsList.addAll(goodsResultList);
                    goodsAdapter.notifyDataSetChanged();
                    page++;
                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                } else
                {
                    frm_list.setVisibility(View.GONE);
                    tv_error.setText(getString(R.string.app_tip_nogoods));
                    btn_nodataerror.setText(R.string.btn_error_close);
                    btn_weberror.setVisibility(View.GONE);
                    btn_nodataerror.setVisibility(View.VISIBLE);
                    lnr_error.setVisibility(View.VISIBLE);
                }
            } else
            {
                // For later pages, an empty reply only shows a toast and leaves page unchanged.
                if (goodsResultList.size() < 1)
                    Toast.makeText(Activity_GoodsList.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                else
                {
                    page++;
                    goodsList.addAll(goodsResultList);
                    goodsAdapter.notifyDataSetChanged();
                }
            }
            // Load-more stops once the list holds as many items as the server reports. For
            // example, with a reported 25 records and replies of 10, 10 and 5, the list reaches 25
            // after the third reply and hideProgress runs.
            if (recordCount == goodsList.size())
                hideProgress();
        }

        @Override
        public void onFailure(Throwable t)
        {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            if (this != currentCallback)
                return;
            loading = false;
            // When page is not 0, earlier pages are still on screen, so only a toast appears. At
            // page 0 the error panel is shown with its retry button.
            if (page != 0)
            {
                Toast.makeText(Activity_GoodsList.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else
            {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_nodataerror.setVisibility(View.GONE);
                btn_weberror.setVisibility(View.VISIBLE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }
    }
}
