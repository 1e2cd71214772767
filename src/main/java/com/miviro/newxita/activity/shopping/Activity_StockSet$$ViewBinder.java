/*
 * Binds the ten views that Activity_StockSet uses. For each id, bind finds the required view in
 * source, casts it to the field's type and stores it in the matching target field. unbind nulls
 * the same ten fields, so the target no longer holds the views. Every lookup is required, so a
 * layout missing any of these ids cannot bind. The string passed with each id names the field for
 * error messages.
 */
package com.miviro.newxita.activity.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_StockSet$$ViewBinder<T extends Activity_StockSet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lnr_stockset, "field 'lnr_stockset'");
    target.lnr_stockset = finder.castView(view, R.id.lnr_stockset, "field 'lnr_stockset'");
    view = finder.findRequiredView(source, R.id.lnr_numset, "field 'lnr_numset'");
    target.lnr_numset = finder.castView(view, R.id.lnr_numset, "field 'lnr_numset'");
    view = finder.findRequiredView(source, R.id.btn_ss_numsub, "field 'btn_ss_numsub'");
    target.btn_ss_numsub = finder.castView(view, R.id.btn_ss_numsub, "field 'btn_ss_numsub'");
    view = finder.findRequiredView(source, R.id.btn_ss_numadd, "field 'btn_ss_numadd'");
    target.btn_ss_numadd = finder.castView(view, R.id.btn_ss_numadd, "field 'btn_ss_numadd'");
    view = finder.findRequiredView(source, R.id.tv_ss_num, "field 'tv_ss_num'");
    target.tv_ss_num = finder.castView(view, R.id.tv_ss_num, "field 'tv_ss_num'");
    view = finder.findRequiredView(source, R.id.tv_ss_numpre, "field 'tv_ss_numpre'");
    target.tv_ss_numpre = finder.castView(view, R.id.tv_ss_numpre, "field 'tv_ss_numpre'");
    view = finder.findRequiredView(source, R.id.tv_ss_nummax, "field 'tv_ss_nummax'");
    target.tv_ss_nummax = finder.castView(view, R.id.tv_ss_nummax, "field 'tv_ss_nummax'");
    view = finder.findRequiredView(source, R.id.tv_ss_price, "field 'tv_ss_price'");
    target.tv_ss_price = finder.castView(view, R.id.tv_ss_price, "field 'tv_ss_price'");
    view = finder.findRequiredView(source, R.id.tv_ss_stockname, "field 'tv_ss_stockname'");
    target.tv_ss_stockname = finder.castView(view, R.id.tv_ss_stockname, "field 'tv_ss_stockname'");
    view = finder.findRequiredView(source, R.id.btn_ss_submit, "field 'btn_ss_submit'");
    target.btn_ss_submit = finder.castView(view, R.id.btn_ss_submit, "field 'btn_ss_submit'");
  }

  /**
   * Must clear every field that bind sets, so adding a binding above means adding its null here
   * too.
   */
  @Override public void unbind(T target) {
    target.lnr_stockset = null;
    target.lnr_numset = null;
    target.btn_ss_numsub = null;
    target.btn_ss_numadd = null;
    target.tv_ss_num = null;
    target.tv_ss_numpre = null;
    target.tv_ss_nummax = null;
    target.tv_ss_price = null;
    target.tv_ss_stockname = null;
    target.btn_ss_submit = null;
  }
}
