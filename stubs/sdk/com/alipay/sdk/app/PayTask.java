// Stand-in for the Alipay payment SDK. Billing: pay() always answers "not paid" (status 6001, the user
// cancelled) in the SDK's result form resultStatus={..};memo={..};result={..}. Only test code can
// switch it to paid, through AlipayTestSwitch among the tests.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Returns at once; the app calls it off the main thread. */
    public String pay(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
