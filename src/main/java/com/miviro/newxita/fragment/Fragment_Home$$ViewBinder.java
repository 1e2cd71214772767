/*
 * Wires Fragment_Home's seven view fields to its layout for ButterKnife. bind looks up each id
 * with the finder, casts the view to the field's type and stores it on the target. unbind sets the
 * same seven fields back to null.
 */
package com.miviro.newxita.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Fragment_Home$$ViewBinder<T extends Fragment_Home> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field name in its message, when the id is missing
    // from the source, so a bound field is never left null.
    view = finder.findRequiredView(source, R.id.lnr_titlebar, "field 'lnr_titlebar'");
    target.lnr_titlebar = finder.castView(view, R.id.lnr_titlebar, "field 'lnr_titlebar'");
    view = finder.findRequiredView(source, R.id.lnr_srh, "field 'lnr_srh'");
    target.lnr_srh = finder.castView(view, R.id.lnr_srh, "field 'lnr_srh'");
    view = finder.findRequiredView(source, R.id.v_line, "field 'v_line'");
    // v_line is declared as a plain View, so it needs no cast.
    target.v_line = view;
    view = finder.findRequiredView(source, R.id.scr_hm, "field 'scr_hm'");
    target.scr_hm = finder.castView(view, R.id.scr_hm, "field 'scr_hm'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.btn_lt, "field 'btn_lt'");
    target.btn_lt = finder.castView(view, R.id.btn_lt, "field 'btn_lt'");
    view = finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'");
    target.btn_rt = finder.castView(view, R.id.btn_rt, "field 'btn_rt'");
  }

  @Override public void unbind(T target) {
    target.lnr_titlebar = null;
    target.lnr_srh = null;
    target.v_line = null;
    target.scr_hm = null;
    target.refresh = null;
    target.btn_lt = null;
    target.btn_rt = null;
  }
}
