/*
 * Handles the goods detail reconnect dialog, reached through the callback's detail field. The
 * positive button dismisses the dialog and finishes the screen; the negative button reloads the
 * goods and then dismisses the dialog.
 */
package com.miviro.newxita.activity.shopping;

import com.miviro.newxita.widget.ConfirmDialog;

class GoodsDetailReloadListener implements
		ConfirmDialog.ConfirmDialogListener {
	final Activity_GoodsDetail.GoodsDetailCallback holder;

	GoodsDetailReloadListener(Activity_GoodsDetail.GoodsDetailCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onPositiveClick() {
		holder.detail.reconnectDialog.dismiss();
		holder.detail.finish();
	}

	@Override
	public void onNegativeClick() {
		holder.detail.loadGoods();
		holder.detail.reconnectDialog.dismiss();
	}
}
