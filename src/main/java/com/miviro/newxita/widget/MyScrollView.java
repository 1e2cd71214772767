/*
 * ScrollView that reports every scroll position change, with new and old offsets, to one optional
 * listener.
 */
package com.miviro.newxita.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView
{
    public interface ScrollViewListener
    {
        void onScrolled(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Null means no callback; setScrollViewListener replaces any previous listener, and passing
     * null stops notifications.
     */
    private ScrollViewListener listener = null;

    public void setScrollViewListener(ScrollViewListener listener)
    {
        this.listener = listener;
    }

    public MyScrollView(Context context)
    {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // The super call runs first, so the listener is told only after ScrollView has finished
        // its own handling.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null)
            listener.onScrolled(this, l, t, oldl, oldt);
    }
}
