/*
 * Shows the logged-in user's addresses while an order is being submitted and returns the tapped
 * one to the caller as the "addr" extra with RESULT_OK. The list is fetched again on every
 * onStart, so coming back from address management refreshes it. AddressCallback switches between
 * the list and the error panel. An empty result shows the no-data button, which opens address
 * management. A failed or bodiless response shows the retry button, which reloads.
 */
package com.miviro.newxita.activity.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.miviro.newxita.R;
import com.miviro.newxita.activity.user.Activity_AddressList;
import com.miviro.newxita.adapter2.AddressAdapter2;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.AddressInfo;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 订单提交时显示的地址列表
 */
public class Activity_SelectAddress extends XitaAbstractActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_rt)
    Button btn_rt;

    //数据展示
    @Bind(R.id.lnr_error)
    LinearLayout lnr_error;
    @Bind(R.id.btn_nodataerror)
    Button btn_nodataerror;
    @Bind(R.id.btn_weberror)
    Button btn_weberror;
    @Bind(R.id.tv_error)
    TextView tv_error;

    @Bind(R.id.lst_sa_list)
    ListView lst_sa_list;
    AddressAdapter2 adapter;
    /**
     * Replaced by each successful load; onItemClick indexes it by the clicked row, so it has to
     * stay the list the adapter was last given.
     */
    List<AddressInfo> addressList = new ArrayList<>();

    /**
     * Shown at the start of each load and dismissed by whichever callback runs.
     */
    LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectaddress);
        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);
        adapter = new AddressAdapter2(this, addressList);
        lst_sa_list.setAdapter(adapter);
        lst_sa_list.setOnItemClickListener(this);

        tv_title.setText(R.string.oc_txt_addrnew);

        btn_rt.setText(R.string.adr_btn_manager);
        btn_rt.setVisibility(View.VISIBLE);
        btn_rt.setOnClickListener(this);

        loadingDialog = new LoadingDialog(this, "");
    }

    public void onBack(View view) {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading here rather than in onCreate makes the list reload after any screen shown on
        // top, such as address management, is closed.
        loadAddresses();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void loadAddresses() {
        loadingDialog.show();
        // UserSession.currentUser is dereferenced directly, so a logged-in session is required.
        NewxitaApi.getInstance().getAddressList(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), new AddressCallback());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the title-bar button and the no-data button open address management, and the
            // new list arrives through onStart when that screen closes.
            case R.id.btn_rt:
            case R.id.btn_nodataerror:
                Intent intent = new Intent(this, Activity_AddressList.class);
                startActivity(intent);
                break;
            case R.id.btn_weberror:
                // The list is made visible again before the request, so the callback alone decides
                // which of the two ends up shown.
                lnr_error.setVisibility(View.GONE);
                lst_sa_list.setVisibility(View.VISIBLE);
                loadAddresses();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        AddressInfo ai = addressList.get(position);
        // The intent serves only as result data; Activity_OrderConfirm is not started from here.
        Intent intent = new Intent(this, Activity_OrderConfirm.class);
        intent.putExtra("addr", ai);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 地址列表请求的回调函数
     */
    class AddressCallback implements Callback<Result<Result_List<AddressInfo>>> {
        @Override
        public void onResponse(Response<Result<Result_List<AddressInfo>>> response, Retrofit retrofit) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Result<Result_List<AddressInfo>> result = response.body();
            // A missing body is handled as a network failure, and onFailure does not read its
            // argument, so null is accepted.
            if (result == null) {
                onFailure(null);
                return;
            }
            addressList = result.getResult().getResults();
            adapter.setAddresses(addressList);
            // When the list is empty, the no-data message and button replace the list and the
            // retry button is hidden.
            if (addressList.size() == 0) {
                tv_error.setText(getString(R.string.adr_txt_noadrtip));
                btn_nodataerror.setVisibility(View.VISIBLE);
                btn_nodataerror.setText(R.string.adr_btn_noadr);
                btn_weberror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
                lst_sa_list.setVisibility(View.GONE);
            } else {
                lnr_error.setVisibility(View.GONE);
                lst_sa_list.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // On failure, the web error text and the retry button replace the list and the no-data
            // button is hidden.
            tv_error.setText(getString(R.string.app_web_error));
            btn_weberror.setText(R.string.btn_error_research);
            btn_weberror.setVisibility(View.VISIBLE);
            btn_nodataerror.setVisibility(View.GONE);
            lnr_error.setVisibility(View.VISIBLE);
            lst_sa_list.setVisibility(View.GONE);
        }
    }
}
