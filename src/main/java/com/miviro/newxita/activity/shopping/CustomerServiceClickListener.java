/*
 * When the IM connection reports success, opens a RongIM customer-service chat from the goods
 * detail screen, passing NewXiTaApplication.currentAddress and the localized title string.
 */
package com.miviro.newxita.activity.shopping;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.rong.ConnectListener;

import io.rong.imkit.RongIM;

class CustomerServiceClickListener implements ConnectListener {
	final Activity_GoodsDetail detail;
	CustomerServiceClickListener(Activity_GoodsDetail detail) {
		this.detail = detail;
	}
	@Override
	public void onConnected() {
		RongIM.getInstance().startCustomerServiceChat(detail, NewXiTaApplication.currentAddress, detail.getString(R.string.str_up_customservice));
	}
}
