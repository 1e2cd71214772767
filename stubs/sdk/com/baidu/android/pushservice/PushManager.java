// Stand-in for the Baidu push SDK: there is no push service to register with, so it accepts the call.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
