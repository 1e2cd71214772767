/*
 * Copies the views of the article list layout into the fragment's fields by resource id, and
 * clears them again. bind runs once per inflated view tree, looking up each id in the given source
 * and casting it to the field's declared type. unbind sets the same eight fields back to null.
 * Both methods touch the same fields, so a field added to one must be added to the other.
 */
package com.miviro.newxita.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Fragment_ArticleList$$ViewBinder<T extends com.miviro.newxita.fragment.Fragment_ArticleList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source tree, so every bound view must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.lnr_error, "field 'lnr_error'");
    // castView converts to the field's type, so a layout widget of a different class fails here
    // rather than at first use.
    target.lnr_error = finder.castView(view, R.id.lnr_error, "field 'lnr_error'");
    view = finder.findRequiredView(source, R.id.btn_nodataerror, "field 'btn_nodataerror'");
    target.btn_nodataerror = finder.castView(view, R.id.btn_nodataerror, "field 'btn_nodataerror'");
    view = finder.findRequiredView(source, R.id.btn_weberror, "field 'btn_weberror'");
    target.btn_weberror = finder.castView(view, R.id.btn_weberror, "field 'btn_weberror'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
    view = finder.findRequiredView(source, R.id.lnr_type_level3, "field 'lnr_type_level3'");
    target.lnr_type_level3 = finder.castView(view, R.id.lnr_type_level3, "field 'lnr_type_level3'");
    view = finder.findRequiredView(source, R.id.btn_fab, "field 'btn_fab'");
    target.btn_fab = finder.castView(view, R.id.btn_fab, "field 'btn_fab'");
    view = finder.findRequiredView(source, R.id.frm_list, "field 'frm_list'");
    target.frm_list = finder.castView(view, R.id.frm_list, "field 'frm_list'");
    view = finder.findRequiredView(source, R.id.lst_articlelist, "field 'lst_articlelist'");
    target.lst_articlelist = finder.castView(view, R.id.lst_articlelist, "field 'lst_articlelist'");
  }

  /**
   * After this, any use of the fragment's view fields throws NullPointerException until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.lnr_error = null;
    target.btn_nodataerror = null;
    target.btn_weberror = null;
    target.tv_error = null;
    target.lnr_type_level3 = null;
    target.btn_fab = null;
    target.frm_list = null;
    target.lst_articlelist = null;
  }
}
