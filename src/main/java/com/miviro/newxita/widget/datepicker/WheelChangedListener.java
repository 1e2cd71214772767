/*
 * Notified by WheelView after its current index changes, with the old and new indexes.
 */
package com.miviro.newxita.widget.datepicker;

/**
 * 滚轮当前项改变时的回调
 */
public interface WheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
