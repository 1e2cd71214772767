/*
 * Same button behaviour as ResendCodeTimer, but the remaining milliseconds go to
 * NewXiTaApplication.lastLocateTime, which is reset to 0 on finish.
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

/**
 * 短信验证码重新发送时间显示CountDownTimer实现类。
 */
public class VerifyCodeTimer extends CountDownTimer {
	
	Context context;
    Button button;

	public VerifyCodeTimer(Context context,
			long millisInFuture, long countDownInterval, Button tvText) {
		super(millisInFuture, countDownInterval);
		this.context = context;
        this.button = tvText;
	}

	@Override
	public void onFinish() {
        button.setText(R.string.str_btn_getcode);
        button.setClickable(true);
        button.setBackgroundResource(R.drawable.btn_theme_red);
        NewXiTaApplication.lastLocateTime = 0L;
	}

	@Override
	public void onTick(long millisUntilFinished) {
        NewXiTaApplication.lastLocateTime = millisUntilFinished;
        button.setClickable(false);
        // Seconds are truncated, and the text needs at least two characters for the red span
        // below.
        button.setText(context.getString(R.string.str_tip_resend, millisUntilFinished/1000));
        button.setBackgroundResource(R.drawable.btn_gray_false);

        Spannable span = new SpannableString(button.getText().toString());
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        button.setText(span);
	}
}
