/*
 * Finds the title text view and the feedback input of Activity_UserService by resource id and
 * assigns them to its fields; unbind nulls both. Any missing id makes its lookup fail, naming the
 * field.
 */
package com.miviro.newxita.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_UserService$$ViewBinder<T extends Activity_UserService> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.uc_sub_edt_feedback, "field 'uc_sub_edt_feedback'");
    target.uc_sub_edt_feedback = finder.castView(view, R.id.uc_sub_edt_feedback, "field 'uc_sub_edt_feedback'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.uc_sub_edt_feedback = null;
  }
}
