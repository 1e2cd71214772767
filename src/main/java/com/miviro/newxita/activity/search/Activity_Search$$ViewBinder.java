/*
 * Binds Activity_Search's search-type label and keyword field to the views with matching ids and
 * clears both references on unbind.
 */
package com.miviro.newxita.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class Activity_Search$$ViewBinder<T extends Activity_Search> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if no view has this id, and castView
        // converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_srh_type, "field 'tv_srh_type'");
        target.tv_srh_type = finder.castView(view, R.id.tv_srh_type, "field 'tv_srh_type'");
        view = finder.findRequiredView(source, R.id.edt_srh_keys, "field 'edt_srh_keys'");
        target.edt_srh_keys = finder.castView(view, R.id.edt_srh_keys, "field 'edt_srh_keys'");
    }

    @Override
    public void unbind(T target) {
        target.tv_srh_type = null;
        target.edt_srh_keys = null;
    }
}
