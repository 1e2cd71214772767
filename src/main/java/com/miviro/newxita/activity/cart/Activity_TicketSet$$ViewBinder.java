/*
 * ButterKnife binder that fills the view fields of an Activity_TicketSet from its inflated layout
 * and clears them again. The bind method works through the fields one by one. It finds each
 * required view by resource id in the given source, then casts it to the field's declared type and
 * assigns it to the target. The unbind method sets the same fields back to null. Binding has to
 * run after the activity's content view is set and before any of these fields are read. Otherwise
 * the views are not there to find.
 */
package com.miviro.newxita.activity.cart;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_TicketSet$$ViewBinder<T extends Activity_TicketSet> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description naming the field, such as "field 'tv_title'". If the id is
   * absent from the source, or the view cannot be cast to the field's type, ButterKnife reports
   * the failure using that text. None of these views is optional, so a layout missing any one of
   * these ids fails binding rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every lookup. Each find is paired with the castView call
    // below it, which performs the typed assignment.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rdg_ts_ttype, "field 'rdg_ts_ttype'");
    target.rdg_ts_ttype = finder.castView(view, R.id.rdg_ts_ttype, "field 'rdg_ts_ttype'");
    view = finder.findRequiredView(source, R.id.rdo_ts_t_none, "field 'rdo_ts_t_none'");
    target.rdo_ts_t_none = finder.castView(view, R.id.rdo_ts_t_none, "field 'rdo_ts_t_none'");
    view = finder.findRequiredView(source, R.id.rdo_ts_t_manual, "field 'rdo_ts_t_manual'");
    target.rdo_ts_t_manual = finder.castView(view, R.id.rdo_ts_t_manual, "field 'rdo_ts_t_manual'");
    view = finder.findRequiredView(source, R.id.rdo_ts_t_expire, "field 'rdo_ts_t_expire'");
    target.rdo_ts_t_expire = finder.castView(view, R.id.rdo_ts_t_expire, "field 'rdo_ts_t_expire'");
    view = finder.findRequiredView(source, R.id.lnr_ts_t_title, "field 'lnr_ts_t_title'");
    target.lnr_ts_t_title = finder.castView(view, R.id.lnr_ts_t_title, "field 'lnr_ts_t_title'");
    view = finder.findRequiredView(source, R.id.lnr_ts_t_comname, "field 'lnr_ts_t_comname'");
    target.lnr_ts_t_comname = finder.castView(view, R.id.lnr_ts_t_comname, "field 'lnr_ts_t_comname'");
    view = finder.findRequiredView(source, R.id.rdg_ts_t_title, "field 'rdg_ts_t_title'");
    target.rdg_ts_t_title = finder.castView(view, R.id.rdg_ts_t_title, "field 'rdg_ts_t_title'");
    view = finder.findRequiredView(source, R.id.rdo_ts_t_person, "field 'rdo_ts_t_person'");
    target.rdo_ts_t_person = finder.castView(view, R.id.rdo_ts_t_person, "field 'rdo_ts_t_person'");
    view = finder.findRequiredView(source, R.id.rdo_ts_t_company, "field 'rdo_ts_t_company'");
    target.rdo_ts_t_company = finder.castView(view, R.id.rdo_ts_t_company, "field 'rdo_ts_t_company'");
    // The content table is bound as a TableLayout. The activity shows and hides it as one unit, so
    // the rows inside it need no fields of their own.
    view = finder.findRequiredView(source, R.id.tbl_ts_t_content, "field 'tbl_ts_t_content'");
    target.tbl_ts_t_content = finder.castView(view, R.id.tbl_ts_t_content, "field 'tbl_ts_t_content'");
    view = finder.findRequiredView(source, R.id.edt_ts_t_comname, "field 'edt_ts_t_comname'");
    target.edt_ts_t_comname = finder.castView(view, R.id.edt_ts_t_comname, "field 'edt_ts_t_comname'");
    // edt_ts_t_content is cast to the TextView type that the activity declares for it. The
    // activity fills its text from a server popup and also reads that text back.
    view = finder.findRequiredView(source, R.id.edt_ts_t_content, "field 'edt_ts_t_content'");
    target.edt_ts_t_content = finder.castView(view, R.id.edt_ts_t_content, "field 'edt_ts_t_content'");
    view = finder.findRequiredView(source, R.id.edt_ts_t_marknum, "field 'edt_ts_t_marknum'");
    target.edt_ts_t_marknum = finder.castView(view, R.id.edt_ts_t_marknum, "field 'edt_ts_t_marknum'");
    view = finder.findRequiredView(source, R.id.edt_ts_t_regaddr, "field 'edt_ts_t_regaddr'");
    target.edt_ts_t_regaddr = finder.castView(view, R.id.edt_ts_t_regaddr, "field 'edt_ts_t_regaddr'");
    view = finder.findRequiredView(source, R.id.edt_ts_t_regphone, "field 'edt_ts_t_regphone'");
    target.edt_ts_t_regphone = finder.castView(view, R.id.edt_ts_t_regphone, "field 'edt_ts_t_regphone'");
    view = finder.findRequiredView(source, R.id.edt_ts_t_bankname, "field 'edt_ts_t_bankname'");
    target.edt_ts_t_bankname = finder.castView(view, R.id.edt_ts_t_bankname, "field 'edt_ts_t_bankname'");
    view = finder.findRequiredView(source, R.id.edt_ts_t_bankno, "field 'edt_ts_t_bankno'");
    target.edt_ts_t_bankno = finder.castView(view, R.id.edt_ts_t_bankno, "field 'edt_ts_t_bankno'");
  }

  /**
   * Clears each field bound above so the activity keeps no references to its views after
   * unbinding. Any later access to these fields sees null, so no code should use them after this
   * call.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.rdg_ts_ttype = null;
    target.rdo_ts_t_none = null;
    target.rdo_ts_t_manual = null;
    target.rdo_ts_t_expire = null;
    target.lnr_ts_t_title = null;
    target.lnr_ts_t_comname = null;
    target.rdg_ts_t_title = null;
    target.rdo_ts_t_person = null;
    target.rdo_ts_t_company = null;
    target.tbl_ts_t_content = null;
    target.edt_ts_t_comname = null;
    target.edt_ts_t_content = null;
    target.edt_ts_t_marknum = null;
    target.edt_ts_t_regaddr = null;
    target.edt_ts_t_regphone = null;
    target.edt_ts_t_bankname = null;
    target.edt_ts_t_bankno = null;
  }
}
