/*
 * Shows five rows from an AbstractWheelTextAdapter centred on the current index, rebuilding all
 * rows on every change, and steps that index by whole rows of vertical drag. setCurrentItem clamps
 * into the adapter's range and notifies listeners only when the index changed; nothing happens
 * until an adapter is set.
 */
package com.miviro.newxita.widget.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示当前项及上下各两项，上下拖动逐项切换，当前项改变时通知监听器
 */
public class WheelView extends LinearLayout {
    private static final int VISIBLE_ITEMS = 5;
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private final List<WheelChangedListener> changingListeners = new ArrayList<>();
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Clamped: with 12 items, -3 becomes 0 and 20 becomes 11, so a drag past either end stops
        // there.
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        int old = currentItem;
        currentItem = index;
        showItems();
        if (index != old) {
            // A copy is iterated so a listener can register another listener during the callback.
            for (WheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(WheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void showItems() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Runs from currentItem - 2 to currentItem + 2; at index 0 positions -2 and -1 come back
        // blank, keeping the first item in the middle row.
        for (int i = currentItem - VISIBLE_ITEMS / 2; i <= currentItem + VISIBLE_ITEMS / 2; i++) {
            TextView item = adapter.getItemView(i);
            item.setTextColor(i == currentItem ? Color.BLACK : Color.GRAY);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over a drag that started on the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int itemHeight = getHeight() / VISIBLE_ITEMS;
                // Truncated toward zero: in a 300 px view each row is 60 px, so dragging 130 px
                // gives 2 steps; before layout the height is 0 and nothing moves.
                int steps = itemHeight == 0 ? 0 : (int) ((event.getY() - lastY) / itemHeight);
                if (steps != 0) {
                    // 向下拖动显示前面的项
                    lastY += steps * itemHeight;
                    setCurrentItem(currentItem - steps);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
