/*
 * Shows the signed-in user's profile tab: name, level, favourite counts, avatar, four order-count
 * badges, a row of entries, and a title bar that fades in as the content scrolls. onCreateView
 * inflates and binds the views, then wires clicks and scrolling in initListeners. onStart asks
 * NewxitaApi for order counts, which OrderNumCallback writes into the badges, or hides the badges
 * when nobody is signed in. onResume rereads the static UserSession.currentUser each time the tab
 * resumes. Every click is turned into a fixed integer code and passed to the host activity through
 * the OnCountChangeListener captured in onAttach, so attachment must precede any click.
 */
package com.miviro.newxita.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.OrderNum;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.AvatarDisplayer;
import com.miviro.newxita.widget.AvatarImageView;
import com.miviro.newxita.widget.MyScrollView;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Implementing ScrollViewListener lets uc_scr report its offsets to onScrolled. The three
 * overrides at the end supply the tab title and icons that FragmentTab asks for.
 */
public class Fragment_UserCenter extends FragmentTab implements MyScrollView.ScrollViewListener {

    @Bind(R.id.btn_lt)
    Button btn_lt;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.btn_rt)
    Button btn_rt;
    @Bind(R.id.v_line)
    View v_line;


    @Bind(R.id.uc_scr)
    MyScrollView uc_scr;

    @Bind(R.id.uc_lnr)
    LinearLayout uc_lnr;

    @Bind(R.id.lnr_titlebar)
    LinearLayout lnr_titlebar;

    @Bind(R.id.uc_avatar)
    AvatarImageView uc_avatar;
    @Bind(R.id.uc_uname)
    TextView uc_uname;
    @Bind(R.id.uc_ulevel)
    TextView uc_ulevel;
    @Bind(R.id.uc_goosfav)
    TextView uc_goosfav;
    @Bind(R.id.uc_shopfav)
    TextView uc_shopfav;

    @Bind(R.id.uc_tv_corner_waitpay)
    TextView uc_tv_corner_waitpay;
    @Bind(R.id.uc_tv_corner_waitsend)
    TextView uc_tv_corner_waitsend;
    @Bind(R.id.uc_tv_corner_waitrecieve)
    TextView uc_tv_corner_waitrecieve;
    @Bind(R.id.uc_tv_corner_waitcomment)
    TextView uc_tv_corner_waitcomment;

    @Bind(R.id.uc_tv_myorders)
    LinearLayout uc_tv_myorders;
    @Bind(R.id.uc_tv_mypacket)
    LinearLayout uc_tv_mypacket;
    @Bind(R.id.uc_tv_mymessage)
    LinearLayout uc_tv_mymessage;
    @Bind(R.id.uc_tv_accountmanager)
    LinearLayout uc_tv_accountmanager;
    @Bind(R.id.uc_tv_customerservice)
    LinearLayout uc_tv_customerservice;



    /**
     * Avatar loading shows the default drawable while loading, on failure and for an empty URI. It
     * caches in memory and on disk, decodes to RGB_565 at two bytes per pixel instead of four, and
     * draws through AvatarDisplayer.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.avatar_default)
            .showImageForEmptyUri(R.drawable.avatar_default)
            .showImageOnLoading(R.drawable.avatar_default)
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new AvatarDisplayer())
            .build();

    /**
     * Set in onAttach and used by every ItemClickListener without a null check.
     */
    OnCountChangeListener listener;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root and attachToRoot false ignores container's layout params.
        // Binding must come before initListeners, which dereferences the bound fields.
        View view = inflater.inflate(R.layout.frgment_usercenter, null, false);
        ButterKnife.bind(this, view);
        initListeners(view);
        return view;
    }

        /*
    刷新头像
     */

    public void refreshAvatar() {
        // With no user the default drawable is set directly. A signed-in user whose avatar URI is
        // null or empty still ends up with the default, through showImageForEmptyUri.
        if (UserSession.currentUser != null) {
            ImageLoader.getInstance().displayImage(UserSession.currentUser.getAvatar(), uc_avatar, options);
        } else {
            uc_avatar.setImageResource(R.drawable.avatar_default);
        }
    }

   /*
    初始化监听器
    */
    private void initListeners(View v) {
        // INVISIBLE rather than GONE keeps the left button's space in the title bar.
        btn_lt.setVisibility(View.INVISIBLE);
        tv_title.setText(R.string.uc_txt_title);
        btn_rt.setText(R.string.uc_txt_titlerbtn);
        // Each view gets its own code: avatar 0, orders 1, packet 2, messages 3, account 4,
        // customer service 5, goods favourites 6, shop favourites 7, title-bar right button 8. The
        // host receives only this number, so renumbering changes what the host reacts to.
        uc_avatar.setOnClickListener(new ItemClickListener(0));
        uc_tv_myorders.setOnClickListener(new ItemClickListener(1));
        uc_tv_mypacket.setOnClickListener(new ItemClickListener(2));
        uc_tv_mymessage.setOnClickListener(new ItemClickListener(3));
        uc_tv_accountmanager.setOnClickListener(new ItemClickListener(4));
        uc_tv_customerservice.setOnClickListener(new ItemClickListener(5));
        uc_goosfav.setOnClickListener(new ItemClickListener(6));
        uc_shopfav.setOnClickListener(new ItemClickListener(7));
        btn_rt.setOnClickListener(new ItemClickListener(8));
        uc_scr.setScrollViewListener(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The request carries the user id and token and returns asynchronously to
        // OrderNumCallback, so the badges keep their previous state until it answers. Only the
        // signed-out branch hides them at once.
        if (UserSession.currentUser != null)
            NewxitaApi.getInstance().getOrderNum(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), new OrderNumCallback());
        else {
            uc_tv_corner_waitpay.setVisibility(View.GONE);
            uc_tv_corner_waitsend.setVisibility(View.GONE);
            uc_tv_corner_waitrecieve.setVisibility(View.GONE);
            uc_tv_corner_waitcomment.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout made elsewhere shows up when the user
        // returns. Signed out, the name uses uc_txt_name_unlogin and the level uses the literal
        // placeholder.
        uc_uname.setText(UserSession.currentUser == null ? getString(R.string.uc_txt_name_unlogin) : UserSession.currentUser.getUserName());
        uc_ulevel.setText(getString(R.string.uc_txt_levelpre, UserSession.currentUser == null ? "无" : UserSession.currentUser.getUserGrade()));
        // The count is turned into a string with a trailing line break before formatting, so 3
        // signed in or 0 signed out fills the format as "3\n" or "0\n".
        uc_goosfav.setText(getString(R.string.uc_txt_goodsfav, (UserSession.currentUser == null ? 0
                : UserSession.currentUser.getSaveGoodsNum().intValue()) + "\n"));
        uc_shopfav.setText(getString(
                R.string.uc_txt_shopfav,
                (UserSession.currentUser == null ? 0 : UserSession.currentUser.getSaveShopNum().intValue())
                        + "\n"));
        refreshAvatar();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            // A host activity that does not implement OnCountChangeListener fails attachment with
            // a ClassCastException, rather than failing later on the first click.
            listener = (OnCountChangeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnUserBtnListener");
        }
    }

    //对应按钮的点击事件
    class ItemClickListener implements View.OnClickListener {
        /**
         * Fixed code for one view, assigned in initListeners and sent unchanged on each click.
         */
        int position;

        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            listener.onCountChanged(position);
        }
    }

    class OrderNumCallback implements Callback<Result<OrderNum>> {
        @Override
        public void onResponse(Response<Result<OrderNum>> response, Retrofit retrofit) {
            // With no body the badges are left exactly as they were.
            if (response.body() == null) {
                return;
            }
            OrderNum order = response.body().getResult();
            // Badges change only when the result's type flag is true. Each count is a string
            // compared exactly with "0": "0" hides that badge, while any other value, for example
            // "3", makes it visible with that text.
            if (order.getType()) {
                if (order.getNeedPay().equals("0")) {
                    uc_tv_corner_waitpay.setVisibility(View.GONE);
                } else {
                    uc_tv_corner_waitpay.setVisibility(View.VISIBLE);
                    uc_tv_corner_waitpay.setText(order.getNeedPay());
                }

                if (order.getWaitGoods().equals("0")) {
                    uc_tv_corner_waitsend.setVisibility(View.GONE);
                } else {
                    uc_tv_corner_waitsend.setVisibility(View.VISIBLE);
                    uc_tv_corner_waitsend.setText(order.getWaitGoods());
                }
                if (order.getWaitReceive().equals("0")) {
                    uc_tv_corner_waitrecieve.setVisibility(View.GONE);
                } else {
                    uc_tv_corner_waitrecieve.setVisibility(View.VISIBLE);
                    uc_tv_corner_waitrecieve.setText(order.getWaitReceive());
                }

                if (order.getWaitEvaluate().equals("0")) {
                    uc_tv_corner_waitcomment.setVisibility(View.GONE);
                } else {
                    uc_tv_corner_waitcomment.setVisibility(View.VISIBLE);
                    uc_tv_corner_waitcomment.setText(order.getWaitEvaluate());
                }

            }
        }

        @Override
        public void onFailure(Throwable t) {
            // the badges keep their current state
        }
    }


    /**
     * 滑动的时候绘制渐变
     */
    @Override
    public void onScrolled(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        // height is the scroll distance over which the bar fades. Past it, the bar gets the solid
        // bg_main background, the divider line and the common text colour.
        int height = NewXiTaApplication.dpToPx(60.0F);
        if (y > height) {
            v_line.setVisibility(View.VISIBLE);
            lnr_titlebar.setBackgroundResource(R.color.bg_main);
            btn_rt.setTextColor(ContextCompat.getColor(getActivity(), R.color.txt_common));
            tv_title.setTextColor(ContextCompat.getColor(getActivity(), R.color.txt_common));
        } else {
            v_line.setVisibility(View.INVISIBLE);
            // Negative offsets, as in overscroll, are clamped to 0, which gives a fully
            // transparent bar.
            int d = y < 0 ? 0 : y;
            // Because d never exceeds height here, rate stays within 0 to 255. For example, with
            // height 120 and y 60, rate = 255 * 60 / 120 = 127.
            int rate = 255 * d / height;
            String alpha = Integer.toHexString(rate);
            String bar = null;
            // One hex digit is padded so the colour string always has eight digits: rate 127 gives
            // "7f" and "#7ff9f9f9", and rate 10 gives "a", which becomes "#0af9f9f9".
            if (alpha.length() == 1) {
                bar = "#0" + alpha + "f9f9f9";
            } else {
                bar = "#" + alpha + "f9f9f9";
            }
            lnr_titlebar.setBackgroundColor(Color.parseColor(bar));
            // White text stays readable until the bar is nearly opaque. rate reaches 230 at about
            // nine tenths of height, where the text switches to the common colour.
            if (rate < 230) {
                tv_title.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                btn_rt.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            } else {
                btn_rt.setTextColor(ContextCompat.getColor(getActivity(), R.color.txt_common));
                tv_title.setTextColor(ContextCompat.getColor(getActivity(), R.color.txt_common));
            }
        }
    }


    /**
     * Title string and selected and unselected icons that this fragment supplies to FragmentTab.
     */
    @Override
    public int getTitleRes() {
        return R.string.txt_mine;
    }

    @Override
    public int getSelectedIconRes() {
        return R.drawable.btn_mine_true;
    }

    @Override
    public int getUnselectedIconRes() {
        return R.drawable.btn_mine_false;
    }

}
