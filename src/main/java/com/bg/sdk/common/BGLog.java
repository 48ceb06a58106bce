/*
 * Writes debug messages to the Android log under the fixed tag BGSDK.
 */
package com.bg.sdk.common;

import android.util.Log;

public class BGLog {
    public static void d(String msg) {
        Log.d("BGSDK", msg);
    }
}
