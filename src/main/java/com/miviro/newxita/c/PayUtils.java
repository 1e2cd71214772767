/*
 * Starts a payment by running a new PayAsyncTask with the given order string; the result arrives
 * later through the callback on the main thread.
 */
package com.miviro.newxita.c;

import android.app.Activity;

public class PayUtils {


    public static void pay(String orderInfo, Activity activity, PayCallback callback) {
        PayAsyncTask payTask = new PayAsyncTask(activity, orderInfo, callback);
        payTask.execute(orderInfo);
    }
}
