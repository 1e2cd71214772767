/*
 * Shows a paged list of the signed-in user's orders, filtered by a state code from the launching
 * intent, and lets each order be opened, evaluated, confirmed, cancelled or paid. Pull-to-refresh,
 * onStart and successful actions all go through onRefresh, which resets page to 0 and calls
 * loadOrders. Scrolling near the end calls loadOrders again for the next page. OrderListCallback
 * writes the results into orders, which the adapter was built with, and switches between the list
 * and an error panel. The per-order buttons start server calls whose callbacks show the server's
 * message and reload the list when it reports success.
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
import com.miviro.newxita.activity.Activity_Main;
import com.miviro.newxita.adapter2.OrderAdapter;
import com.miviro.newxita.c.PayUtils;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Order;
import com.miviro.newxita.retrofit.result_model.PayInfo;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.util.ResourceUtil;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.ConfirmDialog;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_OrderPart extends XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, OnMoreListener,OrderAdapter.OrderActionListener {
    LinearLayoutManager layoutManager;
    OrderAdapter adapter;
    /**
     * Position arguments from the adapter callbacks index into this list. In the code here every
     * change to it is followed by adapter.notifyDataSetChanged.
     */
    List<Order> orders = new ArrayList<>();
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
    @Bind(R.id.lnr_error)
    LinearLayout lnr_error;
    @Bind(R.id.frm_list)
    FrameLayout frm_list;

    @Bind(R.id.lst_myorders)
    SuperRecyclerView lst_myorders;
    /**
     * Sent to the server and used to build the title resource name. It stays -1 when the intent
     * has no extras.
     */
    int orderState = -1;
    boolean loading = false;
    /**
     * Next page to request. It grows by one only when a page comes back non-empty, so a failed or
     * empty load asks for the same page again.
     */
    int page = 0;
    LoadingDialog loadingDialog = null;
    ConfirmDialog cancelDialog = null;
    /**
     * Set in onCancelClick before the cancel dialog is shown.
     */
    Order selectedOrder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderpart);
        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        lst_myorders.setLayoutManager(layoutManager);
        adapter = new OrderAdapter(this, orders);
        lst_myorders.setAdapter(adapter);
        adapter.setOrderActionListener(this);
        lst_myorders.setRefreshListener(this);
        // hideProgress removes this listener once every record is loaded, and onRefresh installs
        // it again with the same arguments.
        lst_myorders.setupMoreListener(this, 10);
        btn_fab.attachToRecyclerView(lst_myorders);
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this, "");

        UserSession.requireLogin(this);
        Bundle orderBundle = getIntent().getExtras();
        if (orderBundle != null) {
            orderState = orderBundle.getInt("odstate");
        }
        // The title string is looked up by name, so orderState 10 reads the string named
        // uc_txt_od_10 and a missing extra reads uc_txt_od_-1. A string must exist for every state
        // code the screen is opened with.
        tv_title.setText(getString(ResourceUtil.getStringResId(this, "uc_txt_od_" + orderState)) + getString(R.string.uc_txt_od_title));

        // Dismissed by the first OrderListCallback for the current page, on success or failure.
        // The refresh in onStart makes that call.
        loadingDialog.show();
    }

    public void moveToTop(View v) {
        lst_myorders.getRecyclerView().smoothScrollToPosition(0);
    }

    private void loadOrders() {
        loading = true;
        // orderState is sent as a string, so -1 becomes "-1". A new OrderListCallback is made for
        // each request so that it records the page it was sent for.
        NewxitaApi.getInstance().getOrderPage(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), ""
                + orderState, page, new OrderListCallback());
    }

    @Override
    public void onRefresh() {
        // Resetting page before loadOrders makes any callback still pending for an older page
        // ignore its result, because its requestPage no longer matches.
        page = 0;
        lst_myorders.setupMoreListener(this, 10);
        loadOrders();
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {

        // Asks for the page held in page, which already points one past the last page that
        // returned rows.
        loadOrders();
    }


    private void hideProgress() {
        // Without the more-listener no further pages are requested until onRefresh sets it up
        // again.
        lst_myorders.removeMoreListener();

        lst_myorders.getProgressView().setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from page 0 every time the screen becomes visible, including when coming back
        // from screens started here.
        onRefresh();
    }

    public void onBack(View v) {
        Intent orderpageIntent = new Intent(this, Activity_Main.class);
        // Activity_Main is brought back with CLEAR_TOP and order_flag false, and this screen
        // finishes.
        orderpageIntent.putExtra("order_flag", false);
        orderpageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(orderpageIntent);
        finish();
    }

    @Override
    public void onBackPressed() {

        onBack(null);
    }

    @Override
    public void onItemClick(View v, int pos) {
        // The whole Order at pos is passed to the detail screen as the "order" extra.
        Order order = orders.get(pos);
        Intent orderDetail = new Intent();
        orderDetail.setClass(this, Activity_OrderDetail.class);
        orderDetail.putExtra("order", order);
        startActivity(orderDetail);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_nodataerror:
                // On the no-orders panel this button simply leaves the screen.
                finish();
                break;
            case R.id.btn_weberror:
                // Retry after a network error: the error panel is swapped back for the list before
                // reloading from page 0.
                lnr_error.setVisibility(View.GONE);
                frm_list.setVisibility(View.VISIBLE);
                onRefresh();
                break;
        }
    }

    class OrderListCallback implements Callback<Result<Result_List<Order>>> {
        /**
         * Captured when the request is made, since the page field can change before the reply
         * arrives.
         */
        final int requestPage = page;

        @Override
        public void onFailure(Throwable t) {
            // Drops replies to superseded requests. For example, a page 2 request may still be
            // pending after a refresh has set page to 0.
            if (requestPage != page)
                return;
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            loading = false;
            // A failed later page keeps the rows already shown and only shows a toast. A failed
            // first page shows the error panel with a retry button.
            if (page != 0) {
                Toast.makeText(Activity_OrderPart.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_weberror.setVisibility(View.VISIBLE);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResponse(Response<Result<Result_List<Order>>> response, Retrofit retrofit) {

            if (requestPage != page)
                return;
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            loading = false;
            // This assumes a body with a result. A response without a body is handled as a failure.
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            List<Order> odList = response.body().getResult().getResults();
            int count = response.body().getResult().getRecordCount();
            // Page 0 replaces the list instead of appending to it, so a refresh drops rows from
            // earlier loads. An empty first page shows the no-orders panel with a close button.
            if (page == 0) {
                if (!odList.isEmpty()) {
                    orders.clear();
                    orders.addAll(odList);
                    adapter.notifyDataSetChanged();
                    page++;
                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                } else {
                    frm_list.setVisibility(View.GONE);
                    tv_error.setText(getString(R.string.app_tip_noorders));
                    btn_nodataerror.setText(R.string.btn_error_close);
                    btn_weberror.setVisibility(View.GONE);
                    btn_nodataerror.setVisibility(View.VISIBLE);
                    lnr_error.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty later page shows a no-more toast. page is not advanced, so the next
                // scroll asks for the same page.
                if (odList.size() < 1) {
                    Toast.makeText(Activity_OrderPart.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                } else {
                    page++;
                    orders.addAll(odList);
                    adapter.notifyDataSetChanged();
                }
            }
            // all records loaded: stop asking for more
            if (count == orders.size())
                hideProgress();
        }
    }

    @Override
    public void onEvaluateClick(int position) {
        Intent evIntent = new Intent(Activity_OrderPart.this, Activity_EvaluateOrder.class);
        evIntent.putExtra("od", orders.get(position));
        startActivityForResult(evIntent, 2);
    }

    @Override
    public void onConfirmClick(int position) {
        // The order is finished by id. ConfirmCallback reloads the list when the server reports
        // success.
        NewxitaApi.getInstance().finishOrder(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(),
                orders.get(position).getOrderId(), new ConfirmCallback());
    }

    @Override
    public void onCancelClick(int position) {
        // Stored before the dialog opens because OrderPartDialogListener is given only the
        // activity, not the position.
        selectedOrder = orders.get(position);
        cancelDialog = new ConfirmDialog(this, new OrderPartDialogListener(this));
        cancelDialog.setTitle(R.string.txt_cancel_title);
        cancelDialog.setMessage(R.string.txt_cancel_msg);
        cancelDialog.setPositiveText(R.string.txt_cancel_positive);
        cancelDialog.setNegativeText(R.string.txt_cancel_negative);
        // Touches outside the dialog do not close it.
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
    }

    @Override
    public void onPayClick(int position) {
        // Payment info is requested by order number, not by order id. PayCallback carries the
        // position.
        NewxitaApi.getInstance().getAlipayInfo(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), orders.get(position)
                .getOrderNo(), new PayCallback(position));
    }

    class PayCallback implements Callback<Result<PayInfo>> {
        final Activity_OrderPart activity = Activity_OrderPart.this;

        int position = 0;

        public PayCallback(int position) {
            this.position = position;
        }

        @Override
        public void onFailure(Throwable t) {
            // offer to retry fetching the payment info
            cancelDialog = new ConfirmDialog(Activity_OrderPart.this, new OrderPartCancelListener(this));
            cancelDialog.setTitle(R.string.str_reconn_title);
            cancelDialog.setMessage(R.string.str_reconn_cotent);
            cancelDialog.setPositiveText(R.string.str_reconn_Positive);
            cancelDialog.setNegativeText(R.string.str_reconn_Negative);
            cancelDialog.setCanceledOnTouchOutside(false);
            cancelDialog.show();
        }

        @Override
        public void onResponse(Response<Result<PayInfo>> response, Retrofit retrofit) {
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            PayInfo payInfo = response.body().getResult();
            // When getType is true, payment goes ahead with the returned pay string. Otherwise the
            // server's message is shown, the user is sent to Activity_Order with CLEAR_TOP and
            // backvalue 1, and this screen finishes.
            if (payInfo.getType()) {

                PayUtils.pay(payInfo.getPayInfo(), Activity_OrderPart.this, new PayResultListener());
            } else {
                Toast.makeText(Activity_OrderPart.this, payInfo.getMsg(), Toast.LENGTH_SHORT).show();
                Intent orderpageIntent = new Intent(Activity_OrderPart.this, Activity_Order.class);
                orderpageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                orderpageIntent.putExtra("backvalue", 1);
                startActivity(orderpageIntent);
                finish();
            }
        }
    }

    class PayResultListener implements com.miviro.newxita.c.PayCallback {

        @Override
        public void onSuccess() {
            Toast.makeText(Activity_OrderPart.this, R.string.str_pay_success, Toast.LENGTH_SHORT).show();
            // Only a successful payment reloads the list. Failure and pending just show a toast.
            onRefresh();
        }

        @Override
        public void onFailure2() {
            Toast.makeText(Activity_OrderPart.this, R.string.str_pay_fail, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPending() {
            Toast.makeText(Activity_OrderPart.this, R.string.str_pay_executing, Toast.LENGTH_SHORT).show();
        }
    }


    class ConfirmCallback implements Callback<Result<CommonMsg>> {
        @Override
        public void onFailure(Throwable t) {
            Toast.makeText(Activity_OrderPart.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            CommonMsg msg = response.body().getResult();
            Toast.makeText(Activity_OrderPart.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            // The server message is shown in every case, but only a success type triggers a
            // reload.
            if (msg.getType()) {
                onRefresh();
            }
        }
    }

    class StatusCallback implements Callback<Result<CommonMsg>> {
        @Override
        public void onFailure(Throwable t) {
            Toast.makeText(Activity_OrderPart.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            CommonMsg msg = response.body().getResult();
            Toast.makeText(Activity_OrderPart.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            if (msg.getType()) {
                onRefresh();
            }
        }
    }
}
