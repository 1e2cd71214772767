/*
 * Shows the signed-in user's orders for the state in orderState as a paged, pull-to-refresh list,
 * and handles actions on single orders. onStart calls onRefresh, which resets page to 0 and calls
 * requestOrders. OrderListCallback then fills or appends to the shared orders list the adapter
 * displays, advances page, and switches between the list and the error panel. The adapter reports
 * item taps and the pay, evaluate, confirm and cancel buttons through the OrderActionListener
 * methods, and their network callbacks show the server message and refresh when they succeed.
 * page, loading and requestSerial are state shared by the activity and its callbacks.
 */
package com.miviro.newxita.activity.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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
import com.miviro.newxita.activity.Activity_Main;
import com.miviro.newxita.adapter2.OrderAdapter;
import com.miviro.newxita.c.PayCallback;
import com.miviro.newxita.c.PayUtils;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Order;
import com.miviro.newxita.retrofit.result_model.PayInfo;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.ConfirmDialog;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;
import com.miviro.newxita.widget.tablayout.OrderCommonTabLayout;
import com.miviro.newxita.widget.tablayout.entity.TabEntity;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_Order extends XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnMoreListener, OrderAdapter.OrderActionListener {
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
    @Bind(R.id.tb_odstat)
    OrderCommonTabLayout tb_odstat;//订单状态标签
    @Bind(R.id.btn_fab)
    FloatingActionButton btn_fab;
    @Bind(R.id.frm_list)
    FrameLayout frm_list;
    @Bind(R.id.lst_myorders)
    SuperRecyclerView lst_myorders;//订单列表
    LinearLayoutManager layoutManager;
    OrderAdapter adapter;
    /**
     * Five tab labels, one tab per entry in this order; index 2 is the tab PayResultListener
     * selects after a successful payment.
     */
    private int[] tabTitles = new int[]{R.string.txt_fs_meishi, R.string.uc_txt_od_10, R.string.uc_txt_od_100, R.string.uc_txt_od_20, R.string.uc_txt_od_35};
    /**
     * Backing list shared with the adapter; it is only changed in place through clear and addAll
     * and never reassigned, so the adapter keeps seeing the same instance.
     */
    List<Order> orders = new ArrayList<>();
    //订单状态
    int orderState = -1;
    /**
     * True while a list request is outstanding; onMoreAsked skips new page requests while it is
     * set, and only the newest OrderListCallback clears it.
     */
    boolean loading = false;
    /**
     * Index of the next page to request. At 0 the next response replaces the list, and each
     * non-empty response increments it: 0 becomes 1 after the first page, and 1 becomes 2 after
     * the first appended page.
     */
    int page = 0;
    LoadingDialog loadingDialog = null;
    /**
     * Incremented each time an OrderListCallback is created; a callback whose captured serial no
     * longer matches ignores its result, so only the newest list request updates the screen.
     */
    int requestSerial = 0;
    ConfirmDialog confirmDialog = null;
    Order selectedOrder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);
        //设置listview
        layoutManager = new LinearLayoutManager(this);
        lst_myorders.setLayoutManager(layoutManager);
        adapter = new OrderAdapter(this, orders);
        lst_myorders.setAdapter(adapter);
        adapter.setOrderActionListener(this);
        lst_myorders.setRefreshListener(this);
        // Registers load-more with a threshold of 10 items; stopLoading removes this listener and
        // onRefresh installs it again.
        lst_myorders.setupMoreListener(this, 10);
        //浮动按钮设置
        btn_fab.attachToRecyclerView(lst_myorders);
        tv_title.setText(R.string.uc_txt_myorder);
        //tabmenu
        ArrayList<TabEntity> mPages = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            mPages.add(new TabItem(tabTitles[i], 0, 0));
        }
        tb_odstat.setTabData(mPages);
        tb_odstat.setOnTabSelectListener(new OrderTabListener(Activity_Order.this));

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }
        UserSession.requireLogin(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("odstate")) {//获取传过来的值
            orderState = bundle.getInt("odstate");
        }

        // Dismissed only inside OrderListCallback, on the first response or failure of the refresh
        // that onStart starts.
        loadingDialog.show();
    }

    public void moveToTop(View v) {
        lst_myorders.getRecyclerView().smoothScrollToPosition(0);
    }

    /**
     * 获取我的工单
     */
    private void requestOrders() {
        // Set before the call so onMoreAsked cannot start a second request for the same page.
        loading = true;
        NewxitaApi.getInstance().getOrderPage(UserSession.currentUser.getUserId(),
                UserSession.currentUser.getToken(),
                orderState + "",
                page, new OrderListCallback());
    }

    @Override
    public void onRefresh() {
        // Resetting page makes the next response replace the list instead of appending;
        // re-registering the more listener undoes an earlier stopLoading.
        page = 0;
        lst_myorders.setupMoreListener(this, 10);
        requestOrders();
    }

    @Override
    public void onMoreAsked(int lastVisibleItem, int totalItemsCount, int dy) {
        if (loading) {
            return;
        }
        requestOrders();
    }

    /**
     * Called once the list holds every record; removing the more listener ends paging until
     * onRefresh registers it again.
     */
    private void stopLoading() {
        lst_myorders.removeMoreListener();
        lst_myorders.getProgressView().setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onRefresh();
    }

    public void onBack(View view) {
        // Returns to Activity_Main with CLEAR_TOP and order_flag set to false, then finishes; the
        // system back key is routed here too.
        Intent intent = new Intent(this, Activity_Main.class);
        intent.putExtra("order_flag", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        onBack(null);
    }

    @Override
    public void onItemClick(View v, int position) {
        Order order = orders.get(position);
        Intent intent = new Intent();
        intent.setClass(this, Activity_OrderDetail.class);
        intent.putExtra("order", order);
        startActivity(intent);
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
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("eva", requestCode + "-" + resultCode);
        // Request code 2 is the one onEvaluateClick uses. The list refreshes when the result is OK
        // and the eva extra is true or absent, and does not refresh when data is null.
        if (resultCode == RESULT_OK && requestCode == 2) {
            if (data != null ? data.getBooleanExtra("eva", true) : false) {
                onRefresh();
            }
        }
    }

    @Override
    public void onPayClick(int position) {
        // Sends the order number, whereas onConfirmClick sends the order id; the position travels
        // with the callback.
        NewxitaApi.getInstance().getAlipayInfo(UserSession.currentUser.getUserId(),
                UserSession.currentUser.getToken(),
                orders.get(position).getOrderNo(), new PayInfoCallback(position));
    }

    @Override
    public void onEvaluateClick(int position) {
        Intent intent = new Intent(this, Activity_EvaluateOrder.class);
        intent.putExtra("od", orders.get(position));
        startActivityForResult(intent, 2);
    }

    @Override
    public void onConfirmClick(int position) {
        // On a server reply whose type flag is true, OrderActionCallback refreshes the list so the
        // order's new state shows.
        NewxitaApi.getInstance().finishOrder(UserSession.currentUser.getUserId(),
                UserSession.currentUser.getToken(),
                orders.get(position).getOrderId(),
                new OrderActionCallback());
    }

    //取消订单
    @Override
    public void onCancelClick(int position) {
        selectedOrder = orders.get(position);
        confirmDialog = new ConfirmDialog(this, new CancelDialogListener(this));
        confirmDialog.setTitle(R.string.txt_cancel_title);
        confirmDialog.setMessage(R.string.txt_cancel_msg);
        confirmDialog.setPositiveText(R.string.txt_cancel_positive);
        confirmDialog.setNegativeText(R.string.txt_cancel_negative);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    /**
     * Handles both first-page loads and appended pages. It assumes the result of a non-null
     * response.body() is non-null.
     */
    class OrderListCallback implements Callback<Result<Result_List<Order>>> {
        /**
         * Captured when the callback is built, which requestOrders does just as it sends the
         * request. For example, two quick refreshes get serials 1 and 2, and a late answer to 1 is
         * dropped.
         */
        final int serial = ++requestSerial;

        @Override
        public void onResponse(Response<Result<Result_List<Order>>> response, Retrofit retrofit) {
            if (serial != requestSerial) {
                return;
            }
            // A missing body is treated as a network failure: the retry panel on the first page, a
            // toast on later pages.
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loading = false;
            List<Order> _orders = response.body().getResult().getResults();
            // The server's total across all pages, compared below with how many orders are held.
            int totalItemCount = response.body().getResult().getRecordCount();
            if (page == 0) {
                // An empty first page leaves page at 0 and shows the no-data panel, whose button
                // closes the screen.
                if (!_orders.isEmpty()) {
                    orders.clear();
                    orders.addAll(_orders);
                    adapter.notifyDataSetChanged();
                    page++;
                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                } else {
                    frm_list.setVisibility(View.GONE);
                    tv_error.setText(getString(R.string.app_tip_noorders));
                    btn_nodataerror.setText(R.string.btn_error_close);
                    btn_nodataerror.setVisibility(View.VISIBLE);
                    btn_weberror.setVisibility(View.GONE);
                    lnr_error.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty later page only shows a toast; page stays the same, so the next
                // load-more asks for that page again.
                if (_orders.size() < 1) {
                    Toast.makeText(Activity_Order.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                } else {
                    page++;
                    orders.addAll(_orders);
                    adapter.notifyDataSetChanged();
                }
            }
            // Paging ends once the held count reaches the server total. With recordCount 25 and
            // pages of 10, 10 and 5, the third response brings the size to 25 and calls
            // stopLoading.
            if (totalItemCount == orders.size()) {
                stopLoading();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (serial != requestSerial) {
                return;
            }
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loading = false;
            // After the first page a failure only shows a toast and keeps the loaded orders; on
            // the first page it shows the error panel, whose retry button calls onRefresh.
            if (page != 0) {
                Toast.makeText(Activity_Order.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_weberror.setVisibility(View.VISIBLE);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the server's message and refreshes only when the type flag is true; a missing body or
     * a failure shows the network-error toast.
     */
    class OrderActionCallback implements Callback<Result<CommonMsg>> {
        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            CommonMsg msg = response.body().getResult();
            Toast.makeText(Activity_Order.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            if (msg.getType()) {
                onRefresh();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            Toast.makeText(Activity_Order.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }
    }

    class PayInfoCallback implements Callback<Result<PayInfo>> {
        final Activity_Order order = Activity_Order.this;

        int position;

        public PayInfoCallback(int position) {
            this.position = position;
        }

        @Override
        public void onResponse(Response<Result<PayInfo>> response, Retrofit retrofit) {
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            PayInfo msg = response.body().getResult();
            // A true type passes the pay string to PayUtils with a PayResultListener. Otherwise
            // the server message is shown, and this activity is restarted with CLEAR_TOP and a
            // backvalue extra of 1, then finished.
            if (msg.getType()) {
                PayUtils.pay(msg.getPayInfo(), Activity_Order.this, new PayResultListener());
            } else {
                Toast.makeText(Activity_Order.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Activity_Order.this, Activity_Order.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("backvalue",1);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            //网络链接失败重新连接
            confirmDialog = new ConfirmDialog(Activity_Order.this, new ResendDialogListener(this));
            confirmDialog.setTitle(R.string.str_reconn_title);
            confirmDialog.setMessage(R.string.str_reconn_cotent);
            confirmDialog.setPositiveText(R.string.str_reconn_Positive);
            confirmDialog.setNegativeText(R.string.str_reconn_Negative);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.show();
        }

    }

    class PayResultListener implements PayCallback {

        @Override
        public void onSuccess() {
            Toast.makeText(Activity_Order.this, R.string.str_pay_success, Toast.LENGTH_SHORT).show();
            // Selects tab index 2, the uc_txt_od_100 tab, before reloading from the first page.
            tb_odstat.setCurrentTab(2);
            onRefresh();
        }

        @Override
        public void onFailure2() {
            Toast.makeText(Activity_Order.this, R.string.str_pay_fail, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPending() {
            Toast.makeText(Activity_Order.this, R.string.str_pay_executing, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles a reply the same way as OrderActionCallback: it shows the message, refreshes when
     * type is true, and shows a toast on failure.
     */
    class CommonMsgCallback implements Callback<Result<CommonMsg>> {
        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            CommonMsg msg = response.body().getResult();
            Toast.makeText(Activity_Order.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            if (msg.getType()) {
                onRefresh();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            Toast.makeText(Activity_Order.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }
    }

}
