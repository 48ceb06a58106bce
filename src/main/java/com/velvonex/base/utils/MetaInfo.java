/*
 * Reads application meta-data values as strings through the package manager, giving an empty
 * string for a missing key or an unknown package.
 */
package com.velvonex.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class MetaInfo {

    public static String getChannelId(Context context) {
        return getMetaData(context, "VELVONEX_CHANNEL_ID");
    }

    //没有该 key 时为空；数字值读出为 Integer
    public static String getMetaData(Context context, String key) {
        try {
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(key);
            // String.valueOf turns numeric values into decimal text, so an Integer 10 becomes
            // "10".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
