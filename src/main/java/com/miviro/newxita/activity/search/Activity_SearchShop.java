/*
 * Runs a paged shop search for the keyword text passed in the launching intent and shows the
 * results in a pull-to-refresh list that asks for more rows as it nears its end. loadShops
 * requests the page at pageIndex. Each ShopSearchCallback compares the sequence number it captured
 * with requestSeq, so only the newest request can change the screen. A non-empty first page fills
 * the shop list, and an empty one fetches recommended goods into a grid instead. Failures show a
 * toast on later pages, or on page 0 an error panel whose retry button starts again from page 0.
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
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.home.Activity_ShopDetail;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.adapter2.GoodsAdapter2;
import com.miviro.newxita.adapter2.ShopAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Goods;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.retrofit.result_model.Shop;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_SearchShop extends XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, OnMoreListener, ShopAdapter.OnItemClickListener {


    @Bind(R.id.btn_weberror)
    Button btn_weberror;
    @Bind(R.id.lnr_error)
    LinearLayout lnr_error;
    @Bind(R.id.btn_nodataerror)
    Button btn_nodataerror;
    @Bind(R.id.tv_error)
    TextView tv_error;

    @Bind(R.id.tv_title)
    TextView tv_title;
    LinearLayoutManager layoutManager;
    @Bind(R.id.btn_fab)
    FloatingActionButton btn_fab;
    @Bind(R.id.lnr_suggest)
    LinearLayout lnr_suggest;
    @Bind(R.id.lst_suggest_list)
    GridView lst_suggest_list;
    @Bind(R.id.frm_list)
    FrameLayout frm_list;
    @Bind(R.id.lst_list)
    SuperRecyclerView lst_list;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;

    List<Shop> shops = new ArrayList<Shop>();
    ShopAdapter shopAdapter;
    /**
     * This is the next page to request. It starts at 0 and goes up only after a non-empty page
     * arrives, so after a failed later page the next request asks for the same page.
     */
    int pageIndex = 0;
    /**
     * Counts the requests sent by loadShops. A callback records the count when it is created and
     * drops its reply if a newer request has gone out since. Example: a load-more sends request 2,
     * a refresh then sends request 3, and the late reply to request 2 is ignored.
     */
    int requestSeq = 0;

    /**
     * Backs the suggestion grid. It is filled only when the first search page comes back empty.
     */
    List<Goods> goods = new ArrayList<Goods>();
    GoodsAdapter2 goodsAdapter;
    /**
     * Search text from the intent extra "keys". It stays empty when the intent has no extras.
     */
    String keys = "";
    LoadingDialog loadingDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);
        tv_title.setText(R.string.ac_srh_result);

        tv_nodata.setText(R.string.app_tip_nosrcshop);
        layoutManager = new LinearLayoutManager(this);
        lst_list.setLayoutManager(layoutManager);
        shopAdapter = new ShopAdapter(this, shops);
        lst_list.setAdapter(shopAdapter);
        shopAdapter.setOnItemClickListener(this);
        lst_list.setRefreshListener(this);
        // Registers this activity for load-more with a threshold of 10 items. finishLoadMore
        // removes this listener once all records are shown, which is why onRefresh registers it
        // again.
        lst_list.setupMoreListener(this, 10);

        btn_fab.attachToRecyclerView(lst_list);

        goodsAdapter = new GoodsAdapter2(this, goods);
        lst_suggest_list.setAdapter(goodsAdapter);
        lst_suggest_list.setOnItemClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            keys = bundle.getString("keys");
        }
        // The first request goes out with pageIndex 0, so its reply takes the first-page branch of
        // ShopSearchCallback.
        loadShops();
    }

    public void moveToTop(View v) {
        lst_list.getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    /**
     * 返回
     *
     * @param view
     */
    public void onBack(View view) {
        super.onBackPressed();
    }

    private void loadShops() {
        // The increment comes before the callback is built, because the callback's seq field
        // copies requestSeq at construction.
        requestSeq++;
        // User id and token are sent as empty strings when no user is logged in. Latitude and
        // longitude are turned into strings by appending an empty string.
        NewxitaApi.getInstance().searchShops(UserSession.currentUser == null ? "" : UserSession.currentUser.getUserId(), UserSession.currentUser == null ? "" : UserSession.currentUser.getToken(), NewXiTaApplication.latitude + "", NewXiTaApplication.longitude + "", keys, pageIndex, new ShopSearchCallback());
    }

    @Override
    public void onRefresh() {
        // With pageIndex reset to 0, the reply replaces the list instead of appending to it.
        pageIndex = 0;
        lst_list.setupMoreListener(this, 10);
        loadShops();
    }

    @Override
    public void onMoreAsked(int i, int i2, int i3) {
        // The three counts passed in are ignored. The page asked for is pageIndex, which rises
        // only after a page with rows arrives.
        loadShops();
    }

    private void finishLoadMore() {
        // Stops further load-more calls and hides the list's progress view.
        lst_list.removeMoreListener();
        lst_list.getProgressView().setVisibility(View.GONE);
    }

    @Override
    public void onItemClick4(View view, int position) {
        // position indexes shops, the same list the adapter was built on.
        Shop shop = shops.get(position);
        Intent intent = new Intent();
        intent.setClass(this, Activity_ShopDetail.class);
        intent.putExtra("shop", shop);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_nodataerror:
                finish();
                break;
            // Retry hides the error panel, shows the list again and restarts from page 0 through
            // onRefresh.
            case R.id.btn_weberror:
                lnr_error.setVisibility(View.GONE);
                frm_list.setVisibility(View.VISIBLE);
                onRefresh();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // pos indexes goods, the list behind the suggestion grid. The detail screen receives the
        // good's id as the extra "gid".
        Goods good = goods.get(pos);
        Intent intent = new Intent();
        intent.setClass(this, Activity_GoodsDetail.class);
        intent.putExtra("gid", good.getIdx());
        startActivity(intent);
    }

    class ShopSearchCallback implements Callback<Result<Result_List<Shop>>> {
        /**
         * Set when the callback is created inside loadShops, after the increment, so it equals the
         * number of the request this callback answers.
         */
        private final int seq = requestSeq;


        @Override
        public void onFailure(Throwable throwable) {
            if (seq != requestSeq) {
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A failed later page keeps the rows already shown and only shows a toast. On page 0
            // the error panel appears with its retry button, and the button that closes the screen
            // is hidden.
            if (pageIndex != 0) {
                Toast.makeText(Activity_SearchShop.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResponse(Response<Result<Result_List<Shop>>> response, Retrofit retrofit) {
            if (seq != requestSeq) {
                return;
            }
            if (response.body() == null) {
                // An empty body is handled as a network failure, and the sequence check still
                // applies.
                onFailure(null);
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            List<Shop> srcshops = response.body().getResult().getResults();
            int total = response.body().getResult().getRecordCount();
            // On page 0 the reply replaces the list. pageIndex then becomes 1, so the next
            // load-more asks for the second page.
            if (pageIndex == 0) {
                if (! srcshops.isEmpty()) {
                    shops.clear();
                    shops.addAll(srcshops);
                    shopAdapter.notifyDataSetChanged();
                    pageIndex++;
                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                } else {
                    // nothing found: show recommended goods instead
                    NewxitaApi.getInstance().getSearchRecommendGoods(UserSession.currentUser == null ? "" : UserSession.currentUser.getUserId(), UserSession.currentUser == null ? "" : UserSession.currentUser.getToken(), new GoodsSuggestCallback());
                }
            } else {
                // An empty later page leaves pageIndex unchanged and tells the user there is
                // nothing more.
                if (srcshops.size() < 1) {
                    Toast.makeText(Activity_SearchShop.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                } else {
                    pageIndex++;
                    shops.addAll(srcshops);
                    shopAdapter.notifyDataSetChanged();
                }
            }
            // Load-more stops once the number of shops shown equals the server's record count.
            // Example: with a record count of 25, it stops when the pages received add up to 25
            // shops. A count of 0 with an empty list also matches.
            if (total == shops.size()) {
                finishLoadMore();
            }
        }
    }

    /**
     * Receives the recommended goods fetched after an empty first page. Unlike the shop callback,
     * it has no sequence check.
     */
    class GoodsSuggestCallback implements Callback<Result<Result_List<Goods>>> {

        @Override
        public void onFailure(Throwable throwable) {
            if (pageIndex != 0) {
                pageIndex--;
                Toast.makeText(Activity_SearchShop.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResponse(Response<Result<Result_List<Goods>>> response, Retrofit retrofit) {
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            List<Goods> srcgoods = response.body().getResult().getResults();
            // An empty suggestion list changes nothing on screen. A non-empty one replaces the
            // grid's data and shows the suggestion panel.
            if (!srcgoods.isEmpty()) {
                goods.clear();
                goods.addAll(srcgoods);
                goodsAdapter.notifyDataSetChanged();
                lnr_error.setVisibility(View.GONE);
                lnr_suggest.setVisibility(View.VISIBLE);
            }
        }
    }

}
