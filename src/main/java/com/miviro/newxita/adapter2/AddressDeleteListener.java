/*
 * Sends the position stored in a delete view's tag to deleteAddress on the adapter's context,
 * which must be the address list activity.
 */
package com.miviro.newxita.adapter2;

import android.view.View;

import com.miviro.newxita.activity.user.Activity_AddressList;

class AddressDeleteListener implements View.OnClickListener {

	final AddressAdapter adapter;

	AddressDeleteListener(AddressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		((Activity_AddressList) adapter.context).deleteAddress((Integer) v.getTag());
	}
}
