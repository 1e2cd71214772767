/*
 * Shows the signed-in user's messages in a paged list with pull-to-refresh and load-more. Each
 * request creates a MessageListCallback that records the page it asked for, and a reply for a page
 * that no longer equals pageNo is dropped. The callback fills the shared messages list, advances
 * pageNo and switches between the list and an error panel. Once the server's recordCount equals
 * the number of loaded messages, the load-more listener is removed. The loading flag keeps
 * load-more from starting a second request while one is pending.
 */
package com.miviro.newxita.activity.user;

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
import com.miviro.newxita.adapter2.MessageListAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.MessageInfo;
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

/**
 * 我的消息
 */
public class Activity_MyMessage extends XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnMoreListener {

    @Bind(R.id.lnr_error)
    LinearLayout lnr_error;
    @Bind(R.id.btn_nodataerror)
    Button btn_nodataerror;
    @Bind(R.id.btn_weberror)
    Button   btn_weberror;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.btn_fab)
    FloatingActionButton btn_fab;
    @Bind(R.id.frm_list)
    FrameLayout          frm_list;

    @Bind(R.id.lst_list)
    SuperRecyclerView           lst_mymsg;

    MessageListAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * Backing list handed to the adapter; the callback changes it in place and then notifies the
     * adapter, so it must not be replaced by another list.
     */
    List<MessageInfo> messages = new ArrayList<>();
    /**
     * Index of the next page to request, starting at 0; it only advances after a non-empty page
     * arrives.
     */
    int pageNo = 0;

    LoadingDialog loadingDialog = null;

    /**
     * Set by loadMessages and cleared by the callback for the matching page; onMoreAsked checks
     * it.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        tv_title.setText(R.string.uc_txt_mymessage);

        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);


        layoutManager = new LinearLayoutManager(this);
        lst_mymsg.setLayoutManager(layoutManager);
        adapter = new MessageListAdapter(this, messages);
        lst_mymsg.setAdapter(adapter);
        lst_mymsg.setRefreshListener(this);
        // Load-more is wired with a threshold of 10 items; onRefresh repeats this call because
        // hideProgress removes the listener.
        lst_mymsg.setupMoreListener(this, 10);
        btn_fab.attachToRecyclerView(lst_mymsg);

    }

    public void moveToTop(View view) {
        lst_mymsg.getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Login is required before loading because loadMessages reads the current user's id and
        // token. Since this runs on every start with the current pageNo, returning to the screen
        // requests the page after those already shown.
        UserSession.requireLogin(this);
        loadMessages();
    }

    /**
     * 返回上一页
     */
    public void onBack(View view) {
        super.onBackPressed();
    }

    /**
     * 取我的消息列表
     */
    private void loadMessages() {
        loading = true;
        NewxitaApi.getInstance().getMessagePage(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), pageNo, new Activity_MyMessage.MessageListCallback());
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page and re-attaches load-more in case hideProgress removed it
        // after a full load.
        pageNo = 0;
        lst_mymsg.setupMoreListener(this, 10);
        loadMessages();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Ignores load-more while a request is pending, so the same page is not requested twice.
        if (loading) {
            return;
        }
        loadMessages();
    }

    /**
     * Called once every record is loaded: removing the listener and hiding its progress view stops
     * any further page requests.
     */
    private void hideProgress() {
        lst_mymsg.removeMoreListener();
        lst_mymsg.getProgressView().setVisibility(View.GONE);
    }

    class MessageListCallback implements Callback<Result<Result_List<MessageInfo>>> {

        /**
         * Captured when the callback is built, which is when the request is sent. For example, a
         * page-2 request followed by a refresh sets pageNo to 0, so the late page-2 reply is
         * ignored.
         */
        private final int requestedPage = pageNo;

        @Override
        public void onResponse(Response<Result<Result_List<MessageInfo>>> response, Retrofit retrofit) {
            if (requestedPage != pageNo) {
                return;
            }
            // A missing body is handled the same way as a network failure.
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            loading = false;
            List<MessageInfo> temp_msgs = response.body().getResult().getResults();
            int recordCount = response.body().getResult().getRecordCount();
            // The first page replaces the list. An empty first page hides the list and shows the
            // no-data panel, whose button closes the activity.
            if (pageNo == 0) {//第一页
                if (!temp_msgs.isEmpty()) {
                    messages.clear();
                    messages.addAll(temp_msgs);
                    adapter.notifyDataSetChanged();
                    pageNo++;

                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                } else {
                    frm_list.setVisibility(View.GONE);
                    tv_error.setText(getString(R.string.app_tip_nomsg));
                    btn_nodataerror.setText(R.string.btn_error_close);
                    btn_nodataerror.setVisibility(View.VISIBLE);
                    btn_weberror.setVisibility(View.GONE);

                    lnr_error.setVisibility(View.VISIBLE);
                }

            } else {
                // Later pages are appended; an empty page only shows a no-more toast and leaves
                // pageNo unchanged.
                if (temp_msgs.size() < 1) {
                    Toast.makeText(Activity_MyMessage.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                } else {
                    pageNo++;
                    messages.addAll(temp_msgs);
                    adapter.notifyDataSetChanged();
                }
            }

            // For example, recordCount 25 with 25 messages held means nothing is left to fetch.
            if (recordCount == messages.size()) {
                hideProgress();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (requestedPage != pageNo) {
                return;
            }
            loading = false;
            // On later pages a failure only shows a toast; on the first page the error panel
            // appears with a retry button.
            if (pageNo != 0) {
                Toast.makeText(Activity_MyMessage.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_weberror.setVisibility(View.VISIBLE);
                btn_nodataerror.setVisibility(View.GONE);

                lnr_error.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nodataerror:
                finish();
                break;
            case R.id.btn_weberror:
                // Retry hides the error panel, shows the list again and reloads from page 0.
                lnr_error.setVisibility(View.GONE);
                frm_list.setVisibility(View.VISIBLE);
                onRefresh();
                break;
        }
    }
}
