/*
 * EditText that shows a clear icon at its right edge and empties itself when the user lifts a
 * finger inside the rightmost 50 pixels of its visible area. Every constructor stores the context
 * and then runs init, which loads both drawables, attaches an EditTextWatcher and sets the icon
 * for the current text.
 */
package com.miviro.newxita.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import com.miviro.newxita.R;

public class MyEditText extends EditText
{
    private Drawable transparentIcon;
    private Drawable clearIcon;
    private Context context;

    public MyEditText(Context context)
    {
        super(context);
        this.context = context;
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public MyEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init()
    {
        transparentIcon = ContextCompat.getDrawable(context, R.drawable.delete_tran);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.btn_cleartext);
        this.addTextChangedListener(new EditTextWatcher(this));
        updateClearIcon();
    }

    /**
     * Empty text gets the transparent drawable, and one or more characters get the clear icon; the
     * left, top and bottom slots are reset to null.
     */
    final void updateClearIcon()
    {
        if (this.length() < 1)
        {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, transparentIcon, null);
        }
        else
        {
            this.setCompoundDrawablesWithIntrinsicBounds(null, null, clearIcon, null);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event)
    {
        if (clearIcon != null)
        {
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                int eventX = (int) event.getRawX();
                int eventY = (int) event.getRawY();
                Log.e("EditTextWithDel", "eventX = " + eventX + "; eventY = " + eventY);
                // The global visible rect is compared with raw event coordinates; with left 100
                // and right 600, the hit zone becomes x 550 to 600 across the full height.
                Rect rect = new Rect();
                this.getGlobalVisibleRect(rect);
                //右侧50像素为清除区域
                rect.left = rect.right - 50;
                if (rect.contains(eventX, eventY))
                {
                    this.setText("");
                }
            }
        }
        // This runs even after clearing, so normal EditText touch handling still sees every event.
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
    }
}
