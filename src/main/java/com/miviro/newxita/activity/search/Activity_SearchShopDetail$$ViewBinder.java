/*
 * Copies nine views from a layout into the matching package-visible fields of an
 * Activity_SearchShopDetail, and clears them again later. bind looks up each view by id through
 * the given finder and source, then casts it to the type of its field, such as ImageView,
 * CheckBox, WebView or StarsLayout. unbind sets every one of those fields back to null. bind must
 * run after the detail layout is set, because every lookup is required and fails when its id is
 * missing.
 */
package com.miviro.newxita.activity.search;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;
import com.miviro.newxita.widget.StarsLayout;

public class Activity_SearchShopDetail$$ViewBinder<T extends Activity_SearchShopDetail> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup and cast carries the field's name in its description, so a missing id or a view
     * of an unexpected type is reported against that field. The nine assignments do not depend on
     * each other.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.aiv_shopdetail_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.aiv_shopdetail_img, "field 'aiv_shopdetail_img'"), R.id.aiv_shopdetail_img, "field 'aiv_shopdetail_img'");
        target.cbx_shopdetail_fav = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cbx_shopdetail_fav, "field 'cbx_shopdetail_fav'"), R.id.cbx_shopdetail_fav, "field 'cbx_shopdetail_fav'");
        target.tv_shopdetail_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shopdetail_name, "field 'tv_shopdetail_name'"), R.id.tv_shopdetail_name, "field 'tv_shopdetail_name'");
        target.st_shopdetail_clazz = (StarsLayout) finder.castView((View) finder.findRequiredView(source, R.id.st_shopdetail_clazz, "field 'st_shopdetail_clazz'"), R.id.st_shopdetail_clazz, "field 'st_shopdetail_clazz'");
        target.tv_shopdetail_addr = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shopdetail_addr, "field 'tv_shopdetail_addr'"), R.id.tv_shopdetail_addr, "field 'tv_shopdetail_addr'");
        target.tv_shopdetail_tel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shopdetail_tel, "field 'tv_shopdetail_tel'"), R.id.tv_shopdetail_tel, "field 'tv_shopdetail_tel'");
        target.tv_shopdetail_distance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shopdetail_distance, "field 'tv_shopdetail_distance'"), R.id.tv_shopdetail_distance, "field 'tv_shopdetail_distance'");
        target.wv_shopdetail_detail = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_shopdetail_detail, "field 'wv_shopdetail_detail'"), R.id.wv_shopdetail_detail, "field 'wv_shopdetail_detail'");
        target.btn_shopdetail_move2top = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_shopdetail_move2top, "field 'btn_shopdetail_move2top'"), R.id.btn_shopdetail_move2top, "field 'btn_shopdetail_move2top'");
    }

    /**
     * Dropping the references lets the views, including the WebView, be collected with their
     * layout while the activity object remains. The views themselves are not changed.
     */
    @Override
    public void unbind(T target) {
        target.aiv_shopdetail_img = null;
        target.cbx_shopdetail_fav = null;
        target.tv_shopdetail_name = null;
        target.st_shopdetail_clazz = null;
        target.tv_shopdetail_addr = null;
        target.tv_shopdetail_tel = null;
        target.tv_shopdetail_distance = null;
        target.wv_shopdetail_detail = null;
        target.btn_shopdetail_move2top = null;
    }
}
