/*
 * Binds the cart activity's views for ButterKnife. bind looks up each of the fourteen view ids in
 * the source, casts the view and stores it in the matching field of the target activity. unbind
 * clears the same fourteen fields. Each id and field pair here has to match a @Bind field declared
 * in Activity_Cart, so adding, renaming or removing one of those fields means changing both
 * methods.
 */
package com.miviro.newxita.activity.shopping;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_Cart$$ViewBinder<T extends Activity_Cart> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view variable is reused for every lookup and is only needed until its field is
        // set.
        view = finder.findRequiredView(source, R.id.lnr_error, "field 'lnr_error'");
        target.lnr_error = finder.castView(view, R.id.lnr_error, "field 'lnr_error'");
        view = finder.findRequiredView(source, R.id.btn_nodataerror, "field 'btn_nodataerror'");
        target.btn_nodataerror = finder.castView(view, R.id.btn_nodataerror, "field 'btn_nodataerror'");
        view = finder.findRequiredView(source, R.id.btn_weberror, "field 'btn_weberror'");
        target.btn_weberror = finder.castView(view, R.id.btn_weberror, "field 'btn_weberror'");
        view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
        target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.btn_lt, "field 'btn_lt'");
        target.btn_lt = finder.castView(view, R.id.btn_lt, "field 'btn_lt'");
        view = finder.findRequiredView(source, R.id.btn_rt, "field 'btn_rt'");
        target.btn_rt = finder.castView(view, R.id.btn_rt, "field 'btn_rt'");
        view = finder.findRequiredView(source, R.id.cbx_cart_edit, "field 'cbx_cart_edit'");
        target.cbx_cart_edit = finder.castView(view, R.id.cbx_cart_edit, "field 'cbx_cart_edit'");
        view = finder.findRequiredView(source, R.id.lnr_cartedt_false, "field 'lnr_cartedt_false'");
        target.lnr_cartedt_false = finder.castView(view, R.id.lnr_cartedt_false, "field 'lnr_cartedt_false'");
        view = finder.findRequiredView(source, R.id.tv_cart_tprice, "field 'tv_cart_tprice'");
        target.tv_cart_tprice = finder.castView(view, R.id.tv_cart_tprice, "field 'tv_cart_tprice'");
        view = finder.findRequiredView(source, R.id.btn_cart_submit, "field 'btn_cart_submit'");
        target.btn_cart_submit = finder.castView(view, R.id.btn_cart_submit, "field 'btn_cart_submit'");
        view = finder.findRequiredView(source, R.id.lnr_cartedt_true, "field 'lnr_cartedt_true'");
        target.lnr_cartedt_true = finder.castView(view, R.id.lnr_cartedt_true, "field 'lnr_cartedt_true'");
        view = finder.findRequiredView(source, R.id.btn_cart_del, "field 'btn_cart_del'");
        target.btn_cart_del = finder.castView(view, R.id.btn_cart_del, "field 'btn_cart_del'");
        view = finder.findRequiredView(source, R.id.lst_cart, "field 'lst_cart'");
        target.lst_cart = finder.castView(view, R.id.lst_cart, "field 'lst_cart'");
    }

    /**
     * Sets every bound field back to null so the target holds no view references after unbinding;
     * it must list the same fields that bind sets.
     */
    @Override
    public void unbind(T target) {
        target.lnr_error = null;
        target.btn_nodataerror = null;
        target.btn_weberror = null;
        target.tv_error = null;
        target.tv_title = null;
        target.btn_lt = null;
        target.btn_rt = null;
        target.cbx_cart_edit = null;
        target.lnr_cartedt_false = null;
        target.tv_cart_tprice = null;
        target.btn_cart_submit = null;
        target.lnr_cartedt_true = null;
        target.btn_cart_del = null;
        target.lst_cart = null;
    }
}
