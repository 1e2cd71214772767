/*
 * Copies each view of the modify-info layout into the matching field of an Activity_ModifyMyInfo
 * target, and clears those fields again on unbind. The binding layer calls bind with a finder and
 * a source to search, and later calls unbind on the same target. Between the two calls the ten
 * fields hold live views.
 */
package com.miviro.newxita.activity.user;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;
import com.miviro.newxita.widget.MyEditText;

public class Activity_ModifyMyInfo$$ViewBinder<T extends Activity_ModifyMyInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes the same two steps. findRequiredView looks up the id in source and fails with
   * the quoted description if the layout lacks it. castView then converts the view to the field's
   * declared type, again reporting the description on a mismatch. A failure stops binding at that
   * field, so the fields after it are never assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_info_uname, "field 'tv_info_uname'");
    target.tv_info_uname = finder.castView(view, R.id.tv_info_uname, "field 'tv_info_uname'");
    view = finder.findRequiredView(source, R.id.tv_info_level, "field 'tv_info_level'");
    target.tv_info_level = finder.castView(view, R.id.tv_info_level, "field 'tv_info_level'");
    view = finder.findRequiredView(source, R.id.tv_info_birth, "field 'tv_info_birth'");
    target.tv_info_birth = finder.castView(view, R.id.tv_info_birth, "field 'tv_info_birth'");
    view = finder.findRequiredView(source, R.id.edt_info_truename, "field 'edt_info_truename'");
    target.edt_info_truename = finder.castView(view, R.id.edt_info_truename, "field 'edt_info_truename'");
    view = finder.findRequiredView(source, R.id.edt_info_phone, "field 'edt_info_phone'");
    target.edt_info_phone = finder.castView(view, R.id.edt_info_phone, "field 'edt_info_phone'");
    view = finder.findRequiredView(source, R.id.edt_info_email, "field 'edt_info_email'");
    target.edt_info_email = finder.castView(view, R.id.edt_info_email, "field 'edt_info_email'");
    view = finder.findRequiredView(source, R.id.edt_info_idcard, "field 'edt_info_idcard'");
    target.edt_info_idcard = finder.castView(view, R.id.edt_info_idcard, "field 'edt_info_idcard'");
    view = finder.findRequiredView(source, R.id.rdo_info_male, "field 'rdo_info_male'");
    target.rdo_info_male = finder.castView(view, R.id.rdo_info_male, "field 'rdo_info_male'");
    view = finder.findRequiredView(source, R.id.rdo_info_female, "field 'rdo_info_female'");
    target.rdo_info_female = finder.castView(view, R.id.rdo_info_female, "field 'rdo_info_female'");
  }

  /**
   * Sets every field bound above back to null so the target stops holding the views. A field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_info_uname = null;
    target.tv_info_level = null;
    target.tv_info_birth = null;
    target.edt_info_truename = null;
    target.edt_info_phone = null;
    target.edt_info_email = null;
    target.edt_info_idcard = null;
    target.rdo_info_male = null;
    target.rdo_info_female = null;
  }
}
