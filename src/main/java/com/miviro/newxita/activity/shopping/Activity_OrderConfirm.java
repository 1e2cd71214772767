/*
 * Runs the confirmation screen for buying one cart entry straight away. It reads a CartModel from
 * the launching intent, asks the server for the price breakdown, and lets the user pick an
 * address, invoice settings, a payment method and a discount code before submitting. Picks come
 * back through onActivityResult and are kept in fields (addressId, ticket, payWay, couponId,
 * discountAmount, memo), which onSubmitOrder sends in the buyNow request. Each network call has
 * its own inner Retrofit Callback that updates those fields and the bound views, and the payable
 * total is recomputed as serverNeedPay minus discountAmount whenever a discount reply arrives.
 */
package com.miviro.newxita.activity.shopping;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.cart.Activity_PayAndSendSet;
import com.miviro.newxita.activity.cart.Activity_SelectAddress;
import com.miviro.newxita.activity.cart.Activity_TicketSet;
import com.miviro.newxita.activity.orders.Activity_Order;
import com.miviro.newxita.b.FilterParams;
import com.miviro.newxita.c.PayCallback;
import com.miviro.newxita.c.PayUtils;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.AddressInfo;
import com.miviro.newxita.retrofit.result_model.BuyNowPrice;
import com.miviro.newxita.retrofit.result_model.CartModel;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Discount;
import com.miviro.newxita.retrofit.result_model.PayInfo;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.ResourceUtil;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.ConfirmDialog;
import com.miviro.newxita.widget.DefaultImageListener;
import com.miviro.newxita.widget.LoadingDialog;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_OrderConfirm extends XitaAbstractActivity {

	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.btn_rt)
	Button btn_rt;
	@Bind(R.id.tv_oc_newaddr)
	TextView tv_oc_newaddr;
	@Bind(R.id.tv_oc_recname)
	TextView tv_oc_recname;
	@Bind(R.id.tv_oc_recphone)
	TextView tv_oc_recphone;
	@Bind(R.id.tv_oc_recaddress)
	TextView tv_oc_recaddress;
	@Bind(R.id.tv_oc_gdcount)
	TextView tv_oc_gdcount;
	@Bind(R.id.tv_oc_paymethod)
	TextView tv_oc_paymethod;
	@Bind(R.id.tv_oc_ticket)
	TextView tv_oc_ticket;
	@Bind(R.id.tv_oc_tprice)
	TextView tv_oc_tprice;
	@Bind(R.id.tv_oc_memberpro)
	TextView tv_oc_memberpro;
	@Bind(R.id.tv_oc_shipfee)
	TextView tv_oc_shipfee;
	@Bind(R.id.tv_oc_discountdes)
	TextView tv_oc_discountdes;
	@Bind(R.id.tv_oc_discountprice)
	TextView tv_oc_discountprice;
	/**
	 * Payable total: first written by bindPrice, then overwritten by updateDiscountPrice after
	 * each accepted discount reply.
	 */
	@Bind(R.id.tv_oc_payment)
	TextView tv_oc_payment;
	/**
	 * Shown only once an address has been picked, at which point tv_oc_newaddr is hidden.
	 */
	@Bind(R.id.lnr_oc_address)
	LinearLayout lnr_oc_address;
	/**
	 * Receives the single goods thumbnail that bindPrice creates.
	 */
	@Bind(R.id.lnr_oc_goods_imgs)
	LinearLayout lnr_oc_goods_imgs;
	/**
	 * Visible only when the last accepted discount reply carried a non-empty coupon type.
	 */
	@Bind(R.id.lnr_oc_discount)
	LinearLayout lnr_oc_discount;
	@Bind(R.id.edt_oc_memo)
	EditText edt_oc_memo;
	/**
	 * Disabled while a code is applied, and enabled again after a removal.
	 */
	@Bind(R.id.edt_oc_discount)
	EditText edt_oc_discount;
	@Bind(R.id.btn_oc_discountenable)
	Button btn_oc_discountenable;
	@Bind(R.id.btn_oc_discountdisable)
	Button btn_oc_discountdisable;

	/**
	 * Final ints with constant initialisers are constant expressions, which is what allows
	 * onActivityResult to use these three as case labels.
	 */
	private final int requestCodeAddress = 1;
	private final int requestCodeTicket = 2;
	private final int requestCodePay = 3;

	//支付方式
	int payWay = 1;

	/**
	 * Set only when an order submission succeeds, from the server's CommonMsg.
	 */
	String orderNo = null;

	LoadingDialog loadingDialog = null;

	/**
	 * Records which button started the pending coupon request, so that DiscountCallback knows
	 * whether to lock the code field or reset it.
	 */
	boolean discountEnabled = false;

	//收货地址Id
	String addressId = null;
	//发票信息
	FilterParams ticket = new FilterParams();
	//优惠券ID
	String couponId = "";
	//抵扣金额
	double discountAmount = 0.00f;
	//服务器返回的应付金额
	Double serverNeedPay = null;
	//备注
	String memo = "";

	/**
	 * The entry being bought, read from the 'orderdetail' extra; its stock id, goods id, quantity
	 * and prices feed every request on this screen.
	 */
	CartModel cartModel;
	/**
	 * Replaced by each dialog that the callbacks build, so only the most recent dialog is
	 * referenced.
	 */
	ConfirmDialog confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_orderconfirm);

		tv_title.setText(R.string.oc_txt_title);
		btn_rt.setVisibility(View.VISIBLE);
		btn_rt.setBackgroundResource(R.drawable.btn_msg);
		btn_rt.setOnClickListener(new OrderConfirmMessageListener(this));

		// The guard keeps this to a single LoadingDialog per instance.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, "");
		}

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			cartModel = (CartModel) bundle.getSerializable("orderdetail");
		}

		// Price rows stay empty until BuyNowPriceCallback answers. This call needs
		// UserSession.currentUser to be set and cartModel to be non-null, because both are read
		// here without any check.
		NewxitaApi.getInstance().getBuyNowPrice(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), cartModel.getStockId(), cartModel.getBuyNums(), new BuyNowPriceCallback());


	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	class BuyNowPriceCallback implements Callback<Result<BuyNowPrice>> {
		final Activity_OrderConfirm activity = Activity_OrderConfirm.this;

		@Override
		public void onResponse(Response<Result<BuyNowPrice>> response, Retrofit retrofit) {

			// A missing body, as Retrofit gives for an unsuccessful HTTP status, goes down the
			// failure path so that the same retry dialog appears.
			if (response.body() == null) {
				onFailure(null);
				return;
			}
			BuyNowPrice buyNowPrice = response.body().getResult();
			bindPrice(buyNowPrice);

		}

		@Override
		public void onFailure(Throwable t) {
			// The listener is handed this callback object, not the activity.
			confirmDialog = new ConfirmDialog(Activity_OrderConfirm.this, new OrderDialogListener(this));
			confirmDialog.setTitle(R.string.str_reconn_title);
			confirmDialog.setMessage(R.string.str_reconn_cotent);
			confirmDialog.setPositiveText(R.string.str_reconn_Positive);
			confirmDialog.setNegativeText(R.string.str_reconn_Negative);
			// Touching outside cannot dismiss the dialog, so the user has to press one of its two
			// buttons.
			confirmDialog.setCanceledOnTouchOutside(false);
			confirmDialog.show();
		}
	}

	/**
	 * When the server's type flag is true, item price, shipping and payable amount come from the
	 * server, and serverNeedPay is kept for later discount maths. Otherwise the cart's tprice
	 * fills both item price and payable, shipping shows 0, and serverNeedPay stays null.
	 */
	private void bindPrice(BuyNowPrice buyNowPrice) {

		// Square thumbnail one sixth of the screen width; for example, a 1080 px wide screen gives
		// a 180 x 180 px image.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((NewXiTaApplication.screenWidth / 6), (NewXiTaApplication.screenWidth / 6));
		int par5 = NewXiTaApplication.dpToPx(5);
		// No left margin and 5 dp on the top, right and bottom, so the row has no gap at its
		// start.
		param.setMargins(0, par5, par5, par5);
		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(param);

		// RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888 and has no alpha channel;
		// the image is cached both in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().displayImage(cartModel.getGoodsImage(), imageView, options, new DefaultImageListener(imageView, R.drawable.img_default));
		lnr_oc_goods_imgs.addView(imageView);

		tv_oc_gdcount.setText(getString(R.string.oc_txt_gd_count, cartModel.getBuyNums()));

		tv_oc_memberpro.setText(getString(R.string.RMB_f, buyNowPrice.getGroupSaleAmount()));
		if (buyNowPrice.getType()) {
			tv_oc_tprice.setText(getString(R.string.RMB_f, buyNowPrice.getSoldPrice()));
			tv_oc_shipfee.setText(getString(R.string.RMB_f, buyNowPrice.getSendPrice()));
			// Only this branch sets serverNeedPay, and updateDiscountPrice checks it for null to
			// choose its base amount.
			serverNeedPay = buyNowPrice.getNeedPay();
			tv_oc_payment.setText(getString(R.string.RMB_f, buyNowPrice.getNeedPay()));
		} else {
			tv_oc_tprice.setText(getString(R.string.RMB_f, cartModel.getTprice()));
			tv_oc_payment.setText(getString(R.string.RMB_f, cartModel.getTprice()));
			tv_oc_shipfee.setText(getString(R.string.RMB_f, 0+""));
		}

	}

	/**
	 * The public (View) signature is what an android:onClick attribute requires.
	 */
	public void onBack(View v) {
		onBackPressed();
		finish();
	}

	/**
	 * 更新抵扣后金额
	 */
	private void updateDiscountPrice() {
		// Example: with serverNeedPay 100.00 and discountAmount 15.50, this row shows 15.50 and
		// the payable row shows 84.50. The base is read again on every call, so a later discount
		// replaces an earlier one rather than adding to it.
		tv_oc_discountprice.setText(getString(R.string.RMB_f, discountAmount));
		//修改实付金额
		tv_oc_payment.setText(getString(R.string.RMB_f, (serverNeedPay != null ? serverNeedPay : cartModel.getTprice()) - discountAmount));

	}

	////////////////////////////////各个功能区////////////////////////////////////
	/**
	 * 添加收货地址
	 */
	public void addAddress(View v) {
		// The chosen address returns through onActivityResult under requestCodeAddress, as an
		// AddressInfo in the 'addr' extra.
		Intent intent = new Intent(Activity_OrderConfirm.this, Activity_SelectAddress.class);
		startActivityForResult(intent, requestCodeAddress);
	}

	/**
	 * 支付与配送
	 */
	public void onPayAndSendClicked(View v) {
		Intent intent = new Intent(Activity_OrderConfirm.this, Activity_PayAndSendSet.class);
		// The current payWay goes along as 'payway', and the pick comes back as the 'paymethod'
		// extra under requestCodePay.
		intent.putExtra("payway", payWay);
		startActivityForResult(intent, requestCodePay);
	}

	/**
	 * 启动票据设置
	 */
	public void onTicketClicked(View v) {
		Intent intent = new Intent(Activity_OrderConfirm.this, Activity_TicketSet.class);
		// onActivityResult replaces ticket with the FilterParams the child screen returns.
		intent.putExtra("ticket", ticket);
		startActivityForResult(intent, requestCodeTicket);
	}

	/**
	 * 启用优惠码
	 */
	public void enableDiscount(View v) {
		// Input that is only whitespace counts as empty: the user gets a toast and no request is
		// sent.
		if (edt_oc_discount.getText().toString().trim().equals("")) {
			Toast.makeText(Activity_OrderConfirm.this, R.string.oc_txt_coderequired, Toast.LENGTH_SHORT).show();
		} else {
			// Set before the request so that DiscountCallback handles the reply as an enable.
			discountEnabled = true;
			NewxitaApi.getInstance().buyNowUseCoupon(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), edt_oc_discount.getText().toString().trim(), cartModel.getGoodsId(), cartModel.getBuyNums() + "", cartModel.getStockId(), new DiscountCallback());
		}
	}

	/**
	 * 停用优惠券
	 */
	public void disableDiscount(View v) {
		// Does nothing while the field is blank. Otherwise it asks the server with an empty code,
		// and the reply is handled as a removal.
		if (!edt_oc_discount.getText().toString().trim().equals("")) {
			discountEnabled = false;
			NewxitaApi.getInstance().buyNowUseCoupon(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), "", cartModel.getGoodsId(), cartModel.getBuyNums() + "", cartModel.getStockId(), new DiscountCallback());
		}
	}

	/**
	 * 处理优惠券、优惠码使用结果，然后更新
	 */
	class DiscountCallback implements Callback<Result<Discount>> {

		@Override
		public void onResponse(Response<Result<Discount>> response, Retrofit retrofit) {
			if (response.body() == null) {
				onFailure(null);
				return;
			}
			Discount discount = response.body().getResult();
			// A false type leaves couponId, discountAmount and the totals untouched and only shows
			// the server's message.
			if (discount.getType()) {
				couponId = discount.getCouponId();
				discountAmount = discount.getCouAmount();
				updateDiscountPrice();
				if (discountEnabled) {
					// After a removal the field is unlocked and its text is replaced with the
					// img_des string.
					edt_oc_discount.setEnabled(false);
				} else {
					edt_oc_discount.setEnabled(true);
					edt_oc_discount.setText(R.string.img_des);
				}

				// An empty coupon type hides the discount row; any other text becomes the row's
				// description.
				if (discount.getCouponType().equals("")) {
					lnr_oc_discount.setVisibility(View.GONE);
				} else {
					tv_oc_discountdes.setText(discount.getCouponType());
					lnr_oc_discount.setVisibility(View.VISIBLE);
				}

			} else {
				Toast.makeText(Activity_OrderConfirm.this, discount.getMsg(), Toast.LENGTH_SHORT).show();

			}
		}

		@Override
		public void onFailure(Throwable t) {
			Toast.makeText(Activity_OrderConfirm.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 提交订单
	 */
	public void onSubmitOrder(View v) {
		// validateAddress returns true on error, so the order is sent only when an address id was
		// found. It also refreshes addressId and memo, which the request below reads.
		if (!validateAddress()) {
			NewxitaApi.getInstance().buyNow(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), ticket, couponId, discountAmount, addressId, memo, cartModel.getShopId(), cartModel.getGoodsId(), cartModel.getBuyNums(), cartModel.getGoodsPrice(), cartModel.getStockName(), cartModel.getStockId(), payWay, new CommonMsgCallback());
		}
	}

	class CommonMsgCallback implements Callback<Result<CommonMsg>> {
		final Activity_OrderConfirm activity = Activity_OrderConfirm.this;

		@Override
		public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
			if (response.body() == null) {
				onFailure(null);
				return;
			}
			CommonMsg commonMsg = response.body().getResult();
			// The server's message is shown whether the order was accepted or refused.
			Toast.makeText(Activity_OrderConfirm.this, commonMsg.getMsg(), Toast.LENGTH_SHORT).show();
			if (commonMsg.getType()) {
				orderNo = commonMsg.getOrderNo();
				confirmDialog = new ConfirmDialog(Activity_OrderConfirm.this, new OrderConfirmSecondaryListener(this));
				confirmDialog.setTitle(R.string.dialog_submit_success);
				confirmDialog.setMessage(R.string.dialog_submit_back);
				confirmDialog.setPositiveText(R.string.txt_orderjump);
				confirmDialog.setNegativeText(R.string.txt_paynow);
				// The dialog's extra view appears only when payWay is 2.
				if (payWay == 2) {
					confirmDialog.getExtraView().setVisibility(View.VISIBLE);
				} else {
					confirmDialog.getExtraView().setVisibility(View.GONE);
				}
				confirmDialog.setCanceledOnTouchOutside(false);
				confirmDialog.show();
			}
		}

		@Override
		public void onFailure(Throwable t) {
			Toast.makeText(Activity_OrderConfirm.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 验证收货地址并读取订单备注，未选择地址时返回true
	 */
	private boolean validateAddress() {
		boolean error = false;

		// The address id lives in the tag that onActivityResult sets; with no tag, the previous
		// addressId is left as it was.
		if (tv_oc_recaddress.getTag() != null) {
			addressId = (tv_oc_recaddress.getTag()).toString();
		} else {
			Toast.makeText(Activity_OrderConfirm.this, "请选择收货地址", Toast.LENGTH_SHORT).show();
			error = true;
		}

		// The memo is read even when validation fails.
		memo = edt_oc_memo.getText().toString().trim();

		return error;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A child screen that returns any other result code changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case requestCodeAddress:
					AddressInfo address = (AddressInfo) data.getSerializableExtra("addr");
					tv_oc_recaddress.setText(address.getAddress());
					tv_oc_recname.setText(address.getReceiverName());
					tv_oc_recphone.setText(address.getCellPhoneNumber());
					//把地址ID绑定到控件上
					tv_oc_recaddress.setTag(address.getId());
					tv_oc_newaddr.setVisibility(View.GONE);
					lnr_oc_address.setVisibility(View.VISIBLE);
					break;
				case requestCodeTicket:
					ticket = (FilterParams) data.getSerializableExtra("ticket");
					// Flags 0, 1 and 2 each pick one of three labels. Any other value keeps the
					// old label, although ticket itself has already been replaced.
					switch (ticket.getFlag()) {
						case 0:
							tv_oc_ticket.setText(R.string.ts_txt_type_1);
							break;
						case 1:
							tv_oc_ticket.setText(R.string.ts_txt_type_2);
							break;
						case 2:
							tv_oc_ticket.setText(R.string.ts_txt_type_3);
							break;
					}
					break;
				case requestCodePay:
					// A missing extra falls back to 1. The label is looked up by resource name, so
					// payWay 3 uses oc_txt_payway3.
					payWay = data.getIntExtra("paymethod", 1);
					tv_oc_paymethod.setText(getString(ResourceUtil.getStringResId(Activity_OrderConfirm.this, "oc_txt_payway" + payWay)));
					break;
			}
		}

	}

	////////////////////////////////提交订单成功后事件处理////////////////////////////////////
	class PayInfoCallback implements Callback<Result<PayInfo>> {
		final Activity_OrderConfirm activity = Activity_OrderConfirm.this;

		@Override
		public void onResponse(Response<Result<PayInfo>> response, Retrofit retrofit) {
			if (response.body() == null) {
				onFailure(null);
				return;
			}
			PayInfo payInfo = response.body().getResult();
			// On success the payInfo string goes to PayUtils.pay, whose outcome arrives in
			// PayResultCallback. Otherwise the message is shown, the order list opens, and this
			// screen finishes.
			if (payInfo.getType()) {
				Activity_OrderConfirm context = Activity_OrderConfirm.this;
				PayUtils.pay(payInfo.getPayInfo(), context, new PayResultCallback());
			} else {
				Toast.makeText(Activity_OrderConfirm.this, payInfo.getMsg(), Toast.LENGTH_SHORT).show();

				Intent intent = new Intent(Activity_OrderConfirm.this, Activity_Order.class);
				// FLAG_ACTIVITY_CLEAR_TOP reuses an Activity_Order already in the task, if there
				// is one, and closes the activities above it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("backvalue", 1);
				startActivity(intent);
				finish();
			}

		}

		@Override
		public void onFailure(Throwable t) {
			// Same retry dialog as the price request, but built with OrderConfirmDialogListener,
			// which holds this callback.
			confirmDialog = new ConfirmDialog(Activity_OrderConfirm.this, new OrderConfirmDialogListener(this));
			confirmDialog.setTitle(R.string.str_reconn_title);
			confirmDialog.setMessage(R.string.str_reconn_cotent);
			confirmDialog.setPositiveText(R.string.str_reconn_Positive);
			confirmDialog.setNegativeText(R.string.str_reconn_Negative);
			confirmDialog.setCanceledOnTouchOutside(false);
			confirmDialog.show();
		}
	}

	/**
	 * Each of the three outcomes shows its own toast and opens Activity_Order with CLEAR_TOP and
	 * backvalue 1. Unlike the refusal path in PayInfoCallback, none of them calls finish.
	 */
	class PayResultCallback implements PayCallback {

		@Override
		public void onSuccess() {
			Toast.makeText(Activity_OrderConfirm.this, R.string.str_pay_success, Toast.LENGTH_SHORT).show();

			Intent intent = new Intent(Activity_OrderConfirm.this, Activity_Order.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("backvalue", 1);
			startActivity(intent);
		}

		@Override
		public void onFailure2() {
			Toast.makeText(Activity_OrderConfirm.this, R.string.str_pay_fail, Toast.LENGTH_SHORT).show();

			Intent intent = new Intent(Activity_OrderConfirm.this, Activity_Order.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("backvalue", 1);
			startActivity(intent);
		}

		@Override
		public void onPending() {
			Toast.makeText(Activity_OrderConfirm.this, R.string.str_pay_executing, Toast.LENGTH_SHORT).show();

			Intent intent = new Intent(Activity_OrderConfirm.this, Activity_Order.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("backvalue", 1);
			startActivity(intent);
		}
	}

}
