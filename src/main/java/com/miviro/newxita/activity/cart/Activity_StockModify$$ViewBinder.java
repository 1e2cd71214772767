/*
 * Binds the five annotated view fields of Activity_StockModify, the property container and the
 * four stock labels, to the views with matching ids. unbind sets them back to null.
 */
package com.miviro.newxita.activity.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_StockModify$$ViewBinder<T extends Activity_StockModify> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the layout and names the field in its
   * message, so a layout change must keep all five ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lnr_stockset, "field 'lnr_stockset'");
    target.lnr_stockset = finder.castView(view, R.id.lnr_stockset, "field 'lnr_stockset'");
    view = finder.findRequiredView(source, R.id.tv_ss_numpre, "field 'tv_ss_numpre'");
    target.tv_ss_numpre = finder.castView(view, R.id.tv_ss_numpre, "field 'tv_ss_numpre'");
    view = finder.findRequiredView(source, R.id.tv_ss_nummax, "field 'tv_ss_nummax'");
    target.tv_ss_nummax = finder.castView(view, R.id.tv_ss_nummax, "field 'tv_ss_nummax'");
    view = finder.findRequiredView(source, R.id.tv_ss_price, "field 'tv_ss_price'");
    target.tv_ss_price = finder.castView(view, R.id.tv_ss_price, "field 'tv_ss_price'");
    view = finder.findRequiredView(source, R.id.tv_ss_stockname, "field 'tv_ss_stockname'");
    target.tv_ss_stockname = finder.castView(view, R.id.tv_ss_stockname, "field 'tv_ss_stockname'");
  }

  /**
   * After this call the activity's view fields are null.
   */
  @Override public void unbind(T target) {
    target.lnr_stockset = null;
    target.tv_ss_numpre = null;
    target.tv_ss_nummax = null;
    target.tv_ss_price = null;
    target.tv_ss_stockname = null;
  }
}
