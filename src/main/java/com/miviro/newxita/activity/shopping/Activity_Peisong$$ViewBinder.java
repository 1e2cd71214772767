/*
 * Binds R.id.tv_title from the source into the target's tv_title field on bind and sets that field
 * back to null on unbind. The lookup is required, so the view must exist in the source.
 */
package com.miviro.newxita.activity.shopping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_Peisong$$ViewBinder<T extends Activity_Peisong> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
  }
}
