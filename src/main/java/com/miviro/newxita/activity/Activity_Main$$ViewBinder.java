/*
 * Binds the activity's rdg_footer view, which must be present, to its rgs field and casts it;
 * unbinding clears that field back to null.
 */
package com.miviro.newxita.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_Main$$ViewBinder<T extends Activity_Main> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rdg_footer, "field 'rgs'");
        target.rgs = finder.castView(view, R.id.rdg_footer, "field 'rgs'");
    }

    @Override public void unbind(T target) {
        target.rgs = null;
    }
}
