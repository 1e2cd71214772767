/*
 * Implemented by screens given to CommonTabLayout.setOnTabSelectListener; positions are zero-based
 * indexes.
 */
package com.miviro.newxita.widget.tablayout.listener;

/**
 * 标签点击回调：点击新标签时onTabSelected，再次点击当前标签时onTabReselected
 */
public interface OnTabSelectedListener {
    void onTabSelected(int position);

    void onTabReselected(int position);
}
