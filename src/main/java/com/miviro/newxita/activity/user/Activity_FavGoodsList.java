/*
 * Shows the logged-in user's favorite goods as a paged list with pull-to-refresh and
 * load-on-scroll. loadFavGoods requests the page held in page, and a GoodsCallback created at that
 * moment applies the reply. Page 0 replaces the list, later pages append to it, and page advances
 * only when a page with items arrives. The goods list is shared with the adapter, so every change
 * is followed by notifyDataSetChanged. Once the loaded count equals the server's record count,
 * paging stops until a refresh re-arms it.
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
import com.miviro.newxita.R;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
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

public class Activity_FavGoodsList extends XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnMoreListener, GoodsAdapter.OnItemClickListener {
    LinearLayoutManager layoutManager;
    /**
     * Created in the constructor and handed to the adapter, so the callback's clear and addAll
     * change what the list displays.
     */
    List<Goods> goods;
    GoodsAdapter adapter;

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
    SuperRecyclerView lst_favgoodslist;

    @Bind(R.id.frm_list)
    FrameLayout frm_list;

    /**
     * Index of the next page to request: it starts at 0, returns to 0 on refresh and grows by one
     * only after a non-empty page is added.
     */
    int page = 0;

    LoadingDialog loadingDialog = null;

    boolean loading = false;

    public Activity_FavGoodsList() {
        goods = new ArrayList<Goods>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);
        tv_title.setText(getString(R.string.uc_txt_goodsfav, ""));
        layoutManager = new LinearLayoutManager(this);
        lst_favgoodslist.setLayoutManager(layoutManager);
        adapter = new GoodsAdapter(this, goods);
        lst_favgoodslist.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        lst_favgoodslist.setAdapter(adapter);
        lst_favgoodslist.setRefreshListener(this);
        // The 10 is the threshold SuperRecyclerView uses to decide how near the end of the list
        // scrolling must get before onMoreAsked is called.
        lst_favgoodslist.setupMoreListener(this, 10);
        btn_fab.attachToRecyclerView(lst_favgoodslist);

        // loadFavGoods reads UserSession.currentUser for the user id and token, so it needs a
        // logged-in user.
        UserSession.requireLogin(this);
        loadFavGoods();
    }

    public void moveToTop(View view) {
        lst_favgoodslist.getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void onBack(View view){
        super.onBackPressed();
        finish();
    }

    private void loadFavGoods(){
        loading = true;
        NewxitaApi.getInstance().getFavGoodsPage(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), page, new GoodsCallback());
    }

    @Override
    public void onRefresh() {
        // Back at page 0 the reply replaces the list; the more listener is set up again because
        // hideLoading removes it once everything is loaded.
        page = 0;
        lst_favgoodslist.setupMoreListener(this, 10);
        loadFavGoods();
    }

    @Override
    public void onMoreAsked(int maxItem, int currentItemCount, int maxLastVisiblePosition) {
        // page already points at the next unloaded page: after the first page arrives page is 1,
        // so this requests page 1.
        loadFavGoods();
    }

    private void hideLoading(){
        // Runs once all records are shown, so scrolling stops triggering requests and the progress
        // view at the end of the list is hidden.
        lst_favgoodslist.removeMoreListener();
        lst_favgoodslist.getProgressView().setVisibility(View.GONE);
    }

    @Override
    public void onItemClick3(View view, int position) {
        Goods item = goods.get(position);
        Intent newIntent = new Intent();
        newIntent.setClass(this, Activity_GoodsDetail.class);
        newIntent.putExtra("gid", item.getIdx());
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
                onRefresh();
                break;

            default:

                break;
        }
    }

    /**
     * Handles one page of favorite goods; a reply for a page that is no longer current is ignored,
     * otherwise both paths clear loading first.
     */
    class GoodsCallback implements Callback<Result<Result_List<Goods>>>{
        /**
         * Captured when loadFavGoods builds the callback. If a refresh resets page to 0 while a
         * page 2 request is still out, its late reply sees 2 != 0 and is dropped.
         */
        final int requestPage = page;

        @Override
        public void onFailure(Throwable t) {
            if(requestPage != page){
                return;
            }
            loading = false;
            // A failed later page keeps the loaded items and only shows a toast; a failed first
            // page leaves nothing to show, so the error panel with its retry button appears.
            if(page != 0){
                Toast.makeText(Activity_FavGoodsList.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            }
            else{
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResponse(Response<Result<Result_List<Goods>>> response, Retrofit retrofit) {
            if(requestPage != page){
                return;
            }
            loading = false;

            if(response.body() == null){
                // A missing body is handled as a network failure; onFailure never reads its
                // argument, so null works here.
                onFailure(null);
                return;
            }

            List<Goods> result = response.body().getResult().getResults();
            int recordCount = response.body().getResult().getRecordCount();
            // recordCount is the server's total of favorites, not the size of this page; it is
            // also stored on the session user.
            UserSession.currentUser.setSaveGoodsNum(response.body().getResult().getRecordCount());

            if(page == 0) {
                if(!result.isEmpty()) {
                    goods.clear();
                    goods.addAll(result);
                    adapter.notifyDataSetChanged();
                    page += 1;
                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                }
                else{
                    // An empty first page means no favorites at all: the list is hidden and the
                    // panel offers only a close button.
                    frm_list.setVisibility(View.GONE);
                    tv_error.setText(getString(R.string.app_tip_nofavgoods));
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
                    Toast.makeText(Activity_FavGoodsList.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                }
                else {
                    page += 1;
                    goods.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }

            // Paging stops once every record is loaded; with 25 records arriving 10 at a time, the
            // third reply brings goods to 25 and ends it.
            if(recordCount == goods.size()){
                hideLoading();
            }
        }
    }
}
