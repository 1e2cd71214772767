/*
 * Shows one product's details and runs the favourite, add-to-cart and buy-now actions for it.
 * onCreate reads the goods key from the intent extras, adds two fragments that also act as
 * listeners, and starts loadGoods. GoodsDetailCallback stores the result in goods, sets the cart
 * badge and the button states, and then notifies both fragments. Adding to the cart and buying
 * need a stock choice from Activity_StockSet, and onActivityResult turns that choice into
 * pendingCart and carries on with the action its request code names. Most click handlers read
 * goods and UserSession.currentUser, so they depend on a finished load and, where noted, a
 * signed-in user.
 */
package com.miviro.newxita.activity.shopping;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.activity.promotion.Activity_GoodsListByServiceType;
import com.miviro.newxita.fragment.Frg_gd_b;
import com.miviro.newxita.fragment.Frg_gd_t;
import com.miviro.newxita.fragment.OnRefreshListener;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CartModel;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.GoodsDetail;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Stock;
import com.miviro.newxita.rong.CustomerServiceManager;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;
import com.miviro.newxita.widget.LoadingDialog;

import io.rong.imkit.RongIM;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_GoodsDetail extends FragmentActivity implements OnRefreshListener {

    /**
     * Filled by the generated view binder during ButterKnife.bind in onCreate.
     */
    @Bind(R.id.tv_title) TextView tv_title;
    @Bind(R.id.btn_rt) Button btn_rt;
    @Bind(R.id.tv_gd_cartcount) TextView tv_gd_cartcount;
    @Bind(R.id.tv_goods_enable) TextView tv_goods_enable;

    @Bind(R.id.btn_gd_buynow) Button btn_gd_buynow;

    @Bind(R.id.btn_gd_addtocart) Button btn_gd_addtocart;

    /**
     * The buttons' own colour lists, saved in onCreate so that a reload can restore them after the
     * off-shelf branch has replaced them with a single colour.
     */
    ColorStateList addToCartTextColors;
    ColorStateList buyNowTextColors;

    /**
     * Null until the first detail response that has a body, and replaced on every later reload.
     */
    GoodsDetail goods = null;

    /**
     * Implemented by the bottom fragment, which receives the goods after each successful load.
     */
    public interface GoodsListener {
        void onGoodsReady(GoodsDetail goods);
    }

    /**
     * Implemented by the top fragment, which is told about loaded goods and chosen stock and holds
     * the favourite state that FavoriteCallback reads and reverts.
     */
    public interface StockListener {
        void onGoodsLoaded(GoodsDetail goods);
        void onStockSelected(Stock stock);
        boolean isFavorite();
        void revertFavorite();
    }

    Frg_gd_t topFragment;
    Frg_gd_b bottomFragment;

    /**
     * These values serve both as request codes for startActivityForResult and as the "mode" extra;
     * onActivityResult switches on them.
     */
    final int modeView = 1;
    final int modeAddToCart = 2;
    final int modeBuyNow =3;

    /**
     * AddToCartCallback opens the cart after a successful add only when this equals 3, the same
     * value as modeBuyNow.
     */
    int pendingAction = 0;


    LoadingDialog loadingDialog = null;
    ConfirmDialog reconnectDialog;

    /**
     * Taken from the "gid" or "keys" extra; "keys" is read second, so it wins when both are
     * present.
     */
    String goodsKey = null;
    GoodsListener goodsListener = null;
    StockListener stockListener = null;

    /**
     * The chosen stock and quantity as a cart line. It is null until a stock result arrives and is
     * reset by onNewIntent; while it is set, add-to-cart and buy-now skip the stock picker.
     */
    CartModel pendingCart = null;

    /**
     * Handles the reply to toggleFavorite. On failure, or on a reply whose type is false, the
     * listener is asked to revert. On success the listener's current state decides which way the
     * saved-goods count moves.
     */
    class FavoriteCallback implements Callback<Result<CommonMsg>> {
        @Override
        public void onFailure(Throwable throwable) {
            Toast.makeText(Activity_GoodsDetail.this,R.string.app_web_error,Toast.LENGTH_SHORT).show();
            stockListener.revertFavorite();
        }

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            // A reply without a body is handled as a network failure: a toast is shown and the
            // favourite is reverted.
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            CommonMsg msg = response.body().getResult();
            Toast.makeText(Activity_GoodsDetail.this,msg.getMsg(),Toast.LENGTH_SHORT).show();

            if(!msg.getType())
                stockListener.revertFavorite();
            else{
                // For example, a saved count of 4 becomes 5 when the listener now reports a
                // favourite, or 3 when it does not, and goods is updated to match.
                if (stockListener.isFavorite()){
                    UserSession.currentUser.setSaveGoodsNum(UserSession.currentUser.getSaveGoodsNum()+1);
                    goods.setIsFav(true);
                }
                else{
                    UserSession.currentUser.setSaveGoodsNum(UserSession.currentUser.getSaveGoodsNum()-1);
                    goods.setIsFav(false);
                }
            }
        }
    }

    class GoodsDetailCallback implements Callback<Result<GoodsDetail>> {
        final Activity_GoodsDetail detail = Activity_GoodsDetail.this;

        @Override
        public void onFailure(Throwable throwable) {
            loadingDialog.dismiss();
            // A new dialog is built on each failure, and this callback is handed to the reload
            // listener.
            reconnectDialog = new ConfirmDialog(Activity_GoodsDetail.this, new GoodsDetailReloadListener(this));
            reconnectDialog.setTitle(R.string.str_reconn_title);
            reconnectDialog.setMessage(R.string.str_reconn_cotent);
            reconnectDialog.setPositiveText(R.string.str_reconn_Positive);
            reconnectDialog.setNegativeText(R.string.str_reconn_Negative);
            reconnectDialog.setCanceledOnTouchOutside(false);
            reconnectDialog.show();
        }

        @Override
        public void onResponse(Response<Result<GoodsDetail>> response, Retrofit retrofit) {
             // The loading dialog is dismissed before the body is checked, so a reply without a
             // body closes it and then shows the reconnect dialog through onFailure.
             loadingDialog.dismiss();
            if (response.body() == null) {
                onFailure(null);
                return;
            }
          goods =  response.body().getResult();

            // The cart badge is shown only for a signed-in user, with that user's item count.
            if(UserSession.currentUser!=null){
                tv_gd_cartcount.setText("" + UserSession.currentUser.getBuyNums());
                tv_gd_cartcount.setVisibility(View.VISIBLE);
            }else{
                tv_gd_cartcount.setVisibility(View.INVISIBLE);
            }

            // A value of 0 enables both buttons. Any other value disables them, greys their text
            // with the txt_enabled colour and shows the goods' off-shelf text.
            if(goods.getOffTheShelf()==0){
                tv_goods_enable.setVisibility(View.GONE);
                btn_gd_addtocart.setEnabled(true);
                btn_gd_buynow.setEnabled(true);
                // The saved colour lists are restored because an earlier load of other goods,
                // through onNewIntent, may have left the buttons greyed.
                btn_gd_addtocart.setTextColor(addToCartTextColors);
                btn_gd_buynow.setTextColor(buyNowTextColors);
            }else{
                tv_goods_enable.setVisibility(View.VISIBLE);
                btn_gd_addtocart.setEnabled(false);
                btn_gd_buynow.setEnabled(false);
                btn_gd_addtocart.setTextColor(ContextCompat.getColor(Activity_GoodsDetail.this,R.color.txt_enabled));
                btn_gd_buynow.setTextColor(ContextCompat.getColor(Activity_GoodsDetail.this,R.color.txt_enabled));
                tv_goods_enable.setText(goods.getOffTheShelfWord());
            }

            // The stock listener is called before the goods listener, and both run only after
            // goods has been set.
            stockListener.onGoodsLoaded(goods);
            goodsListener.onGoodsReady(goods);
        }
    }

    /**
     * Handles the reply to an add-to-cart request that sends pendingCart.
     */
    class AddToCartCallback implements Callback<Result<CommonMsg>> {

        @Override
        public void onFailure(Throwable throwable) {
            Toast.makeText(Activity_GoodsDetail.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            CommonMsg msg = response.body().getResult();
           if(msg.getType()){
                // The badge grows by the quantity just added; for example, 2 items in the cart
                // plus a pending quantity of 3 shows 5.
                UserSession.currentUser.setBuyNums(UserSession.currentUser.getBuyNums()+pendingCart.getBuyNums());
                tv_gd_cartcount.setText(""+UserSession.currentUser.getBuyNums());
                if (pendingAction == 3){
                    startActivity(new Intent(Activity_GoodsDetail.this, Activity_Cart.class));
                }
            }
          // The server's message is shown whether the type was true or false.
          Toast.makeText(Activity_GoodsDetail.this, msg.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdetail);
        ButterKnife.bind(this);
        addToCartTextColors = btn_gd_addtocart.getTextColors();
        buyNowTextColors = btn_gd_buynow.getTextColors();

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }


        btn_rt.setBackgroundResource(R.drawable.btn_msg);
        btn_rt.setVisibility(View.VISIBLE);
        btn_rt.setOnClickListener(new GoodsDetailUserClickListener(this));
        tv_title.setText(R.string.txt_gd_title);


        // Without extras the activity shows an error and finishes, and the return skips adding
        // fragments and loading.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            if (bd.containsKey("gid")) {
                goodsKey = bd.getString("gid");
            }
            if (bd.containsKey("keys")){
                goodsKey = bd.getString("keys");
            }
        } else {
            Toast.makeText(this, R.string.app_unknown_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        initFragments();

        loadGoods();
    }

    private void initFragments() {
        // The top fragment becomes the stock listener and the bottom one the goods listener; they
        // are placed into the first and second containers in a single transaction.
        topFragment = new Frg_gd_t();
        bottomFragment = new Frg_gd_b();
        setGoodsListener(bottomFragment);
        setStockListener(topFragment);
        getSupportFragmentManager().beginTransaction().add(R.id.first, topFragment).add(R.id.second,bottomFragment).commit();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New extras replace the goods key, clear the stock choice and reload.
        pendingCart = null;
        Bundle bd = intent.getExtras();
        if (bd != null) {
            if (bd.containsKey("gid")) {
                goodsKey = bd.getString("gid");
            }
            if (bd.containsKey("keys")){
                goodsKey = bd.getString("keys");
            }
        } else {
            Toast.makeText(this, R.string.app_unknown_error, Toast.LENGTH_SHORT).show();
            finish();
        }

        loadGoods();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is refreshed on every resume because the cart count in the session can change
        // while other screens are in front.
        if (UserSession.currentUser != null) {
            tv_gd_cartcount.setText("" + UserSession.currentUser.getBuyNums());
            tv_gd_cartcount.setVisibility(View.VISIBLE);
        } else {
            tv_gd_cartcount.setVisibility(View.INVISIBLE);
        }
    }

    public void onBack(View view){ onBackPressed(); }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the loading dialog, which GoodsDetailCallback dismisses. A signed-in user sends their
     * id and token; otherwise empty strings are passed for both.
     */
    final void loadGoods() {
        loadingDialog.show();
        if (UserSession.currentUser != null) {
            NewxitaApi.getInstance().getGoodsDetail(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), goodsKey, new GoodsDetailCallback());
        } else {
            NewxitaApi.getInstance().getGoodsDetail("", "", goodsKey, new GoodsDetailCallback());
        }
    }

    public void toggleFavorite() {
        // Reads the current user and goods, so it needs a signed-in user and a finished load.
        NewxitaApi.getInstance().toggleFavGoods(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), goods.getGoodsIdx(), new FavoriteCallback());
    }

    public void onPromotionClicked(View v) {
        Intent i = new Intent(Activity_GoodsDetail.this, Activity_GoodsListByServiceType.class);
        i.putExtra("servicetype", goods.getSaleRuletype());
        startActivity(i);
    }

    /**
     * Opens the stock picker in view mode. onActivityResult still stores the returned choice in
     * pendingCart but starts no action for this request code.
     */
    public void onStockClicked(View v) {
        Intent i = new Intent(this, Activity_StockSet.class);
        i.putExtra("goodsinfo", goods);
        i.putExtra("mode", modeView);
        startActivityForResult(i, modeView);
    }

    public void onPeisongClicked(View v) {
        Intent i = new Intent(Activity_GoodsDetail.this, Activity_Peisong.class);
        startActivity(i);
    }

    public void onEvaluateClicked(View v) {
        Intent i = new Intent(Activity_GoodsDetail.this,Activity_Evaluate.class);
        i.putExtra("gid", goods.getGoodsIdx());
        startActivity(i);
    }

    /**
     * Customer service is opened only for a signed-in user who has a user name; anyone else is
     * sent to login.
     */
    public void getService(View v) {

        if (UserSession.currentUser != null && UserSession.currentUser.getUserName() != null) {
            startCustomerService();
        } else {
            startActivity(new Intent(Activity_GoodsDetail.this, Activity_Login.class));
        }
    }

    public void getCall(View v) {

        String callPhone = goods.getCallPhone();

        // A null, empty or whitespace-only phone number gives a toast and opens nothing.
        if ((callPhone == null || callPhone.trim().equals(""))) {
            Toast.makeText(this, R.string.txt_gd_nophone, Toast.LENGTH_SHORT).show();
            return;
        }

        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
        // without the user.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + goods.getCallPhone()));
        startActivity(i);
    }

    /**
     * Without a user this opens login. Without a stock choice it opens the picker with the
     * add-to-cart request code, and onActivityResult then sends the add. Once a choice exists it
     * adds to the cart directly.
     */
    public void onAddToCartClicked(View v) {
        if (UserSession.currentUser == null) {
            startActivity(new Intent(this, Activity_Login.class));
            return;
        }

        if (pendingCart == null) {
            Intent i = new Intent(this, Activity_StockSet.class);
            i.putExtra("goodsinfo", goods);
            i.putExtra("mode", modeAddToCart);
            startActivityForResult(i, modeAddToCart);
            Toast.makeText(this, R.string.txt_gd_chosestock, Toast.LENGTH_SHORT).show();
            return;
        }

        NewxitaApi.getInstance().addToCart(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), goods.getSaleRuleId(),pendingCart,new AddToCartCallback());
    }

    /**
     * Follows the same steps as add-to-cart, but the final step opens order confirmation with
     * pendingCart instead of calling the server.
     */
    public void onBuyNowClicked(View v){
        if(UserSession.currentUser==null){
            startActivity(new Intent(this, Activity_Login.class));
            return;
        }

        if(pendingCart==null){
            Intent i = new Intent(this, Activity_StockSet.class);
            i.putExtra("goodsinfo", goods);
            i.putExtra("mode",modeBuyNow);
            startActivityForResult(i,modeBuyNow);
            Toast.makeText(this, R.string.txt_gd_chosestock, Toast.LENGTH_SHORT).show();
        }else {
            Intent i = new Intent(this, Activity_OrderConfirm.class);
            i.putExtra("orderdetail",pendingCart);
            startActivity(i);
        }
    }

    public void onCartClicked(View v) {
        if (UserSession.currentUser == null) {
            startActivity(new Intent(this, Activity_Login.class));
            return;
        }

        startActivity(new Intent(this, Activity_Cart.class));
    }

    void setGoodsListener(GoodsListener listener) {
        goodsListener = listener;
    }

    void setStockListener(StockListener listener) {
        stockListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Bundle bd = data.getExtras();
            if (bd.getSerializable("stock") != null && bd.getInt("num") != 0 && bd.getDouble("price") != 0) {
                Stock stock = (Stock) bd.getSerializable("stock");
                // The cart line combines the picker's price and num with the goods' index, name,
                // image and price, and with the chosen stock's property name, index and number.
                // For example, num 2 with price 9.9 gives a line for 2 items at 9.9.
                pendingCart = new CartModel(null, null, null, goods.getGoodsIdx(), goods.getGoodsName(), goods.getSImage(), bd.getDouble("price"), null, goods.getGoodsPrice(), stock.getPropItemName(), stock.getIdx(), stock.getNumber(), bd.getInt("num"));
                pendingCart.setState(true);
                stockListener.onStockSelected(stock);
            }
            // continue the action that asked for the stock choice
            switch (requestCode){
                case modeAddToCart:
                    NewxitaApi.getInstance().addToCart(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), goods.getSaleRuleId(),pendingCart,new AddToCartCallback());
                    break;
                case modeBuyNow:
                    Intent i = new Intent(this, Activity_OrderConfirm.class);
                    i.putExtra("orderdetail",pendingCart);
                    startActivity(i);
                    break;
                default:
                    break;
            }
        }
    }

    private void startCustomerService(){
        // When the customer-service manager reports no connection, it is asked to set one up with
        // a click listener; otherwise the chat opens straight away with the application's current
        // address.
        if(!CustomerServiceManager.connected){
            CustomerServiceManager.getInstance().requestCustomerService(Activity_GoodsDetail.this, new CustomerServiceClickListener(Activity_GoodsDetail.this));
        }else{
            RongIM.getInstance().startCustomerServiceChat(Activity_GoodsDetail.this,NewXiTaApplication.currentAddress,getString(R.string.str_up_customservice));
        }
    }

    @Override
    public void onRefresh() {
        // Returns early when goods has no images, whether the list is null or empty.
        if(goods.getGoodsImageList()==null || goods.getGoodsImageList().size()==0)
            return;
        // The list reaches the gallery through a static field set before the start, not through an
        // extra. CLEAR_TOP reuses a gallery instance that is already on the stack.
        Activity_Gallery.imageUrls = goods.getGoodsImageList();
        Intent i = new Intent(Activity_GoodsDetail.this, Activity_Gallery.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
}
