/*
 * Reads a string from the application's manifest meta-data, returning null when the package lookup
 * fails, no meta-data exists, or the key is missing.
 */
package com.miviro.newxita.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 推送相关的键值：从清单文件的 meta-data 中读取
 */
public class PushKeys {

    /**
     * 读取 application 节点下名为 key 的 meta-data，没有时返回 null
     */
    public static String readMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application declares no meta-data at all; a value not
            // stored as a String also yields null from getString.
            if (info.metaData != null)
                return info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
