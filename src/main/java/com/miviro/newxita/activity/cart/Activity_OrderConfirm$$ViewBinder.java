/*
 * Copies twenty views from an order-confirmation layout into the matching fields of the target,
 * and later clears them. bind looks up each view by its layout id in the source, casts it to the
 * field's type and assigns it. unbind nulls the same twenty fields in the same order. When a field
 * is added or removed, both lists must change together.
 */
package com.miviro.newxita.activity.cart;

import android.view.View;

import com.miviro.newxita.R;

/**
 * Implements ButterKnife's ViewBinder for the target type. It can assign the target's fields
 * directly because the annotated fields there have package access and this class is in the same
 * package.
 */
public class Activity_OrderConfirm$$ViewBinder<T extends com.miviro.newxita.activity.cart.Activity_OrderConfirm> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The title and right-hand button come first, followed by the order fields in the same
        // sequence that unbind clears them.
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.btn_rt = finder.castView((View) finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'"), R.id.btn_rt, "field 'btn_rt'");
        target.tv_oc_newaddr = finder.castView((View) finder.findRequiredView(source, R.id.tv_oc_newaddr, "field 'tv_oc_newaddr'"), R.id.tv_oc_newaddr, "field 'tv_oc_newaddr'");
        target.tv_oc_recname = finder.castView((View) finder.findRequiredView(source, R.id.tv_oc_recname, "field 'tv_oc_recname'"), R.id.tv_oc_recname, "field 'tv_oc_recname'");
        target.tv_oc_recphone = finder.castView((View) finder.findRequiredView(source, R.id.tv_oc_recphone, "field 'tv_oc_recphone'"), R.id.tv_oc_recphone, "field 'tv_oc_recphone'");
        target.tv_oc_recaddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_oc_recaddress, "field 'tv_oc_recaddress'"), R.id.tv_oc_recaddress, "field 'tv_oc_recaddress'");
        target.tv_oc_gdcount = finder.castView((View) finder.findRequiredView(source, R.id.tv_oc_gdcount, "field 'tv_oc_gdcount'"), R.id.tv_oc_gdcount, "field 'tv_oc_gdcount'");
        target.tv_oc_paymethod = finder.castView((View) finder.findRequiredView(source, R.id.tv_oc_paymethod, "field 'tv_oc_paymethod'"), R.id.tv_oc_paymethod, "field 'tv_oc_paymethod'");
        target.tv_oc_ticket = finder.castView((View) finder.findRequiredView(source, R.id.tv_oc_ticket, "field 'tv_oc_ticket'"), R.id.tv_oc_ticket, "field 'tv_oc_ticket'");
        target.tv_oc_tprice = finder.castView((View) finder.findRequiredView(source, R.id.tv_oc_tprice, "field 'tv_oc_tprice'"), R.id.tv_oc_tprice, "field 'tv_oc_tprice'");
        target.tv_oc_memberpro = finder.castView((View) finder.findRequiredView(source, R.id.tv_oc_memberpro, "field 'tv_oc_memberpro'"), R.id.tv_oc_memberpro, "field 'tv_oc_memberpro'");
        target.tv_oc_shipfee = finder.castView((View) finder.findRequiredView(source, R.id.tv_oc_shipfee, "field 'tv_oc_shipfee'"), R.id.tv_oc_shipfee, "field 'tv_oc_shipfee'");
        target.tv_oc_discountprice = finder.castView((View) finder.findRequiredView(source, R.id.tv_oc_discountprice, "field 'tv_oc_discountprice'"), R.id.tv_oc_discountprice, "field 'tv_oc_discountprice'");
        target.tv_oc_payment = finder.castView((View) finder.findRequiredView(source, R.id.tv_oc_payment, "field 'tv_oc_payment'"), R.id.tv_oc_payment, "field 'tv_oc_payment'");
        target.tv_oc_discountdes = finder.castView((View) finder.findRequiredView(source, R.id.tv_oc_discountdes, "field 'tv_oc_discountdes'"), R.id.tv_oc_discountdes, "field 'tv_oc_discountdes'");
        target.lnr_oc_address = finder.castView((View) finder.findRequiredView(source, R.id.lnr_oc_address, "field 'lnr_oc_address'"), R.id.lnr_oc_address, "field 'lnr_oc_address'");
        target.lnr_oc_goods_imgs = finder.castView((View) finder.findRequiredView(source, R.id.lnr_oc_goods_imgs, "field 'lnr_oc_goods_imgs'"), R.id.lnr_oc_goods_imgs, "field 'lnr_oc_goods_imgs'");
        target.lnr_oc_discount = finder.castView((View) finder.findRequiredView(source, R.id.lnr_oc_discount, "field 'lnr_oc_discount'"), R.id.lnr_oc_discount, "field 'lnr_oc_discount'");
        target.edt_oc_memo = finder.castView((View) finder.findRequiredView(source, R.id.edt_oc_memo, "field 'edt_oc_memo'"), R.id.edt_oc_memo, "field 'edt_oc_memo'");
        target.edt_oc_discount = finder.castView((View) finder.findRequiredView(source, R.id.edt_oc_discount, "field 'edt_oc_discount'"), R.id.edt_oc_discount, "field 'edt_oc_discount'");
    }

    @Override
    public void unbind(T target) {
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
        target.tv_oc_discountprice = null;
        target.tv_oc_payment = null;
        target.tv_oc_discountdes = null;
        target.lnr_oc_address = null;
        target.lnr_oc_goods_imgs = null;
        target.lnr_oc_discount = null;
        target.edt_oc_memo = null;
        target.edt_oc_discount = null;
    }
}
