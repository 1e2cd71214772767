/*
 * Maps wheel positions to consecutive integers from minValue to maxValue, each followed by the
 * label, and builds the TextView for one row. WheelView asks getItemView for positions around its
 * current item, including positions past either end, which come back as blank rows. Text size and
 * label apply only to rows built after they are set.
 */
package com.miviro.newxita.widget.datepicker;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 数字滚轮的适配器：第index项为minValue+index，后接单位（如“年”）
 */
public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    private final int minValue, maxValue;
    private int textSize = 18;
    private String label = "";

    protected AbstractWheelTextAdapter(Context context, int minValue, int maxValue) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        // The range is inclusive: min 2000 and max 2030 give 31 items.
        return maxValue - minValue + 1;
    }

    public CharSequence getItemText(int index) {
        return (minValue + index) + label;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    protected void configureItemView(TextView view) {
        view.setTextSize(textSize);
        view.setGravity(Gravity.CENTER);
        view.setLines(1);
        view.setPadding(0, 8, 0, 8);
    }

    /** 超出范围的位置返回空白项，使首尾项也能停在中间 */
    TextView getItemView(int index) {
        TextView view = new TextView(context);
        configureItemView(view);
        view.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
        return view;
    }
}
