/*
 * Shared click handler for the drive, bus and walk views. It forwards the clicked view to
 * searchRoute.
 */
package com.miviro.newxita.map;

import android.view.View;

class RouteTypeClickListener implements View.OnClickListener {

	final Activity_ShopMap activity;
	
	RouteTypeClickListener(Activity_ShopMap activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.searchRoute(view);
	}

}
