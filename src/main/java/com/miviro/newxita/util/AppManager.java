/*
 * Process-wide registry of live activities, kept as a stack whose top is the activity added or
 * raised last; callers reach it through the lazily created singleton.
 */
package com.miviro.newxita.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理器：保存当前存活的Activity，退出应用时全部关闭
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    /**
     * synchronized guards only the creation of the instance; the stack operations are not
     * synchronized.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null)
            instance = new AppManager();
        return instance;
    }

    /**
     * 登记Activity（同一个只登记一次）
     */
    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity))
            activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 把Activity移到栈顶
     */
    public void setTopActivity(Activity activity) {
        // Removing first keeps one entry per activity; an activity that was not registered gets
        // registered too.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    /**
     * 关闭所有Activity（退出应用）
     */
    public void finishAllActivities() {
        // Pops from the top: after add(A), add(B), setTopActivity(A), A is finished before B.
        // Activities already finishing are skipped but still removed.
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (!activity.isFinishing())
                activity.finish();
        }
    }
}
