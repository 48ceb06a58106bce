/*
 * Logs under the tag Velvonex: d writes at debug level and s at verbose level.
 */
package com.velvonex.base.utils;

public class Log {
    private static final String TAG = "Velvonex";

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }

    public static void s(String msg) {
        android.util.Log.v(TAG, msg);
    }
}
