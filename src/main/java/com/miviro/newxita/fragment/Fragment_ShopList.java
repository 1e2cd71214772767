/*
 * Shows a paged list of shops for the category, position and distance chosen in the host
 * Activity_MenuRoot, fetched from NewxitaApi with the device coordinates and the signed-in user,
 * if any. onCreateView wires up the list and buttons, shows a loading dialog and requests the page
 * at pageIndex. Pull-to-refresh and the retry button reset pageIndex to 0, while scrolling near
 * the end asks for the current pageIndex. Each request carries its page number into a
 * ShopListCallback, which drops replies whose page no longer matches pageIndex. Otherwise it
 * replaces or appends to shops, advances pageIndex, or shows the no-data or network error panel.
 */
package com.miviro.newxita.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.home.Activity_MenuRoot;
import com.miviro.newxita.activity.home.Activity_ShopDetail;
import com.miviro.newxita.adapter2.ShopAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_ShopList;
import com.miviro.newxita.retrofit.result_model.Shop;
import com.miviro.newxita.util.AppLogger;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The refresh, click, load-more and row-tap callbacks all run on this one instance and share its
 * page state.
 */
public class Fragment_ShopList extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener, OnMoreListener, ShopAdapter.OnItemClickListener  {

	// View
	@Bind(R.id.lnr_error)
	LinearLayout lnr_error;
	@Bind(R.id.btn_nodataerror)
	Button btn_nodataerror;
	@Bind(R.id.btn_weberror)
	Button btn_weberror;
	@Bind(R.id.tv_error)
	TextView tv_error;
	@Bind(R.id.tv_top_cate)
	TextView tv_top_cate;
	@Bind(R.id.tv_top_distance)
	TextView tv_top_distance;
	@Bind(R.id.img_top_cate)
	ImageView img_top_cate;
	@Bind(R.id.img_top_distance)
	ImageView img_top_distance;
	@Bind(R.id.btn_fab)
	FloatingActionButton btn_fab;
	@Bind(R.id.frm_list)
	FrameLayout frm_list;
	@Bind(R.id.lst_shoplist)
	SuperRecyclerView lst_shoplist;

	/**
	 * Rows behind the adapter: replaced by a non-empty first page, extended by later pages, and
	 * indexed by row position on tap.
	 */
	List<Shop> shops;
	ShopAdapter adapter;
	LinearLayoutManager layoutManager;
	// 当前页数
	int pageIndex;
	// 正在加载数据
	boolean loading;
	LoadingDialog loadingDialog;

	/**
	 * These fields survive view recreation, because onCreateView does not reset them, so its first
	 * request uses whatever pageIndex the instance has reached.
	 */
	public Fragment_ShopList() {
		shops = new ArrayList<Shop>();
		pageIndex = 0;
		loadingDialog = null;
		loading = false;
	}

	/**
	 * Binding comes first because every later step uses the bound fields. The list, listeners and
	 * dialog are then set up before the first request is sent.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 加载布局
		View view = inflater.inflate(R.layout.fragment_shoplist, null, false);
		// 绑定View
		ButterKnife.bind(this, view);

		layoutManager = new LinearLayoutManager(getActivity());
		lst_shoplist.setLayoutManager(layoutManager);

		adapter = new ShopAdapter(getActivity(), shops);
		lst_shoplist.setAdapter(adapter);
		// 设置条目点击事件
		adapter.setOnItemClickListener(this);
		btn_fab.attachToRecyclerView(lst_shoplist);

		// 事件监听
		lst_shoplist.setRefreshListener(this);
		// 上拉加载监听
		lst_shoplist.setupMoreListener(this, 10);
		btn_fab.setOnClickListener(this);
		btn_weberror.setOnClickListener(this);
		btn_nodataerror.setOnClickListener(this);

		// 初始化等待弹框
		if (loadingDialog == null) {
			// Created for each view and released when the view is destroyed; both callbacks
			// dismiss it.
			loadingDialog = new LoadingDialog(getActivity(), "");
		}
		// 显示等待弹框
		loadingDialog.show();

		// 加载数据
		loadShops();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		// Nulled so the callbacks' null check skips the dialog of a destroyed view, and
		// onCreateView builds a fresh one next time.
		loadingDialog = null;
	}

	/**
	 * 顶部分类
	 * 
	 * @param category
	 * 
	 */
	public void setTopCate(String category) {
		tv_top_cate.setText(category);
	}

	/**
	 * 顶部分类箭头向下
	 */
	public void setCateArrowDown() {
		img_top_cate.setImageResource(R.drawable.ico_down);
	}

	/**
	 * 顶部分类箭头向上
	 */
	public void setCateArrowUp() {
		img_top_cate.setImageResource(R.drawable.ico_up);
	}

	/**
	 * 顶部距离箭头向下
	 */
	public void setDistanceArrowDown() {
		img_top_distance.setImageResource(R.drawable.ico_down);
	}

	/**
	 * 顶部距离箭头向上
	 */
	public void setDistanceArrowUp() {
		img_top_distance.setImageResource(R.drawable.ico_up);
	}

	/**
	 * 加载
	 * 
	 */
	public void loadShops() {
		// Sends nothing when the fragment is not attached, since the getActivity() casts below
		// need an attached host; loading and pageIndex keep their values.
		if (isAdded()) {
			loading = true;//标记正在加载数据;

			String latitude = NewXiTaApplication.latitude + "";
			String longitude = NewXiTaApplication.longitude + "";

			// A coordinate whose text contains an exponent, such as 1.0E-4 for a tiny value, is
			// sent as "0.0" instead.
			if (latitude.contains("E")) {
				latitude = "0.0";
			}
			if (longitude.contains("E")) {
				longitude = "0.0";
			}

			// The host must be an Activity_MenuRoot, because its menuTypeId, menuPosition and
			// distance select the list. A guest sends an empty user id and token. The callback
			// records the current pageIndex so its reply can be matched later.
			NewxitaApi.getInstance().getShopPage(
					UserSession.currentUser == null ? ""
							: UserSession.currentUser.getUserId(),
					UserSession.currentUser == null ? ""
							: UserSession.currentUser.getToken(),
					((Activity_MenuRoot) getActivity()).menuTypeId,
					((Activity_MenuRoot) getActivity()).menuPosition,
					((Activity_MenuRoot) getActivity()).distance, latitude,
					longitude, pageIndex, new ShopListCallback(pageIndex));
		}
	}

	// 重新请求
	public void onRefresh() {
		// Starts over at page 0 so the next reply replaces shops. Registering the more listener
		// again undoes hideLoadMore from an earlier complete list.
		pageIndex = 0;
		lst_shoplist.setupMoreListener(this, 10);
		loadShops();
	}

	// 上拉加载
	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
		// Requests the page at pageIndex. pageIndex advances only when a non-empty page arrives,
		// so an empty or failed page is requested again on the next trigger.
		loadShops();
		AppLogger.error("more", numberOfItems + "--" + numberBeforeMore
				+ "--" + currentItemPos);
	}

	/**
	 * 隐藏加载更多
	 * */
	private void hideLoadMore() {
		// Stops further load-more triggers and hides the footer spinner once all records are
		// loaded; onRefresh sets the listener up again.
		lst_shoplist.removeMoreListener();
		lst_shoplist.getProgressView().setVisibility(View.GONE);
	}

	// 店铺列表点击事件
	@Override
	public void onItemClick4(View view, int position) {
		// The tapped position is used as an index into shops, so it must be below shops' current
		// size.
		Shop shop = shops.get(position);

		Intent intent = new Intent(getActivity(), Activity_ShopDetail.class);
		intent.putExtra("shop", shop);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回顶部
		case R.id.btn_fab:
			lst_shoplist.getRecyclerView().smoothScrollToPosition(0);
			break;
		case R.id.btn_nodataerror:
			// 返回上个页面
			getActivity().onBackPressed();
			break;
		case R.id.btn_weberror:
			// 重新加载
			frm_list.setVisibility(View.VISIBLE);
			// Shows the list and repeats the first-page request. The error panel is hidden right
			// after, and the callback shows it again if the retry fails.
			onRefresh();
			lnr_error.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	/*
	 * 获取店铺列表
	 */
	class ShopListCallback implements
			Callback<Result<Result_ShopList<Shop>>> {
		// 发起请求时的页数
		final int requestPage;

		ShopListCallback(int requestPage) {
			this.requestPage = requestPage;
		}

		@Override
		public void onFailure(Throwable throwable) {
			// 隐藏等待框
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			// Drops replies for a page other than the current one, such as a page-2 reply that
			// arrives after a refresh has reset pageIndex to 0. The dialog is dismissed before
			// this check in either case.
			if (requestPage != pageIndex) {
				return;
			}

			loading = false;
			if (!isAdded()) {
				return;
			}
			btn_fab.show();
			// A failed later page only shows a toast and keeps the list. A failed first page shows
			// the error panel with the retry button.
			if (pageIndex != 0) {
				Toast.makeText(getActivity(), R.string.app_web_error,
						Toast.LENGTH_SHORT).show();
			} else {
				// error view
				tv_error.setText(getString(R.string.app_web_error));
				btn_weberror.setText(R.string.btn_error_research);
				btn_weberror.setVisibility(View.VISIBLE);
				btn_nodataerror.setVisibility(View.GONE);
				lnr_error.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onResponse(
				Response<Result<Result_ShopList<Shop>>> response,
				Retrofit retrofit) {
			// 隐藏等待框
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (requestPage != pageIndex) {
				return;
			}
			// A reply with no parsed body is handled the same way as a network failure.
			if (response.body() == null) {
				onFailure(null);
				return;
			}

			// Cleared only after the page check, so a stale reply leaves the flag set for the
			// request that is still pending.
			loading = false;
			if (!isAdded()) {
				return;
			}
			// 取出店铺列表
			List<Shop> shopList = response.body().getResult().getShopList();
			// 取出店铺总数
			int recordCount = response.body().getResult().getRecordCount();

			// 等于0代表第一次,或者是刷新
			if (pageIndex == 0) {
				// A non-empty first page replaces the rows and moves to page 1. An empty first
				// page hides the list and shows the no-shop panel, whose button leaves the screen.
				if (!shopList.isEmpty()) {
					// 清空
					shops.clear();
					shops.addAll(shopList);
					adapter.notifyDataSetChanged();
					// 页数加一
					pageIndex++;
					
					lnr_error.setVisibility(View.GONE);
					frm_list.setVisibility(View.VISIBLE);
				} else {
					// 设置提示
					frm_list.setVisibility(View.GONE);
					tv_error.setText(getString(R.string.app_tip_noshop));
					btn_nodataerror.setText(R.string.btn_error_close);
					btn_nodataerror.setVisibility(View.VISIBLE);
					btn_weberror.setVisibility(View.GONE);
					lnr_error.setVisibility(View.VISIBLE);
				}
			} else {
				// 加载更多里面没有数据
				if (shopList.size() < 1) {
					Toast.makeText(getActivity(), R.string.app_tip_nomore,
							Toast.LENGTH_SHORT).show();
				} else {
					// Appends rows and advances only for a non-empty page. An empty later page
					// just shows the no-more toast and leaves pageIndex unchanged.
					pageIndex++;
					shops.addAll(shopList);
					adapter.notifyDataSetChanged();
				}
			}

			// 判断还有没有更多可以加载的数据,去掉加载更多的进度条
			if (recordCount == shops.size()) {
				// Compares the server's recordCount with the rows held. For example, with 25
				// records served in pages of 10, 10 and 5, shops reaches 25 after the third reply
				// and load-more is removed.
				hideLoadMore();
			}

		}

	}

}
