/*
 * Base activity that tracks whether the app has gone to the background, using static flags shared
 * by every subclass. onStop sets the background mark unless a window still has focus, and the next
 * onStart clears it. Each change calls a no-argument onGoBackground or onGoForeground on the
 * Application class by reflection, and any failure is only printed. Back presses are recorded so
 * that the focus loss they cause does not count as leaving the app.
 */
package com.miviro.newxita.util;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Method;

/**
 * 本类用来监听当前应用是否在后台
 *
 */
public abstract class AppStatusActivity extends Activity {

    public static boolean inBackground = false;
    public static boolean focused = false;

    public static boolean unusedFlag = false;

    public static boolean backPressed = false;

    @Override
    protected void onStart() {
        notifyForeground();
        super.onStart();
    }

    protected void notifyForeground() {
        if(inBackground){
            inBackground = false;
            Class<? extends Application> clazz = this.getApplication().getClass();

            try {
                Method m = clazz.getMethod("onGoForeground");
                // onGoForeground is invoked on a new instance made by the Application class's
                // no-argument constructor.
                Object o = clazz.newInstance();
                m.invoke(o);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        notifyBackground();
    }

    public void notifyBackground(){
        // While focused is still true, the stop is taken as a move within the app, so nothing
        // changes.
        if(!focused ){
            inBackground = true;
            Class<? extends Application> clazz = this.getApplication().getClass();

            try {
                Method m = clazz.getMethod("onGoBackground");
                // Invoking with null requires onGoBackground to be static; otherwise the call
                // throws and is only printed.
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        focused = hasFocus;
        // After a back press, the focus loss forces focused to true so the coming onStop is not
        // counted as going to the background, and the back mark is used up.
        if(backPressed && !hasFocus){
            backPressed = false;
            focused = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }

}
