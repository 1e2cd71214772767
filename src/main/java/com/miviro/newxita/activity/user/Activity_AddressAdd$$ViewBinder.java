/*
 * Connects the address form's views to Activity_AddressAdd's fields. bind looks up each of the
 * eleven ids in source with findRequiredView, which fails with a message naming the field when a
 * view is absent, then castView casts the view to the field's declared type. unbind sets the same
 * eleven fields back to null, so the activity holds no view references after release.
 */
package com.miviro.newxita.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_AddressAdd$$ViewBinder<T extends Activity_AddressAdd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch storage for every lookup below.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.edt_adradd_recname, "field 'edt_adradd_recname'");
    target.edt_adradd_recname = finder.castView(view, R.id.edt_adradd_recname, "field 'edt_adradd_recname'");
    view = finder.findRequiredView(source, R.id.edt_adradd_recaddr, "field 'edt_adradd_recaddr'");
    target.edt_adradd_recaddr = finder.castView(view, R.id.edt_adradd_recaddr, "field 'edt_adradd_recaddr'");
    view = finder.findRequiredView(source, R.id.edt_adradd_recphone, "field 'edt_adradd_recphone'");
    target.edt_adradd_recphone = finder.castView(view, R.id.edt_adradd_recphone, "field 'edt_adradd_recphone'");
    view = finder.findRequiredView(source, R.id.edt_adradd_rectel, "field 'edt_adradd_rectel'");
    target.edt_adradd_rectel = finder.castView(view, R.id.edt_adradd_rectel, "field 'edt_adradd_rectel'");
    view = finder.findRequiredView(source, R.id.edt_adradd_recmail, "field 'edt_adradd_recmail'");
    target.edt_adradd_recmail = finder.castView(view, R.id.edt_adradd_recmail, "field 'edt_adradd_recmail'");
    // The group and both of its buttons are bound separately; the activity reads only the male
    // button to set isMale.
    view = finder.findRequiredView(source, R.id.rdg_adradd_recsex, "field 'rdg_adradd_recsex'");
    target.rdg_adradd_recsex = finder.castView(view, R.id.rdg_adradd_recsex, "field 'rdg_adradd_recsex'");
    view = finder.findRequiredView(source, R.id.rdo_adradd_recsexmale, "field 'rdo_adradd_recsexmale'");
    target.rdo_adradd_recsexmale = finder.castView(view, R.id.rdo_adradd_recsexmale, "field 'rdo_adradd_recsexmale'");
    view = finder.findRequiredView(source, R.id.rdo_adradd_recsexfemale, "field 'rdo_adradd_recsexfemale'");
    target.rdo_adradd_recsexfemale = finder.castView(view, R.id.rdo_adradd_recsexfemale, "field 'rdo_adradd_recsexfemale'");
    view = finder.findRequiredView(source, R.id.cbx_adradd_default, "field 'cbx_adradd_default'");
    target.cbx_adradd_default = finder.castView(view, R.id.cbx_adradd_default, "field 'cbx_adradd_default'");
    // Bound so the activity can relabel it in save-and-use mode.
    view = finder.findRequiredView(source, R.id.btn_add_adr, "field 'btn_add_adr'");
    target.btn_add_adr = finder.castView(view, R.id.btn_add_adr, "field 'btn_add_adr'");
  }

  @Override public void unbind(T target) {
    // Must clear exactly the fields bind sets; a field bound above but not cleared here stays
    // referenced.
    target.tv_title = null;
    target.edt_adradd_recname = null;
    target.edt_adradd_recaddr = null;
    target.edt_adradd_recphone = null;
    target.edt_adradd_rectel = null;
    target.edt_adradd_recmail = null;
    target.rdg_adradd_recsex = null;
    target.rdo_adradd_recsexmale = null;
    target.rdo_adradd_recsexfemale = null;
    target.cbx_adradd_default = null;
    target.btn_add_adr = null;
  }
}
