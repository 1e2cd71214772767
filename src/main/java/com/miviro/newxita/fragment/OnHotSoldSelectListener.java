/*
 * Callback that receives the selected HomePromotion.MonthHotSold entry.
 */
package com.miviro.newxita.fragment;

import com.miviro.newxita.retrofit.result_model.HomePromotion;

public interface OnHotSoldSelectListener {

	void onMonthHotSold(HomePromotion.MonthHotSold monthHotSold);
}
