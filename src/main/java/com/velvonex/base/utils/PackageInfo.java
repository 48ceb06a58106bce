/*
 * Returns the package name of the given context.
 */
package com.velvonex.base.utils;

import android.content.Context;

public class PackageInfo {

    public static String getApkPackageName(Context context) {
        return context.getPackageName();
    }
}
