/*
 * Lists companies page by page in a SuperRecyclerView, with pull-to-refresh and load-more.
 * onCreate wires the adapter over the companies list, shows the loading dialog and requests a page
 * through NewxitaApi.getComplainList; CompanyCallback handles each answer. pageIndex is the next
 * page to ask for. A refresh resets it to 0, and it only advances after a non-empty page arrives,
 * so a failed or empty load asks for the same page again. Page 0 either replaces the list or shows
 * the error panel, while later pages append or show a toast. Once the list size equals the
 * server's record count, load-more is switched off.
 */
package com.miviro.newxita.activity.home;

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
import com.miviro.newxita.adapter2.CompanyAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Company;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 公司列表页
 */
public class Activity_CompanyList
        extends XitaAbstractActivity
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnMoreListener
        , CompanyAdapter.OnCompanyClickListener {
    @Bind(R.id.btn_nodataerror)
    Button btn_nodataerror;
    @Bind(R.id.btn_weberror)
    Button btn_weberror;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_fab)
    FloatingActionButton btn_fab;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.lnr_error)
    LinearLayout lnr_error;
    @Bind(R.id.lst_list)
    SuperRecyclerView lst_list;
    @Bind(R.id.frm_list)
    FrameLayout frm_list;

    CompanyAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * This list is passed to the adapter, and every change to it here is followed by
     * notifyDataSetChanged.
     */
    List<Company> companies = new ArrayList<>();
    /**
     * This is the index of the next page to request. Page 0 replaces the list, and any later page
     * is appended to it.
     */
    int pageIndex = 0;
    LoadingDialog loadingDialog = null;
    /**
     * loadData sets this to true and the callback sets it back to false; onFailure also covers the
     * case of a missing body.
     */
    boolean loading =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        lst_list.setLayoutManager(layoutManager);
        adapter = new CompanyAdapter(this, companies);
        lst_list.setAdapter(adapter);
        adapter.setListener(this);
        lst_list.setRefreshListener(this);
        // Load-more is armed here and again in each onRefresh, because hideProgress removes it
        // once every record is shown.
        lst_list.setupMoreListener(this, 10);
        btn_fab.attachToRecyclerView(lst_list);

        //标题栏
        tv_title.setText(R.string.mztj_str);

        //加载
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }
        // The dialog is shown only for the first load. The callback dismisses it only if it is
        // still showing, so later loads run without it.
        loadingDialog.show();
        loadData();

    }

    public void onBack(View view) {
        super.onBackPressed();
    }

    public void moveToTop(View view) {
        lst_list.getRecyclerView().smoothScrollToPosition(0);
    }

    private void loadData() {
        loading=true;
        NewxitaApi.getInstance().getComplainList(pageIndex, new CompanyCallback());
    }

    @Override
    public void onRefresh() {
        // Restarting at page 0 makes the next response replace the list instead of appending to
        // it.
        pageIndex = 0;
        lst_list.setupMoreListener(this, 10);
        loadData();
    }

    @Override
    public void onMoreAsked(int count, int beforeMore, int position) {
        loadData();
    }

    /**
     * 全部数据加载完，隐藏进度
     */
    private void hideProgress() {
        // Removing the listener stops further page requests until onRefresh adds it again.
        lst_list.removeMoreListener();
        lst_list.getProgressView().setVisibility(View.GONE);
    }

    /**
     * 公司条目点击
     */
    @Override
    public void onItemClick(View v, int position) {
        // position indexes companies directly, which matches the adapter because the adapter was
        // built on this same list.
        Company company = companies.get(position);
        Intent i = new Intent(this, Activity_CompanyDetail.class);
        i.putExtra("com", company);
        startActivity(i);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry hides the error panel, shows the list area and reloads from page 0.
            case R.id.btn_weberror:
                lnr_error.setVisibility(View.GONE);
                frm_list.setVisibility(View.VISIBLE);
                onRefresh();
                break;
        }
    }

    class CompanyCallback implements Callback<Result<Result_List<Company>>> {
        @Override
        public void onFailure(Throwable throwable) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loading=false;
            // On a later page the list already shows data, so only a toast reports the error. On
            // page 0 there is nothing to show, so the panel offers a retry button.
            if (pageIndex != 0) {
                Toast.makeText(Activity_CompanyList.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_weberror.setVisibility(View.VISIBLE);
                btn_nodataerror.setVisibility(View.GONE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onResponse(Response<Result<Result_List<Company>>> response, Retrofit retrofit) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A missing body is treated as a failure. onFailure gets null and never reads its
            // argument.
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            loading=false;
            // getRecordCount is the total across all pages.
            List<Company> result = response.body().getResult().getResults();
            int tCount=response.body().getResult().getRecordCount();
            if(pageIndex==0){
                if(!result.isEmpty()){
                    companies.clear();
                    companies.addAll(result);
                    adapter.notifyDataSetChanged();
                    // pageIndex advances only after a non-empty page. For example, once page 0
                    // arrives, the next load-more asks for page 1.
                    pageIndex++;
                    //显示列表所在布局
                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                }else{
                    frm_list.setVisibility(View.GONE);
                    tv_error.setText(getString(R.string.app_tip_nosrccom));
                    btn_nodataerror.setText(R.string.btn_error_close);
                    btn_weberror.setVisibility(View.GONE);
                    lnr_error.setVisibility(View.VISIBLE);
                }
            }else{
                // An empty later page leaves pageIndex unchanged, so the next load-more asks for
                // the same page again.
                if(result.size()<1){
                        Toast.makeText(Activity_CompanyList.this,R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                }else{
                    pageIndex++;
                    companies.addAll(result);
                    adapter.notifyDataSetChanged();
                }
            }

            // With a record count of 25, for example, progress hides once the appended pages bring
            // companies.size() to exactly 25. Any other count leaves load-more active.
            if (tCount == companies.size()) {
                hideProgress();
            }
        }
    }
}
