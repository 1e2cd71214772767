/*
 * Countdown for a resend-code button. While running, it disables the button, greys it, shows the
 * remaining seconds and records the remaining milliseconds in NewXiTaApplication.lastRequestTime.
 * On finish it restores the button and sets that value back to 0.
 */
package com.miviro.newxita.util;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;

public class ResendCodeTimer extends CountDownTimer {

    Context context;
    Button button;

    public ResendCodeTimer(Context context,
                             long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.button = button;
    }

    @Override
    public void onFinish() {
        button.setText(R.string.str_btn_getcode);
        button.setClickable(true);
        button.setBackgroundResource(R.drawable.btn_theme_red);
        NewXiTaApplication.lastRequestTime = 0L;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        NewXiTaApplication.lastRequestTime = millisUntilFinished;
        button.setClickable(false);
        // Seconds are truncated, so 59,999 ms shows 59.
        button.setText(context.getString(R.string.str_tip_resend, millisUntilFinished/1000));
        button.setBackgroundResource(R.drawable.btn_gray_false);

        // The text is rebuilt from the plain string so its first two characters can be coloured
        // red; the formatted text needs at least two characters, or setSpan throws.
        Spannable span = new SpannableString(button.getText().toString());
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        button.setText(span);
    }
}
