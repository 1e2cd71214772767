/*
 * Connects each view field of the order-detail activity to its widget in an inflated layout, and
 * clears those fields again. bind looks up each id through the Finder with findRequiredView, which
 * fails with the quoted field description if the id is absent. castView then converts the view to
 * the field's declared type and stores it on the target. unbind nulls the same twenty-one fields
 * so the target stops holding the widgets. bind must run before the target reads any of these
 * fields, and unbind only after their last use.
 */
package com.miviro.newxita.activity.orders;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

/**
 * T is bounded to Activity_OrderDetail so the package-private fields can be assigned directly;
 * every field listed here must exist there with a compatible widget type.
 */
public class Activity_OrderDetail$$ViewBinder<T extends Activity_OrderDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup and the assignment use the same id and description, so a layout missing any one id
   * stops binding at that field, and later fields stay unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup, because each found view is stored on
    // the target right after it is found.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_od_state, "field 'tv_od_state'");
    target.tv_od_state = finder.castView(view, R.id.tv_od_state, "field 'tv_od_state'");
    view = finder.findRequiredView(source, R.id.tv_od_shouldpay, "field 'tv_od_shouldpay'");
    target.tv_od_shouldpay = finder.castView(view, R.id.tv_od_shouldpay, "field 'tv_od_shouldpay'");
    view = finder.findRequiredView(source, R.id.tv_od_t_discountprice, "field 'tv_od_t_discountprice'");
    target.tv_od_t_discountprice = finder.castView(view, R.id.tv_od_t_discountprice, "field 'tv_od_t_discountprice'");
    view = finder.findRequiredView(source, R.id.tv_od_receivename, "field 'tv_od_receivename'");
    target.tv_od_receivename = finder.castView(view, R.id.tv_od_receivename, "field 'tv_od_receivename'");
    view = finder.findRequiredView(source, R.id.tv_od_receivephone, "field 'tv_od_receivephone'");
    target.tv_od_receivephone = finder.castView(view, R.id.tv_od_receivephone, "field 'tv_od_receivephone'");
    view = finder.findRequiredView(source, R.id.tv_od_receiveaddress, "field 'tv_od_receiveaddress'");
    target.tv_od_receiveaddress = finder.castView(view, R.id.tv_od_receiveaddress, "field 'tv_od_receiveaddress'");
    view = finder.findRequiredView(source, R.id.tv_od_t_odno, "field 'tv_od_t_odno'");
    target.tv_od_t_odno = finder.castView(view, R.id.tv_od_t_odno, "field 'tv_od_t_odno'");
    view = finder.findRequiredView(source, R.id.tv_od_b_discountprice, "field 'tv_od_b_discountprice'");
    target.tv_od_b_discountprice = finder.castView(view, R.id.tv_od_b_discountprice, "field 'tv_od_b_discountprice'");
    view = finder.findRequiredView(source, R.id.tv_od_getservice, "field 'tv_od_getservice'");
    target.tv_od_getservice = finder.castView(view, R.id.tv_od_getservice, "field 'tv_od_getservice'");
    view = finder.findRequiredView(source, R.id.tv_od_getcall, "field 'tv_od_getcall'");
    target.tv_od_getcall = finder.castView(view, R.id.tv_od_getcall, "field 'tv_od_getcall'");
    view = finder.findRequiredView(source, R.id.tv_od_tv_od_b_no, "field 'tv_od_tv_od_b_no'");
    target.tv_od_tv_od_b_no = finder.castView(view, R.id.tv_od_tv_od_b_no, "field 'tv_od_tv_od_b_no'");
    view = finder.findRequiredView(source, R.id.tv_od_createtime, "field 'tv_od_createtime'");
    target.tv_od_createtime = finder.castView(view, R.id.tv_od_createtime, "field 'tv_od_createtime'");
    view = finder.findRequiredView(source, R.id.tv_od_b_payprice, "field 'tv_od_b_payprice'");
    target.tv_od_b_payprice = finder.castView(view, R.id.tv_od_b_payprice, "field 'tv_od_b_payprice'");
    // The two LinearLayout targets hold containers the activity fills or toggles, not text, so the
    // cast here must match a LinearLayout in the layout.
    view = finder.findRequiredView(source, R.id.lnr_od_goodscontainer, "field 'lnr_od_goodscontainer'");
    target.lnr_od_goodscontainer = finder.castView(view, R.id.lnr_od_goodscontainer, "field 'lnr_od_goodscontainer'");
    view = finder.findRequiredView(source, R.id.lnr_od_b_discount, "field 'lnr_od_b_discount'");
    target.lnr_od_b_discount = finder.castView(view, R.id.lnr_od_b_discount, "field 'lnr_od_b_discount'");
    view = finder.findRequiredView(source, R.id.btn_od_confirm, "field 'btn_od_confirm'");
    target.btn_od_confirm = finder.castView(view, R.id.btn_od_confirm, "field 'btn_od_confirm'");
    view = finder.findRequiredView(source, R.id.btn_od_cancel, "field 'btn_od_cancel'");
    target.btn_od_cancel = finder.castView(view, R.id.btn_od_cancel, "field 'btn_od_cancel'");
    view = finder.findRequiredView(source, R.id.btn_od_pay, "field 'btn_od_pay'");
    target.btn_od_pay = finder.castView(view, R.id.btn_od_pay, "field 'btn_od_pay'");
    view = finder.findRequiredView(source, R.id.btn_od_eval, "field 'btn_od_eval'");
    target.btn_od_eval = finder.castView(view, R.id.btn_od_eval, "field 'btn_od_eval'");
    // lnr_od_exec is bound last; it wraps the action buttons, which are bound individually just
    // above.
    view = finder.findRequiredView(source, R.id.lnr_od_exec, "field 'lnr_od_exec'");
    target.lnr_od_exec = finder.castView(view, R.id.lnr_od_exec, "field 'lnr_od_exec'");
  }

  /**
   * Clearing the fields in the same order as bind keeps the two lists easy to compare when a field
   * is added or removed.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_od_state = null;
    target.tv_od_shouldpay = null;
    target.tv_od_t_discountprice = null;
    target.tv_od_receivename = null;
    target.tv_od_receivephone = null;
    target.tv_od_receiveaddress = null;
    target.tv_od_t_odno = null;
    target.tv_od_b_discountprice = null;
    target.tv_od_getservice = null;
    target.tv_od_getcall = null;
    target.tv_od_tv_od_b_no = null;
    target.tv_od_createtime = null;
    target.tv_od_b_payprice = null;
    target.lnr_od_goodscontainer = null;
    target.lnr_od_b_discount = null;
    target.btn_od_confirm = null;
    target.btn_od_cancel = null;
    target.btn_od_pay = null;
    target.btn_od_eval = null;
    target.lnr_od_exec = null;
  }
}
