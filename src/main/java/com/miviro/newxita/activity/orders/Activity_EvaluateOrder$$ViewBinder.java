/*
 * Binds the title text view and the container for the per-item rating rows of
 * Activity_EvaluateOrder. Each id is looked up as a required view and cast to the field type, and
 * unbind sets both fields back to null.
 */
package com.miviro.newxita.activity.orders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_EvaluateOrder$$ViewBinder<T extends Activity_EvaluateOrder> implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.lnr_evalorder = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lnr_evalorder, "field 'lnr_evalorder'"), R.id.lnr_evalorder, "field 'lnr_evalorder'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.lnr_evalorder = null;
  }
}
