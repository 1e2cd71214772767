/*
 * Shows one shop's details, fetched by the id passed as the intent extra "keys". onCreate sends
 * the request. ShopDetailCallback stores the shop and calls showShopDetail, which fills the image,
 * favourite box, name, rating, address, phone, distance and web page, then attaches the favourite
 * click listener. A failed or empty reply opens a reconnect dialog instead. The address and phone
 * handlers read the shop field, which stays null until the reply arrives.
 */
package com.miviro.newxita.activity.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.map.Activity_ShopMap;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Shop;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.ConfirmDialog;
import com.miviro.newxita.widget.DefaultImageListener;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.StarsLayout;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_SearchShopDetail extends XitaAbstractActivity {

    @Bind(R.id.aiv_shopdetail_img)
    ImageView aiv_shopdetail_img;

    @Bind(R.id.cbx_shopdetail_fav)
    CheckBox cbx_shopdetail_fav;

    @Bind(R.id.tv_shopdetail_name)
    TextView tv_shopdetail_name;

    @Bind(R.id.st_shopdetail_clazz)
    StarsLayout st_shopdetail_clazz;

    @Bind(R.id.tv_shopdetail_addr)
    TextView tv_shopdetail_addr;

    @Bind(R.id.tv_shopdetail_tel)
    TextView tv_shopdetail_tel;

    @Bind(R.id.tv_shopdetail_distance)
    TextView tv_shopdetail_distance;

    @Bind(R.id.wv_shopdetail_detail)
    WebView wv_shopdetail_detail;

    @Bind(R.id.btn_shopdetail_move2top)
    Button btn_shopdetail_move2top;

    Shop shop = null;
    String keys = null;
    LoadingDialog loadingDialog = null;
    ConfirmDialog reconnectDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopdetail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            keys = bundle.getString("keys");
        }else {
            // Without extras there is no shop id, so the screen closes and returns before any
            // request is sent.
            finish();
            return;
        }
        loadingDialog = new LoadingDialog(this, "");
        // keys is sent as the shop id. User id and token are empty strings when nobody is logged
        // in.
        NewxitaApi.getInstance().getShopDetail(UserSession.currentUser == null ? "" : UserSession.currentUser.getUserId(), UserSession.currentUser == null ? "" : UserSession.currentUser.getToken(), keys, new ShopDetailCallback());
    }

    private void showShopDetail(){
        // The cast requires the image's parent to be a RelativeLayout. Setting both width and
        // height to the screen width makes the image a square spanning the screen.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) aiv_shopdetail_img.getLayoutParams();
        layoutParams.width = NewXiTaApplication.screenWidth;
        layoutParams.height = NewXiTaApplication.screenWidth;
        aiv_shopdetail_img.setLayoutParams(layoutParams);

        // Images are decoded with integer downsampling, cached in memory and on disk, and stored
        // as RGB_565, which uses two bytes per pixel instead of four.
        DisplayImageOptions options = new DisplayImageOptions.Builder().imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        ImageLoader.getInstance().displayImage(shop.getBShopImage(), aiv_shopdetail_img, options,new DefaultImageListener(aiv_shopdetail_img, R.drawable.img_default));

        cbx_shopdetail_fav.setChecked(shop.getIsFav());
        tv_shopdetail_name.setText(shop.getShopName());
        st_shopdetail_clazz.setRate(shop.getScore());
        tv_shopdetail_addr.setText(getString(R.string.txt_shoptiem_addr, shop.getAddress()));
        tv_shopdetail_tel.setText(getString(R.string.txt_shoptiem_tel, shop.getPhone()));
        tv_shopdetail_distance.setText(shop.getDistance());
        wv_shopdetail_detail.loadUrl(shop.getDetailUrl());

        // The listener is attached only once a shop has been loaded.
        cbx_shopdetail_fav.setOnClickListener(new ShopFavClickListener(this));

    }

    /**
     * 返回
     * @param view
     */
    public void onBack(View view){
        onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void onAddressClicked(View view){
        Intent intent = new Intent(this, Activity_ShopMap.class);
        intent.putExtra("shop", shop);
        startActivity(intent);
    }

    public void onTelClicked(View view){
        // Does nothing until the detail reply has set shop.
        if (shop == null) {
            return;
        }
        Uri telUri = Uri.parse("tel:" + shop.getPhone());
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
        startActivity(intent);
    }

    class ShopDetailCallback implements Callback<Result<Shop>> {
        /**
         * Lets code that holds this callback reach the outer activity.
         */
        final Activity_SearchShopDetail activity = Activity_SearchShopDetail.this;

        @Override
        public void onResponse(Response<Result<Shop>> response, Retrofit retrofit) {
            // An empty body or a null result is treated like a network failure.
            if (response.body() == null || response.body().getResult() == null) {
                onFailure(null);
                return;
            }
            shop = response.body().getResult();
            showShopDetail();
        }

        @Override
        public void onFailure(Throwable t) {
            reconnectDialog =  new ConfirmDialog(Activity_SearchShopDetail.this, new ShopDetailDialogListener(this));
            reconnectDialog.setTitle(R.string.str_reconn_title);
            reconnectDialog.setMessage(R.string.str_reconn_cotent);
            reconnectDialog.setPositiveText(R.string.str_reconn_Positive);
            reconnectDialog.setNegativeText(R.string.str_reconn_Negative);
            // Because outside touches are ignored, the dialog stays until one of its buttons is
            // chosen. It is kept in reconnectDialog.
            reconnectDialog.setCanceledOnTouchOutside(false);
            reconnectDialog.show();
        }
    }

    class FavToggleCallback implements Callback<Result<CommonMsg>> {

        @Override
        public void onFailure(Throwable arg0) {
            Toast toast = Toast.makeText(Activity_SearchShopDetail.this, R.string.app_web_error, Toast.LENGTH_SHORT);
            toast.show();
            // Flips the box back, undoing the change shown on screen.
            cbx_shopdetail_fav.setChecked(!cbx_shopdetail_fav.isChecked());
        }

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (response.body() == null || response.body().getResult() == null) {
                onFailure(null);
                return;
            }
            CommonMsg msg = response.body().getResult();
            Toast toast = Toast.makeText(Activity_SearchShopDetail.this, msg.getMsg(), Toast.LENGTH_SHORT);
            toast.show();
            // The server's message is always shown. The box is flipped back only when the returned
            // type is false.
            if (!msg.getType()){
                cbx_shopdetail_fav.setChecked(!cbx_shopdetail_fav.isChecked());
            }
        }
    }

}
