/*
 * Shows a paged list of goods for one service type and opens the goods detail screen when an item
 * is tapped. loadGoods requests page pageIndex, and GoodsListCallback merges the reply into
 * goodsList, moving pageIndex forward only when a page brings results. Pull-to-refresh goes back
 * to page 0, and scrolling near the end asks for the next page. Once goodsList reaches the
 * server's record count, load-more is removed. One error panel covers both a network failure and
 * an empty first page.
 */
package com.miviro.newxita.activity.promotion;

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
import com.miviro.newxita.util.ResourceUtil;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_GoodsListByServiceType extends
		XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener, OnMoreListener, GoodsAdapter.OnItemClickListener {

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
	@Bind(R.id.btn_fab)
	FloatingActionButton btn_fab;
	@Bind(R.id.frm_list)
	FrameLayout frm_list;
	@Bind(R.id.lst_list)
	SuperRecyclerView lst_list;
	/**
	 * The adapter shares this list, so the callbacks change it in place and then notify the
	 * adapter.
	 */
	List<Goods> goodsList = new ArrayList<Goods>();
	GoodsAdapter adapter;
	LinearLayoutManager layoutManager;
	/**
	 * Page to request next. A value of 0 means the reply replaces the list, and a failure shows
	 * the error panel instead of a toast.
	 */
	int pageIndex = 0;
	LoadingDialog loadingDialog = null;
	/**
	 * Stays 1 when the intent has no extras. A bundle that lacks the "servicetype" key gives 0.
	 * The value also picks the title resource str_title_pro_<serviceType>.
	 */
	int serviceType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		btn_weberror.setOnClickListener(this);
		btn_nodataerror.setOnClickListener(this);

		layoutManager = new LinearLayoutManager(this);
		lst_list.setLayoutManager(layoutManager);
		adapter = new GoodsAdapter(this, goodsList);
		lst_list.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		lst_list.setRefreshListener(this);
		// Load-more is set up with a threshold of 10 and is set up again on each refresh, because
		// hideProgress removes it.
		lst_list.setupMoreListener(this, 10);
		btn_fab.attachToRecyclerView(lst_list);

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			serviceType = bundle.getInt("servicetype");
			tv_title.setText(ResourceUtil
					.getStringByName(this, "str_title_pro_" + serviceType));
		}

		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, "");
		}
		// Both callback methods dismiss this dialog if it is showing, so it covers only the first
		// load.
		loadingDialog.show();
		loadGoods();
	}

	public void moveToTop(View view) {
		lst_list.getRecyclerView().smoothScrollToPosition(0);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void onBack(View view) {
		super.onBackPressed();
	}

	boolean loading = false;

	private void loadGoods() {
		loading = true;
		// Guests send empty strings for user id and token. The reply arrives asynchronously in a
		// new GoodsListCallback.
		NewxitaApi.getInstance().getRuleGoodsList(
				UserSession.currentUser == null ? "" : UserSession.currentUser
						.getUserId(),
				UserSession.currentUser == null ? "" : UserSession.currentUser
						.getToken(), serviceType, pageIndex,
				new GoodsListCallback());
	}

	class GoodsListCallback implements
			Callback<Result<Result_List<Goods>>> {
		@Override
		public void onFailure(Throwable throwable) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			loading = false;
			// Only a failed first page takes over the screen with the retry panel. A failed later
			// page shows a toast and keeps the list as it is.
			if (pageIndex != 0) {
				Toast.makeText(Activity_GoodsListByServiceType.this,
						R.string.app_web_error, Toast.LENGTH_SHORT).show();
			} else {
				tv_error.setText(getString(R.string.app_web_error));
				btn_weberror.setText(R.string.btn_error_research);
				btn_nodataerror.setVisibility(View.GONE);
				lnr_error.setVisibility(View.VISIBLE);
			}
		}
		@Override
		public void onResponse(Response<Result<Result_List<Goods>>> goodses, Retrofit retrofit) {
			// A missing body is treated as a network failure, so a bad first page also shows the
			// retry panel.
			if (goodses.body() == null) {
				onFailure(null);
				return;
			}
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			List<Goods> results = goodses.body().getResult().getResults();
			int maxcounts = goodses.body().getResult().getRecordCount();
			loading = false;
			// For example, a first page of 10 items replaces the list and sets pageIndex to 1, and
			// the next load asks for page 1 and appends to the list.
			if (pageIndex == 0) {
				if (!results.isEmpty()) {
					goodsList.clear();
					goodsList.addAll(results);
					adapter.notifyDataSetChanged();
					pageIndex++;
					lnr_error.setVisibility(View.GONE);
					frm_list.setVisibility(View.VISIBLE);
				} else {
					frm_list.setVisibility(View.GONE);
					tv_error.setText(getString(R.string.app_tip_nosrcgoods));
					btn_nodataerror.setText(R.string.btn_error_close);
					btn_nodataerror.setVisibility(View.VISIBLE);
					btn_weberror.setVisibility(View.GONE);
					lnr_error.setVisibility(View.VISIBLE);
				}
			} else {
				// An empty later page leaves pageIndex unchanged, so the next load-more asks for
				// the same page again.
				if (results.size() < 1) {
					Toast.makeText(Activity_GoodsListByServiceType.this,
							R.string.app_tip_nomore, Toast.LENGTH_SHORT)
							.show();
				} else {
					pageIndex++;
					goodsList.addAll(results);
					adapter.notifyDataSetChanged();
				}
			}
			// For example, 25 items loaded out of a recordCount of 25 stops load-more.
			if (maxcounts == goodsList.size()) {
				hideProgress();
			}
		}
	}

	private void hideProgress() {
		// Removing the listener stops onMoreAsked from firing, and the footer spinner is hidden by
		// hand.
		lst_list.removeMoreListener();
		lst_list.getProgressView().setVisibility(
				View.GONE);
	}

	@Override
	public void onRefresh() {
		// Going back to 0 makes the next reply replace goodsList instead of adding to it.
		pageIndex = 0;
		lst_list.setupMoreListener(this, 10);
		loadGoods();
	}

	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore,
							int currentItemPos) {
		// pageIndex already points past the last page that returned results.
		loadGoods();
	}

	@Override
	public void onItemClick3(View view, int position) {
		// The position indexes goodsList, the same list the adapter displays.
		Goods goods = goodsList.get(position);
		Intent intent = new Intent();
		intent.setClass(this, Activity_GoodsDetail.class);
		intent.putExtra("gid", goods.getIdx());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_weberror:
			lnr_error.setVisibility(View.GONE);
			frm_list.setVisibility(View.VISIBLE);
			// Retry hides the error panel and restarts from page 0.
			onRefresh();
			break;
		case R.id.btn_nodataerror:
			finish();
			break;
		default:
			break;
		}
	}
}
