/*
 * Binds Activity_Update's three TextView fields (version code, update date and change notes) to
 * their ids in one pass, casting each found view through the Finder. Unbind sets all three back to
 * null, so none of them may be used after unbinding.
 */
package com.miviro.newxita.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_Update$$ViewBinder<T extends Activity_Update> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The view is looked up first and then cast, under the same field description, for each of the
    // three bindings.
    view = finder.findRequiredView(source, R.id.tv_verscode, "field 'tv_verscode'");
    target.tv_verscode = finder.castView(view, R.id.tv_verscode, "field 'tv_verscode'");
    view = finder.findRequiredView(source, R.id.tv_uddate, "field 'tv_uddate'");
    target.tv_uddate = finder.castView(view, R.id.tv_uddate, "field 'tv_uddate'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    target.tv_verscode = null;
    target.tv_uddate = null;
    target.tv_content = null;
  }
}
