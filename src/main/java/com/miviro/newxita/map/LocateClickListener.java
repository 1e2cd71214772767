/*
 * Click handler for the locate button. Each click applies a my-location display setting to the
 * activity's map: NORMAL mode, direction on and a null marker icon.
 */
package com.miviro.newxita.map;

import android.view.View;

import com.baidu.mapapi.map.MyLocationConfiguration;

class LocateClickListener implements View.OnClickListener {

	final Activity_ShopMap activity;

	LocateClickListener(Activity_ShopMap activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		MyLocationConfiguration config = new MyLocationConfiguration(
				MyLocationConfiguration.LocationMode.NORMAL, true, null);
		activity.baiduMap.setMyLocationConfigeration(config);

	}

}
