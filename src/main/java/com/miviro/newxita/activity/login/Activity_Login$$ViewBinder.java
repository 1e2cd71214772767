/*
 * Looks up the title, right-hand button, phone and password views for Activity_Login by id and
 * casts each into the matching field, with unbind nulling the same four fields.
 */
package com.miviro.newxita.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_Login$$ViewBinder<T extends Activity_Login> implements ButterKnife.ViewBinder<T> {

  /**
   * A missing id fails at bind time with the quoted field name, and castView fails if the view
   * does not fit the field's declared type, e.g. btn_rt must be a Button.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'");
    target.btn_rt = finder.castView(view, R.id.btn_rt, "field 'btn_rt'");
    view = finder.findRequiredView(source, R.id.edt_login_phone, "field 'edt_login_phone'");
    target.edt_login_phone = finder.castView(view, R.id.edt_login_phone, "field 'edt_login_phone'");
    view = finder.findRequiredView(source, R.id.edt_login_pwd, "field 'edt_login_pwd'");
    target.edt_login_pwd = finder.castView(view, R.id.edt_login_pwd, "field 'edt_login_pwd'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.btn_rt = null;
    target.edt_login_phone = null;
    target.edt_login_pwd = null;
  }
}
