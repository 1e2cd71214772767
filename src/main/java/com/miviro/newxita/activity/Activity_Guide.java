/*
 * Shows a first-run guide as a horizontally paged ViewPager of three inflated layouts, handed to
 * Adapter_Guide. The pager height is set from the static screen width to a 9:16 portrait ratio
 * before the pages are attached. Page-change callbacks are registered but do nothing, and the back
 * key finishes every activity the app manager tracks.
 */
package com.miviro.newxita.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.adapter2.Adapter_Guide;
import com.miviro.newxita.util.XitaAbstractActivity;

import java.util.ArrayList;
import java.util.List;

public class Activity_Guide extends XitaAbstractActivity implements ViewPager.OnPageChangeListener{

	@Bind(R.id.viewpager)
    ViewPager vp;
	private List<View> pages;
	private Adapter_Guide adapter;
	NewXiTaApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		app = (NewXiTaApplication) getApplication();
		initPager();
	}

	@SuppressLint("InflateParams")
	private void initPager() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// The cast assumes the pager's parent is a FrameLayout; with any other parent it throws
		// ClassCastException.
		FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) vp.getLayoutParams();
		// Integer division runs first, so width 1080 gives 1080/9=120, times 16 = 1920; width 1085
		// also gives 120*16 = 1920 because the remainder is dropped.
		params.height=NewXiTaApplication.screenWidth/9*16;
		vp.setLayoutParams(params);
		pages = new ArrayList<View>();
		// Pages are inflated with no parent, so each root's own layout params are ignored; the
		// order added is the order shown.
		pages.add(inflater.inflate(R.layout.what_new_one, null));
		pages.add(inflater.inflate(R.layout.what_new_two, null));
		pages.add(inflater.inflate(R.layout.what_new_four, null));
		adapter = new Adapter_Guide(pages, this);
		vp.setAdapter(adapter);
		vp.addOnPageChangeListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;

		// Back calls onBackPressed and then exitApp, so no earlier screen is returned to.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			exitApp();
			res = true;
		} else
			res = super.onKeyDown(keyCode, event);

		return res;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int id) {}
	
}
