/*
 * Recomputes the birthday popup's date from its year, month and day wheels whenever a wheel it
 * listens to changes. The old and new values passed in are ignored.
 */
package com.miviro.newxita.activity.user;

import com.miviro.newxita.widget.datepicker.WheelChangedListener;
import com.miviro.newxita.widget.datepicker.WheelView;

class DateWheelListener implements WheelChangedListener {
	final Activity_ModifyMyInfo.BirthdayPopup listener;
	final Activity_ModifyMyInfo info;

	DateWheelListener(Activity_ModifyMyInfo.BirthdayPopup listener, Activity_ModifyMyInfo info) {
		this.listener = listener;
		this.info = info;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		listener.updateDate(listener.yearWheel, listener.monthWheel, listener.dayWheel);
	}
}
