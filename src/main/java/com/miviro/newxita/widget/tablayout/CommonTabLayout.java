/*
 * Builds one equally weighted TextView per TabEntity, tagging each with its index so a single
 * click handler can tell tabs apart. Selection lives in currentTab and is redrawn by
 * setCurrentTab, which sets the selected flag, text colour and top icon on every child. setTabData
 * must come before setCurrentTab, since the redraw reads the entity at each child index.
 */
package com.miviro.newxita.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miviro.newxita.widget.tablayout.entity.TabEntity;
import com.miviro.newxita.widget.tablayout.listener.OnTabSelectedListener;

import java.util.ArrayList;

/**
 * 横向等分的标签栏：每个标签显示标题（有图标时图标在上），点击切换并通知监听器；
 * setCurrentTab只改变显示，不通知监听器
 */
public class CommonTabLayout extends LinearLayout implements View.OnClickListener {
    private ArrayList<? extends TabEntity> tabs = new ArrayList<>();
    private OnTabSelectedListener listener;
    private int currentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<? extends TabEntity> tabData) {
        tabs = tabData;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabs.get(i).getTitleRes());
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 splits the bar evenly: four tabs each get a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the previous selection across a data reset when it still fits, else falls back to
        // the first tab; with no tabs only currentTab becomes 0.
        setCurrentTab(currentTab < tabs.size() ? currentTab : 0);
    }

    public void setOnTabSelectListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? 0xFFE4393C : Color.GRAY);
            TabEntity entity = tabs.get(i);
            // The icon goes above the title; a resource id of 0 leaves no icon.
            tab.setCompoundDrawablesWithIntrinsicBounds(0,
                    selected ? entity.getSelectedIconRes() : entity.getUnselectedIconRes(), 0, 0);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void onClick(View v) {
        // The tag set in setTabData is the tab's index.
        int position = (Integer) v.getTag();
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselected(position);
            }
        } else {
            // 先切换显示，监听器可再改回（如购物车需要登录时）
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelected(position);
            }
        }
    }
}
