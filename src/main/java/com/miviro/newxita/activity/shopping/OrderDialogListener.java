/*
 * Handles the order confirmation screen's confirm dialog. The positive button dismisses it and
 * finishes the screen. The negative button requests the buy-now price again for the cart's stock
 * and quantity, then dismisses the dialog.
 */
package com.miviro.newxita.activity.shopping;

import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;

class OrderDialogListener implements
		ConfirmDialog.ConfirmDialogListener {
	final Activity_OrderConfirm.BuyNowPriceCallback holder;

	OrderDialogListener(Activity_OrderConfirm.BuyNowPriceCallback holder) {
		this.holder = holder;
	}

	@Override
	public void onPositiveClick() {
		holder.activity.confirmDialog.dismiss();
		holder.activity.finish();
	}

	@Override
	public void onNegativeClick() {
		// Needs UserSession.currentUser to be set. The result goes to a new BuyNowPriceCallback
		// bound to the same activity.
		NewxitaApi
				.getInstance()
				.getBuyNowPrice(
						UserSession.currentUser.getUserId(),
						UserSession.currentUser.getToken(),
						holder.activity.cartModel.getStockId(),
						holder.activity.cartModel.getBuyNums(),
						holder.activity.new BuyNowPriceCallback());
		holder.activity.confirmDialog.dismiss();
	}
}
