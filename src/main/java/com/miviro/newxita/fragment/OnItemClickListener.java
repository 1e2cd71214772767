/*
 * Callback for an item click, with a coupon id, a shop name and an image view.
 */
package com.miviro.newxita.fragment;

import android.view.View;

public interface OnItemClickListener {

	void onItemClick(int coupon_id, String shop_name, View atImg);
}
