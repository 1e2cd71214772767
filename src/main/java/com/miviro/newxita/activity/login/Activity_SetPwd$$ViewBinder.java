/*
 * Connects Activity_SetPwd's five view fields to the views of its layout and releases them again.
 * bind looks up each id in source, casts the view to the field's type and stores it in target;
 * unbind clears the same fields, so bind must run before any field is read.
 */
package com.miviro.newxita.activity.login;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_SetPwd$$ViewBinder<T extends Activity_SetPwd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain all five ids.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'");
    target.btn_rt = finder.castView(view, R.id.btn_rt, "field 'btn_rt'");
    view = finder.findRequiredView(source, R.id.edt_reg_ivcode, "field 'edt_reg_ivcode'");
    target.edt_reg_ivcode = finder.castView(view, R.id.edt_reg_ivcode, "field 'edt_reg_ivcode'");
    view = finder.findRequiredView(source, R.id.edt_stpwd_pwd, "field 'edt_stpwd_pwd'");
    target.edt_stpwd_pwd = finder.castView(view, R.id.edt_stpwd_pwd, "field 'edt_stpwd_pwd'");
    view = finder.findRequiredView(source, R.id.edt_stpwd_confirm, "field 'edt_stpwd_confirm'");
    target.edt_stpwd_confirm = finder.castView(view, R.id.edt_stpwd_confirm, "field 'edt_stpwd_confirm'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.btn_rt = null;
    target.edt_reg_ivcode = null;
    target.edt_stpwd_pwd = null;
    target.edt_stpwd_confirm = null;
  }
}
