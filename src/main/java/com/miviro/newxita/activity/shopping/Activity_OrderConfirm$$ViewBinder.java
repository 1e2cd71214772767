/*
 * Connects an Activity_OrderConfirm instance to the views that the ButterKnife finder locates in
 * source, and later lets those views go. bind fills 22 fields one at a time: it looks each view up
 * by its resource id, then casts it to the type the field declares. unbind sets the same 22 fields
 * back to null. Both methods must stay in step with the @Bind fields of the activity, so a field
 * added there needs a lookup pair in bind and a null assignment in unbind.
 */
package com.miviro.newxita.activity.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

/**
 * The type parameter lets this binder fill the fields of Activity_OrderConfirm or of any subclass,
 * because every field is reached through target.
 */
public class Activity_OrderConfirm$$ViewBinder<T extends Activity_OrderConfirm> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView throws an exception naming the quoted field when the id is absent from
	 * source, so a layout missing any of these ids stops binding at that entry. castView then
	 * converts the found View to the target field's type, inferred from the assignment, and fails
	 * if the view is of another class.
	 */
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries one found view to the cast that follows.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'");
    target.btn_rt = finder.castView(view, R.id.btn_rt, "field 'btn_rt'");
    view = finder.findRequiredView(source, R.id.tv_oc_newaddr, "field 'tv_oc_newaddr'");
    target.tv_oc_newaddr = finder.castView(view, R.id.tv_oc_newaddr, "field 'tv_oc_newaddr'");
    view = finder.findRequiredView(source, R.id.tv_oc_recname, "field 'tv_oc_recname'");
    target.tv_oc_recname = finder.castView(view, R.id.tv_oc_recname, "field 'tv_oc_recname'");
    view = finder.findRequiredView(source, R.id.tv_oc_recphone, "field 'tv_oc_recphone'");
    target.tv_oc_recphone = finder.castView(view, R.id.tv_oc_recphone, "field 'tv_oc_recphone'");
    view = finder.findRequiredView(source, R.id.tv_oc_recaddress, "field 'tv_oc_recaddress'");
    target.tv_oc_recaddress = finder.castView(view, R.id.tv_oc_recaddress, "field 'tv_oc_recaddress'");
    view = finder.findRequiredView(source, R.id.tv_oc_gdcount, "field 'tv_oc_gdcount'");
    target.tv_oc_gdcount = finder.castView(view, R.id.tv_oc_gdcount, "field 'tv_oc_gdcount'");
    view = finder.findRequiredView(source, R.id.tv_oc_paymethod, "field 'tv_oc_paymethod'");
    target.tv_oc_paymethod = finder.castView(view, R.id.tv_oc_paymethod, "field 'tv_oc_paymethod'");
    view = finder.findRequiredView(source, R.id.tv_oc_ticket, "field 'tv_oc_ticket'");
    target.tv_oc_ticket = finder.castView(view, R.id.tv_oc_ticket, "field 'tv_oc_ticket'");
    view = finder.findRequiredView(source, R.id.tv_oc_tprice, "field 'tv_oc_tprice'");
    target.tv_oc_tprice = finder.castView(view, R.id.tv_oc_tprice, "field 'tv_oc_tprice'");
    view = finder.findRequiredView(source, R.id.tv_oc_memberpro, "field 'tv_oc_memberpro'");
    target.tv_oc_memberpro = finder.castView(view, R.id.tv_oc_memberpro, "field 'tv_oc_memberpro'");
    view = finder.findRequiredView(source, R.id.tv_oc_shipfee, "field 'tv_oc_shipfee'");
    target.tv_oc_shipfee = finder.castView(view, R.id.tv_oc_shipfee, "field 'tv_oc_shipfee'");
    view = finder.findRequiredView(source, R.id.tv_oc_discountdes, "field 'tv_oc_discountdes'");
    target.tv_oc_discountdes = finder.castView(view, R.id.tv_oc_discountdes, "field 'tv_oc_discountdes'");
    view = finder.findRequiredView(source, R.id.tv_oc_discountprice, "field 'tv_oc_discountprice'");
    target.tv_oc_discountprice = finder.castView(view, R.id.tv_oc_discountprice, "field 'tv_oc_discountprice'");
    view = finder.findRequiredView(source, R.id.tv_oc_payment, "field 'tv_oc_payment'");
    target.tv_oc_payment = finder.castView(view, R.id.tv_oc_payment, "field 'tv_oc_payment'");
    // From here the targets are LinearLayout containers, then EditText and Button fields; the
    // find-then-cast pattern is the same, with each cast type taken from its field.
    view = finder.findRequiredView(source, R.id.lnr_oc_address, "field 'lnr_oc_address'");
    target.lnr_oc_address = finder.castView(view, R.id.lnr_oc_address, "field 'lnr_oc_address'");
    view = finder.findRequiredView(source, R.id.lnr_oc_goods_imgs, "field 'lnr_oc_goods_imgs'");
    target.lnr_oc_goods_imgs = finder.castView(view, R.id.lnr_oc_goods_imgs, "field 'lnr_oc_goods_imgs'");
    view = finder.findRequiredView(source, R.id.lnr_oc_discount, "field 'lnr_oc_discount'");
    target.lnr_oc_discount = finder.castView(view, R.id.lnr_oc_discount, "field 'lnr_oc_discount'");
    view = finder.findRequiredView(source, R.id.edt_oc_memo, "field 'edt_oc_memo'");
    target.edt_oc_memo = finder.castView(view, R.id.edt_oc_memo, "field 'edt_oc_memo'");
    view = finder.findRequiredView(source, R.id.edt_oc_discount, "field 'edt_oc_discount'");
    target.edt_oc_discount = finder.castView(view, R.id.edt_oc_discount, "field 'edt_oc_discount'");
    view = finder.findRequiredView(source, R.id.btn_oc_discountenable, "field 'btn_oc_discountenable'");
    target.btn_oc_discountenable = finder.castView(view, R.id.btn_oc_discountenable, "field 'btn_oc_discountenable'");
    view = finder.findRequiredView(source, R.id.btn_oc_discountdisable, "field 'btn_oc_discountdisable'");
    target.btn_oc_discountdisable = finder.castView(view, R.id.btn_oc_discountdisable, "field 'btn_oc_discountdisable'");
  }

  /**
   * Drops every reference set in bind so the target no longer holds its views; the views
   * themselves are not detached or changed.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.btn_rt = null;
    target.tv_oc_newaddr = null;
    target.tv_oc_recname = null;
    target.tv_oc_recphone = null;
    target.tv_oc_recaddress = null;
    target.tv_oc_gdcount = null;
    target.tv_oc_paymethod = null;
    target.tv_oc_ticket = null;
    target.tv_oc_tprice = null;
    target.tv_oc_memberpro = null;
    target.tv_oc_shipfee = null;
    target.tv_oc_discountdes = null;
    target.tv_oc_discountprice = null;
    target.tv_oc_payment = null;
    target.lnr_oc_address = null;
    target.lnr_oc_goods_imgs = null;
    target.lnr_oc_discount = null;
    target.edt_oc_memo = null;
    target.edt_oc_discount = null;
    target.btn_oc_discountenable = null;
    target.btn_oc_discountdisable = null;
  }
}
