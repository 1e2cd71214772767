/*
 * Full-screen popup keypad with ten digit keys, a delete key and a confirm key, which turns each
 * tap into a call on a CalculatorListener. The constructor inflates the keypad layout, binds the
 * twelve key fields through the generated view binder, registers this popup as every key's click
 * handler and then configures the window. onClick maps the tapped view's id to a digit, delete or
 * confirm callback.
 */
package com.miviro.newxita.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.miviro.newxita.R;

public class PopWindow_Cal extends PopupWindow implements View.OnClickListener
{
    /**
     * Callbacks a host implements; onDigitClicked receives the value 0 to 9 of the tapped key.
     */
    public interface CalculatorListener
    {
        void onDigitClicked(int digit);

        void onDeleteClicked();

        void onSureClicked();
    }

    /**
     * Set once in the constructor and called on every key tap, so it must be non-null before the
     * popup is shown.
     */
    PopWindow_Cal.CalculatorListener listener;

    @Bind(R.id.btn_cal_1)
    Button btn_cal_1;
    @Bind(R.id.btn_cal_2)
    Button btn_cal_2;
    @Bind(R.id.btn_cal_3)
    Button btn_cal_3;
    @Bind(R.id.btn_cal_4)
    Button btn_cal_4;
    @Bind(R.id.btn_cal_5)
    Button btn_cal_5;
    @Bind(R.id.btn_cal_6)
    Button btn_cal_6;
    @Bind(R.id.btn_cal_7)
    Button btn_cal_7;
    @Bind(R.id.btn_cal_8)
    Button btn_cal_8;
    @Bind(R.id.btn_cal_9)
    Button btn_cal_9;
    @Bind(R.id.btn_cal_0)
    Button btn_cal_0;
    @Bind(R.id.imgbtn_cal_del)
    ImageButton imgbtn_cal_del;
    @Bind(R.id.btn_cal_sure)
    Button btn_cal_sure;

    @SuppressLint("InflateParams") public PopWindow_Cal(Context context, PopWindow_Cal.CalculatorListener listener)
    {
        super(context);
        this.listener = listener;
        // The background is loaded from a color resource through ContextCompat.getDrawable, which
        // returns a drawable for color entries as well.
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.halftran));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_calculator, null);
        // Binding has to come before the setOnClickListener calls, because the button fields are
        // null until ButterKnife fills them from contentView.
        ButterKnife.bind(this, contentView);
        btn_cal_1.setOnClickListener(this);
        btn_cal_2.setOnClickListener(this);
        btn_cal_3.setOnClickListener(this);
        btn_cal_4.setOnClickListener(this);
        btn_cal_5.setOnClickListener(this);
        btn_cal_6.setOnClickListener(this);
        btn_cal_7.setOnClickListener(this);
        btn_cal_8.setOnClickListener(this);
        btn_cal_9.setOnClickListener(this);
        btn_cal_0.setOnClickListener(this);
        imgbtn_cal_del.setOnClickListener(this);
        btn_cal_sure.setOnClickListener(this);
        // set up the popup window: content, width, height, focus and outside touch
        setContentView(contentView);
        //Width and height
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //focusable
        setFocusable(true);
        //touches outside the window are handled by it
        setOutsideTouchable(true);
    }

    /**
     * Show the popup
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y)
    {
        // Only delegates to PopupWindow; the caller picks parent, gravity and offsets.
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Dismiss the popup
     */
    @Override
    public void dismiss()
    {
        // Only delegates to PopupWindow.dismiss; no listener callback is fired on closing.
        super.dismiss();
    }

    @Override
    public void onClick(View v)
    {
        // Example: tapping btn_cal_7 calls onDigitClicked(7); an id matching none of the twelve
        // cases triggers no callback.
        switch (v.getId())
        {
            case R.id.btn_cal_0:
                listener.onDigitClicked(0);
                break;
            case R.id.btn_cal_1:
                listener.onDigitClicked(1);
                break;
            case R.id.btn_cal_2:
                listener.onDigitClicked(2);
                break;
            case R.id.btn_cal_3:
                listener.onDigitClicked(3);
                break;
            case R.id.btn_cal_4:
                listener.onDigitClicked(4);
                break;
            case R.id.btn_cal_5:
                listener.onDigitClicked(5);
                break;
            case R.id.btn_cal_6:
                listener.onDigitClicked(6);
                break;
            case R.id.btn_cal_7:
                listener.onDigitClicked(7);
                break;
            case R.id.btn_cal_8:
                listener.onDigitClicked(8);
                break;
            case R.id.btn_cal_9:
                listener.onDigitClicked(9);
                break;
            case R.id.btn_cal_sure:
                listener.onSureClicked();
                break;
            case R.id.imgbtn_cal_del:
                listener.onDeleteClicked();
                break;
        }
    }
}
