/*
 * Copies four views out of a layout into fields of an article-detail activity. bind takes a finder
 * and a source that supply the views, and unbind drops those references so the activity no longer
 * holds its views.
 */
package com.miviro.newxita.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_GoodsNewsDetail$$ViewBinder<T extends Activity_GoodsNewsDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description in its message if the id is
    // absent, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.wv_aticledetail, "field 'wv_aticledetail'");
    target.wv_aticledetail = finder.castView(view, R.id.wv_aticledetail, "field 'wv_aticledetail'");
    view = finder.findRequiredView(source, R.id.lnr_weberror, "field 'lnr_weberror'");
    target.lnr_weberror = finder.castView(view, R.id.lnr_weberror, "field 'lnr_weberror'");
    view = finder.findRequiredView(source, R.id.tv_werror, "field 'tv_werror'");
    target.tv_werror = finder.castView(view, R.id.tv_werror, "field 'tv_werror'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.wv_aticledetail = null;
    target.lnr_weberror = null;
    target.tv_werror = null;
  }
}
