/*
 * Binds the nine views of the shop detail screen to the matching fields of an Activity_ShopDetail,
 * from the shop image and favourite checkbox to the detail web view and the move-to-top button,
 * and clears them again in unbind. Code outside the activity also reads these fields:
 * FavoriteClickListener changes cbx_shopdetail_fav directly. So bind has to run before any such
 * listener fires.
 */
package com.miviro.newxita.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_ShopDetail$$ViewBinder<T extends com.miviro.newxita.activity.home.Activity_ShopDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView looks the id up in source and fails, naming the quoted field,
   * when the layout lacks it. castView then converts the view to the field's type, such as
   * StarsLayout for st_shopdetail_clazz or WebView for wv_shopdetail_detail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aiv_shopdetail_img, "field 'aiv_shopdetail_img'");
    target.aiv_shopdetail_img = finder.castView(view, R.id.aiv_shopdetail_img, "field 'aiv_shopdetail_img'");
    view = finder.findRequiredView(source, R.id.cbx_shopdetail_fav, "field 'cbx_shopdetail_fav'");
    target.cbx_shopdetail_fav = finder.castView(view, R.id.cbx_shopdetail_fav, "field 'cbx_shopdetail_fav'");
    view = finder.findRequiredView(source, R.id.tv_shopdetail_name, "field 'tv_shopdetail_name'");
    target.tv_shopdetail_name = finder.castView(view, R.id.tv_shopdetail_name, "field 'tv_shopdetail_name'");
    view = finder.findRequiredView(source, R.id.st_shopdetail_clazz, "field 'st_shopdetail_clazz'");
    target.st_shopdetail_clazz = finder.castView(view, R.id.st_shopdetail_clazz, "field 'st_shopdetail_clazz'");
    view = finder.findRequiredView(source, R.id.tv_shopdetail_addr, "field 'tv_shopdetail_addr'");
    target.tv_shopdetail_addr = finder.castView(view, R.id.tv_shopdetail_addr, "field 'tv_shopdetail_addr'");
    view = finder.findRequiredView(source, R.id.tv_shopdetail_tel, "field 'tv_shopdetail_tel'");
    target.tv_shopdetail_tel = finder.castView(view, R.id.tv_shopdetail_tel, "field 'tv_shopdetail_tel'");
    view = finder.findRequiredView(source, R.id.tv_shopdetail_distance, "field 'tv_shopdetail_distance'");
    target.tv_shopdetail_distance = finder.castView(view, R.id.tv_shopdetail_distance, "field 'tv_shopdetail_distance'");
    view = finder.findRequiredView(source, R.id.wv_shopdetail_detail, "field 'wv_shopdetail_detail'");
    target.wv_shopdetail_detail = finder.castView(view, R.id.wv_shopdetail_detail, "field 'wv_shopdetail_detail'");
    view = finder.findRequiredView(source, R.id.btn_shopdetail_move2top, "field 'btn_shopdetail_move2top'");
    target.btn_shopdetail_move2top = finder.castView(view, R.id.btn_shopdetail_move2top, "field 'btn_shopdetail_move2top'");
  }

  /**
   * Setting every bound field to null releases the activity's hold on its views.
   */
  @Override public void unbind(T target) {
    target.aiv_shopdetail_img = null;
    target.cbx_shopdetail_fav = null;
    target.tv_shopdetail_name = null;
    target.st_shopdetail_clazz = null;
    target.tv_shopdetail_addr = null;
    target.tv_shopdetail_tel = null;
    target.tv_shopdetail_distance = null;
    target.wv_shopdetail_detail = null;
    target.btn_shopdetail_move2top = null;
  }
}
