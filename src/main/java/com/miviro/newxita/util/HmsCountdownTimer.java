/*
 * Countdown that shows the time left as two-digit hours, minutes and seconds in three text views.
 * On each tick it copies the remaining milliseconds into NewXiTaApplication.lastSyncTime, and it
 * resets that value to 0 at the end.
 */
package com.miviro.newxita.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.miviro.newxita.NewXiTaApplication;

/**
 * 计时器
 *
 */
public class HmsCountdownTimer extends CountDownTimer {

    Context context;
    TextView hourView, minuteView, secondView;

    public HmsCountdownTimer(Context context, long millisInFuture, long countDownInterval,
                             TextView hourView, TextView minuteView, TextView secondView) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.hourView = hourView;
        this.minuteView = minuteView;
        this.secondView = secondView;
    }

    @Override
    public void onFinish() {
        NewXiTaApplication.lastSyncTime = 0;
        // Views are touched only when a context was given; with a null context the timer only
        // updates lastSyncTime.
        if(context != null) {
            hourView.setText("00");
            minuteView.setText("00");
            secondView.setText("01");
        }
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        NewXiTaApplication.lastSyncTime = millisUntilFinished;
        long hm = 0, min = 0, ss = 0;
        // Example: 3,725,000 ms is 3725 s, giving 1 hour, 2 minutes (125 s / 60) and 5 seconds;
        // hours are not capped.
        hm = millisUntilFinished / 1000/ 3600;
        min = millisUntilFinished / 1000%3600 /60;
        ss = millisUntilFinished / 1000%60;

        if(context != null) {
                // Values under 10 get a leading zero; hours above 99 print with more digits.
                if(hm < 10){
                    hourView.setText("0"+hm);
                }else{
                    hourView.setText(""+hm);
                }
                if(min < 10){
                    minuteView.setText("0"+min);
                }else{
                    minuteView.setText(""+min);
                }
                if(ss < 10){
                    secondView.setText("0"+ss);
                }else{
                    secondView.setText(""+ss);
                }
        }
    }
}
