/*
 * Binds Activity_Guide's vp field to the view with id viewpager through ButterKnife's Finder,
 * casting it to the field's type, and sets the field back to null on unbind.
 */
package com.miviro.newxita.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_Guide$$ViewBinder<T extends Activity_Guide> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'vp'");
    target.vp = finder.castView(view, R.id.viewpager, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.vp = null;
  }
}
