/*
 * Binds the nine view fields of Activity_ComplainList to views in the layout and clears them
 * again. bind looks up each id in source through the ButterKnife finder, casts the view to the
 * field's declared type and stores it on target. unbind sets the same nine fields back to null.
 * This field list must stay in step with the @Bind annotations in the activity, because each id is
 * looked up as a required view.
 */
package com.miviro.newxita.activity.orders;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.R;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

public class Activity_ComplainList$$ViewBinder<T extends Activity_ComplainList> implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup uses findRequiredView, so a layout missing one of these ids fails at bind time
   * with a message naming the field, instead of leaving that field null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.lnr_error = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lnr_error, "field 'lnr_error'"), R.id.lnr_error, "field 'lnr_error'");
    target.btn_nodataerror = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_nodataerror, "field 'btn_nodataerror'"), R.id.btn_nodataerror, "field 'btn_nodataerror'");
    target.btn_weberror = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_weberror, "field 'btn_weberror'"), R.id.btn_weberror, "field 'btn_weberror'");
    target.tv_error = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'"), R.id.tv_error, "field 'tv_error'");
    target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.btn_rt = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'"), R.id.btn_rt, "field 'btn_rt'");
    target.btn_fab = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_fab, "field 'btn_fab'"), R.id.btn_fab, "field 'btn_fab'");
    target.frm_list = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frm_list, "field 'frm_list'"), R.id.frm_list, "field 'frm_list'");
    target.lst_list = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lst_list, "field 'lst_list'"), R.id.lst_list, "field 'lst_list'");
  }

  /**
   * Clearing every field drops the references, so the target no longer holds the view tree once it
   * is unbound.
   */
  @Override
  public void unbind(T target) {
    target.lnr_error = null;
    target.btn_nodataerror = null;
    target.btn_weberror = null;
    target.tv_error = null;
    target.tv_title = null;
    target.btn_rt = null;
    target.btn_fab = null;
    target.frm_list = null;
    target.lst_list = null;
  }
}
