/*
 * Mirrors every check change it receives onto the activity's cbx_adradd_default checkbox.
 */
package com.miviro.newxita.activity.user;

import android.widget.CompoundButton;

/**
 * 设置为默认地址选项监听器
 */
class DefaultAddressCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Activity_AddressAdd activity;

	DefaultAddressCheckListener(Activity_AddressAdd activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.cbx_adradd_default.setChecked(isChecked);
	}
}
