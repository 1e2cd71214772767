/*
 * Binds the address list screen's title, remaining-count label, list and add button by id with
 * findRequiredView, which fails naming the field if a view is missing, and casts each to its
 * field's type; unbind clears the same four fields.
 */
package com.miviro.newxita.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_AddressList$$ViewBinder<T extends Activity_AddressList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_addrlist_total, "field 'tv_addrlist_total'");
    target.tv_addrlist_total = finder.castView(view, R.id.tv_addrlist_total, "field 'tv_addrlist_total'");
    view = finder.findRequiredView(source, R.id.lst_addrlist_list, "field 'lst_addrlist_list'");
    target.lst_addrlist_list = finder.castView(view, R.id.lst_addrlist_list, "field 'lst_addrlist_list'");
    // Bound so the list screen can hide it once five addresses exist.
    view = finder.findRequiredView(source, R.id.btn_addrlist_add, "field 'btn_addrlist_add'");
    target.btn_addrlist_add = finder.castView(view, R.id.btn_addrlist_add, "field 'btn_addrlist_add'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_addrlist_total = null;
    target.lst_addrlist_list = null;
    target.btn_addrlist_add = null;
  }
}
