/*
 * Binds the eight view fields of a complaint list row holder to views in that row, and clears them
 * again. bind looks up each field by its id in the source view, casts the view to the field's
 * declared type and assigns it. unbind sets every one of those fields back to null. Every lookup
 * is required, so the row layout must contain all eight ids.
 */
package com.miviro.newxita.adapter2;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Adapter_Complain$ViewHolder$$ViewBinder<T extends Adapter_Complain.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field description when an id is missing from the
     * source view. castView then casts the found view to the target field's type, so a layout view
     * of the wrong class also fails here.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_complainitem_shopname = finder.castView((View) finder.findRequiredView(source, R.id.tv_complainitem_shopname, "field 'tv_complainitem_shopname'"), R.id.tv_complainitem_shopname, "field 'tv_complainitem_shopname'");
        target.tv_complainitem_state = finder.castView((View) finder.findRequiredView(source, R.id.tv_complainitem_state, "field 'tv_complainitem_state'"), R.id.tv_complainitem_state, "field 'tv_complainitem_state'");
        target.aiv_complainitem_img = finder.castView((View) finder.findRequiredView(source, R.id.aiv_complainitem_img, "field 'aiv_complainitem_img'"), R.id.aiv_complainitem_img, "field 'aiv_complainitem_img'");
        target.tv_complainitem_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_complainitem_name, "field 'tv_complainitem_name'"), R.id.tv_complainitem_name, "field 'tv_complainitem_name'");
        target.tv_complainitem_price = finder.castView((View) finder.findRequiredView(source, R.id.tv_complainitem_price, "field 'tv_complainitem_price'"), R.id.tv_complainitem_price, "field 'tv_complainitem_price'");
        target.tv_complainitem_numunit = finder.castView((View) finder.findRequiredView(source, R.id.tv_complainitem_numunit, "field 'tv_complainitem_numunit'"), R.id.tv_complainitem_numunit, "field 'tv_complainitem_numunit'");
        target.tv_complainitem_tprice = finder.castView((View) finder.findRequiredView(source, R.id.tv_complainitem_tprice, "field 'tv_complainitem_tprice'"), R.id.tv_complainitem_tprice, "field 'tv_complainitem_tprice'");
        target.btn_complainitem_detail = finder.castView((View) finder.findRequiredView(source, R.id.btn_complainitem_detail, "field 'btn_complainitem_detail'"), R.id.btn_complainitem_detail, "field 'btn_complainitem_detail'");
    }

    /**
     * Dropping the references stops the holder from pointing at the row's views once it is
     * unbound.
     */
    @Override
    public void unbind(T target) {
        target.tv_complainitem_shopname = null;
        target.tv_complainitem_state = null;
        target.aiv_complainitem_img = null;
        target.tv_complainitem_name = null;
        target.tv_complainitem_price = null;
        target.tv_complainitem_numunit = null;
        target.tv_complainitem_tprice = null;
        target.btn_complainitem_detail = null;
    }
}
