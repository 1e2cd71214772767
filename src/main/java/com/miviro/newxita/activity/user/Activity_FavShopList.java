/*
 * Shows the logged-in user's favorite shops as a paged list with pull-to-refresh and
 * load-on-scroll. loadFavShops sends the stored location and the page held in page, and a
 * ShopCallback created at that moment applies the reply. Page 0 replaces the list, later pages
 * append to it, and page advances only when a page with items arrives. The shops list is shared
 * with the adapter, which is notified after each change. Once the loaded count matches the
 * server's record count, paging stops until a refresh re-arms it.
 */
package com.miviro.newxita.activity.user;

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
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.home.Activity_ShopDetail;
import com.miviro.newxita.adapter2.ShopAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_ShopList;
import com.miviro.newxita.retrofit.result_model.Shop;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_FavShopList extends XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnMoreListener, ShopAdapter.OnItemClickListener {
    LinearLayoutManager layoutManager;
    /**
     * Created in the constructor and handed to the adapter, so the callback's clear and addAll
     * change what the list displays.
     */
    List<Shop> shops;
    ShopAdapter adapter;

    @Bind(R.id.btn_nodataerror)
    Button btn_nodataerror;

    @Bind(R.id.tv_error)
    TextView tv_error;

    @Bind(R.id.btn_weberror)
    Button btn_weberror;

    @Bind(R.id.lnr_error)
    LinearLayout lnr_error;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.btn_fab)
    FloatingActionButton btn_fab;

    @Bind(R.id.lst_list)
    SuperRecyclerView lst_favshoplist;

    @Bind(R.id.frm_list)
    FrameLayout frm_list;

    /**
     * Index of the next page to request: it starts at 0, returns to 0 on refresh and grows by one
     * only after a non-empty page is added.
     */
    int page = 0;

    boolean loading = false;

    public Activity_FavShopList() {
        shops = new ArrayList<Shop>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);
        tv_title.setText(getString(R.string.uc_txt_shopfav, ""));
        layoutManager = new LinearLayoutManager(this);
        lst_favshoplist.setLayoutManager(layoutManager);
        adapter = new ShopAdapter(this, shops);
        lst_favshoplist.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        lst_favshoplist.setRefreshListener(this);
        // The 10 is the threshold SuperRecyclerView uses to decide how near the end of the list
        // scrolling must get before onMoreAsked is called.
        lst_favshoplist.setupMoreListener(this, 10);
        btn_fab.attachToRecyclerView(lst_favshoplist);

        // loadFavShops reads UserSession.currentUser for the user id and token, so it needs a
        // logged-in user.
        UserSession.requireLogin(this);
        loadFavShops();
    }

    public void moveToTop(View view) {
        lst_favshoplist.getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void onBack(View view){
        super.onBackPressed();
    }

    private void loadFavShops(){
        loading = true;
        // String concatenation uses Java's number-to-text rules, which switch to exponent form for
        // very small or very large magnitudes, for example 0.0001 becomes "1.0E-4".
        String latitude = NewXiTaApplication.latitude+"";
        String longitude = NewXiTaApplication.longitude+"";
        // values printed in scientific notation are sent as zero
        if(latitude.contains("E")) latitude = "0.0";
        if(longitude.contains("E")) longitude = "0.0";
        NewxitaApi.getInstance().getFavShopPage(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(),
                latitude, longitude, page, new ShopCallback());
    }

    @Override
    public void onRefresh() {
        // Back at page 0 the reply replaces the list; the more listener is set up again because
        // hideLoading removes it once everything is loaded.
        page = 0;
        lst_favshoplist.setupMoreListener(this, 10);
        loadFavShops();
    }

    @Override
    public void onMoreAsked(int maxItem, int currentItemCount, int maxLastVisiblePosition) {
        // page already points at the next unloaded page, so after the first page arrives this
        // requests page 1.
        loadFavShops();
    }

    private void hideLoading(){
        // Runs once all records are shown, so scrolling stops triggering requests and the progress
        // view at the end of the list is hidden.
        lst_favshoplist.removeMoreListener();
        lst_favshoplist.getProgressView().setVisibility(View.GONE);
    }

    @Override
    public void onItemClick4(View view, int position) {
        Shop item = shops.get(position);
        Intent newIntent = new Intent();
        newIntent.setClass(this, Activity_ShopDetail.class);
        // putExtra has no overload for an arbitrary object, so Shop goes through the Serializable
        // or Parcelable form and the whole item reaches the detail screen.
        newIntent.putExtra("shop", item);
        startActivity(newIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nodataerror:
                finish();
                break;

            case R.id.btn_weberror:
                lnr_error.setVisibility(View.GONE);
                frm_list.setVisibility(View.VISIBLE);
                // Retrying swaps the error panel back for the list and reloads from page 0.
                onRefresh();
                break;

            default:

                break;
        }
    }

    /**
     * Handles one page of favorite shops; a reply for a page that is no longer current is ignored,
     * otherwise both paths clear loading first.
     */
    class ShopCallback implements Callback<Result<Result_ShopList<Shop>>>{
        /**
         * Captured when loadFavShops builds the callback. If a refresh resets page to 0 while a
         * page 2 request is still out, its late reply sees 2 != 0 and is dropped.
         */
        final int requestPage = page;

        @Override
        public void onFailure(Throwable t) {
            if(requestPage != page){
                return;
            }
            loading = false;
            // A failed later page keeps the loaded shops and only shows a toast; a failed first
            // page leaves nothing to show, so the error panel with its retry button appears.
            if(page != 0){
                Toast.makeText(Activity_FavShopList.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            }
            else{
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResponse(Response<Result<Result_ShopList<Shop>>> response, Retrofit retrofit) {
            if(requestPage != page){
                return;
            }
            loading = false;

            if(response.body() == null){
                // A missing body is handled as a network failure; onFailure never reads the
                // Throwable.
                onFailure(new Throwable());
                return;
            }

            List<Shop> result = response.body().getResult().getShopList();
            // recordCount is the server's total of favorite shops, not the size of this page; it
            // is also stored on the session user.
            int recordCount = response.body().getResult().getRecordCount();
            UserSession.currentUser.setSaveShopNum(response.body().getResult().getRecordCount());

            if(page == 0) {
                if(!result.isEmpty()) {
                    // Clearing first keeps a refresh from showing shops twice.
                    shops.clear();
                    shops.addAll(result);
                    adapter.notifyDataSetChanged();
                    page += 1;
                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                }
                else{
                    // An empty first page means no favorites at all: the list is hidden and the
                    // panel offers only a close button.
                    frm_list.setVisibility(View.GONE);
                    tv_error.setText(getString(R.string.app_tip_nofavshop));
                    btn_nodataerror.setText(R.string.btn_error_close);
                    btn_nodataerror.setVisibility(View.VISIBLE);
                    btn_weberror.setVisibility(View.GONE);
                    lnr_error.setVisibility(View.VISIBLE);
                }
            }
            else {
                if(result.size() < 1) {
                    // An empty later page leaves page unchanged, so the next scroll asks for the
                    // same page again.
                    Toast.makeText(Activity_FavShopList.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                }
                else {
                    page += 1;
                    shops.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }

            // Paging stops once every record is loaded; with 25 shops arriving 10 at a time, the
            // third reply brings the list to 25 and ends it.
            if(recordCount == shops.size()){
                hideLoading();
            }
        }
    }
}
