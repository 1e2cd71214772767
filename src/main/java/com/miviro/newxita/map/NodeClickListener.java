/*
 * Click handler that passes each click and its view to the activity's nodeClick.
 */
package com.miviro.newxita.map;

import android.view.View;

class NodeClickListener implements View.OnClickListener {

	final Activity_ShopMap activity;
	
	NodeClickListener(Activity_ShopMap activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.nodeClick(view);
	}

}
