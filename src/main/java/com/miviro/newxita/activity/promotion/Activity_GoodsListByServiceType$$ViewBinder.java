/*
 * ButterKnife binder for the eight view fields of Activity_GoodsListByServiceType. bind looks up
 * each field's id in the source through the finder and casts the view to the field's type. unbind
 * sets the same fields back to null. findRequiredView gets a description of each field, which
 * ButterKnife uses in the error it raises when a required view is absent.
 */
package com.miviro.newxita.activity.promotion;

import android.view.View;

import com.miviro.newxita.R;

public class Activity_GoodsListByServiceType$$ViewBinder<T extends com.miviro.newxita.activity.promotion.Activity_GoodsListByServiceType>
        implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Every id bound here must exist in the source's view tree when bind runs, or the
        // required-view lookup fails.
        target.lnr_error = finder.castView((View) finder.findRequiredView(source, R.id.lnr_error, "field 'lnr_error'"), R.id.lnr_error, "field 'lnr_error'");
        target.btn_nodataerror = finder.castView((View) finder.findRequiredView(source, R.id.btn_nodataerror, "field 'btn_nodataerror'"), R.id.btn_nodataerror, "field 'btn_nodataerror'");
        target.btn_weberror = finder.castView((View) finder.findRequiredView(source, R.id.btn_weberror, "field 'btn_weberror'"), R.id.btn_weberror, "field 'btn_weberror'");
        target.tv_error = finder.castView((View) finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'"), R.id.tv_error, "field 'tv_error'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.btn_fab = finder.castView((View) finder.findRequiredView(source, R.id.btn_fab, "field 'btn_fab'"), R.id.btn_fab, "field 'btn_fab'");
        target.frm_list = finder.castView((View) finder.findRequiredView(source, R.id.frm_list, "field 'frm_list'"), R.id.frm_list, "field 'frm_list'");
        target.lst_list = finder.castView((View) finder.findRequiredView(source, R.id.lst_list, "field 'lst_list'"), R.id.lst_list, "field 'lst_list'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's references to its views once it is unbound.
        target.lnr_error = null;
        target.btn_nodataerror = null;
        target.btn_weberror = null;
        target.tv_error = null;
        target.tv_title = null;
        target.btn_fab = null;
        target.frm_list = null;
        target.lst_list = null;
    }

}
