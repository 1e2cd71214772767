/*
 * Switches between VISIBLE and GONE, and when attached to a SuperRecyclerView starts hidden and
 * then follows its scroll position through a FabScrollListener.
 */
package com.miviro.newxita.widget.floatingbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

/**
 * 列表的“回到顶部”按钮：绑定列表后先隐藏，列表滚离顶部才显示；
 * 点击由界面处理（布局里的android:onClick="moveToTop"，或界面自己调用setOnClickListener）
 */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToRecyclerView(final SuperRecyclerView list) {
        // Threshold 1: the button appears once the first row is no longer the topmost attached
        // child.
        FabScrollListener scrollListener = new FabScrollListener(getContext(), 1);
        // Set directly so the listener never searches the activity for R.id.btn_fab.
        scrollListener.fab = this;
        list.getRecyclerView().addOnScrollListener(scrollListener);
        hide();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
