/*
 * Binds the help screen's title and list views to the activity's fields with required lookups, and
 * unbind sets both fields back to null.
 */
package com.miviro.newxita.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

// Generated code from Butter Knife. Do not modify!
public class Activity_HelpList$$ViewBinder<T extends com.miviro.newxita.activity.user.Activity_HelpList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lst_helplist, "field 'lst_helplist'");
    target.lst_helplist = finder.castView(view, R.id.lst_helplist, "field 'lst_helplist'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.lst_helplist = null;
  }
}
