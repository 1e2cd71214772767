/*
 * Shows a paged list of Meng items in a SuperRecyclerView, fetching pages from NewxitaApi and
 * adding them to a list that the adapter renders. The page counter drives the flow. loadList
 * requests the current page, and MengListCallback uses page 0 versus a later page to choose
 * between replacing and appending, and between the full-screen error panel and a toast for errors.
 * It advances page only when a page returns items. Pull-to-refresh and the retry button reset page
 * to 0, and scrolling near the end asks for the next page until the record count is reached.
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
import com.miviro.newxita.adapter2.MengAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Meng;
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

public class Activity_MengList extends XitaAbstractActivity implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		OnMoreListener, MengAdapter.OnItemClickListener {

	/**
	 * Backing list shared by reference with MengAdapter, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	List<Meng> mengs = new ArrayList<Meng>();
	MengAdapter adapter;
	/**
	 * Index of the next page to request; 0 means nothing has loaded yet, which the callback uses
	 * to pick the error panel over a toast.
	 */
	int page = 0;

	LoadingDialog loadingDialog = null;

	@Bind(R.id.lst_list)
	SuperRecyclerView lst_list;

	@Bind(R.id.frm_list)
	FrameLayout frm_list;
	
	@Bind(R.id.btn_fab)
	FloatingActionButton btn_fab;

	@Bind(R.id.tv_title)
	TextView tv_title;

	@Bind(R.id.lnr_error)
	LinearLayout lnr_error;

	@Bind(R.id.tv_error)
	TextView tv_error;

	@Bind(R.id.btn_nodataerror)
	Button btn_nodataerror;

	@Bind(R.id.btn_weberror)
	Button btn_weberror;

	boolean loading = false;
	LinearLayoutManager layoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The bound view fields are used right after this call, so they must be filled in by the
		// time setContentView returns.
		setContentView(R.layout.activity_list);
		
		btn_weberror.setOnClickListener(this);
		btn_nodataerror.setOnClickListener(this);

		layoutManager = new LinearLayoutManager(this);
		lst_list.setLayoutManager(layoutManager);
		adapter = new MengAdapter(this, mengs);
		lst_list.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		lst_list.setRefreshListener(this);
		// Re-attached in onRefresh because hideProgress removes it once every record is loaded.
		lst_list.setupMoreListener(this, 10);
		btn_fab.attachToRecyclerView(lst_list);
		tv_title.setText(R.string.txt_mengdetail_title);

		if (loadingDialog == null)
			loadingDialog = new LoadingDialog(this, "");

		loadingDialog.show();

		this.loadList();
	}

	public void onBack(View view) {
		super.onBackPressed();
	}
	
	public void moveToTop(View view) {
		lst_list.getRecyclerView().smoothScrollToPosition(0);
	}

	private void loadList() {
		loading = true;
		NewxitaApi.getInstance().getAffiliateList(page, new MengListCallback());
	}

	@Override
	public void onRefresh() {
		// Restarting at page 0 makes the next successful response replace the list instead of
		// appending to it.
		page = 0;
		lst_list.setupMoreListener(this, 10);
		loadList();
	}

	@Override
	public void onMoreAsked(int sum, int num, int diff) {
		loadList();
	}

	private void hideProgress() {
		lst_list.removeMoreListener();
		lst_list.getProgressView().setVisibility(View.GONE);
	}

	class MengListCallback implements Callback<Result<Result_List<Meng>>> {
		@Override
		public void onFailure(Throwable throwable) {
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();

			loading = false;

			if (page != 0) {
				Toast.makeText(Activity_MengList.this,
						R.string.app_web_error, Toast.LENGTH_SHORT).show();
			} else {
				tv_error.setText(getString(R.string.app_web_error));
				btn_weberror.setText(R.string.btn_error_research);
				btn_weberror.setVisibility(View.VISIBLE);
				btn_nodataerror.setVisibility(View.GONE);
				lnr_error.setVisibility(View.VISIBLE);
			}
		};

		@Override
		public void onResponse(
				Response<Result<Result_List<Meng>>> response,
				Retrofit retrofit) {

			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.dismiss();

			// A response with no body goes through onFailure(null), so the same page-0 versus
			// later-page error handling applies.
			if (response.body() == null) {
				onFailure(null);
				return;
			}
			loading = false;
			List<Meng> list = response.body().getResult().getResults();
			int records = response.body().getResult().getRecordCount();
			// First page: a non-empty result replaces the list and moves page to 1; an empty one
			// hides the list and shows the no-data panel without advancing page.
			if (page == 0) {
				if (!list.isEmpty()) {
					mengs.clear();
					mengs.addAll(list);
					adapter.notifyDataSetChanged();
					page++;
					lnr_error.setVisibility(View.GONE);
					frm_list.setVisibility(View.VISIBLE);
				} else {
					frm_list.setVisibility(View.GONE);
					tv_error.setText(getString(R.string.app_tip_nosrccom));
					btn_nodataerror.setText(R.string.btn_error_close);
					btn_weberror.setVisibility(View.GONE);
					lnr_error.setVisibility(View.VISIBLE);
				}

			} else {
				// Later page: an empty result only shows a toast and leaves page unchanged, so the
				// next scroll asks for the same page again.
				if (list.size() < 1) {
					Toast.makeText(Activity_MengList.this,
							R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
				} else {
					page++;
					mengs.addAll(list);
					adapter.notifyDataSetChanged();
				}
			}

			// every record has been loaded
			if (records == mengs.size())
				hideProgress();
		}
	};

	@Override
	public void onItemClick(View v, int position) {

		// position indexes straight into mengs, the same list the adapter draws from.
		Meng meng = mengs.get(position);

		Intent intent = new Intent(Activity_MengList.this,
				Activity_MengDetail.class);
		// Passing the item as an extra requires Meng to be Serializable or Parcelable; it is
		// stored under the key "com".
		intent.putExtra("com", meng);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		// Only the network-error retry is handled: it swaps the error panel back to the list and
		// reloads from page 0.
		switch (v.getId()) {
		case R.id.btn_weberror:
			lnr_error.setVisibility(View.GONE);
			frm_list.setVisibility(View.VISIBLE);
			onRefresh();
			break;
		}
	}
}
