/*
 * Binds the eight views of the weekly article list screen to the matching fields of an
 * Activity_MztjArticleList and later releases them. bind must run before the activity touches
 * those fields, and after unbind every one of them is null.
 */
package com.miviro.newxita.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_MztjArticleList$$ViewBinder<T extends com.miviro.newxita.activity.home.Activity_MztjArticleList> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps. findRequiredView looks the id up in source and fails with
   * the quoted field description if it is absent. castView then converts the view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lnr_error, "field 'lnr_error'");
    target.lnr_error = finder.castView(view, R.id.lnr_error, "field 'lnr_error'");
    view = finder.findRequiredView(source, R.id.btn_nodataerror, "field 'btn_nodataerror'");
    target.btn_nodataerror = finder.castView(view, R.id.btn_nodataerror, "field 'btn_nodataerror'");
    view = finder.findRequiredView(source, R.id.btn_weberror, "field 'btn_weberror'");
    target.btn_weberror = finder.castView(view, R.id.btn_weberror, "field 'btn_weberror'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
    view = finder.findRequiredView(source, R.id.btn_fab, "field 'btn_fab'");
    target.btn_fab = finder.castView(view, R.id.btn_fab, "field 'btn_fab'");
    view = finder.findRequiredView(source, R.id.frm_list, "field 'frm_list'");
    target.frm_list = finder.castView(view, R.id.frm_list, "field 'frm_list'");
    // The layout id lst_list is bound to the field named lst_articlelist, so here the id and the
    // field name differ.
    view = finder.findRequiredView(source, R.id.lst_list, "field 'lst_articlelist'");
    target.lst_articlelist = finder.castView(view, R.id.lst_list, "field 'lst_articlelist'");
  }

  /**
   * Setting the fields to null drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.lnr_error = null;
    target.btn_nodataerror = null;
    target.btn_weberror = null;
    target.tv_error = null;
    target.btn_fab = null;
    target.frm_list = null;
    target.lst_articlelist = null;
  }
}
