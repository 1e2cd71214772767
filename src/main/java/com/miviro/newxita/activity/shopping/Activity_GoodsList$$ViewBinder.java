/*
 * Copies each widget of the inflated goods-list layout into the matching field of an
 * Activity_GoodsList, and clears those fields again. bind looks up all twelve ids through the
 * ButterKnife Finder and casts each view to its field's type. unbind sets the same twelve fields
 * back to null.
 */
package com.miviro.newxita.activity.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.R;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

/**
 * The bound T extends Activity_GoodsList, so the same binder also fills subclasses, because it
 * only touches fields declared on that class.
 */
public class Activity_GoodsList$$ViewBinder<T extends Activity_GoodsList> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up a view by id and then casts it. findRequiredView fails at once if
   * the id is absent from source, so a layout missing any of these ids stops binding. The quoted
   * field name is only used in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lnr_error, "field 'lnr_error'");
    target.lnr_error = finder.castView(view, R.id.lnr_error, "field 'lnr_error'");
    view = finder.findRequiredView(source, R.id.btn_nodataerror, "field 'btn_nodataerror'");
    target.btn_nodataerror = finder.castView(view, R.id.btn_nodataerror, "field 'btn_nodataerror'");
    view = finder.findRequiredView(source, R.id.btn_weberror, "field 'btn_weberror'");
    target.btn_weberror = finder.castView(view, R.id.btn_weberror, "field 'btn_weberror'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
    view = finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'");
    target.btn_rt = finder.castView(view, R.id.btn_rt, "field 'btn_rt'");
    view = finder.findRequiredView(source, R.id.btn_newgoods, "field 'btn_newgoods'");
    target.btn_newgoods = finder.castView(view, R.id.btn_newgoods, "field 'btn_newgoods'");
    view = finder.findRequiredView(source, R.id.btn_popular, "field 'btn_popular'");
    target.btn_popular = finder.castView(view, R.id.btn_popular, "field 'btn_popular'");
    view = finder.findRequiredView(source, R.id.btn_salecount, "field 'btn_salecount'");
    target.btn_salecount = finder.castView(view, R.id.btn_salecount, "field 'btn_salecount'");
    view = finder.findRequiredView(source, R.id.btn_price, "field 'btn_price'");
    target.btn_price = finder.castView(view, R.id.btn_price, "field 'btn_price'");
    view = finder.findRequiredView(source, R.id.btn_fab, "field 'btn_fab'");
    target.btn_fab = finder.castView(view, R.id.btn_fab, "field 'btn_fab'");
    view = finder.findRequiredView(source, R.id.frm_list, "field 'frm_list'");
    target.frm_list = finder.castView(view, R.id.frm_list, "field 'frm_list'");
    view = finder.findRequiredView(source, R.id.lst_goods, "field 'lst_goods'");
    target.lst_goods = finder.castView(view, R.id.lst_goods, "field 'lst_goods'");
  }

  /**
   * After unbind, every view field is null, so any later use of these fields by the activity would
   * throw NullPointerException.
   */
  @Override public void unbind(T target) {
    target.lnr_error = null;
    target.btn_nodataerror = null;
    target.btn_weberror = null;
    target.tv_error = null;
    target.btn_rt = null;
    target.btn_newgoods = null;
    target.btn_popular = null;
    target.btn_salecount = null;
    target.btn_price = null;
    target.btn_fab = null;
    target.frm_list = null;
    target.lst_goods = null;
  }
}
