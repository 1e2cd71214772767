/*
 * Shows the signed-in user's cart as a paged, pull-to-refresh list and keeps a running total of
 * the selected items. The user can delete selected items, or switch into an edit mode whose
 * changes are sent to the server as one batch update. onRefresh resets the page counter and calls
 * loadCart. CartListCallback then fills the shared CartHolder.cartItems list: the first page
 * replaces its contents and later pages are appended. Once the server's record count matches the
 * list size, the callback stops further loading. State is shared through static CartHolder fields
 * and UserSession.currentUser. The callbacks touch views set up in onCreateView, and onAttach
 * requires the host activity to implement OnIndexScrollListener.
 */
package com.miviro.newxita.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.Activity_Main;
import com.miviro.newxita.adapter2.CartAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CartModel;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.util.ArithmeticUtil;
import com.miviro.newxita.util.CartHolder;
import com.miviro.newxita.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 购物车页面
 * 
 */
public class Fragment_ShoppingCart extends FragmentTab implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		OnMoreListener, Activity_Main.CartCheckListener
{
	/**
	 * These view fields are assigned by the generated ViewBinder during ButterKnife.bind in
	 * onCreateView, so they are only usable after that call.
	 */
	@Bind(R.id.lnr_error)
	LinearLayout lnr_error;
	@Bind(R.id.btn_nodataerror)
	Button btn_nodataerror;

	@Bind(R.id.btn_weberror)
	Button btn_weberror;
	@Bind(R.id.tv_error)
	TextView tv_error;
	@Bind(R.id.tv_title)
	TextView tv_title; // 页面标题
	@Bind(R.id.btn_lt)
	Button btn_lt; // 左侧按钮
	@Bind(R.id.btn_rt)
	Button btn_rt; // 右侧按钮
	@Bind(R.id.cbx_cart_edit)
	CheckBox cbx_cart_edit; // 全选按钮
	@Bind(R.id.lnr_cartedt_false)
	LinearLayout lnr_cartedt_false; // 默认时购物车底部布局

	@Bind(R.id.tv_cart_tprice)
	TextView tv_cart_tprice; // 应付总额
	@Bind(R.id.btn_cart_submit)
	Button btn_cart_submit; // 确认提交按钮

	@Bind(R.id.lnr_cartedt_true)
	LinearLayout lnr_cartedt_true; // 状态改变时购物车底部布局
	@Bind(R.id.btn_cart_del)
	Button btn_cart_del; // 从购物车中删除商品
	@Bind(R.id.lst_cart)
	SuperRecyclerView lst_cart; // 列表

	CartAdapter adapter;
	LinearLayoutManager layoutManager;
	/**
	 * Index of the next page to request. It stays 0 until a non-empty first page arrives, and it
	 * grows by one only for each non-empty page.
	 */
	int page = 0;
	OnIndexScrollListener cartListener; // 回调Activity处理购物车按钮事件

	/**
	 * 加载购物车相关信息
	 */
	private void loadCart()
	{
		// The callback, not this method, decides whether page advances, so two requests for the
		// same page can be in flight if this is called again before a response.
		NewxitaApi.getInstance().getCartList(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), page,
				new CartListCallback());
	}

	class CartListCallback implements Callback<Result<Result_List<CartModel>>>
	{
		@Override
		public void onFailure(Throwable arg0)
		{
			// A failure on a later page leaves the counter as it was and shows only a toast. A failure
			// on the first page shows the error panel with its retry button instead.
			if (page != 0)
			{
				Toast.makeText(getActivity(), R.string.app_web_error, Toast.LENGTH_SHORT).show();
			}
			else
			{
				tv_error.setText(getString(R.string.app_web_error));
				btn_weberror.setText(R.string.btn_error_research);
				btn_weberror.setVisibility(View.VISIBLE);
				btn_nodataerror.setVisibility(View.GONE);
				lnr_error.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onResponse(Response<Result<Result_List<CartModel>>> arg0, Retrofit arg1)
		{
			// A response without a body is handled exactly like a network failure; the Throwable
			// argument is never read.
			if (arg0.body() == null)
			{
				onFailure(null);
				return;
			}
			// The buy count stored on the session comes from the server here, and onStop
			// overwrites it with the locally computed total.
			UserSession.currentUser.setBuyNums(arg0.body().getResult().getBuyNums());
			List<CartModel> models = arg0.body().getResult().getResults();
			int cnt = arg0.body().getResult().getRecordCount();
			if (page == 0)
			{
				// An empty first page hides the list and shows the no-cart message. The cart list
				// is emptied.
				if (!models.isEmpty())
				{
					CartHolder.cartItems.clear();
					CartHolder.cartItems.addAll(models);
					adapter.refreshView();
					page++;
					lnr_error.setVisibility(View.GONE);
					lst_cart.setVisibility(View.VISIBLE);
				}
				else
				{
					CartHolder.cartItems.clear();
					adapter.refreshView();
					lst_cart.setVisibility(View.GONE);
					tv_error.setText(getString(R.string.app_tip_nocart));
					btn_nodataerror.setText(R.string.btn_error_close);
					btn_weberror.setVisibility(View.GONE);
					lnr_error.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				if (models.size() < 1)
				{
					Toast.makeText(getActivity(), R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
				}
				else
				{
					page++; // 根据从服务器获取读取到的数据
					CartHolder.cartItems.addAll(models);
					adapter.refreshView();
				}
			}
			// When everything is loaded, hideProgress removes the load-more listener. For example,
			// if the server reports 25 records and three pages bring 10, 10 and 5 items, the list
			// reaches 25 after the third response.
			if (cnt == CartHolder.cartItems.size())
			{
				hideProgress();
			}
			// The total is recomputed after every successful response, including an empty one, so
			// it reflects whatever is now in the list.
			updateTotalPrice();
		}
	}

	/**
	 * 购物车项目删除监听器类
	 * 
	 */
	class DeleteCallback implements Callback<Result<CommonMsg>>
	{
		@Override
		public void onFailure(Throwable arg0)
		{
			Toast.makeText(getActivity(), R.string.app_web_error, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(Response<Result<CommonMsg>> arg0, Retrofit arg1)
		{
			if (arg0.body() == null)
			{
				onFailure(null);
				return;
			}
			CommonMsg cmsg = arg0.body().getResult();
			// Only a successful result changes the local list; the server message is shown in both
			// cases.
			if (cmsg.getType())
			{
				// Walks from the end so removing index i-1 does not shift the indices still to be
				// visited. With [A selected, B, C selected], i=3 removes C, i=2 keeps B, and i=1
				// removes A.
				for (int i = CartHolder.cartItems.size(); i > 0; i--)
				{
					if (CartHolder.cartItems.get(i - 1).isState())
					{
						CartHolder.cartItems.remove(i - 1);
						adapter.removeItem(i - 1);
					}
				}
				updateTotalPrice();
			}
			Toast.makeText(getActivity(), cmsg.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	class BatchRemoveCallback implements Callback<Result<CommonMsg>>
	{
		@Override
		public void onFailure(Throwable arg0)
		{
			Toast.makeText(getActivity(), R.string.app_web_error, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(Response<Result<CommonMsg>> arg0, Retrofit arg1)
		{
			if (arg0.body() == null)
			{
				onFailure(null);
				return;
			}
			CommonMsg cmsg = arg0.body().getResult();
			if (cmsg.getType())
			{
				// On success, the pending edit-mode changes are dropped and the first page is
				// reloaded. The UI then returns to the normal bottom layout with edit mode off.
				CartHolder.favoriteItems.clear();
				onRefresh();
				btn_rt.setText(R.string.str_edt);
				lnr_cartedt_false.setVisibility(View.VISIBLE);
				lnr_cartedt_true.setVisibility(View.GONE);
				CartHolder.allChecked = false;
			}
			Toast.makeText(getActivity(), cmsg.getMsg(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Forwards a fixed action code to the host activity through cartListener; the submit button
	 * uses code 2.
	 */
	class CartActionClickListener implements View.OnClickListener
	{
		int actionType;

		CartActionClickListener(int actionType)
		{
			this.actionType = actionType;
		}

		@Override
		public void onClick(View v)
		{
			// cartListener is set in onAttach, so clicks before attachment would find it null.
			cartListener.onIndexScrolled(actionType);
		}
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// ButterKnife.bind runs the ViewBinder, and every view field is set only after that call.
		View view = inflater.inflate(R.layout.fragment_cart, null, false);
		ButterKnife.bind(this, view);
		btn_weberror.setOnClickListener(this);
		btn_nodataerror.setVisibility(View.GONE);
		btn_lt.setVisibility(View.INVISIBLE);
		tv_title.setText(R.string.txt_cart);
		btn_rt.setText(R.string.str_edt);
		CartHolder.allChecked = false;

		lnr_cartedt_false.setVisibility(View.VISIBLE); // 默认布局
		lnr_cartedt_true.setVisibility(View.GONE);
		layoutManager = new LinearLayoutManager(getActivity());
		lst_cart.setLayoutManager(layoutManager);
		// The adapter is given CartHolder.cartItems, and the callbacks change that list and then
		// call refreshView. The list is therefore created if missing and emptied before the
		// adapter gets it.
		if (CartHolder.cartItems == null)
		{
			CartHolder.cartItems = new ArrayList<CartModel>();
		}
		CartHolder.cartItems.clear();
		adapter = new CartAdapter(getActivity());
		lst_cart.setAdapter(adapter);
		lst_cart.setRefreshListener(this);
		// The footer is added before setItems, and the load-more listener is registered here and
		// again in every onRefresh.
		lst_cart.setupMoreListener(this, 10);
		View footerView = inflater.inflate(R.layout.layout_cartfooter, lst_cart, false);
		adapter.addFooterView(footerView); // 加载尾部
		adapter.setItems(CartHolder.cartItems);
		btn_rt.setOnClickListener(this);
		cbx_cart_edit.setOnClickListener(this); // 针对购物车整体的监听器
		btn_cart_submit.setOnClickListener(new CartActionClickListener(2));
		btn_cart_del.setOnClickListener(this);
		return view;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Clears only the select-all checkbox; each item's selected state is left as it was.
		cbx_cart_edit.setChecked(false); // 每次进入该页面，则关闭全选效果
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Loading needs the session's user id and token, so nothing is requested without a
		// signed-in user.
		if (UserSession.currentUser != null)
		{
			if (CartHolder.cartItems == null)
			{
				CartHolder.cartItems = new ArrayList<CartModel>();
			}
			onRefresh();
		}
	}

	@Override
	public void onCheckAllChanged(boolean isChecked)
	{
		// Called by the host activity so the select-all box follows changes made to individual
		// items.
		cbx_cart_edit.setChecked(isChecked);
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// 用于调用Activity中的方法
		try
		{
			// The host activity must implement OnIndexScrollListener, otherwise attaching fails with a
			// named message.
			cartListener = (OnIndexScrollListener) context;
		}
		catch (ClassCastException ex)
		{
			throw new ClassCastException(context.toString() + " must implement OnIndexScrollListener");
		}
	}

	@Override
	public void onRefresh()
	{
		page = 0;
		// Re-arms loading more because hideProgress may have removed the listener after the last
		// page.
		lst_cart.setupMoreListener(this, 10);
		loadCart();
	}

	@Override
	public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos)
	{
		if (page > 0) loadCart(); // 第0页还未返回时不重复请求
	}

	private void hideProgress()
	{
		lst_cart.removeMoreListener();
		lst_cart.getProgressView().setVisibility(View.GONE);
	}

	/**
	 * 刷新合计金额
	 */
	public void updateTotalPrice()
	{
		if (CartHolder.cartItems != null)
		{
			// Sums buyNums × price over the selected items with ArithmeticUtil. For example, 2 ×
			// 12.5 plus 1 × 3 gives 28. The sum is stored in CartHolder.shippingFee and shown
			// through the RMB_f format.
			double eprice = 0;
			for (int i = 0; i < CartHolder.cartItems.size(); i++)
			{
				if (CartHolder.cartItems.get(i).isState())
				{
					eprice = ArithmeticUtil.add2(eprice,
							ArithmeticUtil.multiply2(CartHolder.cartItems.get(i).getBuyNums(), CartHolder.cartItems.get(i).getGoodsPrice()));
				}
			}
			CartHolder.shippingFee = eprice;
			tv_cart_tprice.setText(getString(R.string.RMB_f, CartHolder.shippingFee));
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		if (CartHolder.cartItems != null && UserSession.currentUser != null)
		{
			// Writes the locally held total quantity back to the session when the page leaves the
			// screen.
			UserSession.currentUser.setBuyNums(CartHolder.getTotalBuyNums()); // 刷新购物车数量
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// Retry hides the error panel and starts again from page 0.
		case R.id.btn_weberror:
			lnr_error.setVisibility(View.GONE);
			lst_cart.setVisibility(View.VISIBLE);
			onRefresh();
			break;
		case R.id.btn_nodataerror:
			new CartActionClickListener(3);
			break;
		case R.id.cbx_cart_edit:
			// The checkbox has already toggled when the click arrives, so its new state is applied
			// to every item.
			if (cbx_cart_edit.isChecked())
			{
				for (int i = CartHolder.cartItems.size(); i > 0; i--)
				{
					CartHolder.cartItems.get(i - 1).setState(true);
				}
			}
			else
			{
				for (int i = CartHolder.cartItems.size(); i > 0; i--)
				{
					CartHolder.cartItems.get(i - 1).setState(false);
				}
			}
			updateTotalPrice();
			adapter.refreshView(); // 点击全选时刷新列表
			break;
		case R.id.btn_rt: // 编辑和取消按钮
			// allChecked serves as the edit-mode flag. When true, this tap ends editing: with no
			// pending favoriteItems it switches back at once, otherwise it sends them and
			// BatchRemoveCallback switches back on success. When false, the tap enters edit mode.
			if (CartHolder.allChecked)
			{ // 已切换成编辑状态，整个界面是删除状态了
				if (CartHolder.favoriteItems.size() == 0)
				{
					btn_rt.setText(R.string.str_edt);
					lnr_cartedt_false.setVisibility(View.VISIBLE);
					lnr_cartedt_true.setVisibility(View.GONE);
					CartHolder.allChecked = false;
				}
				else
				{
					NewxitaApi.getInstance().updateCart(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(),
							CartHolder.favoriteItems, new BatchRemoveCallback());
				}
			}
			else
			{
				btn_rt.setText(R.string.str_ovr);
				lnr_cartedt_false.setVisibility(View.GONE);
				lnr_cartedt_true.setVisibility(View.VISIBLE);
				CartHolder.allChecked = true;
			}
			// Redrawn in every branch so the items show the current mode.
			adapter.refreshView();
			break;
		case R.id.btn_cart_del: // 删除操作
			// orderItems is reused as the list of selected items to delete, collected from the end
			// and so in reverse list order. DeleteCallback removes items by their selected flag,
			// so those flags must stay unchanged until the response arrives.
			CartHolder.orderItems.clear();
			for (int i = CartHolder.cartItems.size(); i > 0; i--)
			{
				if (CartHolder.cartItems.get(i - 1).isState())
				{
					CartHolder.orderItems.add(CartHolder.cartItems.get(i - 1));
				}
			}
			NewxitaApi.getInstance().deleteFromCart(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(),
					CartHolder.orderItems, new DeleteCallback());
			break;
		case R.id.btn_fab:
			// Scrolls the inner RecyclerView back to the first item.
			lst_cart.getRecyclerView().smoothScrollToPosition(0);
			break;
		}
	}

	/**
	 * The tab bar uses the title and the two icon resources below to show this tab as selected or
	 * unselected.
	 */
	@Override
	public int getTitleRes()
	{
		return R.string.txt_cart;
	}

	@Override
	public int getSelectedIconRes()
	{
		return R.drawable.btn_cart_true;
	}

	@Override
	public int getUnselectedIconRes()
	{
		return R.drawable.btn_cart_false;
	}
}
