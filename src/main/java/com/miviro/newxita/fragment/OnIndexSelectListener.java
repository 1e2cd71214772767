/*
 * Callback told the position of the index that was selected.
 */
package com.miviro.newxita.fragment;

public interface OnIndexSelectListener {

	void onIndexSelected(int position);
	
}
