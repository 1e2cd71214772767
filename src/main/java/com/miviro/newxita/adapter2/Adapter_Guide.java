/*
 * Pages a fixed list of prepared views in a ViewPager for the guide screens and wires up the start
 * image on the last page. instantiateItem adds the page view to the pager and returns that same
 * view as its key. isViewFromObject compares that key by identity, and destroyItem removes the
 * view again. goMain opens the main activity and closes this one, and setNotFirstIn records in
 * shared preferences that the guide has been seen; both methods are package-private.
 */
package com.miviro.newxita.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.miviro.newxita.R;
import com.miviro.newxita.activity.Activity_Main;

import java.util.List;

public class Adapter_Guide extends PagerAdapter {

	private List<View> pages;
	private Activity activity;

	public Adapter_Guide(List<View> pages, Activity activity) {
		this.pages = pages;
		this.activity = activity;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		return pages != null ? pages.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(pages.get(position), 0);
		if (position == pages.size() - 1) {
			// 最后一页：为开始按钮设置点击监听
			ImageView iv_start = (ImageView) container.findViewById(R.id.iv_start);
			iv_start.setOnClickListener(new GuideClickListener(this));
		}
		return pages.get(position);
	}

	// 进入主页
	final void goMain() {
		Intent intent = new Intent(activity, Activity_Main.class);
		activity.startActivity(intent);
		activity.finish();
		// This call must come right after startActivity and finish so that the slide animation
		// applies to this switch.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	// 设置isFirstIn为false，也就意味着程序是非第一次加载了。
	final void setNotFirstIn() {
		// Mode 0 is Context.MODE_PRIVATE, and commit writes the change synchronously.
		SharedPreferences.Editor editor = activity.getSharedPreferences("first_pref", 0).edit();
		editor.putBoolean("isFirstIn", false);
		editor.commit();// 提交修改
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
}
