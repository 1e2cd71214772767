/*
 * Shows the signed-in user's order complaints in a paged, pull-to-refresh list and opens a detail
 * screen for a tapped item. onCreate wires the list, adapter and error buttons, then loadComplains
 * requests page pageNo. ComplainListCallback fills or extends the shared complains list, advances
 * pageNo and switches between the list and the error panel. Pull-to-refresh resets pageNo to 0 and
 * reattaches the load-more listener, while scrolling near the end calls onMoreAsked for the next
 * page. Loading stops once the list holds as many items as the server's record count.
 */
package com.miviro.newxita.activity.orders;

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
import com.miviro.newxita.adapter2.Adapter_Complain;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Complain;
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

public class Activity_ComplainList extends XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, OnMoreListener, Adapter_Complain.OnDetailClickListener {
    /*fab*/
    @Bind(R.id.btn_fab)
    FloatingActionButton btn_fab;
    /*error*/
    @Bind(R.id.lnr_error)
    LinearLayout lnr_error;
    @Bind(R.id.btn_nodataerror)
    Button btn_nodataerror;
    @Bind(R.id.btn_weberror)
    Button btn_weberror;
    @Bind(R.id.tv_error)
    TextView tv_error;
    /*title*/
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_rt)
    Button btn_rt;
    /*list*/
    @Bind(R.id.frm_list)
    FrameLayout frm_list;
    @Bind(R.id.lst_list)
    SuperRecyclerView lst_list;
    LinearLayoutManager layoutManager;
    Adapter_Complain adapter;

    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the adapter always sees the same instance.
     */
    List<Complain> complains = new ArrayList<>();

    /**
     * Next page to request. It only advances after a page returns items, so a failed or empty page
     * is asked for again.
     */
    int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        /*头*/
        tv_title.setText(R.string.uc_txt_od_xxx);
        /*错误提示*/
        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);
        /*list*/
        layoutManager = new LinearLayoutManager(this);
        lst_list.setLayoutManager(layoutManager);
        adapter = new Adapter_Complain(this, complains);
        adapter.setListener(this);
        lst_list.setAdapter(adapter);
        lst_list.setRefreshListener(this);
        // Load-more is set up with a threshold of 10 items. hideProgress removes this listener, so
        // onRefresh sets it up again.
        lst_list.setupMoreListener(this, 10);
        /*fab 控制listview*/
        btn_fab.attachToRecyclerView(lst_list);
        loadComplains();
    }

    public void moveToTop(View v) {
        lst_list.getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UserSession.requireLogin(this);
    }

    public void onBack(View view) {
        super.onBackPressed();
    }

    boolean loading = false;

    private void loadComplains() {
        loading = true;
        // Reads the user id and token from UserSession.currentUser, so a signed-in user must be
        // present. Each call creates a new callback that captures the current pageNo.
        NewxitaApi.getInstance().getOrderComplainList(UserSession.currentUser.getUserId(), UserSession.currentUser
                .getToken(), pageNo, new ComplainListCallback());
    }

    LoadingDialog progressDialog = null;

    @Override
    public void onRefresh() {
        // Resetting to page 0 makes the next response replace the list instead of appending to it.
        pageNo = 0;
        lst_list.setupMoreListener(this, 10);
        loadComplains();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        loadComplains();
    }

    private void hideProgress() {
        lst_list.removeMoreListener();
        lst_list.getProgressView().setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_weberror:
                // Retry from the network error panel shows the list frame again and reloads from
                // page 0.
                lnr_error.setVisibility(View.GONE);
                frm_list.setVisibility(View.VISIBLE);
                onRefresh();
                break;
            case R.id.btn_nodataerror:
                finish();
                break;
        }
    }

    @Override
    public void onDetailClick(int i) {
        Intent intent = new Intent(this, Activity_ComplainDetail.class);
        // i is an index into complains, the same list the adapter renders, so the passed Complain
        // matches the tapped row.
        intent.putExtra("complain", complains.get(i));
        startActivity(intent);
    }

    class ComplainListCallback implements Callback<Result<Result_List<Complain>>> {
        /**
         * Captures the page this request was made for. Both callbacks drop the result if pageNo
         * has moved on since, so a late response cannot append to the wrong page.
         */
        final int requestPage = pageNo;

        @Override
        public void onFailure(Throwable t) {
            if (requestPage != pageNo) {
                return;
            }
            loading = false;
            // A failure past the first page only shows a toast and keeps the loaded items. On page
            // 0 the error panel appears with a retry button.
            if (pageNo != 0) {
                Toast.makeText(Activity_ComplainList.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResponse(Response<Result<Result_List<Complain>>> response, Retrofit retrofit) {
            if (requestPage != pageNo) {
                return;
            }
            loading = false;
            if (response.body() == null) {
                // A missing body is handled as a network failure, with a null throwable.
                onFailure(null);
                return;
            }
            List<Complain> tmp = response.body().getResult().getResults();
            int recordCnt = response.body().getResult().getRecordCount();
            if (pageNo == 0) {
                // An empty first page hides the list and shows the no-data panel, whose button
                // closes the screen.
                if (tmp.isEmpty()) {
                    frm_list.setVisibility(View.GONE);
                    tv_error.setText(getString(R.string.app_tip_nomsg));
                    btn_nodataerror.setText(R.string.btn_error_close);
                    btn_nodataerror.setVisibility(View.VISIBLE);
                    btn_weberror.setVisibility(View.GONE);
                    lnr_error.setVisibility(View.VISIBLE);
                } else {
                    complains.clear();
                    complains.addAll(tmp);
                    adapter.notifyDataSetChanged();
                    pageNo += 1;
                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                }
            } else {
                if (tmp.size() < 1) {
                    Toast.makeText(Activity_ComplainList.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                } else {
                    pageNo += 1;
                    complains.addAll(tmp);
                    adapter.notifyDataSetChanged();
                }
            }
            // Worked example: with recordCnt 25 and pages of 10, 10 and 5, complains grows to 10,
            // then 20, then 25. Only the last response equals the count, and it stops further
            // loading.
            if (recordCnt == complains.size()) {
                hideProgress();
            }
        }
    }
}
