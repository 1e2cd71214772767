/*
 * Callback with no arguments, called to request a refresh.
 */
package com.miviro.newxita.fragment;

public interface OnRefreshListener {

	void onRefresh();
}
