/*
 * Connects the goods-detail fragment to its layout. bind looks up fifteen views in the inflated
 * source by resource id, casts each one to its declared type, and stores it in the fragment field
 * with the same name. unbind clears those same fifteen fields. bind must run before the fragment
 * touches any of these fields, because they stay null until then.
 */
package com.miviro.newxita.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;
import com.miviro.newxita.widget.StarsLayout;

public class Frg_gd_t$$ViewBinder<T extends Frg_gd_t> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error that includes the quoted field description if the id is
     * absent. castView fails if the view has the wrong type. A layout that lacks any of these ids
     * therefore stops binding with an exception instead of leaving a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.cbx_gd_fav = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cbx_gd_fav, "field 'cbx_gd_fav'"), R.id.cbx_gd_fav, "field 'cbx_gd_fav'");
        target.tv_gd_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gd_name, "field 'tv_gd_name'"), R.id.tv_gd_name, "field 'tv_gd_name'");
        target.tv_gd_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gd_price, "field 'tv_gd_price'"), R.id.tv_gd_price, "field 'tv_gd_price'");
        target.tv_gd_price_old = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gd_price_old, "field 'tv_gd_price_old'"), R.id.tv_gd_price_old, "field 'tv_gd_price_old'");
        target.tv_gd_cuxiao = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gd_cuxiao, "field 'tv_gd_cuxiao'"), R.id.tv_gd_cuxiao, "field 'tv_gd_cuxiao'");
        target.tv_gd_stock = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gd_stock, "field 'tv_gd_stock'"), R.id.tv_gd_stock, "field 'tv_gd_stock'");
        target.tv_gd_serv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gd_serv, "field 'tv_gd_serv'"), R.id.tv_gd_serv, "field 'tv_gd_serv'");
        target.tv_gd_peisong = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gd_peisong, "field 'tv_gd_peisong'"), R.id.tv_gd_peisong, "field 'tv_gd_peisong'");
        target.tv_gd_evaluaterate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gd_evaluaterate, "field 'tv_gd_evaluaterate'"), R.id.tv_gd_evaluaterate, "field 'tv_gd_evaluaterate'");
        target.tv_gd_evaluatecontent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gd_evaluatecontent, "field 'tv_gd_evaluatecontent'"), R.id.tv_gd_evaluatecontent, "field 'tv_gd_evaluatecontent'");
        target.tv_eval = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_eval, "field 'tv_eval'"), R.id.tv_eval, "field 'tv_eval'");
        // StarsLayout is a widget from the app's own widget package, so the layout must declare
        // this id with that class or the cast fails.
        target.star_gd_evaluateclazz = (StarsLayout) finder.castView((View) finder.findRequiredView(source, R.id.star_gd_evaluateclazz, "field 'star_gd_evaluateclazz'"), R.id.star_gd_evaluateclazz, "field 'star_gd_evaluateclazz'");
        target.lnr_eval = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lnr_eval, "field 'lnr_eval'"), R.id.lnr_eval, "field 'lnr_eval'");
        target.vp_goodsimgs = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_goodsimgs, "field 'vp_goodsimgs'"), R.id.vp_goodsimgs, "field 'vp_goodsimgs'");
        target.tv_gd_imgcount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gd_imgcount, "field 'tv_gd_imgcount'"), R.id.tv_gd_imgcount, "field 'tv_gd_imgcount'");
    }

    /**
     * Nulls every bound field so the fragment keeps no references to views from a torn-down
     * hierarchy. After this, the fields must not be read until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.cbx_gd_fav = null;
        target.tv_gd_name = null;
        target.tv_gd_price = null;
        target.tv_gd_price_old = null;
        target.tv_gd_cuxiao = null;
        target.tv_gd_stock = null;
        target.tv_gd_serv = null;
        target.tv_gd_peisong = null;
        target.tv_gd_evaluaterate = null;
        target.tv_gd_evaluatecontent = null;
        target.tv_eval = null;
        target.star_gd_evaluateclazz = null;
        target.lnr_eval = null;
        target.vp_goodsimgs = null;
        target.tv_gd_imgcount = null;
    }
}
