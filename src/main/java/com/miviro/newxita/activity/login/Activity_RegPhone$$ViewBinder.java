/*
 * Binds the five views of the registration screen to Activity_RegPhone's fields and clears them in
 * unbind, so both lists must name the same fields as the activity's @Bind annotations.
 */
package com.miviro.newxita.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_RegPhone$$ViewBinder<T extends Activity_RegPhone> implements ButterKnife.ViewBinder<T> {

  /**
   * castView converts each view to the type its target field declares: edt_reg_valcode is a plain
   * EditText while edt_reg_phone is a MyEditText, so changing a field's type in the activity
   * changes what the layout view must be.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'");
    target.btn_rt = finder.castView(view, R.id.btn_rt, "field 'btn_rt'");
    view = finder.findRequiredView(source, R.id.edt_reg_phone, "field 'edt_reg_phone'");
    target.edt_reg_phone = finder.castView(view, R.id.edt_reg_phone, "field 'edt_reg_phone'");
    view = finder.findRequiredView(source, R.id.edt_reg_valcode, "field 'edt_reg_valcode'");
    target.edt_reg_valcode = finder.castView(view, R.id.edt_reg_valcode, "field 'edt_reg_valcode'");
    view = finder.findRequiredView(source, R.id.btn_reg_getcode, "field 'btn_reg_getcode'");
    target.btn_reg_getcode = finder.castView(view, R.id.btn_reg_getcode, "field 'btn_reg_getcode'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.btn_rt = null;
    target.edt_reg_phone = null;
    target.edt_reg_valcode = null;
    target.btn_reg_getcode = null;
  }
}
