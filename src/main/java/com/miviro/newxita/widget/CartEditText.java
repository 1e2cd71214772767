/*
 * EditText subclass whose constructors only forward to EditText; it adds one slot holding a
 * CartActionListener.
 */
package com.miviro.newxita.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CartEditText extends EditText
{
    private CartActionListener listener = null;

    /**
     * Assigns only while no listener is held, so the first non-null listener sticks and later
     * calls are ignored.
     */
    public void setListener(CartActionListener listener)
    {
        if (this.listener == null)
        {
            this.listener = listener;
        }
    }

    public CartEditText(Context context)
    {
        super(context);
    }

    public CartEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CartEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
}
