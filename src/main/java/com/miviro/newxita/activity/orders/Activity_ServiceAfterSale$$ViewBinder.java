/*
 * Binds the three view fields of an Activity_ServiceAfterSale. bind finds each required view by ID
 * in source and casts it into the matching field, and unbind sets those fields back to null.
 */
package com.miviro.newxita.activity.orders;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_ServiceAfterSale$$ViewBinder<T extends com.miviro.newxita.activity.orders.Activity_ServiceAfterSale> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rdg_serv_type, "field 'rdg_serv_type'");
    target.rdg_serv_type = finder.castView(view, R.id.rdg_serv_type, "field 'rdg_serv_type'");
    view = finder.findRequiredView(source, R.id.edt_serv_reason, "field 'edt_serv_reason'");
    target.edt_serv_reason = finder.castView(view, R.id.edt_serv_reason, "field 'edt_serv_reason'");
  }

  /**
   * Once unbound, tv_title, rdg_serv_type and edt_serv_reason are null until the next bind.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.rdg_serv_type = null;
    target.edt_serv_reason = null;
  }
}
