/*
 * Binds the title and the three password fields of Activity_ModifyPassword to their layout views,
 * failing with the quoted field description when an id is missing or has the wrong type, and nulls
 * the same four fields on unbind.
 */
package com.miviro.newxita.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;
import com.miviro.newxita.widget.MyEditText;

public class Activity_ModifyPassword$$ViewBinder<T extends Activity_ModifyPassword> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.uc_edt_oldpwd, "field 'uc_edt_oldpwd'");
    target.uc_edt_oldpwd = finder.castView(view, R.id.uc_edt_oldpwd, "field 'uc_edt_oldpwd'");
    view = finder.findRequiredView(source, R.id.uc_edt_newpwd, "field 'uc_edt_newpwd'");
    target.uc_edt_newpwd = finder.castView(view, R.id.uc_edt_newpwd, "field 'uc_edt_newpwd'");
    view = finder.findRequiredView(source, R.id.uc_edt_confirmpwd, "field 'uc_edt_confirmpwd'");
    target.uc_edt_confirmpwd = finder.castView(view, R.id.uc_edt_confirmpwd, "field 'uc_edt_confirmpwd'");
  }

  /**
   * Must list every field that bind assigns, so none keeps a view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.uc_edt_oldpwd = null;
    target.uc_edt_newpwd = null;
    target.uc_edt_confirmpwd = null;
  }
}
