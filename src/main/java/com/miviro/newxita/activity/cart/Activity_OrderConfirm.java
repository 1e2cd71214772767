/*
 * Drives an order-confirmation screen for the cart lines whose state flag is set in
 * CartHolder.cartItems. onCreate asks the server for prices of those lines, and
 * BuyNowPriceCallback draws thumbnails and amounts. Address, invoice and payment choices come back
 * from child screens through onActivityResult. Coupon apply and remove requests return through
 * DiscountCallback, which stores couponId and discountAmount. onSubmitOrder then sends everything
 * collected in the fields to sureOrder, and SubmitOrderCallback reacts to the result. Every
 * request shows the shared loading dialog first, and every callback dismisses it.
 */
package com.miviro.newxita.activity.cart;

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
import com.miviro.newxita.util.CartHolder;
import com.miviro.newxita.util.ResourceUtil;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.ConfirmDialog;
import com.miviro.newxita.widget.DefaultImageListener;
import com.miviro.newxita.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_OrderConfirm extends XitaAbstractActivity {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Being final
     * with constant initialisers makes them constant expressions, which the switch case labels
     * require.
     */
    private final int requestAddress = 1;
    private final int requestTicket = 2;
    private final int requestPayWay = 3;

    /**
     * The annotated view fields have package access so the generated binder can set them by layout
     * id and null them on unbind.
     */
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
    @Bind(R.id.tv_oc_discountprice)
    TextView tv_oc_discountprice;
    @Bind(R.id.tv_oc_payment)
    TextView tv_oc_payment;
    @Bind(R.id.tv_oc_discountdes)
    TextView tv_oc_discountdes;
    @Bind(R.id.lnr_oc_address)
    LinearLayout lnr_oc_address;
    @Bind(R.id.lnr_oc_goods_imgs)
    LinearLayout lnr_oc_goods_imgs;
    @Bind(R.id.lnr_oc_discount)
    LinearLayout lnr_oc_discount;
    @Bind(R.id.edt_oc_memo)
    EditText edt_oc_memo;
    @Bind(R.id.edt_oc_discount)
    EditText edt_oc_discount;
    /**
     * Starts at 1, is sent with the order and to the payment screen, and is replaced by the
     * "paymethod" result extra. A value of 2 shows the success dialog's extra view.
     */
    int payWay = 1;
    /**
     * Set from the reply to a successful submit.
     */
    String orderNo = null;


    /**
     * Created once in onCreate. Each request shows it, and each callback dismisses it only if it
     * is still showing.
     */
    LoadingDialog loadingDialog = null;

    /**
     * Sum of buyNums over the selected lines, computed by refreshCartIds. For example, lines with
     * 2 and 3 units give 5, which is subtracted from the user's buy count after a successful
     * submit.
     */
    int totalBuyNums = 0;
    /**
     * Set before each coupon request so DiscountCallback knows whether the reply answers an apply
     * or a remove.
     */
    boolean discountApplied = false;
    /**
     * Shared by the success and reconnect dialogs. Each new dialog replaces the reference to the
     * previous one.
     */
    ConfirmDialog confirmDialog;

    /**
     * Read from the address text view's tag at submit time, and stays null until an address is
     * chosen.
     */
    String addressId = null;
    FilterParams ticket = new FilterParams();
    /**
     * Stay empty and zero until a coupon reply with a true type arrives, so an order without a
     * coupon sends these defaults.
     */
    String couponId = "";
    double discountAmount = 0d;
    String memo = "";

    /**
     * Null until refreshCartIds first builds it. Later rebuilds reuse the same list.
     */
    List<String> cartIds = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after the layout is set, so they must be non-null by this
        // point.
        setContentView(R.layout.activity_orderconfirm);
        tv_title.setText(R.string.oc_txt_title);
        btn_rt.setVisibility(View.VISIBLE);
        btn_rt.setBackgroundResource(R.drawable.btn_msg);
        btn_rt.setOnClickListener(new MyMessageClickListener(this));

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }

        // Must run before the price request, because that request sends cartIds.
        refreshCartIds();
        loadingDialog.show();
        // Reads UserSession.currentUser here in onCreate, before onStart's login check, so a user
        // must already be set.
        NewxitaApi.getInstance().getGoodsShoppingPrice(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), cartIds, new BuyNowPriceCallback());
    }

    private void refreshCartIds() {
        // Clearing first lets repeated calls rebuild the ids and the total without duplicates.
        if (cartIds == null) cartIds = new ArrayList<>();
        cartIds.clear();
        totalBuyNums = 0;
        for (CartModel cartModel : CartHolder.cartItems) {
            if (cartModel.isState()) {
                cartIds.add(cartModel.getIdx());
                totalBuyNums += cartModel.getBuyNums();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including returns from the child selection screens.
        UserSession.requireLogin(this);
    }

    private void showBuyNowPrice(BuyNowPrice nowPrice) {
        // Thumbnails are square, one sixth of the screen width. A 1080-pixel screen gives 180 by
        // 180, with a 5dp margin on every side but the left. All images share this one
        // LayoutParams instance.
        int margin = NewXiTaApplication.dpToPx(5);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                NewXiTaApplication.screenWidth / 6, NewXiTaApplication.screenWidth / 6);
        layoutParams.setMargins(0, margin, margin, margin);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Counts selected lines, not units. Lines with 2 and 3 units give 2 here while
        // totalBuyNums is 5.
        int nums = 0;
        for (CartModel cartModel : CartHolder.cartItems) {
            if (cartModel.isState()) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(layoutParams);
                ImageLoader.getInstance().displayImage(cartModel.getGoodsImage(), imageView, options, new DefaultImageListener(imageView, R.drawable.img_default));
                // Views are appended to the container, and nothing is removed from it here.
                lnr_oc_goods_imgs.addView(imageView);
                nums++;
            }
        }
        tv_oc_gdcount.setText(getString(R.string.oc_txt_gd_count, nums));
        tv_oc_memberpro.setText(getString(R.string.RMB_f, nowPrice.getGroupSaleAmount()));
        // A true type uses the server's goods total, shipping and amount due. Otherwise
        // CartHolder.shippingFee is shown as both goods total and amount due, and shipping shows
        // "0".
        if (nowPrice.getType()) {
            tv_oc_tprice.setText(getString(R.string.RMB_f, nowPrice.getSoldPrice()));//init Goods Total Price
            tv_oc_shipfee.setText(getString(R.string.RMB_f, nowPrice.getSendPrice()));//init Shipping Fee
            tv_oc_payment.setText(getString(R.string.RMB_f, nowPrice.getNeedPay()));//init Payment
        } else {
            tv_oc_tprice.setText(getString(R.string.RMB_f, CartHolder.shippingFee));//init Goods Total Price
            tv_oc_payment.setText(getString(R.string.RMB_f, CartHolder.shippingFee));//init Payment
            tv_oc_shipfee.setText(getString(R.string.RMB_f, "0"));//init Shipping Fee
        }

    }

    public void onBack(View view) {
        // Runs the back handling first and then calls finish explicitly.
        onBackPressed();
        finish();
    }

    private void updateDiscountPrice() {
        tv_oc_discountprice.setText(getString(R.string.RMB_f, discountAmount));
        // The amount due is recomputed from CartHolder.shippingFee, not from the server's price.
        // For example, 50.0 minus a coupon of 8.0 shows 42.0.
        tv_oc_payment.setText(getString(R.string.RMB_f, CartHolder.shippingFee - discountAmount));
    }

    public void addAddress(View view) {
        // The chosen address comes back in onActivityResult under requestAddress.
        startActivityForResult(new Intent(this, Activity_SelectAddress.class), requestAddress);
    }

    public void onPayAndSendClicked(View view) {
        Intent goPayAndSend = new Intent(this, Activity_PayAndSendSet.class);
        // The current choice goes out under "payway", but the reply is read back under
        // "paymethod".
        goPayAndSend.putExtra("payway", payWay);
        startActivityForResult(goPayAndSend, requestPayWay);
    }

    public void onTicketClicked(View view) {
        Intent goTicket = new Intent(this, Activity_TicketSet.class);
        // Sends the current invoice settings so the child screen can start from them.
        goTicket.putExtra("ticket", ticket);
        startActivityForResult(goTicket, requestTicket);
    }

    /**
     * The selected cart lines' ids as a quoted, comma-separated list, e.g. ids 7 and 9 give
     * "'7','9'".
     */
    private String selectedIds() {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < CartHolder.cartItems.size(); i++) {
            if (CartHolder.cartItems.get(i).isState()) {
                sb.append("'").append(CartHolder.cartItems.get(i).getIdx()).append("'").append(",");
            }
        }
        // drop the trailing comma
        if (sb.length() > 0)
            sb.replace(sb.lastIndexOf(","), sb.length(), "");
        // With no selected lines the builder stays empty, the trim is skipped, and an empty string
        // is returned.
        return sb.toString();
    }

    /**
     * A blank code is rejected with a toast and no request. Otherwise the selected ids go with it.
     */
    public void enableDiscount(View view) {
        // The text is trimmed first, so a code of only spaces counts as blank.
        if (edt_oc_discount.getText().toString().trim().equals("")) {
            Toast.makeText(this, R.string.oc_txt_coderequired, Toast.LENGTH_SHORT).show();
        } else {
            // Flagged before the request so the reply locks the code field.
            discountApplied = true;
            loadingDialog.show();
            NewxitaApi.getInstance().useCoupon(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), edt_oc_discount.getText().toString().trim(), selectedIds(), new DiscountCallback());
        }
    }

    public void disableDiscount(View view) {
        // Does nothing while the field is blank. Otherwise it clears the flag and sends an empty
        // code with the same ids.
        if (!edt_oc_discount.getText().toString().trim().equals("")) {
            discountApplied = false;
            loadingDialog.show();
            NewxitaApi.getInstance().useCoupon(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), "", selectedIds(), new DiscountCallback());
        }
    }

    public void onSubmitOrder(View view) {
        // validateAndCollect returns true on error, so the order is sent only when an address tag
        // is present.
        if (!validateAndCollect()) {
            loadingDialog.show();
            // couponId and discountAmount are whatever the last successful coupon reply stored.
            NewxitaApi.getInstance().sureOrder(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), cartIds, ticket, couponId, discountAmount, addressId, memo, payWay
                    , new SubmitOrderCallback());
        }
    }

    private boolean validateAndCollect() {
        // Returns true when something is missing. Memo and cartIds are still collected even when
        // the address check fails.
        boolean error = false;
        if (tv_oc_recaddress.getTag() != null) {
            // The tag holds the address id that onActivityResult stored.
            addressId = tv_oc_recaddress.getTag().toString();
        } else {
            error = true;
            Toast.makeText(this, "请选择收货地址", Toast.LENGTH_SHORT).show();
        }
        memo = edt_oc_memo.getText().toString().trim();
        // Rebuilds cartIds from the current selection but leaves totalBuyNums as refreshCartIds
        // last computed it.
        if (cartIds == null) cartIds = new ArrayList<>();
        cartIds.clear();
        for (CartModel cartModel : CartHolder.cartItems) {
            if (cartModel.isState()) {
                cartIds.add(cartModel.getIdx());
            }
        }
        return error;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled child screen keeps the earlier
        // choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestAddress:
                    // Expects data to carry an AddressInfo under "addr".
                    AddressInfo selectedAddress = (AddressInfo) data.getSerializableExtra("addr");
                    tv_oc_recaddress.setText(selectedAddress.getAddress());
                    tv_oc_recname.setText(selectedAddress.getReceiverName());
                    tv_oc_recphone.setText(selectedAddress.getCellPhoneNumber());
                    // The tag is what validateAndCollect later reads as addressId.
                    tv_oc_recaddress.setTag(selectedAddress.getId());
                    // Hides the new-address prompt and shows the filled address block instead.
                    tv_oc_newaddr.setVisibility(View.GONE);
                    lnr_oc_address.setVisibility(View.VISIBLE);
                    break;
                case requestTicket:
                    ticket = (FilterParams) data.getSerializableExtra("ticket");
                    // Flags 0, 1 and 2 each pick a label. Any other value leaves the previous text
                    // in place.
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
                case requestPayWay:
                    // Defaults to 1 when the extra is absent.
                    payWay = data.getIntExtra("paymethod", 1);
                    // Looks the label up by a built resource name, so payWay 2 resolves
                    // "oc_txt_payway2". Every possible value needs a matching string.
                    tv_oc_paymethod.setText(getString(ResourceUtil.getStringResId(this, "oc_txt_payway" + payWay)));
                    break;
            }
        }
    }


    /**
     * Handles both apply and remove replies. A missing body goes through onFailure with a null
     * throwable, which gives the same network toast.
     */
    class DiscountCallback implements Callback<Result<Discount>> {

        @Override
        public void onResponse(Response<Result<Discount>> response, Retrofit retrofit) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            Discount discount = response.body().getResult();
            // On a true type the coupon id and amount are stored and prices redrawn. After an
            // apply the code field is locked; after a remove it is unlocked and reset to a fixed
            // string. On a false type only the server's message is shown and the stored coupon is
            // kept.
            if (discount.getType()) {
                couponId = discount.getCouponId();
                discountAmount = discount.getCouAmount();
                updateDiscountPrice();
                if (discountApplied) {
                    edt_oc_discount.setEnabled(false);
                } else {
                    edt_oc_discount.setEnabled(true);
                    edt_oc_discount.setText(R.string.img_des);
                }
                // An empty coupon type hides the description row; any other value is shown in it.
                if (discount.getCouponType().equals(""))
                    lnr_oc_discount.setVisibility(View.GONE);
                else {
                    tv_oc_discountdes.setText(discount.getCouponType());
                    lnr_oc_discount.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(Activity_OrderConfirm.this, discount.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            Toast.makeText(Activity_OrderConfirm.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }
    }

    class SubmitOrderCallback implements Callback<Result<CommonMsg>> {
        /**
         * Holds the enclosing activity. Note that the dialog listener built below is given this
         * callback object, not the activity.
         */
        final Activity_OrderConfirm activity = Activity_OrderConfirm.this;

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            CommonMsg msg = response.body().getResult();
            // The server's message is shown whether or not the submit succeeded.
            Toast.makeText(Activity_OrderConfirm.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
            if (msg.getType()) {
                // Lowers the user's buy count by the units ordered; for example, 12 minus 5 leaves
                // 7.
                UserSession.currentUser.setBuyNums(UserSession.currentUser.getBuyNums() - totalBuyNums);
                orderNo = msg.getOrderNo();
                confirmDialog = new ConfirmDialog(Activity_OrderConfirm.this, new OrderRetryDialogListener(this));
                confirmDialog.setTitle(R.string.dialog_submit_success);
                confirmDialog.setMessage(R.string.dialog_submit_back);
                confirmDialog.setPositiveText(R.string.txt_orderjump);
                confirmDialog.setNegativeText(R.string.txt_paynow);
                if (payWay == 2) {
                    confirmDialog.getExtraView().setVisibility(View.VISIBLE);
                } else {
                    confirmDialog.getExtraView().setVisibility(View.GONE);
                }
                // Touching outside will not dismiss the dialog, so one of its buttons must be
                // used.
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.show();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            Toast.makeText(Activity_OrderConfirm.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }
    }

    class BuyNowPriceCallback implements Callback<Result<BuyNowPrice>> {
        final Activity_OrderConfirm activity = Activity_OrderConfirm.this;

        @Override
        public void onResponse(Response<Result<BuyNowPrice>> response, Retrofit retrofit) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            // A missing body is routed to onFailure, so it also ends in the reconnect dialog.
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            BuyNowPrice nowPrice = response.body().getResult();
            showBuyNowPrice(nowPrice);
        }

        @Override
        public void onFailure(Throwable t) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            // A failed price load shows a reconnect dialog that cannot be dismissed by an outside
            // touch, with its choices handled by OrderConfirmDialogListener.
            confirmDialog = new ConfirmDialog(Activity_OrderConfirm.this, new OrderConfirmDialogListener(this));
            confirmDialog.setTitle(R.string.str_reconn_title);
            confirmDialog.setMessage(R.string.str_reconn_cotent);
            confirmDialog.setPositiveText(R.string.str_reconn_Positive);
            confirmDialog.setNegativeText(R.string.str_reconn_Negative);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.show();
        }
    }

    class PayInfoCallback implements Callback<Result<PayInfo>> {
        final Activity_OrderConfirm activity = Activity_OrderConfirm.this;

        @Override
        public void onResponse(Response<Result<PayInfo>> response, Retrofit retrofit) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            PayInfo payInfo = response.body().getResult();
            // A true type hands the payment data to PayUtils.pay with PayResultListener. Otherwise
            // the message is shown and the order list opens in place of this screen.
            if (payInfo.getType()) {
                PayUtils.pay(payInfo.getPayInfo(), Activity_OrderConfirm.this, new PayResultListener());
            } else {
                Toast.makeText(Activity_OrderConfirm.this, payInfo.getMsg(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Activity_OrderConfirm.this, Activity_Order.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing Activity_Order
                // instance in the task before it is shown.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("backvalue", 1);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            if (loadingDialog != null && loadingDialog.isShowing())
                loadingDialog.dismiss();
            // A failed payment-info request shows a reconnect dialog handled by
            // OrderPlacedDialogListener.
            confirmDialog = new ConfirmDialog(Activity_OrderConfirm.this, new OrderPlacedDialogListener(this));
            confirmDialog.setTitle(R.string.str_reconn_title);
            confirmDialog.setMessage(R.string.str_reconn_cotent);
            confirmDialog.setPositiveText(R.string.str_reconn_Positive);
            confirmDialog.setNegativeText(R.string.str_reconn_Negative);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.show();
        }
    }

    /**
     * Success, failure and pending each show their own toast and then open the order list with the
     * same flag and "backvalue" extra. Unlike the failed branch in PayInfoCallback, these handlers
     * do not call finish.
     */
    class PayResultListener implements PayCallback {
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
