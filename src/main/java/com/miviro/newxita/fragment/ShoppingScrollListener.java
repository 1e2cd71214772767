/*
 * Fades in the shopping home fragment's title bar as its list scrolls, using the fragment's
 * loadedCount field as the running vertical offset. Past the threshold of half the screen width
 * minus the bar height, the bar turns solid and shows the divider. Below the threshold, the
 * background alpha scales with the offset. Icons switch only by background drawable.
 */
package com.miviro.newxita.fragment;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;

class ShoppingScrollListener extends RecyclerView.OnScrollListener {
    final Fragment_ShoppingHome home;

    ShoppingScrollListener(Fragment_ShoppingHome home) {
        this.home = home;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.home.loadedCount += dy;
        if (this.home.loadedCount > (NewXiTaApplication.screenWidth / 2 - this.home.lnr_titlebar.getHeight())) {
            this.home.v_line.setVisibility(View.VISIBLE);
            this.home.lnr_titlebar.setBackgroundResource(R.color.bg_main);
            this.home.lnr_srh.setBackgroundResource(R.drawable.bg_edt_white_new);
            this.home.btn_lt.setBackgroundResource(R.drawable.btn_cate_true);
            this.home.btn_rt.setBackgroundResource(R.drawable.btn_rt_action_true);
        } else {
            this.home.v_line.setVisibility(View.INVISIBLE);
            int specialWidth = NewXiTaApplication.screenWidth / 2 - this.home.lnr_titlebar.getHeight();
            // The clamp is stored back in the field, so negative overscroll does not carry over
            // into later scroll deltas.
            if (this.home.loadedCount < 0) {
                this.home.loadedCount = 0;
            }
            // Title bar alpha follows the scroll offset
            int i = (this.home.loadedCount * 255) / specialWidth;
            // An offset of 200 against a threshold of 400 gives i = 127, hex "7f" and the colour
            // "#7ff9f9f9". Single-digit results get a leading zero.
            String a = Integer.toHexString(i);
            String rgba = "";
            if (a.length() == 1) {
                rgba = "#0" + a + "f9f9f9";
            } else {
                rgba = "#" + a + "f9f9f9";
            }
            this.home.lnr_titlebar.setBackgroundColor(Color.parseColor(rgba));
            this.home.lnr_srh.setBackgroundColor(0xb2ffffff);
            // The icons keep their false drawables until the alpha reaches 230 of 255.
            if (i < 230) {
                this.home.btn_lt.setBackgroundResource(R.drawable.btn_cate_false);
                this.home.btn_rt.setBackgroundResource(R.drawable.btn_rt_action_false);
            } else {
                this.home.btn_lt.setBackgroundResource(R.drawable.btn_cate_true);
                this.home.btn_rt.setBackgroundResource(R.drawable.btn_rt_action_true);
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
