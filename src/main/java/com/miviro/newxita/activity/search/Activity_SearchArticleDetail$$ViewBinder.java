/*
 * Fills the article detail screen's view fields from its inflated layout and clears them again,
 * following ButterKnife's view binder contract so the activity needs no manual lookups by id.
 */
package com.miviro.newxita.activity.search;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_SearchArticleDetail$$ViewBinder<T extends Activity_SearchArticleDetail> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up as required and then cast to its field's type. The quoted field name
     * labels the error ButterKnife raises when the id is missing or the view has another type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.wv_aticledetail, "field 'wv_aticledetail'");
        target.wv_aticledetail = finder.castView(view, R.id.wv_aticledetail, "field 'wv_aticledetail'");
        view = finder.findRequiredView(source, R.id.lnr_weberror, "field 'lnr_weberror'");
        target.lnr_weberror = finder.castView(view, R.id.lnr_weberror, "field 'lnr_weberror'");
        view = finder.findRequiredView(source, R.id.tv_werror, "field 'tv_werror'");
        target.tv_werror = finder.castView(view, R.id.tv_werror, "field 'tv_werror'");
    }

    /**
     * Nulling the four fields drops the activity's references to the views, so they must not be
     * used after unbinding.
     */
    @Override public void unbind(T target) {
        target.tv_title = null;
        target.wv_aticledetail = null;
        target.lnr_weberror = null;
        target.tv_werror = null;
    }
}
