/*
 * Opens Activity_AddressAdd for the tapped row, passing mode 1 and that row's address as extras.
 * The position is used directly as an index into the activity's addressList, so that list must
 * match the adapter's rows.
 */
package com.miviro.newxita.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 收货地址选择监听器
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_AddressList activity;

	AddressItemClickListener(Activity_AddressList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		Intent intent = new Intent(activity, Activity_AddressAdd.class);
		intent.putExtra("mode", 1);
		intent.putExtra("address", activity.addressList.get(i));
		activity.startActivity(intent);
	}
}
