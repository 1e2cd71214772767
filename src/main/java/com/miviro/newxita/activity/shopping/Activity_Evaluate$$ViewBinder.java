/*
 * Binds Activity_Evaluate's eight view fields. bind looks up each view by id in source, casts it
 * to the field's type and stores it on target. unbind sets the same eight fields back to null. The
 * string passed with each lookup names the field, so a missing or wrongly typed view is reported
 * against that field.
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

public class Activity_Evaluate$$ViewBinder<T extends Activity_Evaluate> implements ButterKnife.ViewBinder<T> {
  /**
   * The fields are filled in the order they are declared on the activity, and each one uses a
   * required lookup. Activity_Evaluate reads several of them in onCreate right after
   * setContentView, so all of them must be present in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.lnr_error, "field 'lnr_error'");
    target.lnr_error = (LinearLayout) finder.castView(view, R.id.lnr_error, "field 'lnr_error'");
    view = finder.findRequiredView(source, R.id.btn_nodataerror, "field 'btn_nodataerror'");
    target.btn_nodataerror = (Button) finder.castView(view, R.id.btn_nodataerror, "field 'btn_nodataerror'");
    view = finder.findRequiredView(source, R.id.btn_weberror, "field 'btn_weberror'");
    target.btn_weberror = (Button) finder.castView(view, R.id.btn_weberror, "field 'btn_weberror'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
    target.tv_error = (TextView) finder.castView(view, R.id.tv_error, "field 'tv_error'");
    view = finder.findRequiredView(source, R.id.btn_fab, "field 'btn_fab'");
    target.btn_fab = (FloatingActionButton) finder.castView(view, R.id.btn_fab, "field 'btn_fab'");
    view = finder.findRequiredView(source, R.id.frm_list, "field 'frm_list'");
    target.frm_list = (FrameLayout) finder.castView(view, R.id.frm_list, "field 'frm_list'");
    // lst_list is the SuperRecyclerView that the activity later uses for the adapter,
    // pull-to-refresh and paging.
    view = finder.findRequiredView(source, R.id.lst_list, "field 'lst_list'");
    target.lst_list = (SuperRecyclerView) finder.castView(view, R.id.lst_list, "field 'lst_list'");
  }

  /**
   * This must clear exactly the fields that bind assigns, so that no view reference is left on the
   * target.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.lnr_error = null;
    target.btn_nodataerror = null;
    target.btn_weberror = null;
    target.tv_error = null;
    target.btn_fab = null;
    target.frm_list = null;
    target.lst_list = null;
  }
}
