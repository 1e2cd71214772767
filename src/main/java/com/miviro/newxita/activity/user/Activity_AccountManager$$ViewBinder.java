/*
 * Binds the account manager's title view: bind finds R.id.tv_title in source, failing with the
 * field name if it is absent, and casts it; unbind clears it.
 */
package com.miviro.newxita.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_AccountManager$$ViewBinder<T extends Activity_AccountManager> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
  }
}
