/*
 * Switches which detail content of Frg_gd_b is visible when a tab is selected. Tab 0 shows the web
 * view and hides the params table, and tab 1 does the reverse. Any other position, or reselecting
 * a tab, changes nothing.
 */
package com.miviro.newxita.fragment;

import android.view.View;

import com.miviro.newxita.widget.tablayout.listener.OnTabSelectedListener;

class GoodsDetailTabListener implements OnTabSelectedListener {

	final Frg_gd_b fragment;

	GoodsDetailTabListener(Frg_gd_b fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(int position) {
		switch (position) {
		case 0:
			fragment.tbl_gd_params.setVisibility(View.GONE);
			fragment.wv_gd_detail.setVisibility(View.VISIBLE);
			break;
		case 1:
			fragment.tbl_gd_params.setVisibility(View.VISIBLE);
			fragment.wv_gd_detail.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTabReselected(int position) {

	}

}
