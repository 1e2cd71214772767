// Stand-in for the Baidu Map SDK initializer: there is no native engine to load, so it accepts the call.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
