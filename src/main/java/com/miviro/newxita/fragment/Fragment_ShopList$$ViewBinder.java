/*
 * Copies views from an inflated layout into the view fields of a Fragment_ShopList. bind looks up
 * eleven ids in source through the Finder and casts each view to its field's declared type. unbind
 * clears the same eleven fields. The fragment calls ButterKnife.bind(this, view) in onCreateView,
 * which reaches this bind, so these fields are set before the fragment's other code uses them.
 */
package com.miviro.newxita.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.R;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

/**
 * @see Fragment_ShopList
 */
public class Fragment_ShopList$$ViewBinder<T extends Fragment_ShopList> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls finds a view by id and then casts it. findRequiredView throws an
     * exception naming the field when the id is missing from source, so a layout without one of
     * these ids stops binding at that field instead of leaving it null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lnr_error, "field 'lnr_error'");
        target.lnr_error = finder.castView(view, R.id.lnr_error, "field 'lnr_error'");
        view = finder.findRequiredView(source, R.id.btn_nodataerror, "field 'btn_nodataerror'");
        target.btn_nodataerror = finder.castView(view, R.id.btn_nodataerror, "field 'btn_nodataerror'");
        view = finder.findRequiredView(source, R.id.btn_weberror, "field 'btn_weberror'");
        target.btn_weberror = finder.castView(view, R.id.btn_weberror, "field 'btn_weberror'");
        view = finder.findRequiredView(source, R.id.tv_error, "field 'tv_error'");
        target.tv_error = finder.castView(view, R.id.tv_error, "field 'tv_error'");
        view = finder.findRequiredView(source, R.id.tv_top_cate, "field 'tv_top_cate'");
        target.tv_top_cate = finder.castView(view, R.id.tv_top_cate, "field 'tv_top_cate'");
        view = finder.findRequiredView(source, R.id.tv_top_distance, "field 'tv_top_distance'");
        target.tv_top_distance = finder.castView(view, R.id.tv_top_distance, "field 'tv_top_distance'");
        view = finder.findRequiredView(source, R.id.img_top_cate, "field 'img_top_cate'");
        target.img_top_cate = finder.castView(view, R.id.img_top_cate, "field 'img_top_cate'");
        view = finder.findRequiredView(source, R.id.img_top_distance, "field 'img_top_distance'");
        target.img_top_distance = finder.castView(view, R.id.img_top_distance, "field 'img_top_distance'");
        view = finder.findRequiredView(source, R.id.btn_fab, "field 'btn_fab'");
        target.btn_fab = finder.castView(view, R.id.btn_fab, "field 'btn_fab'");
        view = finder.findRequiredView(source, R.id.frm_list, "field 'frm_list'");
        target.frm_list = finder.castView(view, R.id.frm_list, "field 'frm_list'");
        view = finder.findRequiredView(source, R.id.lst_shoplist, "field 'lst_shoplist'");
        target.lst_shoplist = finder.castView(view, R.id.lst_shoplist, "field 'lst_shoplist'");
    }

    /**
     * Sets every bound field back to null so the fragment keeps no references to the old view
     * tree. After this, code that uses those fields throws a NullPointerException until bind runs
     * again.
     */
    @Override
    public void unbind(T target) {
        target.lnr_error = null;
        target.btn_nodataerror = null;
        target.btn_weberror = null;
        target.tv_error = null;
        target.tv_top_cate = null;
        target.tv_top_distance = null;
        target.img_top_cate = null;
        target.img_top_distance = null;
        target.btn_fab = null;
        target.frm_list = null;
        target.lst_shoplist = null;
    }
}
