/*
 * Binds six views of the goods detail screen into the activity's fields. bind finds each view by
 * its resource id and casts it to the field's type; unbind sets the same six fields back to null.
 */
package com.miviro.newxita.activity.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_GoodsDetail$$ViewBinder<T extends Activity_GoodsDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a missing id fails here with the quoted field
   * name in the message instead of leaving a null field. castView takes its target type from the
   * field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'");
    target.btn_rt = finder.castView(view, R.id.btn_rt, "field 'btn_rt'");
    view = finder.findRequiredView(source, R.id.tv_gd_cartcount, "field 'tv_gd_cartcount'");
    target.tv_gd_cartcount = finder.castView(view, R.id.tv_gd_cartcount, "field 'tv_gd_cartcount'");
    view = finder.findRequiredView(source, R.id.tv_goods_enable, "field 'tv_goods_enable'");
    target.tv_goods_enable = finder.castView(view, R.id.tv_goods_enable, "field 'tv_goods_enable'");
    view = finder.findRequiredView(source, R.id.btn_gd_buynow, "field 'btn_gd_buynow'");
    target.btn_gd_buynow = finder.castView(view, R.id.btn_gd_buynow, "field 'btn_gd_buynow'");
    view = finder.findRequiredView(source, R.id.btn_gd_addtocart, "field 'btn_gd_addtocart'");
    target.btn_gd_addtocart = finder.castView(view, R.id.btn_gd_addtocart, "field 'btn_gd_addtocart'");
  }

  /**
   * Clears exactly the fields that bind filled, so the target keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.btn_rt = null;
    target.tv_gd_cartcount = null;
    target.tv_goods_enable = null;
    target.btn_gd_buynow = null;
    target.btn_gd_addtocart = null;
  }
}
