/*
 * Builds the home tab: a two-column RecyclerView of goods whose header holds two auto-turning
 * banners, a group-buy panel with a countdown, two promo images and a monthly hot-sold grid.
 * onCreateView binds the views, sizes the header from the screen width and requests the home data.
 * HomeDataCallback fills the header when the response arrives, and pull-to-refresh repeats the
 * same request. Button and image clicks reach the host activity as an index through
 * ButtonClickListener, and hot-sold clicks pass the chosen item, both via listeners taken from the
 * context in onAttach.
 */
package com.miviro.newxita.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.adapter2.HomeGoodsAdapter;
import com.miviro.newxita.adapter2.HotSoldAdapter;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Goods;
import com.miviro.newxita.retrofit.result_model.HomePromotion;
import com.miviro.newxita.retrofit.result_model.IndexBanner;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.HmsCountdownTimer;
import com.miviro.newxita.widget.ConfirmDialog;
import com.miviro.newxita.widget.DefaultImageListener;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 首页
 */
public class Fragment_Home extends FragmentTab implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,HomeGoodsAdapter.OnItemClickListener {
    /**
     * Both listeners are the host context cast in onAttach, which runs before onCreateView, so
     * they are set before any click can arrive.
     */
    OnIndexSelectListener listener;// 按钮选择的监听
    OnHotSoldSelectListener itemListener;// 月热销item的点击监听

    @Bind(R.id.lnr_titlebar)
    LinearLayout lnr_titlebar;// 上部title的背景布局
    @Bind(R.id.lnr_srh)
    LinearLayout lnr_srh;// 搜索框的背景布局
    @Bind(R.id.v_line)
    View v_line;// 分割线
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;// 下拉刷新布局
    @Bind(R.id.scr_hm)
    RecyclerView scr_hm;// recyclerView
    GridLayoutManager layoutManager;// recyclerView layoutManager
    HomeGoodsAdapter adapter;// 特定商品的适配器


    ConfirmDialog dialog;// 加载失败时的重连对话框

    @Bind(R.id.btn_lt)
    Button btn_lt;
    @Bind(R.id.btn_rt)
    Button btn_rt;

    /**
     * This is the data list handed to HomeGoodsAdapter in onCreateView.
     */
    List<Goods> goodsList = new ArrayList<>(); // 首页下面的商品数据

    ConvenientBanner<IndexBanner> topBanner;
    List<IndexBanner> banners;

    ImageView mengImage;// 加盟的图片

    View headerView;// 上部的headerView

    LinearLayout timeLayout;// 倒计时布局
    LinearLayout hqgExistLayout;// 当前有团购商品的布局
    View noHqgView;// 当前没有团购商品的布局
    ConvenientBanner<HomePromotion.GoodsNews> promoBanner;// 促销广告轮播
    TextView timeHour;// 倒计时-时
    TextView timeMinute;// 倒计时-分
    TextView timeSecond;// 倒计时-秒
    TextView hqgPrice;// 火拼购商品价格
    ImageView newGoodsImage;// 上新
    ImageView hqgImage;// 火拼购商品图片
    ImageView fullReductionImage;// 满减推广
    TextView monthText;// 月热销标题
    GridView hotGoodsGrid;// 月热销商品

    /**
     * Reset to 0 in onResume, together with the scroll position.
     */
    int scrollOffset = 0;// 滚动的距离
    /**
     * Stays null until the first successful response; onItemClick indexes it by grid position.
     */
    List<HomePromotion.MonthHotSold> monthHotSold = null;// 月热销商品的数据源
    /**
     * At most one timer runs: the callback cancels the old one before starting another, and
     * onDestroyView cancels it with the view.
     */
    HmsCountdownTimer countDownTimer = null;// 倒计时
    /**
     * Kept so the previous watcher can be removed from timeSecond before a new one is attached on
     * refresh.
     */
    RefreshWatcher refreshWatcher = null;// 倒计时秒数的监听

    @Override
    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife.bind must run next, before any bound field such
        // as btn_lt is touched, or those fields are still null.
        View v = inflater.inflate(R.layout.fragment_home, null, false);
        ButterKnife.bind(this, v);
        btn_lt.setText(R.string.txt_btn_qr);
        btn_lt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_qrcode_fasle, 0, 0);
        btn_rt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_msg_false, 0, 0);
        btn_lt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        btn_rt.setText(R.string.txt_btn_msg);
        btn_rt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        btn_lt.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        btn_rt.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        btn_lt.setBackgroundResource(R.drawable.tm);
        btn_rt.setBackgroundResource(R.drawable.tm);
        // Indexes 0 and 1 are the two title buttons. The header uses 2 for the group-buy image, 3
        // and 4 for the two promo images and 5 for mengImage.
        btn_lt.setOnClickListener(new ButtonClickListener(0));
        btn_rt.setOnClickListener(new ButtonClickListener(1));

        // The header is inflated on its own and handed to HomeGoodsAdapter below, so its children
        // are looked up on headerView, not on v.
        headerView = inflater.inflate(R.layout.layout_home_header, null, false);
        mengImage = (ImageView) headerView.findViewById(R.id.img_meng);
        timeLayout = (LinearLayout) headerView.findViewById(R.id.lnr_time);
        timeHour = (TextView) headerView.findViewById(R.id.tv_hm_time_h);
        timeMinute = (TextView) headerView.findViewById(R.id.tv_hm_time_m);
        timeSecond = (TextView) headerView.findViewById(R.id.tv_hm_time_s);
        hqgPrice = (TextView) headerView.findViewById(R.id.tv_hm_hqgprice);
        monthText = (TextView) headerView.findViewById(R.id.tv_hm_month);
        hqgImage = (ImageView) headerView.findViewById(R.id.aiv_hm_hqgimg);
        hqgExistLayout = (LinearLayout) headerView.findViewById(R.id.hqgexist);
        noHqgView = headerView.findViewById(R.id.nohqg);
        newGoodsImage = (ImageView) headerView.findViewById(R.id.aiv_hm_img1);
        fullReductionImage = (ImageView) headerView.findViewById(R.id.aiv_hm_img2);
        hotGoodsGrid = (GridView) headerView.findViewById(R.id.grd_hm_hotgoods);
        topBanner = (ConvenientBanner<IndexBanner>) headerView.findViewById(R.id.banner_home);
        promoBanner = (ConvenientBanner<HomePromotion.GoodsNews>) headerView.findViewById(R.id.banner_at);

        refresh.setOnRefreshListener(this);
        // Full width by a quarter of it: a 1080-pixel screen gives 1080 by 270.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(NewXiTaApplication.screenWidth, NewXiTaApplication.screenWidth / 4);
        mengImage.setLayoutParams(layoutParams);
        mengImage.setOnClickListener(new ButtonClickListener(5));

        // The top banner keeps a 2:1 ratio, for example 1080 by 540.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(NewXiTaApplication.screenWidth, NewXiTaApplication.screenWidth / 2);
        topBanner.setLayoutParams(layoutParams1);
        // Starts the first request. HomeDataCallback fills the header views found above when the
        // response comes back.
        loadHomeData();

        // Reuses the params promoBanner got from the header layout and changes only its size: a
        // sixth of the width tall, so 180 pixels on a 1080 screen. The cast requires its parent to
        // be a LinearLayout.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) promoBanner.getLayoutParams();
        layoutParams2.height = NewXiTaApplication.screenWidth / 6;
        layoutParams2.width = NewXiTaApplication.screenWidth;
        promoBanner.setLayoutParams(layoutParams2);

        // Two spans per row; HomeSpanSizeLookup, given this fragment, decides how many spans each
        // position takes.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        scr_hm.setHasFixedSize(true);
        scr_hm.setLayoutManager(layoutManager);
        adapter = new HomeGoodsAdapter(getActivity(), goodsList, headerView);
        scr_hm.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
        scr_hm.addOnScrollListener(new HomeScrollListener(this));

        return v;
    }

    /**
     * 加载首页数据
     */
    private void loadHomeData() {
        NewxitaApi.getInstance().getHomePromotion(new HomeDataCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the tab starts at the top with a transparent title bar and white button
        // text, the state that scrollOffset 0 stands for. The search box is set to white at alpha
        // 0xB2 of 0xFF.
        scr_hm.scrollToPosition(0);
        scrollOffset = 0;
        v_line.setVisibility(View.INVISIBLE);
        lnr_titlebar.setBackgroundColor(0);
        lnr_srh.setBackgroundColor(0xB2FFFFFF);
        btn_lt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_qrcode_fasle, 0, 0);
        btn_rt.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.btn_msg_false, 0, 0);
        btn_lt.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        btn_rt.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        // Both banners turn every 3000 ms while the fragment is resumed; onPause stops them.
        if (topBanner != null) {
            topBanner.startTurning(3000L);
        }
        if (promoBanner != null) {
            promoBanner.startTurning(3000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (topBanner != null) {
            topBanner.stopTurning();
        }
        if (promoBanner != null) {
            promoBanner.stopTurning();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer was built with timeHour, timeMinute and timeSecond from the header, so it is
        // cancelled together with the view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 测试保存Activity是否实现了回调接口
        try {
            // Both casts must succeed. A context that lacks either interface makes attach fail
            // with a ClassCastException that names the context.
            listener = (OnIndexSelectListener) context;
            itemListener = (OnHotSoldSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHomeBtnListener");
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.txt_home;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.btn_home_true;
    }

    @Override
    public int getUnselectedIconRes() {
        return R.drawable.btn_home_false;
    }

    /*********************************************************************************************************
     *******************************************************首页数据获取逻辑*****************************************
     *********************************************************************************************************/
    class HomeDataCallback implements Callback<Result<HomePromotion>> {
        final Fragment_Home home = Fragment_Home.this;

        @Override
        public void onResponse(Response<Result<HomePromotion>> response, Retrofit retrofit) {
            // The spinner is stopped first, so it also ends on the empty-body path, which goes
            // through onFailure.
            refresh.setRefreshing(false);
            // A response without a body, such as one with an error status, is handled as a failure
            // and shows the reconnect dialog.
            if (response.body() == null) {
                onFailure(null);
                return;
            }
            HomePromotion promotion = response.body().getResult();

            // 团购商品图片尺寸及图片显示选项
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(NewXiTaApplication.screenWidth * 35 / 128, NewXiTaApplication.screenWidth * 35 / 128);
            // The square side is 35/128 of the width. Multiplying first keeps integer precision:
            // 1080 * 35 / 128 = 295, whereas 1080 / 128 * 35 would give 280.
            hqgImage.setLayoutParams(imageParams);
            // One option set serves all three header images: memory and disk caching, integer
            // downsampling and 16-bit RGB_565 bitmaps.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true)
                    .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
            banners = promotion.getBanner();
            // With a null or empty banner list, the top banner keeps whatever pages it already
            // had.
            if (banners != null && banners.size() != 0) {
                topBanner.setPages(new HomeBannerCreator(this), banners)
                        .setPageIndicator(new int[] { R.color.dot_unfocus, R.color.dot_focus })
                        .setPointViewVisible(true)
                        .setPageTransformer(ConvenientBanner.Transformer.AccordionTransformer);
            }
            // Only the first group-buy entry is shown; its price, remaining time and image all
            // come from index 0.
            if (promotion.getGroupBuyGoods() != null && promotion.getGroupBuyGoods().size() > 0) {
                hqgExistLayout.setVisibility(View.VISIBLE);
                noHqgView.setVisibility(View.GONE);
                hqgPrice.setText(getString(R.string.RMB_f, promotion.getGroupBuyGoods().get(0).getSoldPrice()));
                hqgPrice.setVisibility(View.VISIBLE);
                // 添加倒计时功能->火拼购倒计时
                // 保存倒计时毫秒数
                NewXiTaApplication.lastSyncTime = (long) (promotion.getGroupBuyGoods().get(0).getLastTime() * 1000.0);
                // Cancelling first keeps a refresh from leaving two timers writing to the same
                // TextViews.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // Counts down from the remaining time in 1000 ms ticks. A lastTime of 3600.5 gives
                // 3600500 ms, the same value stored in lastSyncTime above.
                countDownTimer = new HmsCountdownTimer(getActivity(), (long) (promotion.getGroupBuyGoods().get(0).getLastTime() * 1000.0), 1000, timeHour, timeMinute,
                        timeSecond);
                countDownTimer.start();
                // The old watcher is detached first, so only one RefreshWatcher listens to
                // timeSecond.
                if (refreshWatcher != null) {
                    timeSecond.removeTextChangedListener(refreshWatcher);
                }
                refreshWatcher = new RefreshWatcher(this);
                timeSecond.addTextChangedListener(refreshWatcher);

                ImageLoader.getInstance().displayImage(promotion.getGroupBuyGoods().get(0).getGoodsImage(), hqgImage, options,
                        new DefaultImageListener(hqgImage, R.drawable.img_default));
                hqgImage.setOnClickListener(new ButtonClickListener(2));
            } else {
                // The clock is set to 00 00 00 and the price is made INVISIBLE, so it keeps its
                // space in the layout.
                hqgExistLayout.setVisibility(View.INVISIBLE);
                noHqgView.setVisibility(View.VISIBLE);
                hqgImage.setImageResource(R.drawable.img_nohqg);
                timeHour.setText("00");
                timeMinute.setText("00");
                timeSecond.setText("00");
                hqgPrice.setVisibility(View.INVISIBLE);
            }
            // The two images sit side by side, splitting the width minus 20 dp, each half as tall
            // as it is wide. If dpToPx(20) is 60 on a 1080 screen, each is 510 by 255.
            int width = (NewXiTaApplication.screenWidth - NewXiTaApplication.dpToPx(20)) / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width / 2);
            newGoodsImage.setLayoutParams(params);
            fullReductionImage.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(promotion.getNewGoodsImages(), newGoodsImage, options,
                    new DefaultImageListener(newGoodsImage, R.drawable.img_default_2v1));
            ImageLoader.getInstance().displayImage(promotion.getFullReduction(), fullReductionImage, options,
                    new DefaultImageListener(fullReductionImage, R.drawable.img_default_2v1));
            newGoodsImage.setOnClickListener(new ButtonClickListener(3));
            fullReductionImage.setOnClickListener(new ButtonClickListener(4));

            // 月热销商品
            monthText.setText(getString(R.string.hot_str, promotion.getLocalMonth()));
            // Kept in the field so that onItemClick maps a grid position to the same item the
            // adapter shows.
            monthHotSold = promotion.getMonthHotSold();
            HotSoldAdapter hotSoldAdapter = new HotSoldAdapter(getActivity(), monthHotSold);
            hotGoodsGrid.setAdapter(hotSoldAdapter);
            hotGoodsGrid.setOnItemClickListener(Fragment_Home.this);

            // 添加推广广告
            promoBanner.setPages(new HomeAltBannerCreator(this), promotion.getGoodsNews())
                    .setPointViewVisible(false)
                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);

            // Turning restarts every 3000 ms after the new pages are set, as in onResume, and the
            // list then jumps back to the top.
            topBanner.startTurning(3000L);
            promoBanner.startTurning(3000L);
            scr_hm.scrollToPosition(0);
        }

        @Override
        public void onFailure(Throwable t) {
            refresh.setRefreshing(false);
            // A new dialog is built on each failure and kept in the field. Touching outside does
            // not dismiss it, so the user must pick one of its two buttons, whose choice goes to
            // HomeDialogCallback.
            dialog = new ConfirmDialog(getActivity(), new HomeDialogCallback(this));
            dialog.setTitle(R.string.str_reconn_title);
            dialog.setMessage(R.string.str_reconn_cotent);
            dialog.setPositiveText(R.string.str_reconn_Positive);
            dialog.setNegativeText(R.string.str_reconn_Negative);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The position indexes monthHotSold, the list given to the grid's HotSoldAdapter, and the
        // matching item is passed to the host.
        itemListener.onMonthHotSold(monthHotSold.get(position));
    }

    @Override
    public void onItemClick5(View view, int position) {

    }
    @Override
    public void onRefresh() {
        // Sends the same request as loadHomeData with a fresh callback; the spinner stops in
        // either onResponse or onFailure.
        NewxitaApi.getInstance().getHomePromotion(new HomeDataCallback());
    }

    /**
     * Each instance carries a fixed index and forwards it to the host's onIndexSelected on click;
     * the fragment uses indexes 0 to 5.
     */
    class ButtonClickListener implements View.OnClickListener {
        ButtonClickListener(int index) {
            this.index = index;
        }

        int index = 0;

        @Override
        public void onClick(View view) {
            listener.onIndexSelected(index);
        }
    }

}
