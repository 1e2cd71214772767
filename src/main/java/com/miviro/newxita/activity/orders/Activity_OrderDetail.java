/*
 * Shows one order passed in through the intent extras and lets the user act on it according to its
 * status. onCreate reads the serialized Order into the shared field order. bindOrderDetail then
 * fills the header texts, chooses which action buttons appear, and rebuilds one row per goods
 * item. onClick routes taps to chat, the dialer, the cancel dialog, the finish-order and payment
 * requests, or the evaluate and after-sale screens. onActivityResult patches order with their
 * results and rebinds, while the inner callback classes turn network and payment outcomes into
 * toasts, button changes or leaving the screen.
 */
package com.miviro.newxita.activity.orders;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.c.PayCallback;
import com.miviro.newxita.c.PayUtils;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Order;
import com.miviro.newxita.retrofit.result_model.OrderDetail;
import com.miviro.newxita.retrofit.result_model.PayInfo;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.rong.CustomerServiceManager;
import com.miviro.newxita.util.ResourceUtil;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.ConfirmDialog;
import com.miviro.newxita.widget.DefaultImageListener;
import com.miviro.newxita.widget.LoadingDialog;

import io.rong.imkit.RongIM;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * One onClick serves the header links, the four action buttons, each goods row and each row's
 * serve button, telling them apart by view id and tag.
 */
public class Activity_OrderDetail extends XitaAbstractActivity implements View.OnClickListener{

	@Bind(R.id.tv_title)TextView tv_title;
	
	@Bind(R.id.tv_od_state)TextView tv_od_state;
	@Bind(R.id.tv_od_shouldpay)TextView tv_od_shouldpay;
	@Bind(R.id.tv_od_t_discountprice)TextView tv_od_t_discountprice;
	@Bind(R.id.tv_od_receivename)TextView tv_od_receivename;
	@Bind(R.id.tv_od_receivephone)TextView tv_od_receivephone;
	@Bind(R.id.tv_od_receiveaddress)TextView tv_od_receiveaddress;
	@Bind(R.id.tv_od_t_odno)TextView tv_od_t_odno;
	@Bind(R.id.tv_od_b_discountprice)TextView tv_od_b_discountprice;
	@Bind(R.id.tv_od_getservice)TextView tv_od_getservice;
	@Bind(R.id.tv_od_getcall)TextView tv_od_getcall;
	@Bind(R.id.tv_od_tv_od_b_no)TextView tv_od_tv_od_b_no;
	@Bind(R.id.tv_od_createtime)TextView tv_od_createtime;
	@Bind(R.id.tv_od_b_payprice)TextView tv_od_b_payprice;
	
	@Bind(R.id.lnr_od_goodscontainer)LinearLayout lnr_od_goodscontainer;
	@Bind(R.id.lnr_od_b_discount)LinearLayout lnr_od_b_discount;
	
	@Bind(R.id.btn_od_confirm)Button btn_od_confirm;
	@Bind(R.id.btn_od_cancel)Button btn_od_cancel;
	@Bind(R.id.btn_od_pay)Button btn_od_pay;
	@Bind(R.id.btn_od_eval)Button btn_od_eval;
	@Bind(R.id.lnr_od_exec)LinearLayout lnr_od_exec;
	
	/**
	 * The order on screen: set from the extras, mutated in place by onActivityResult, and read by
	 * every click handler, which all assume it is non-null.
	 */
	Order order=null;
	LoadingDialog loadingDialog=null;
	
	/**
	 * Reused for both the cancel prompt and the payment-retry prompt, so each new dialog replaces
	 * the reference to the previous one.
	 */
	ConfirmDialog confirmDialog=null;
	
	/**
	 * Records the order the cancel dialog was opened for.
	 */
	Order pendingOrder=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetail);
		// finish() does not end onCreate, so with no extras bindOrderDetail still runs with order
		// null and takes its own error branch.
		Bundle b=this.getIntent().getExtras();
		if(b!=null){
			order=(Order) b.getSerializable("order");
		}else{
			Toast.makeText(this, R.string.app_unknown_error, Toast.LENGTH_SHORT).show();
			this.finish();
		}
		
		if(loadingDialog==null){
			loadingDialog=new LoadingDialog(this, "");
		}
		
		/**
		 * 生成订单详情列表视图
		 */
		bindOrderDetail();
	}
	
	/**
	 * 填充订单详情数据绑定视图
	 */
	@SuppressLint("InflateParams")
	private void bindOrderDetail(){
		tv_title.setText(R.string.od_txt_title);
		if(order!=null){
			// The status label's resource name is built from the status code; for example, status
			// 10 looks up "uc_txt_od_10".
			tv_od_state.setText(this.getString(R.string.uc_txt_orderstate, this.getString(ResourceUtil.getStringResId(this, "uc_txt_od_"+order.getOrderStatus()))));
			tv_od_shouldpay.setText(this.getString(R.string.uc_txt_ordertoppaycount, order.getPayableAmount()));
			tv_od_b_payprice.setText(this.getString(R.string.RMB_f, order.getPayableAmount()));
			// getCouponType must be non-null, because a switch on a String dereferences it; types
			// other than "0" and "1" show the generic discount text.
			switch (order.getCouponType()) {
			case "0":
				tv_od_t_discountprice.setText(this.getString(R.string.txt_discount_odtype0, order.getCouponPrice()));
				break;
			case "1":
				tv_od_t_discountprice.setText(this.getString(R.string.txt_discount_odtype1, order.getCouponPrice()));
				break;
			default:
				tv_od_t_discountprice.setText(R.string.txt_discount_type_1);
				break;
			}
			tv_od_receivename.setText(this.getString(R.string.uc_txt_ordertuname, order.getContact()));
			tv_od_receivephone.setText(order.getContactPhone());
			tv_od_receiveaddress.setText(order.getAddress());
			tv_od_t_odno.setText(order.getShopName());
			// A coupon price of exactly zero hides the discount row; any other value shows it with
			// the amount.
			if(order.getCouponPrice().doubleValue()!=0d){
				tv_od_b_discountprice.setText(this.getString(R.string.RMB_f, order.getCouponPrice()));
				lnr_od_b_discount.setVisibility(View.VISIBLE);
			}else{
				lnr_od_b_discount.setVisibility(View.GONE);
			}
			tv_od_getservice.setOnClickListener(this);
			tv_od_getcall.setOnClickListener(this);
			tv_od_tv_od_b_no.setText(this.getString(R.string.uc_txt_orderbno, order.getOrderNo()));
			tv_od_createtime.setText(this.getString(R.string.uc_txt_orderbtime, order.getOrderTime()));
			//按订单状态显示可用的操作按钮
			switch (order.getOrderStatus()) {
			case 0:
				lnr_od_exec.setVisibility(View.VISIBLE);
				btn_od_eval.setVisibility(View.GONE);
				btn_od_cancel.setVisibility(View.VISIBLE);
				btn_od_confirm.setVisibility(View.GONE);
				btn_od_pay.setVisibility(View.GONE);
				break;
			case 1:
				lnr_od_exec.setVisibility(View.GONE);
				btn_od_eval.setVisibility(View.GONE);
				btn_od_cancel.setVisibility(View.GONE);
				btn_od_confirm.setVisibility(View.GONE);
				btn_od_pay.setVisibility(View.GONE);
				break;
			case 4:
				lnr_od_exec.setVisibility(View.GONE);
				btn_od_eval.setVisibility(View.GONE);
				btn_od_cancel.setVisibility(View.GONE);
				btn_od_confirm.setVisibility(View.GONE);
				btn_od_pay.setVisibility(View.GONE);
				break;
			case 10:
				lnr_od_exec.setVisibility(View.VISIBLE);
				btn_od_eval.setVisibility(View.GONE);
				btn_od_cancel.setVisibility(View.GONE);
				btn_od_confirm.setVisibility(View.GONE);
				btn_od_pay.setVisibility(View.VISIBLE);
				break;
			case 20:
				lnr_od_exec.setVisibility(View.VISIBLE);
				btn_od_eval.setVisibility(View.GONE);
				btn_od_cancel.setVisibility(View.GONE);
				btn_od_confirm.setVisibility(View.VISIBLE);
				btn_od_pay.setVisibility(View.GONE);
				break;
			case 35:
				lnr_od_exec.setVisibility(View.VISIBLE);
				btn_od_eval.setVisibility(View.VISIBLE);
				btn_od_cancel.setVisibility(View.GONE);
				btn_od_confirm.setVisibility(View.GONE);
				btn_od_pay.setVisibility(View.GONE);
				break;
			case 100:
				lnr_od_exec.setVisibility(View.VISIBLE);
				btn_od_eval.setVisibility(View.GONE);
				btn_od_cancel.setVisibility(View.VISIBLE);
				btn_od_confirm.setVisibility(View.GONE);
				btn_od_pay.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			// Listeners are attached to all four buttons whatever their visibility; hidden buttons
			// simply receive no taps.
			btn_od_eval.setOnClickListener(this);
			btn_od_cancel.setOnClickListener(this);
			btn_od_confirm.setOnClickListener(this);
			btn_od_pay.setOnClickListener(this);
			
			// Thumbnails are square at a fifth of the screen width, for example 216 px on a 1080
			// px screen; the one params object is shared by every row's image.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(NewXiTaApplication.screenWidth / 5, NewXiTaApplication.screenWidth / 5);
			// Clearing is required because bindOrderDetail runs again after activity results;
			// without it the goods rows would be appended twice.
			lnr_od_goodscontainer.removeAllViews();
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
			/**
			 * 动态生成order detail详情列表项
			 */
			for(int i = 0; i < order.getGoodsList().size(); i++){
				// Inflating with a null parent means the item root's own layout params are
				// ignored, so addView gives it the container's defaults.
				LayoutInflater inflater=(LayoutInflater)this.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
				View convertView=inflater.inflate(R.layout.item_orderdetailgoods, null);
				ImageView aiv_oditem_img=(ImageView)convertView.findViewById(R.id.aiv_oditem_img);
				TextView tv_oditem_name=(TextView)convertView.findViewById(R.id.tv_oditem_name);
				TextView tv_oditem_price=(TextView)convertView.findViewById(R.id.tv_oditem_price);
				TextView tv_oditem_numunit=(TextView)convertView.findViewById(R.id.tv_oditem_numunit);
				Button btn_oditem_serve=(Button)convertView.findViewById(R.id.btn_oditem_serve);
				aiv_oditem_img.setLayoutParams(params);
				ImageLoader.getInstance().displayImage(order.getGoodsList().get(i).getGoodsImage(), aiv_oditem_img, options,
						new DefaultImageListener(aiv_oditem_img,R.drawable.img_default));
				tv_oditem_name.setText(order.getGoodsList().get(i).getGoodsName());
				tv_oditem_price.setText(this.getString(R.string.RMB_f, order.getGoodsList().get(i).getPrice()));
				tv_oditem_numunit.setText(order.getGoodsList().get(i).getNum()+order.getGoodsList().get(i).getUnit());
				btn_oditem_serve.setVisibility(View.VISIBLE);
				// The serve label's resource name comes from the item's complain status; for
				// example, status 0 looks up "txtserv_od_0".
				btn_oditem_serve.setText(this.getString(ResourceUtil.getStringResId(this, "txtserv_od_"+order.getGoodsList().get(i).getComplainStatus())));
				// The after-sale button is offered only for order status 4 or 35. Items whose
				// complain status is nonzero get it disabled and greyed, and every other status
				// hides it.
				if((order.getOrderStatus()==4)||(order.getOrderStatus()==35)){
					btn_oditem_serve.setVisibility(View.VISIBLE);
					if(order.getGoodsList().get(i).getComplainStatus()!=0){
						btn_oditem_serve.setClickable(false);
						btn_oditem_serve.setEnabled(false);
						btn_oditem_serve.setBackgroundResource(R.drawable.btn_gray_false);
					}
				}else{
					btn_oditem_serve.setVisibility(View.GONE);
				}
				// The row and its serve button both carry the goods index i, which onClick reads
				// back to pick the item.
				convertView.setTag(i);
				convertView.setOnClickListener(this);
				btn_oditem_serve.setTag(i);
				btn_oditem_serve.setOnClickListener(this);
				
				lnr_od_goodscontainer.addView(convertView);
			}
		}else{
			Toast.makeText(this, R.string.app_unknown_error, Toast.LENGTH_SHORT).show();
			this.finish();
		}
	}
	
	/**
	 * Takes a View argument, the signature an XML onClick attribute needs; finish() follows the
	 * back press.
	 */
	public void onBack(View view) {
		super.onBackPressed();
		this.finish();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_od_getservice:
			// Chat requires a signed-in user with a user name; otherwise the login screen opens
			// instead.
			if(UserSession.currentUser !=null && UserSession.currentUser.getUserName() != null){
				contactService();
			}else{
				Intent it = new Intent(this, Activity_Login.class);
				this.startActivity(it);
			}
			break;
		case R.id.tv_od_getcall:
			// ACTION_DIAL opens the dialer prefilled with the shop number without placing the
			// call.
			Intent intent=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+order.getShopPhone()));
			this.startActivity(intent);
			break;
		case R.id.btn_od_confirm:
			confirmOrder(order);
			break;
		case R.id.btn_od_cancel:
			cancelOrder(order);
			break;
		case R.id.btn_od_pay:
			// Requires a signed-in user; the payment info is requested by order number, and
			// PayOrderCallback handles the reply.
			NewxitaApi.getInstance().getAlipayInfo(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), order.getOrderNo(), new PayOrderCallback());
			break;
		case R.id.btn_od_eval:
			Intent it_eval=new Intent(Activity_OrderDetail.this,Activity_EvaluateOrder.class);
			it_eval.putExtra("od", order);
			// Request code 2 marks the evaluation flow, which onActivityResult answers by setting
			// status 4.
			this.startActivityForResult(it_eval,2);
			break;
		case R.id.btn_oditem_serve:
			Intent it_serv=new Intent(Activity_OrderDetail.this,Activity_ServiceAfterSale.class);
			it_serv.putExtra("order", order);
			// Request code 1 marks the after-sale flow; the index tells that screen which goods
			// item in the order was tapped.
			it_serv.putExtra("index", (int)v.getTag());
			this.startActivityForResult(it_serv,1);
			break;
		default:
			// Only goods rows reach here carrying a tag; views without one are ignored.
			if(v.getTag()!=null){
				int index=(int)v.getTag();
				Intent intentg=new Intent(this,Activity_GoodsDetail.class);
				intentg.putExtra("gid", order.getGoodsList().get(index).getGoodsId());
				this.startActivity(intentg);
			}
			break;
		}
	}
	
	/**
	 * 取消订单
	 */
	public void cancelOrder(Order order) {
		// pendingOrder is set before the dialog shows, so it is in place by the time the user
		// answers.
		pendingOrder=order;
		confirmDialog=new ConfirmDialog(this, new OrderDetailCancelListener(this));
		confirmDialog.setTitle(R.string.txt_cancel_title);
		confirmDialog.setMessage(R.string.txt_cancel_msg);
		confirmDialog.setPositiveText(R.string.txt_cancel_positive);
		confirmDialog.setNegativeText(R.string.txt_cancel_negative);
		// With outside touches disabled, only the dialog's buttons dismiss it.
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.show();
	}
	
	/**
	 * 确认收货
	 */
	public void confirmOrder(Order order) {
		// Finishing an order uses the order id, while payment uses the order number.
		NewxitaApi.getInstance().finishOrder(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), order.getOrderId(),
				new ConfirmOrderCallback());
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as a backed-out child screen, leave the order
		// unchanged.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			case 1:
				if(data!=null){
					// The returned item replaces the goods entry with the same orderDetailId; if
					// none matches, the list is unchanged, but the screen is still rebound.
					OrderDetail od_rt=(OrderDetail)data.getExtras().getSerializable("od");
					//分析替换
					for(int i=0;i<order.getGoodsList().size();i++){
						if(order.getGoodsList().get(i).getOrderDetailId().equals(od_rt.getOrderDetailId())){
							order.getGoodsList().set(i, od_rt);
							break;
						}
					}
					bindOrderDetail();
				}
				break;
			case 2:
				// After an evaluation, status 4 makes the rebind hide the action bar and show each
				// item's after-sale button.
				order.setOrderStatus(4);
				bindOrderDetail();
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * A null body shows the network error; otherwise the server message is shown, and a true type
	 * hides the cancel and confirm buttons.
	 */
	class CancelOrderCallback implements Callback<Result<CommonMsg>>{

		@Override
		public void onFailure(Throwable arg0) {
			Toast.makeText(Activity_OrderDetail.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(Response<Result<CommonMsg>> arg0, Retrofit arg1) {
			if(arg0.body()==null){
				Toast.makeText(Activity_OrderDetail.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
				return;
			}
			CommonMsg cm=arg0.body().getResult();
			Toast.makeText(Activity_OrderDetail.this, cm.getMsg(), Toast.LENGTH_SHORT).show();
			if(cm.getType()){
				btn_od_cancel.setVisibility(View.GONE);
				btn_od_confirm.setVisibility(View.GONE);
			}
		}
		
	}
	
	/**
	 * This handles the finish-order reply the same way as the cancel reply, including hiding both
	 * buttons on success.
	 */
	class ConfirmOrderCallback implements Callback<Result<CommonMsg>>{

		@Override
		public void onFailure(Throwable arg0) {
			Toast.makeText(Activity_OrderDetail.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onResponse(Response<Result<CommonMsg>> arg0, Retrofit arg1) {
			if(arg0.body()==null){
				Toast.makeText(Activity_OrderDetail.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
				return;
			}
			CommonMsg cm=arg0.body().getResult();
			Toast.makeText(Activity_OrderDetail.this, cm.getMsg(), Toast.LENGTH_SHORT).show();
			if(cm.getType()){
				btn_od_cancel.setVisibility(View.GONE);
				btn_od_confirm.setVisibility(View.GONE);
			}
		}
		
	}
	
	/**
	 * A transport failure opens a reconnect prompt rather than a toast; the listener receives this
	 * callback instance.
	 */
	class PayOrderCallback implements Callback<Result<PayInfo>>{
		final Activity_OrderDetail activity = Activity_OrderDetail.this;

		@Override
		public void onFailure(Throwable arg0) {
			confirmDialog=new ConfirmDialog(Activity_OrderDetail.this, new OrderDetailDialogListener(this));
			confirmDialog.setTitle(R.string.str_reconn_title);
			confirmDialog.setMessage(R.string.str_reconn_cotent);
			confirmDialog.setPositiveText(R.string.str_reconn_Positive);
			confirmDialog.setNegativeText(R.string.str_reconn_Negative);
			confirmDialog.setCanceledOnTouchOutside(false);
			confirmDialog.show();
		}

		@Override
		public void onResponse(Response<Result<PayInfo>> response, Retrofit arg1) {
    		if (response.body() == null) {
    			Toast.makeText(Activity_OrderDetail.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
    			return;
    		}
    		PayInfo payInfo = response.body().getResult();
    		// A true type hands the returned pay string to PayUtils. Otherwise the message is
    		// shown, and the user is sent to the order list and this screen closes.
    		if (payInfo.getType() == true) {
    			//调用回调运行
    			PayUtils.pay(payInfo.getPayInfo(), Activity_OrderDetail.this, new PaymentResultListener());
    		} else {
    			Toast.makeText(Activity_OrderDetail.this, payInfo.getMsg(), Toast.LENGTH_SHORT).show();
    			Intent intent=new Intent(Activity_OrderDetail.this,Activity_Order.class);
    			// CLEAR_TOP reuses an Activity_Order already in the task and removes the
    			// activities above it.
    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			intent.putExtra("backvalue", 1);
    			Activity_OrderDetail.this.startActivity(intent);
    			Activity_OrderDetail.this.finish();
    		}
    	
		}
    	
	}
	
	/**
	 * On success the buttons switch to the status 0 layout, showing only cancel, but order's
	 * status field is not changed, so a later rebind uses the old status.
	 */
	class PaymentResultListener implements PayCallback{

		@Override
		public void onFailure2() {
			Toast.makeText(Activity_OrderDetail.this, R.string.str_pay_fail, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onPending() {
			Toast.makeText(Activity_OrderDetail.this, R.string.str_pay_executing, Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onSuccess() {
			Toast.makeText(Activity_OrderDetail.this, R.string.str_pay_success, Toast.LENGTH_SHORT).show();
			lnr_od_exec.setVisibility(View.VISIBLE);
			btn_od_eval.setVisibility(View.GONE);
			btn_od_cancel.setVisibility(View.VISIBLE);
			btn_od_confirm.setVisibility(View.GONE);
			btn_od_pay.setVisibility(View.GONE);
		}
		
	}
	//rongyun chat
	private void contactService() {
		// Without a connection, a customer-service request is made first; once connected, the chat
		// opens with the current address and the service title.
		if(!CustomerServiceManager.connected){
			CustomerServiceManager.getInstance().requestCustomerService(this, new CustomerServiceListener(this));
			
		}else{
			RongIM.getInstance().startCustomerServiceChat(this, NewXiTaApplication.currentAddress, getString(R.string.str_up_customservice));
		}
		
	}
}
