/*
 * Binds the seven TextView fields of Activity_ComplainDetail to the views of its layout and clears
 * them again. bind resolves each id in source, casts the view to the field's type and assigns it
 * to target; this works because the fields are package-private in the same package. unbind sets
 * the same seven fields to null, so bind has to run before any of them is read.
 */
package com.miviro.newxita.activity.orders;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_ComplainDetail$$ViewBinder<T extends Activity_ComplainDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, so
    // every one of these seven ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_complaindetail_backstate, "field 'tv_complaindetail_backstate'");
    target.tv_complaindetail_backstate = finder.castView(view, R.id.tv_complaindetail_backstate, "field 'tv_complaindetail_backstate'");
    view = finder.findRequiredView(source, R.id.tv_complaindetail_backtime, "field 'tv_complaindetail_backtime'");
    target.tv_complaindetail_backtime = finder.castView(view, R.id.tv_complaindetail_backtime, "field 'tv_complaindetail_backtime'");
    view = finder.findRequiredView(source, R.id.tv_complaindetail_backtype, "field 'tv_complaindetail_backtype'");
    target.tv_complaindetail_backtype = finder.castView(view, R.id.tv_complaindetail_backtype, "field 'tv_complaindetail_backtype'");
    view = finder.findRequiredView(source, R.id.tv_complaindetail_backreason, "field 'tv_complaindetail_backreason'");
    target.tv_complaindetail_backreason = finder.castView(view, R.id.tv_complaindetail_backreason, "field 'tv_complaindetail_backreason'");
    view = finder.findRequiredView(source, R.id.tv_complaindetail_backno, "field 'tv_complaindetail_backno'");
    target.tv_complaindetail_backno = finder.castView(view, R.id.tv_complaindetail_backno, "field 'tv_complaindetail_backno'");
    view = finder.findRequiredView(source, R.id.tv_complaindetail_reqtime, "field 'tv_complaindetail_reqtime'");
    target.tv_complaindetail_reqtime = finder.castView(view, R.id.tv_complaindetail_reqtime, "field 'tv_complaindetail_reqtime'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields stops target from keeping the views after it is unbound.
    target.tv_title = null;
    target.tv_complaindetail_backstate = null;
    target.tv_complaindetail_backtime = null;
    target.tv_complaindetail_backtype = null;
    target.tv_complaindetail_backreason = null;
    target.tv_complaindetail_backno = null;
    target.tv_complaindetail_reqtime = null;
  }
}
