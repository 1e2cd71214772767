/*
 * Binds the seven annotated view fields of Activity_SelectAddress to the views with matching ids
 * in the given source, so the activity can use them after its layout is set. unbind clears them
 * again.
 */
package com.miviro.newxita.activity.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_SelectAddress$$ViewBinder<T extends Activity_SelectAddress> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the layout and names the field in its
   * message, and castView casts each view to its field's declared type, so a layout change must
   * keep all seven ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'");
    target.btn_rt = finder.castView(view, R.id.btn_rt, "field 'btn_rt'");
    view = finder.findRequiredView(source, R.id.lnr_error, "field 'lnr_error'");
    target.lnr_error = finder.castView(view, R.id.lnr_error, "field 'lnr_error'");
    view = finder.findRequiredView(source, R.id.btn_nodataerror, "field 'btn_nodataerror'");
    target.btn_nodataerror = finder.castView(view, R.id.btn_nodataerror, "field 'btn_nodataerror'");
    view = finder.findRequiredView(source, R.id.btn_weberror, "field 'btn_weberror'");
    target.btn_weberror = finder.castView(view, R.id.btn_weberror, "field 'btn_weberror'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
    view = finder.findRequiredView(source, R.id.lst_sa_list, "field 'lst_sa_list'");
    target.lst_sa_list = finder.castView(view, R.id.lst_sa_list, "field 'lst_sa_list'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; any later use of them sees
   * null.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.btn_rt = null;
    target.lnr_error = null;
    target.btn_nodataerror = null;
    target.btn_weberror = null;
    target.tv_error = null;
    target.lst_sa_list = null;
  }
}
