/*
 * Binds the three views of Activity_GoodsType from the inflated layout by id, and nulls them again
 * in unbind. Binding fails through findRequiredView when any of the three ids is missing.
 */
package com.miviro.newxita.activity.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_GoodsType$$ViewBinder<T extends Activity_GoodsType> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'");
    target.btn_rt = finder.castView(view, R.id.btn_rt, "field 'btn_rt'");
    view = finder.findRequiredView(source, R.id.lst_gt_topLevel, "field 'lst_gt_topLevel'");
    target.lst_gt_topLevel = finder.castView(view, R.id.lst_gt_topLevel, "field 'lst_gt_topLevel'");
    view = finder.findRequiredView(source, R.id.lnr_gt_subcontainer, "field 'lnr_gt_subcontainer'");
    target.lnr_gt_subcontainer = finder.castView(view, R.id.lnr_gt_subcontainer, "field 'lnr_gt_subcontainer'");
  }

  @Override public void unbind(T target) {
    target.btn_rt = null;
    target.lst_gt_topLevel = null;
    target.lnr_gt_subcontainer = null;
  }
}
