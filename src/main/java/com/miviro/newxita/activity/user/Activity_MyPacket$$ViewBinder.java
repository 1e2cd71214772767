/*
 * Finds the title and score text views of Activity_MyPacket by resource id and assigns them to its
 * fields; unbind sets both back to null. Each lookup fails, naming the field, if the layout lacks
 * that id.
 */
package com.miviro.newxita.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_MyPacket$$ViewBinder<T extends Activity_MyPacket> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.uc_sub_myscore, "field 'uc_sub_myscore'");
    target.uc_sub_myscore = finder.castView(view, R.id.uc_sub_myscore, "field 'uc_sub_myscore'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.uc_sub_myscore = null;
  }
}
