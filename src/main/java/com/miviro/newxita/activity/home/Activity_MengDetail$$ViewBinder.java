/*
 * Binds the thirteen views of the detail layout to fields of the detail activity: one image,
 * eleven text views and one web view. unbind nulls the same thirteen fields.
 */
package com.miviro.newxita.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_MengDetail$$ViewBinder<T extends Activity_MengDetail> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is fetched with findRequiredView and then converted by castView to the field's
   * declared type. Both use the quoted description when they report a failure, so a missing id or
   * a view of the wrong class stops binding with an exception naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is declared as an ImageView, so the view with this id must be an ImageView or a
    // subclass of it for the cast to succeed.
    view = finder.findRequiredView(source, R.id.aiv_mengdetail_img, "field 'aiv_mengdetail_img'");
    target.aiv_mengdetail_img = finder.castView(view, R.id.aiv_mengdetail_img, "field 'aiv_mengdetail_img'");
    view = finder.findRequiredView(source, R.id.tv_mengdetail_title, "field 'tv_mengdetail_title'");
    target.tv_mengdetail_title = finder.castView(view, R.id.tv_mengdetail_title, "field 'tv_mengdetail_title'");
    view = finder.findRequiredView(source, R.id.tv_mengdetail_intro, "field 'tv_mengdetail_intro'");
    target.tv_mengdetail_intro = finder.castView(view, R.id.tv_mengdetail_intro, "field 'tv_mengdetail_intro'");
    view = finder.findRequiredView(source, R.id.tv_mengdetail_brand, "field 'tv_mengdetail_brand'");
    target.tv_mengdetail_brand = finder.castView(view, R.id.tv_mengdetail_brand, "field 'tv_mengdetail_brand'");
    view = finder.findRequiredView(source, R.id.tv_mengdetail_contact, "field 'tv_mengdetail_contact'");
    target.tv_mengdetail_contact = finder.castView(view, R.id.tv_mengdetail_contact, "field 'tv_mengdetail_contact'");
    view = finder.findRequiredView(source, R.id.tv_mengdetail_product, "field 'tv_mengdetail_product'");
    target.tv_mengdetail_product = finder.castView(view, R.id.tv_mengdetail_product, "field 'tv_mengdetail_product'");
    view = finder.findRequiredView(source, R.id.tv_mengdetail_origin, "field 'tv_mengdetail_origin'");
    target.tv_mengdetail_origin = finder.castView(view, R.id.tv_mengdetail_origin, "field 'tv_mengdetail_origin'");
    view = finder.findRequiredView(source, R.id.tv_mengdetail_price, "field 'tv_mengdetail_price'");
    target.tv_mengdetail_price = finder.castView(view, R.id.tv_mengdetail_price, "field 'tv_mengdetail_price'");
    view = finder.findRequiredView(source, R.id.tv_mengdetail_agent, "field 'tv_mengdetail_agent'");
    target.tv_mengdetail_agent = finder.castView(view, R.id.tv_mengdetail_agent, "field 'tv_mengdetail_agent'");
    view = finder.findRequiredView(source, R.id.tv_mengdetail_shipaddress, "field 'tv_mengdetail_shipaddress'");
    target.tv_mengdetail_shipaddress = finder.castView(view, R.id.tv_mengdetail_shipaddress, "field 'tv_mengdetail_shipaddress'");
    view = finder.findRequiredView(source, R.id.tv_mengdetail_contactphone, "field 'tv_mengdetail_contactphone'");
    target.tv_mengdetail_contactphone = finder.castView(view, R.id.tv_mengdetail_contactphone, "field 'tv_mengdetail_contactphone'");
    view = finder.findRequiredView(source, R.id.tv_mengdetail_time, "field 'tv_mengdetail_time'");
    target.tv_mengdetail_time = finder.castView(view, R.id.tv_mengdetail_time, "field 'tv_mengdetail_time'");
    // Each pair of lines is independent of the others, so a view is added or removed by editing
    // one pair here and the matching line in unbind.
    view = finder.findRequiredView(source, R.id.wv_mengdetail_detail, "field 'wv_mengdetail_detail'");
    target.wv_mengdetail_detail = finder.castView(view, R.id.wv_mengdetail_detail, "field 'wv_mengdetail_detail'");
  }

  /**
   * Clears exactly the fields that bind set, so after unbind the activity keeps no reference to
   * the layout's views. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.aiv_mengdetail_img = null;
    target.tv_mengdetail_title = null;
    target.tv_mengdetail_intro = null;
    target.tv_mengdetail_brand = null;
    target.tv_mengdetail_contact = null;
    target.tv_mengdetail_product = null;
    target.tv_mengdetail_origin = null;
    target.tv_mengdetail_price = null;
    target.tv_mengdetail_agent = null;
    target.tv_mengdetail_shipaddress = null;
    target.tv_mengdetail_contactphone = null;
    target.tv_mengdetail_time = null;
    target.wv_mengdetail_detail = null;
  }
}
