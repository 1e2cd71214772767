/*
 * Fills the six @Bind view fields of Activity_ForgetPassword from a layout source, and unbind sets
 * the same six fields back to null. The ids and field names here must stay in step with the @Bind
 * annotations in the activity and with the layout, because a missing id makes bind fail rather
 * than leave a null field.
 */
package com.miviro.newxita.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_ForgetPassword$$ViewBinder<T extends Activity_ForgetPassword> implements ButterKnife.ViewBinder<T> {

  /**
   * Each field takes two steps. findRequiredView looks up the id in source and fails with the
   * quoted field name if it is absent. castView then converts the view to the field's declared
   * type, such as TextView for tv_title or Button for btn_fgpwd_getcode.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.edt_fgpwd_phone, "field 'edt_fgpwd_phone'");
    target.edt_fgpwd_phone = finder.castView(view, R.id.edt_fgpwd_phone, "field 'edt_fgpwd_phone'");
    view = finder.findRequiredView(source, R.id.edt_fgpwd_pwd, "field 'edt_fgpwd_pwd'");
    target.edt_fgpwd_pwd = finder.castView(view, R.id.edt_fgpwd_pwd, "field 'edt_fgpwd_pwd'");
    view = finder.findRequiredView(source, R.id.edt_fgpwd_confirm, "field 'edt_fgpwd_confirm'");
    target.edt_fgpwd_confirm = finder.castView(view, R.id.edt_fgpwd_confirm, "field 'edt_fgpwd_confirm'");
    view = finder.findRequiredView(source, R.id.edt_fgpwd_valcode, "field 'edt_fgpwd_valcode'");
    target.edt_fgpwd_valcode = finder.castView(view, R.id.edt_fgpwd_valcode, "field 'edt_fgpwd_valcode'");
    view = finder.findRequiredView(source, R.id.btn_fgpwd_getcode, "field 'btn_fgpwd_getcode'");
    target.btn_fgpwd_getcode = finder.castView(view, R.id.btn_fgpwd_getcode, "field 'btn_fgpwd_getcode'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.edt_fgpwd_phone = null;
    target.edt_fgpwd_pwd = null;
    target.edt_fgpwd_confirm = null;
    target.edt_fgpwd_valcode = null;
    target.btn_fgpwd_getcode = null;
  }
}
