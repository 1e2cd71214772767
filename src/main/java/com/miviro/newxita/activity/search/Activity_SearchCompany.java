/*
 * Searches companies by a keyword passed in the "keys" extra and shows them in a paged,
 * pull-to-refresh list. loadCompanies sends the current user's id and token, using empty strings
 * when nobody is signed in, along with the keyword and the page index. CompanyCallback replaces
 * the list for page 0 and appends results for later pages. The page index advances only when a
 * page brings results, and the loading flag stops a pull-to-refresh while a request is running.
 * Errors and empty first results swap the list for an error panel whose buttons retry or close the
 * screen, and tapping a company opens its detail screen.
 */
package com.miviro.newxita.activity.search;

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
import com.miviro.newxita.activity.home.Activity_CompanyDetail;
import com.miviro.newxita.adapter2.CompanyAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Company;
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

public class Activity_SearchCompany extends XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnMoreListener, CompanyAdapter.OnCompanyClickListener {
    @Bind(R.id.btn_weberror)
    Button btn_weberror;
    @Bind(R.id.btn_nodataerror)
    Button btn_nodataerror;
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
    @Bind(R.id.lst_list)
    SuperRecyclerView lst_list;

    CompanyAdapter adapter;

    LinearLayoutManager layoutManager;
    /**
     * onItemClick reads this list by the clicked position, so it is expected to match what the
     * adapter shows.
     */
    List<Company> companies = new ArrayList<>();
    String keyword = null;
    /**
     * Index of the next page to request. When it is 0, the next successful response replaces the
     * whole list.
     */
    int page = 0;
    LoadingDialog loadingDialog = null;
    /**
     * True from the moment a request is sent until either callback runs. onRefresh checks it so
     * that two requests do not overlap.
     */
    boolean loading = false;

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
        // The 10 is the threshold SuperRecyclerView uses to decide when to ask for more items near
        // the list's end.
        lst_list.setupMoreListener(this, 10);
        btn_fab.attachToRecyclerView(lst_list);
        tv_title.setText(R.string.mztj_str);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            keyword = bundle.getString("keys");
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }
        // The dialog covers only the first load. The callbacks dismiss it only if it is still
        // showing.
        loadingDialog.show();
        loadCompanies();
    }

    public void moveToTop(View v) {
        lst_list.getRecyclerView().smoothScrollToPosition(0);
    }

    public void onBack(View v) {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void loadCompanies() {
        loading = true;
        NewxitaApi.getInstance().searchCompanies(
                (UserSession.currentUser == null ? "" : UserSession.currentUser.getUserId()),
                (UserSession.currentUser == null ? "" : UserSession.currentUser.getToken()),
                keyword,
                page,
                new CompanyCallback());
    }


    @Override
    public void onRefresh() {
        // While a request is running, the refresh spinner is stopped and nothing is sent.
        if (loading) {
            lst_list.getSwipeToRefresh().setRefreshing(false);
            return;
        }
        page = 0;
        // Registering the more listener again undoes hideProgress, which removed it once every
        // record was shown.
        lst_list.setupMoreListener(this, 10);
        loadCompanies();
    }

    @Override
    public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
        // Requests the page held in page. The callback advances it only when the result is not
        // empty.
        loadCompanies();
    }

    /**
     * Called once the list holds recordCount items, so no further pages are asked for and the
     * bottom progress view disappears.
     */
    private void hideProgress() {
        lst_list.removeMoreListener();
        lst_list.getProgressView().setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes companies directly, and the chosen Company is put into the intent
        // under "com" for the detail screen.
        Company company = companies.get(position);
        Intent intent_detail = new Intent(this, Activity_CompanyDetail.class);
        intent_detail.putExtra("com", company);
        startActivity(intent_detail);
    }

    class CompanyCallback implements Callback<Result<Result_List<Company>>> {

        @Override
        public void onResponse(Response<Result<Result_List<Company>>> response, Retrofit retrofit) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loading = false;
            //设置数源
            if (response.body() == null || response.body().getResult() == null) {
                // A missing body or result is handled like a network failure, with a null
                // throwable.
                onFailure(null);
                return;
            }
            List<Company> companyList = response.body().getResult().getResults();
            int recordCount = response.body().getResult().getRecordCount();
            // Example: a first search returning 5 companies replaces the list and sets page to 1.
            // An empty first page shows the no-data panel, whose button closes the screen.
            if (page == 0) {
                if (!companyList.isEmpty()) {
                    companies.clear();
                    companies.addAll(companyList);
                    adapter.notifyDataSetChanged();
                    page = page + 1;
                    lnr_error.setVisibility(View.GONE);
                    frm_list.setVisibility(View.VISIBLE);
                } else {
                    frm_list.setVisibility(View.GONE);
                    tv_error.setText(getString(R.string.app_tip_nosrccom));
                    btn_nodataerror.setText(R.string.btn_error_close);
                    btn_nodataerror.setVisibility(View.VISIBLE);
                    btn_weberror.setVisibility(View.GONE);
                    lnr_error.setVisibility(View.VISIBLE);
                }
            } else {
                // On later pages an empty result only shows a toast and page stays the same, so
                // the next scroll asks for that page again.
                if (companyList.size() < 1) {
                    Toast.makeText(Activity_SearchCompany.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                } else {
                    page = page + 1;
                    companies.addAll(companyList);
                    adapter.notifyDataSetChanged();
                }
            }
            // Example: with recordCount 23 and pages bringing 10, 10 and 3 companies, the list
            // reaches 23 after the third response and more-loading stops. The check is exact
            // equality.
            if (recordCount == companies.size()) {
                hideProgress();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loading = false;
            //设置error
            if (page != 0) {
                // Once a page has loaded, a failure only shows a toast and keeps the list.
                // Otherwise the error panel with a retry button replaces it.
                Toast.makeText(Activity_SearchCompany.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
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
            case R.id.btn_weberror:
                // Retry hides the panel and calls onRefresh, which restarts from page 0 unless a
                // request is still running.
                lnr_error.setVisibility(View.GONE);
                frm_list.setVisibility(View.VISIBLE);
                onRefresh();
                break;
            case R.id.btn_nodataerror:
                // The no-data button ends the screen.
                finish();
                break;
        }
    }
}
