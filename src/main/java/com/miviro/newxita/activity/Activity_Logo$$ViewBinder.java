/*
 * Binds Activity_Logo's img_logo field to the view with id img_logo, and sets it back to null on
 * unbind.
 */
package com.miviro.newxita.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_Logo$$ViewBinder<T extends Activity_Logo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_logo, "field 'img_logo'");
    // No cast is needed because the field is declared as a plain View.
    target.img_logo = view;
  }

  @Override public void unbind(T target) {
    target.img_logo = null;
  }
}
