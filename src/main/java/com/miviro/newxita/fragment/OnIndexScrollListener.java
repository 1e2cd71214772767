/*
 * Callback told the position an index was scrolled to.
 */
package com.miviro.newxita.fragment;

public interface OnIndexScrollListener {

	void onIndexScrolled(int position);

}
