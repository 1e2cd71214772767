/*
 * Binds Frg_gd_b's tab layout, web view and parameter list to views found by id in its inflated
 * layout, and clears those three fields again in unbind. Each lookup is required, so bind fails if
 * any of the ids is absent.
 */
package com.miviro.newxita.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Frg_gd_b$$ViewBinder<T extends com.miviro.newxita.fragment.Frg_gd_b> implements ButterKnife.ViewBinder<T> {
  @SuppressWarnings("UnnecessaryLocalVariable")
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_goodsdetail, "field 'tl_goodsdetail'");
    target.tl_goodsdetail = finder.castView(view, R.id.tl_goodsdetail, "field 'tl_goodsdetail'");
    view = finder.findRequiredView(source, R.id.wv_gd_detail, "field 'wv_gd_detail'");
    target.wv_gd_detail = finder.castView(view, R.id.wv_gd_detail, "field 'wv_gd_detail'");
    view = finder.findRequiredView(source, R.id.tbl_gd_params, "field 'tbl_gd_params'");
    target.tbl_gd_params = finder.castView(view, R.id.tbl_gd_params, "field 'tbl_gd_params'");
  }

  /**
   * After this the fragment's view fields are null, so onGoodsReady would no longer find its
   * views.
   */
  @Override public void unbind(T target) {
    target.tl_goodsdetail = null;
    target.wv_gd_detail = null;
    target.tbl_gd_params = null;
  }
}
