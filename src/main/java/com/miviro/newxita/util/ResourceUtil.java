/*
 * Looks up string and drawable ids by resource name at runtime through Resources.getIdentifier,
 * within the app's own package.
 */
package com.miviro.newxita.util;

import android.content.Context;

/**
 * 按名称查找资源Id（名称在运行时拼出，如 "uc_txt_od_" + 状态）
 */
public class ResourceUtil {

    public static int getStringResId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static String getStringByName(Context context, String name) {
        // An unknown name yields id 0, and getString(0) throws Resources.NotFoundException.
        return context.getString(getStringResId(context, name));
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
