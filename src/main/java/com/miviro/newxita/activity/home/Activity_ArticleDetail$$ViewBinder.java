/*
 * Binds the four views of Activity_ArticleDetail by resource id and releases them again. bind
 * looks up each view with findRequiredView and casts it into the matching field. unbind sets the
 * same four fields back to null, so the activity no longer holds on to its views.
 */
package com.miviro.newxita.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_ArticleDetail$$ViewBinder<T extends Activity_ArticleDetail> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
     * This nulls exactly the fields that bind sets. A view added to bind needs a matching line
     * here.
     */
    @Override
    public void unbind(T target) {
      target.tv_title = null;
      target.wv_aticledetail = null;
      target.lnr_weberror = null;
      target.tv_werror = null;
    }
  }
