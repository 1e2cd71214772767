/*
 * Binds Activity_Gallery's title, page counter and ViewPager by id, and unbind clears all three.
 * The pager field vp_goodsimgs is bound to the im_viewflow id, so the field name and the layout id
 * differ.
 */
package com.miviro.newxita.activity.shopping;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_Gallery$$ViewBinder<T extends Activity_Gallery> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_gyadapterpage, "field 'tv_gyadapterpage'");
    target.tv_gyadapterpage = (TextView) finder.castView(view, R.id.tv_gyadapterpage, "field 'tv_gyadapterpage'");
    // The description string uses the field name, so an error names vp_goodsimgs even though the
    // lookup uses im_viewflow.
    view = finder.findRequiredView(source, R.id.im_viewflow, "field 'vp_goodsimgs'");
    target.vp_goodsimgs = (ViewPager) finder.castView(view, R.id.im_viewflow, "field 'vp_goodsimgs'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_gyadapterpage = null;
    target.vp_goodsimgs = null;
  }
}
