/*
 * Binds only the title view of Activity_More, failing with the field description if the layout
 * lacks it, and clears it on unbind.
 */
package com.miviro.newxita.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_More$$ViewBinder<T extends Activity_More> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
  }
}
