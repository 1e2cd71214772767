/*
 * Shows one Shop passed in under the extra "shop": a square image, favourite state, name, rating,
 * address, phone, distance, and a detail page loaded in a WebView. Tapping the address opens
 * Activity_ShopMap and tapping the phone opens the dialer. The favourite checkbox goes through
 * FavoriteClickListener, whose request reports back to ShopFavCallback. ShopFavCallback restores
 * the checkbox when the request fails or is refused, and otherwise updates the saved-shop count in
 * UserSession. Leaving the screen returns the shop in a RESULT_OK intent.
 */
package com.miviro.newxita.activity.home;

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
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Shop;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.DefaultImageListener;
import com.miviro.newxita.widget.StarsLayout;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 商店详细信息画面
 */
public class Activity_ShopDetail extends XitaAbstractActivity {
    /**
     * Set once in onCreate. showShopDetail, the click handlers and FavoriteClickListener all read
     * it.
     */
    Shop shop = null;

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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopdetail);
        Bundle extras = getIntent().getExtras();
        // Without any extras the activity closes and returns before showShopDetail, which
        // dereferences shop.
        if (extras != null) {
            shop = (Shop) extras.get("shop");
        } else {
            finish();
            return;
        }
        showShopDetail();
    }

    /**
     * 绑定商店信息
     */
    private void showShopDetail() {
        RelativeLayout.LayoutParams aivImgLayoutParam = (RelativeLayout.LayoutParams) aiv_shopdetail_img.getLayoutParams();
        // Width and height both equal the screen width, so the image is a square spanning the
        // screen. The cast requires the view's parent to be a RelativeLayout.
        aivImgLayoutParam.width = NewXiTaApplication.screenWidth;
        aivImgLayoutParam.height = NewXiTaApplication.screenWidth;
        aiv_shopdetail_img.setLayoutParams(aivImgLayoutParam);

        // IN_SAMPLE_INT decodes the bitmap scaled down by a whole-number factor, both caches are
        // on, and RGB_565 stores two bytes per pixel without alpha. Together these keep memory use
        // down for a full-width image.
        DisplayImageOptions shopImgDisplayOptions =
                new DisplayImageOptions.Builder()
                        .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();

        ImageLoader.getInstance().displayImage(shop.getBShopImage(),
                aiv_shopdetail_img,
                shopImgDisplayOptions,
                new DefaultImageListener(aiv_shopdetail_img, R.drawable.img_default));
        // A missing favourite flag shows the box as checked.
        cbx_shopdetail_fav.setChecked(shop.getIsFav() == null ? true : shop.getIsFav());
        tv_shopdetail_name.setText(shop.getShopName());
        st_shopdetail_clazz.setRate(shop.getScore());
        tv_shopdetail_addr.setText(getString(R.string.txt_shoptiem_addr, shop.getAddress()));
        tv_shopdetail_tel.setText(getString(R.string.txt_shoptiem_tel, shop.getPhone()));
        // An empty distance hides the label but keeps its space, because an INVISIBLE view, unlike
        // a GONE one, still takes part in layout.
        if (shop.getDistance().equals("")) {
            tv_shopdetail_distance.setVisibility(View.INVISIBLE);
            tv_shopdetail_distance.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_right, 0);
        } else {
            // The distance must be an integer number of metres here, or parseInt throws
            // NumberFormatException.
            int currentDistance = Integer.parseInt(shop.getDistance());
            // Values of 999 and below print as metres, for example "850m". Values of 1000 and
            // above are divided by 1000.0, so 1500 prints "1.5km" and 1000 prints "1.0km".
            if (currentDistance > 999) {
                double distanceDouble = currentDistance / 1000.0;
                tv_shopdetail_distance.setText(distanceDouble + "km");
            } else {
                tv_shopdetail_distance.setText(shop.getDistance() + "m");
            }
            tv_shopdetail_distance.setVisibility(View.VISIBLE);
        }
        wv_shopdetail_detail.loadUrl(shop.getDetailUrl());

        //处理是否供给关注
        cbx_shopdetail_fav.setOnClickListener(new FavoriteClickListener(this));
    }

    /**
     * Click handler that leaves through onBackPressed, which already puts the shop into the
     * result.
     */
    public void onBack(View v) {
        onBackPressed();
        Intent extras = new Intent(this, Activity_MenuRoot.class);
        extras.putExtra("shop", shop);
        setResult(RESULT_OK, extras);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed because that call finishes the activity,
        // and a result set after finishing is not delivered to the caller.
        Intent extras = new Intent(this, Activity_MenuRoot.class);
        extras.putExtra("shop", shop);
        setResult(RESULT_OK, extras);
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 当点击地址的时候，跳转到地图上
     */
    public void onAddressClicked(View v) {
        Intent intent = new Intent(this, Activity_ShopMap.class);
        intent.putExtra("shop", shop);
        startActivity(intent);
    }

    /**
     * 当点击电话的时候，调用系统打电话
     */
    public void onTelClicked(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.getPhone()));
        startActivity(intent);
    }

    /**
     * 取消收藏或者收藏的后台处理完成的回调方法
     */
    class ShopFavCallback implements Callback<Result<CommonMsg>> {

        @Override
        public void onFailure(Throwable t) {
            // The click had already toggled the box before the request went out, so it is flipped
            // back to its state before the click.
            Toast.makeText(Activity_ShopDetail.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
            cbx_shopdetail_fav.setChecked(!cbx_shopdetail_fav.isChecked());
        }

        @Override
        public void onResponse(Response<Result<CommonMsg>> response, Retrofit retrofit) {
            if (response.body() == null) {
                Toast.makeText(Activity_ShopDetail.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                cbx_shopdetail_fav.setChecked(!cbx_shopdetail_fav.isChecked());
                return;
            }
            CommonMsg commonMsg = response.body().getResult();
            Toast.makeText(Activity_ShopDetail.this, commonMsg.getMsg(), Toast.LENGTH_SHORT).show();
            // A false type means the server refused the change. Its message is shown above, and
            // the box is flipped back.
            if (!commonMsg.getType()) {
                cbx_shopdetail_fav.setChecked(!cbx_shopdetail_fav.isChecked());
            } else {
                //收藏成功时候把收藏数量加1,取消收藏的时候减去1
                if (cbx_shopdetail_fav.isChecked()) {
                    // The box state left by the click tells which way the accepted change went.
                    UserSession.currentUser.setSaveShopNum(UserSession.currentUser.getSaveShopNum() + 1);
                } else {
                    UserSession.currentUser.setSaveShopNum(UserSession.currentUser.getSaveShopNum() - 1);
                }
            }

        }
    }


}
