/*
 * Shows the user's shopping cart as a paged pull-to-refresh list whose items live in the shared
 * static CartHolder.cartItems, which is handed to the adapter. onStart resets page to 0 and
 * requests the first page; LoadCartCallback replaces or appends items, raises page and stops
 * loading more once the list size equals the server's record count. The selected flag on each
 * CartModel drives the select-all box, the total price (stored in CartHolder.shippingFee),
 * deletion and checkout. The title's right button toggles edit mode through CartHolder.allChecked
 * and, when leaving edit mode with pending CartHolder.favoriteItems, submits them first. onStop
 * writes the cart's total quantity back to the current user.
 */
package com.miviro.newxita.activity.shopping;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.cart.Activity_OrderConfirm;
import com.miviro.newxita.adapter2.CartAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CartModel;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.util.ArithmeticUtil;
import com.miviro.newxita.util.CartHolder;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 购物车界面
 */
public class Activity_Cart extends XitaAbstractActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        OnMoreListener {
    @Bind(R.id.btn_weberror)
    Button btn_weberror;
    @Bind(R.id.lnr_error)
    LinearLayout lnr_error;
    @Bind(R.id.btn_nodataerror)
    Button btn_nodataerror;
    @Bind(R.id.tv_error)
    TextView tv_error;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_lt)
    Button btn_lt;
    @Bind(R.id.btn_rt)
    Button btn_rt;
    @Bind(R.id.cbx_cart_edit)
    CheckBox cbx_cart_edit;
    @Bind(R.id.lnr_cartedt_false)
    LinearLayout lnr_cartedt_false;
    @Bind(R.id.tv_cart_tprice)
    TextView tv_cart_tprice;
    @Bind(R.id.btn_cart_submit)
    Button btn_cart_submit;
    @Bind(R.id.lnr_cartedt_true)
    LinearLayout lnr_cartedt_true;
    @Bind(R.id.btn_cart_del)
    Button btn_cart_del;
    @Bind(R.id.lst_cart)
    SuperRecyclerView lst_cart;

    /**
     * Number of the next page to request; LoadCartCallback raises it after a non-empty page.
     */
    int page = 0;
    /**
     * Displays CartHolder.cartItems plus a footer view; refreshView is called after each change to
     * that list.
     */
    CartAdapter cartAdapter;
    LinearLayoutManager layoutManager;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        btn_weberror.setOnClickListener(this);
        btn_nodataerror.setVisibility(View.GONE);///设置界面布局
        tv_title.setText(R.string.txt_cart);
        btn_rt.setText(R.string.str_edt);
        // Edit mode starts off; the btn_rt handler reads this flag to decide between entering and
        // leaving edit mode.
        CartHolder.allChecked = false;
        lnr_cartedt_false.setVisibility(View.VISIBLE);
        lnr_cartedt_true.setVisibility(View.GONE);
        btn_rt.setOnClickListener(this);
        cbx_cart_edit.setOnClickListener(this);
        btn_cart_submit.setOnClickListener(this);
        btn_cart_del.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        lst_cart.setLayoutManager(layoutManager);
        // The static list is created once and then cleared, so items from an earlier visit are not
        // shown before the first page arrives.
        if (CartHolder.cartItems == null) {
            CartHolder.cartItems = new ArrayList<CartModel>();
        }
        CartHolder.cartItems.clear();
        cartAdapter = new CartAdapter(this);
        lst_cart.setAdapter(cartAdapter);
        View footerview = LayoutInflater.from(this).inflate(R.layout.layout_cartfooter, lst_cart, false);
        cartAdapter.addFooterView(footerview);
        cartAdapter.setItems(CartHolder.cartItems);
        lst_cart.setRefreshListener(this);
        // Registers onMoreAsked with a threshold of 10; finishLoading removes it and onRefresh
        // registers it again.
        lst_cart.setupMoreListener(this, 10);
        updateTotalPrice();
    }

    /**
     * 移动到顶部
     */
    public void moveToTop(View view) {
        lst_cart.getRecyclerView().smoothScrollToPosition(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UserSession.requireLogin(this);
        // Every return to the screen reloads from page 0, and with page 0 the callback replaces
        // the whole list instead of appending.
        page = 0;
        loadCart();
        if (CartHolder.cartItems == null) {
            CartHolder.cartItems = new ArrayList<CartModel>();
        }
        cbx_cart_edit.setChecked(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sets the user's item count from the loaded cart so it matches what was last shown here.
        if (CartHolder.cartItems != null) {///关闭该界面时更新购物车商品数量
            UserSession.currentUser.setBuyNums(CartHolder.getTotalBuyNums());
        }
    }

    /**
     * 返回前一界面
     */
    public void onBack(View view) {
        onBackPressed();
        finish();
    }

    /**
     * Requests the page held in the page field; currentUser must be non-null here because its id
     * and token are read directly.
     */
    private void loadCart() {///加载购物车物品信息，第page页
        NewxitaApi.getInstance().getCartList(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(),
                page, new LoadCartCallback());   ///加载购物车物品
    }

    @Override
    public void onRefresh() {///下拉刷新，置page=0，并加载购物车信息
        page = 0;
        // Registered again because finishLoading removes the listener once everything has been
        // loaded.
        lst_cart.setupMoreListener(this, 10);
        loadCart();  ///加载购物车物品，page=0
    }

    @Override
    public void onMoreAsked(int i, int i1, int i2) {///上拉加载
        // Example: once the first page returns items, page is 1, so the next request asks for page
        // 1.
        if (page > 0) loadCart(); ///第0页还未返回时不重复请求
    }

    /**
     * Stops further page requests and hides the loading spinner until onRefresh registers the
     * listener again.
     */
    private void finishLoading() {
        lst_cart.removeMoreListener();
        lst_cart.getProgressView().setVisibility(View.GONE);
    }

    /**
     * An empty cart leaves allSelected true, so the select-all box gets checked when there are no
     * items.
     */
    public void refreshSelectAll() {
        boolean allSelected = true;
        for (CartModel model : CartHolder.cartItems) {///判断所有商品是否被选择
            if (!model.isState()) {
                allSelected = false;
                break;
            }
        }
        cbx_cart_edit.setChecked(allSelected);
        updateTotalPrice();
    }

    /**
     * Sums quantity times unit price over the selected items only; example: 2 selected at 3.50 and
     * 1 unselected at 10 give 7.00.
     */
    public void updateTotalPrice() {///更新商品总价格
        double totalPrice = 0;
        for (int i = 0; i < CartHolder.cartItems.size(); i++) {
            if (CartHolder.cartItems.get(i).isState()) {///选中的商品计入总价：数量乘以单价
                totalPrice = ArithmeticUtil.add2(totalPrice,
                        ArithmeticUtil.multiply2(CartHolder.cartItems.get(i).getBuyNums(), CartHolder.cartItems.get(i).getGoodsPrice()));
            }
        }
        CartHolder.shippingFee = totalPrice;///设置订单总价格
        tv_cart_tprice.setText(getString(R.string.RMB_f, CartHolder.shippingFee));///设置订单总价格字符串
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_weberror:
                lnr_error.setVisibility(View.GONE);
                lst_cart.setVisibility(View.VISIBLE);
                onRefresh();   ///加载购物车物品，page=0
                break;
            case R.id.btn_rt:///切换编辑状态
                // In edit mode with no pending edits it just leaves edit mode; otherwise it
                // submits the edits and ClearCartCallback leaves edit mode only if the server
                // accepts them.
                if (CartHolder.allChecked) {
                    if (CartHolder.favoriteItems.size() == 0) {
                        btn_rt.setText(R.string.str_edt);
                        lnr_cartedt_false.setVisibility(View.VISIBLE);
                        lnr_cartedt_true.setVisibility(View.GONE);
                        CartHolder.allChecked = false;
                    } else {
                        ///提交编辑结果
                        NewxitaApi.getInstance().updateCart(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(),
                                CartHolder.favoriteItems, new ClearCartCallback());
                    }
                } else {
                    // Entering edit mode swaps the price and checkout bar for the panel that holds
                    // the delete button.
                    btn_rt.setText(R.string.str_ovr);
                    lnr_cartedt_false.setVisibility(View.GONE);
                    lnr_cartedt_true.setVisibility(View.VISIBLE);
                    CartHolder.allChecked = true;
                }
                // Runs right away in every branch, including before the update request has been
                // answered.
                cartAdapter.refreshView();///刷新列表
                break;
            case R.id.btn_nodataerror:///回退一界面
                finish();
                break;
            case R.id.cbx_cart_edit:/// 全选或全不选，并刷新总金额
                if (cbx_cart_edit.isChecked()) {///设置所有物品被选择
                    // Sets the same flag on every item, so the backward order does not change the
                    // result.
                    for (int i = CartHolder.cartItems.size(); i > 0; i--) {
                        CartHolder.cartItems.get(i - 1).setState(true);
                    }
                } else {///设置所有物品没有被选择
                    for (int i = CartHolder.cartItems.size(); i > 0; i--) {
                        CartHolder.cartItems.get(i - 1).setState(false);
                    }
                }
                updateTotalPrice();///更新商品总价格
                cartAdapter.refreshView();///刷新列表
                break;
            case R.id.btn_cart_del:
                // orderItems is reused to carry the items to delete and is cleared first so
                // nothing from an earlier use gets sent.
                CartHolder.orderItems.clear();///清空待删除列表
                for (int i = CartHolder.cartItems.size(); i > 0; i--) {///选择被删除的物品
                    if (CartHolder.cartItems.get(i - 1).isState()) {
                        CartHolder.orderItems.add(CartHolder.cartItems.get(i - 1));
                    }
                }
                ///删除购物车中选中的商品
                NewxitaApi.getInstance().deleteFromCart(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(),
                        CartHolder.orderItems, new DeleteCartCallback());
                break;
            case R.id.btn_cart_submit:///检测有没有选择物品，跳到订单确认界面
                // Checkout opens only when at least one item is selected; otherwise a tip toast is
                // shown.
                boolean canCheckout = false;
                for (CartModel model : CartHolder.cartItems) {
                    if (model.isState()) {
                        canCheckout = true;
                        break;
                    }
                }
                if (canCheckout) {
                    startActivity(new Intent(this, Activity_OrderConfirm.class));
                } else {
                    Toast.makeText(Activity_Cart.this, R.string.f_cart_tip, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 删除购物车中的商品，成功时移除选中物品并更新订单总金额
     */
    class DeleteCartCallback implements Callback<Result<CommonMsg>> {

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            // A missing body is handled like a network failure; onFailure never reads its
            // argument.
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            CommonMsg commonMsg = response.body().getResult();
            if (commonMsg.getType()) {
                int buyNum = 0;///数量
                // Walks backwards so removing index i-1 does not shift items not yet visited;
                // example: with both of two items selected, i=2 removes index 1 and then i=1
                // removes index 0.
                for (int i = CartHolder.cartItems.size(); i > 0; i--) {///获取删除物品的总数量，并删除该物品
                    if (CartHolder.cartItems.get(i - 1).isState()) {
                        buyNum += CartHolder.cartItems.get(i - 1).getBuyNums();
                        CartHolder.cartItems.remove(i - 1);
                    }
                }
                // Subtracts only the removed quantity from the user's count instead of reloading
                // it.
                UserSession.currentUser.setBuyNums(UserSession.currentUser.getBuyNums() - buyNum);///更新购物车商品总数量
                cartAdapter.refreshView();///刷新列表
                updateTotalPrice();///更新订单总金额
            }
            // The server's message is shown whether or not the deletion succeeded.
            Toast.makeText(Activity_Cart.this, commonMsg.getMsg(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(Throwable t) {
            Toast.makeText(Activity_Cart.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交编辑结果，成功时重新加载并退出编辑状态
     */
    class ClearCartCallback implements Callback<Result<CommonMsg>> {

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            CommonMsg commonMsg = response.body().getResult();
            if (commonMsg.getType()) {
                CartHolder.favoriteItems.clear();
                // Resets page to 0 and reloads the list, which replaces the edited items.
                onRefresh();///重新加载购物车
                btn_rt.setText(R.string.str_edt);
                lnr_cartedt_false.setVisibility(View.VISIBLE);
                lnr_cartedt_true.setVisibility(View.GONE);
                CartHolder.allChecked = false;
            }
            Toast.makeText(Activity_Cart.this, commonMsg.getMsg(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailure(Throwable t) {
            Toast.makeText(Activity_Cart.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载购物车列表，全部加载完成后关闭加载更多的进度条
     */
    class LoadCartCallback implements Callback<Result<Result_List<CartModel>>> {

        @Override
        public void onResponse(Response<Result<Result_List<CartModel>>> response, Retrofit retrofit) {

            if (response.body() == null) {
                onFailure(null);
                return;
            }

            // The user's item count is taken from the server on every page.
            UserSession.currentUser.setBuyNums(response.body().getResult().getBuyNums());
            List<CartModel> models = response.body().getResult().getResults();
            int remoteSize = response.body().getResult().getRecordCount();///总记录数
            // Page 0 replaces the list; an empty first page empties it, hides the list and the
            // retry button and shows the empty-cart message.
            if (page == 0) {///第一页
                if (!models.isEmpty()) {
                    CartHolder.cartItems.clear();
                    CartHolder.cartItems.addAll(models);
                    cartAdapter.refreshView();
                    // page becomes 1, which lets onMoreAsked start asking for further pages.
                    page++;///页号+1
                    lnr_error.setVisibility(View.GONE);
                    lst_cart.setVisibility(View.VISIBLE);
                } else {///返回清单是空
                    CartHolder.cartItems.clear();
                    cartAdapter.refreshView();
                    lst_cart.setVisibility(View.GONE);
                    tv_error.setText(getString(R.string.app_tip_nocart));
                    btn_nodataerror.setText(R.string.btn_error_close);
                    btn_weberror.setVisibility(View.GONE);
                    lnr_error.setVisibility(View.VISIBLE);
                }
            } else {///当前页号不为0
                // An empty later page leaves page unchanged, so the next request asks for the same
                // page again.
                if (models.size() < 1) {///返回清单为空，提示没有更多
                    Toast.makeText(Activity_Cart.this, R.string.app_tip_nomore, Toast.LENGTH_SHORT).show();
                } else {
                    page++;
                    CartHolder.cartItems.addAll(models);
                    cartAdapter.refreshView();
                }
            }
            // Example: a record count of 25 after pages of 10, 10 and 5 gives a list size of 25
            // and ends loading; an empty cart with a count of 0 also ends it.
            if (remoteSize == CartHolder.cartItems.size()) {///已全部加载
                finishLoading();
            }
            // Runs on every response, including empty pages, so the shown total always matches the
            // current list.
            updateTotalPrice();///更新商品总价格
        }

        @Override
        public void onFailure(Throwable t) {
            // A failed later page only shows a toast; a failed first page shows the network error
            // view, whose btn_weberror calls onRefresh().
            if (page != 0) {
                Toast.makeText(Activity_Cart.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            } else {
                tv_error.setText(getString(R.string.app_web_error));
                btn_weberror.setText(R.string.btn_error_research);
                btn_nodataerror.setVisibility(View.GONE);
                btn_weberror.setVisibility(View.VISIBLE);
                lnr_error.setVisibility(View.VISIBLE);
            }
        }
    }
}
