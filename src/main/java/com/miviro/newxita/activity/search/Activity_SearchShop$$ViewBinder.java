/*
 * Copies eleven views from a layout into the matching package-visible fields of an
 * Activity_SearchShop, and clears them again later. The caller passes a finder and a source. bind
 * looks up each view by id and casts it to the type of its field, and unbind sets every one of
 * those fields back to null. bind must run after the layout holding these ids is in place, because
 * every lookup is required and fails when its id is absent.
 */
package com.miviro.newxita.activity.search;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.R;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

public class Activity_SearchShop$$ViewBinder<T extends Activity_SearchShop> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup and cast carries the field's name in its description, so a missing id or a view
     * of the wrong type is reported against that field. The assignments are independent of each
     * other, so their order has no effect.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.lnr_error = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lnr_error, "field 'lnr_error'"), R.id.lnr_error, "field 'lnr_error'");
        target.btn_nodataerror = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_nodataerror, "field 'btn_nodataerror'"), R.id.btn_nodataerror, "field 'btn_nodataerror'");
        target.btn_weberror = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_weberror, "field 'btn_weberror'"), R.id.btn_weberror, "field 'btn_weberror'");
        target.tv_error = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'"), R.id.tv_error, "field 'tv_error'");
        target.tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.btn_fab = (FloatingActionButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_fab, "field 'btn_fab'"), R.id.btn_fab, "field 'btn_fab'");
        target.frm_list = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.frm_list, "field 'frm_list'"), R.id.frm_list, "field 'frm_list'");
        target.lst_list = (SuperRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lst_list, "field 'lst_list'"), R.id.lst_list, "field 'lst_list'");
        target.tv_nodata = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'"), R.id.tv_nodata, "field 'tv_nodata'");
        target.lnr_suggest = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lnr_suggest, "field 'lnr_suggest'"), R.id.lnr_suggest, "field 'lnr_suggest'");
        target.lst_suggest_list = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.lst_suggest_list, "field 'lst_suggest_list'"), R.id.lst_suggest_list, "field 'lst_suggest_list'");
    }

    /**
     * Nulling the fields lets the views be collected with their layout while the activity object
     * still exists. Only the references are dropped; the views themselves are not changed.
     */
    @Override
    public void unbind(T target) {
        target.lnr_error = null;
        target.btn_nodataerror = null;
        target.btn_weberror = null;
        target.tv_error = null;
        target.tv_title = null;
        target.btn_fab = null;
        target.frm_list = null;
        target.lst_list = null;
        target.tv_nodata = null;
        target.lnr_suggest = null;
        target.lst_suggest_list = null;
    }
}
