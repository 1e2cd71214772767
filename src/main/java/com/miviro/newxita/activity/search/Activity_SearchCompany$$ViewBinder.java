/*
 * Fills the company search screen's view fields from its layout and clears them again for
 * ButterKnife's unbind. The fields cover the error panel, the title, the floating button and the
 * refreshable list.
 */
package com.miviro.newxita.activity.search;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.R;
import com.miviro.newxita.widget.floatingbutton.FloatingActionButton;

public class Activity_SearchCompany$$ViewBinder<T extends Activity_SearchCompany> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails with the quoted field name in ButterKnife's error if the layout lacks the
     * id or the view has another type. The layout inflated by the activity must therefore contain
     * all eight ids.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        view = finder.findRequiredView(source, R.id.btn_fab, "field 'btn_fab'");
        target.btn_fab = finder.castView(view, R.id.btn_fab, "field 'btn_fab'");
        view = finder.findRequiredView(source, R.id.frm_list, "field 'frm_list'");
        target.frm_list = finder.castView(view, R.id.frm_list, "field 'frm_list'");
        // This view must be a SuperRecyclerView, because the activity calls its refresh,
        // more-loading and progress methods.
        view = finder.findRequiredView(source, R.id.lst_list, "field 'lst_list'");
        target.lst_list = finder.castView(view, R.id.lst_list, "field 'lst_list'");
    }

    /**
     * Nulling the fields releases the views, so the activity must not touch them after unbinding.
     */
    @Override public void unbind(T target) {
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
