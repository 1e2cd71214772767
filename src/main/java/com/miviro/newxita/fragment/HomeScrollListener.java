/*
 * Fades in the home fragment's title bar as its list scrolls, keeping a running vertical offset in
 * the fragment's scrollOffset field. Past the threshold of half the screen width minus the title
 * bar height, the bar switches to its solid look with a divider and dark icons. Below the
 * threshold, the bar's background alpha grows with the offset, and the icons stay white until the
 * alpha reaches 230.
 */
package com.miviro.newxita.fragment;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;

class HomeScrollListener extends RecyclerView.OnScrollListener {
    final Fragment_Home home;

    HomeScrollListener(Fragment_Home home) {
        this.home = home;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is positive when scrolling down, so the running sum tracks the list's distance from
        // its starting position.
        this.home.scrollOffset += dy;
        if(this.home.scrollOffset >(NewXiTaApplication.screenWidth/2-this.home.lnr_titlebar.getHeight())){
            this.home.v_line.setVisibility(View.VISIBLE);
            this.home.lnr_titlebar.setBackgroundResource(R.color.bg_main);
            this.home.lnr_srh.setBackgroundResource(R.drawable.bg_edt_white_new);
            this.home.btn_lt.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.btn_qrcode_true,0,0);
            this.home.btn_rt.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.btn_msg_true,0,0);
            this.home.btn_lt.setTextColor(ContextCompat.getColor(this.home.getActivity(),R.color.txt_common));
            this.home.btn_rt.setTextColor(ContextCompat.getColor(this.home.getActivity(),R.color.txt_common));
        } else {
            this.home.v_line.setVisibility(View.INVISIBLE);
            // Same threshold as the check above; for example, 540 - 140 = 400 on a screen 1080
            // pixels wide with a title bar 140 pixels tall.
            int specialWidth = NewXiTaApplication.screenWidth/2-this.home.lnr_titlebar.getHeight();
            // The clamp writes back to the field, so overscroll at the top cannot leave a negative
            // offset that later scrolls would first have to cancel.
            if(this.home.scrollOffset < 0){
                this.home.scrollOffset = 0;
            }
            // Title bar alpha follows the scroll offset
            int i = (this.home.scrollOffset*255)/specialWidth;
            // The alpha becomes the leading two hex digits of #AARRGGBB. An offset of 5 out of 400
            // gives i = 3, padded to "#03f9f9f9"; an offset of 100 gives i = 63 and "#3ff9f9f9".
            String a =Integer.toHexString(i);
            String rgba = "";
            if (a.length() == 1) {
                rgba = "#0"+a+"f9f9f9";
            } else {
                rgba = "#" + a + "f9f9f9";
            }
            this.home.lnr_titlebar.setBackgroundColor(Color.parseColor(rgba));
            // Throughout the fade, the search box stays white at alpha 0xb2, which is about 70%
            // opaque.
            this.home.lnr_srh.setBackgroundColor(0xb2ffffff);
            // Below alpha 230 (about 90% opaque), the icons and button text use the white
            // variants. From 230 up, they match the solid-bar state of the first branch.
            if(i < 230){
                this.home.btn_lt.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.btn_qrcode_fasle,0,0);
                this.home.btn_rt.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.btn_msg_false,0,0);
                this.home.btn_lt.setTextColor(ContextCompat.getColor(this.home.getActivity(),R.color.white));
                this.home.btn_rt.setTextColor(ContextCompat.getColor(this.home.getActivity(),R.color.white));
            } else {
                this.home.btn_lt.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.btn_qrcode_true,0,0);
                this.home.btn_rt.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.btn_msg_true,0,0);
                this.home.btn_lt.setTextColor(ContextCompat.getColor(this.home.getActivity(),R.color.txt_common));
                this.home.btn_rt.setTextColor(ContextCompat.getColor(this.home.getActivity(),R.color.txt_common));
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
