/*
 * Connects the shopping home fragment to its layout. bind looks up six views by id in source,
 * casts each to its field's type and stores it on the target fragment. unbind clears the same six
 * fields so the fragment stops holding the views.
 */
package com.miviro.newxita.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.R;

public class Fragment_ShoppingHome$$ViewBinder<T extends Fragment_ShoppingHome> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids fails here rather than leaving
   * a field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lnr_titlebar, "field 'lnr_titlebar'");
    target.lnr_titlebar = finder.castView(view, R.id.lnr_titlebar, "field 'lnr_titlebar'");
    view = finder.findRequiredView(source, R.id.lnr_srh, "field 'lnr_srh'");
    target.lnr_srh = finder.castView(view, R.id.lnr_srh, "field 'lnr_srh'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // No cast is needed because the field is declared as a plain View.
    target.v_line = view;
    view = finder.findRequiredView(source, R.id.scr_sphm, "field 'scr_sphm'");
    target.scr_sphm = finder.castView(view, R.id.scr_sphm, "field 'scr_sphm'");
    view = finder.findRequiredView(source, R.id.btn_lt, "field 'btn_lt'");
    target.btn_lt = finder.castView(view, R.id.btn_lt, "field 'btn_lt'");
    view = finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'");
    target.btn_rt = finder.castView(view, R.id.btn_rt, "field 'btn_rt'");
  }

  @Override public void unbind(T target) {
    target.lnr_titlebar = null;
    target.lnr_srh = null;
    target.v_line = null;
    target.scr_sphm = null;
    target.btn_lt = null;
    target.btn_rt = null;
  }
}
