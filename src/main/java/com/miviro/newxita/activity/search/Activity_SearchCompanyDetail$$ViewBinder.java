/*
 * Fills the ten view fields of the company detail screen from its layout and later clears them.
 * ButterKnife calls bind to look up each view by resource id in the given source and cast it to
 * the field's declared type. It calls unbind to drop those references. The string passed with each
 * lookup names the field, and the library puts it in its error when a required view is missing or
 * has the wrong type.
 */
package com.miviro.newxita.activity.search;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

/**
 * Generic over T, so the same binder also serves subclasses of the activity. The fields are
 * package-private, which lets this class in the same package assign them directly.
 */
public class Activity_SearchCompanyDetail$$ViewBinder<T extends Activity_SearchCompanyDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines follows one pattern. findRequiredView fails instead of returning null when
   * the id is absent, so every field is non-null once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aiv_comdetail_img, "field 'aiv_comdetail_img'");
    target.aiv_comdetail_img = finder.castView(view, R.id.aiv_comdetail_img, "field 'aiv_comdetail_img'");
    view = finder.findRequiredView(source, R.id.tv_comdetail_name, "field 'tv_comdetail_name'");
    target.tv_comdetail_name = finder.castView(view, R.id.tv_comdetail_name, "field 'tv_comdetail_name'");
    view = finder.findRequiredView(source, R.id.tv_comdetail_zizi, "field 'tv_comdetail_zizi'");
    target.tv_comdetail_zizi = finder.castView(view, R.id.tv_comdetail_zizi, "field 'tv_comdetail_zizi'");
    view = finder.findRequiredView(source, R.id.tv_comdetail_business, "field 'tv_comdetail_business'");
    target.tv_comdetail_business = finder.castView(view, R.id.tv_comdetail_business, "field 'tv_comdetail_business'");
    view = finder.findRequiredView(source, R.id.tv_comdetail_contact, "field 'tv_comdetail_contact'");
    target.tv_comdetail_contact = finder.castView(view, R.id.tv_comdetail_contact, "field 'tv_comdetail_contact'");
    view = finder.findRequiredView(source, R.id.tv_comdetail_web, "field 'tv_comdetail_web'");
    target.tv_comdetail_web = finder.castView(view, R.id.tv_comdetail_web, "field 'tv_comdetail_web'");
    view = finder.findRequiredView(source, R.id.tv_comdetail_nature, "field 'tv_comdetail_nature'");
    target.tv_comdetail_nature = finder.castView(view, R.id.tv_comdetail_nature, "field 'tv_comdetail_nature'");
    view = finder.findRequiredView(source, R.id.tv_comdetail_size, "field 'tv_comdetail_size'");
    target.tv_comdetail_size = finder.castView(view, R.id.tv_comdetail_size, "field 'tv_comdetail_size'");
    view = finder.findRequiredView(source, R.id.tv_comdetail_phone, "field 'tv_comdetail_phone'");
    target.tv_comdetail_phone = finder.castView(view, R.id.tv_comdetail_phone, "field 'tv_comdetail_phone'");
    view = finder.findRequiredView(source, R.id.wv_comdetail_detail, "field 'wv_comdetail_detail'");
    target.wv_comdetail_detail = finder.castView(view, R.id.wv_comdetail_detail, "field 'wv_comdetail_detail'");
  }

  /**
   * Setting every field back to null releases the views, so the activity no longer holds the old
   * view tree. It clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.aiv_comdetail_img = null;
    target.tv_comdetail_name = null;
    target.tv_comdetail_zizi = null;
    target.tv_comdetail_business = null;
    target.tv_comdetail_contact = null;
    target.tv_comdetail_web = null;
    target.tv_comdetail_nature = null;
    target.tv_comdetail_size = null;
    target.tv_comdetail_phone = null;
    target.wv_comdetail_detail = null;
  }
}
