/*
 * ButterKnife binder for PopWindow_Cal: ButterKnife.bind(target, view) calls bind, which looks up
 * twelve views in the source by id and stores each in the matching target field, and unbind sets
 * the same twelve fields back to null. The fields are package-private in PopWindow_Cal, so this
 * class, in the same package, can write them directly.
 */
package com.miviro.newxita.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class PopWindow_Cal$$ViewBinder<T extends PopWindow_Cal> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // Each field uses the same two steps: findRequiredView fails if the id is absent from the
        // source, and castView converts the view to the field's declared type; the quoted text
        // names the field in the resulting error message.
        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_cal_0, "field 'btn_cal_0'");
        target.btn_cal_0 = finder.castView(view, R.id.btn_cal_0, "field 'btn_cal_0'");

        view = (View) finder.findRequiredView(source, R.id.btn_cal_1, "field 'btn_cal_1'");
        target.btn_cal_1 = finder.castView(view, R.id.btn_cal_1, "field 'btn_cal_1'");

        view = (View) finder.findRequiredView(source, R.id.btn_cal_2, "field 'btn_cal_2'");
        target.btn_cal_2 = finder.castView(view, R.id.btn_cal_2, "field 'btn_cal_2'");

        view = (View) finder.findRequiredView(source, R.id.btn_cal_3, "field 'btn_cal_3'");
        target.btn_cal_3 = finder.castView(view, R.id.btn_cal_3, "field 'btn_cal_3'");

        view = (View) finder.findRequiredView(source, R.id.btn_cal_4, "field 'btn_cal_4'");
        target.btn_cal_4 = finder.castView(view, R.id.btn_cal_4, "field 'btn_cal_4'");

        view = (View) finder.findRequiredView(source, R.id.btn_cal_5, "field 'btn_cal_5'");
        target.btn_cal_5 = finder.castView(view, R.id.btn_cal_5, "field 'btn_cal_5'");

        view = (View) finder.findRequiredView(source, R.id.btn_cal_6, "field 'btn_cal_6'");
        target.btn_cal_6 = finder.castView(view, R.id.btn_cal_6, "field 'btn_cal_6'");

        view = (View) finder.findRequiredView(source, R.id.btn_cal_7, "field 'btn_cal_7'");
        target.btn_cal_7 = finder.castView(view, R.id.btn_cal_7, "field 'btn_cal_7'");

        view = (View) finder.findRequiredView(source, R.id.btn_cal_8, "field 'btn_cal_8'");
        target.btn_cal_8 = finder.castView(view, R.id.btn_cal_8, "field 'btn_cal_8'");

        view = (View) finder.findRequiredView(source, R.id.btn_cal_9, "field 'btn_cal_9'");
        target.btn_cal_9 = finder.castView(view, R.id.btn_cal_9, "field 'btn_cal_9'");

        // The delete key is an ImageButton, unlike the eleven Button fields, so castView here
        // yields an ImageButton.
        view = (View) finder.findRequiredView(source, R.id.imgbtn_cal_del, "field 'imgbtn_cal_del'");
        target.imgbtn_cal_del = finder.castView(view, R.id.imgbtn_cal_del, "field 'imgbtn_cal_del'");

        view = (View) finder.findRequiredView(source, R.id.btn_cal_sure, "field 'btn_cal_sure'");
        target.btn_cal_sure = finder.castView(view, R.id.btn_cal_sure, "field 'btn_cal_sure'");

    }

    @Override
    public void unbind(T target)
    {
        target.btn_cal_0 = null;
        target.btn_cal_1 = null;
        target.btn_cal_2 = null;
        target.btn_cal_3 = null;
        target.btn_cal_4 = null;
        target.btn_cal_5 = null;
        target.btn_cal_6 = null;
        target.btn_cal_7 = null;
        target.btn_cal_8 = null;
        target.btn_cal_9 = null;
        target.imgbtn_cal_del = null;
        target.btn_cal_sure = null;
    }
}
