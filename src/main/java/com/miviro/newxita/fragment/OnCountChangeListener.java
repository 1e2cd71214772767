/*
 * Callback that receives a new count as an int.
 */
package com.miviro.newxita.fragment;

public interface OnCountChangeListener {
	 void onCountChanged(int number);
}
