/*
 * Stores a string under a key in the private velvonex preferences file, written asynchronously
 * with apply.
 */
package com.velvonex.base.utils;

import android.content.Context;

public class SharedPreferencesHelper {

    public static void save(Context context, String key, String value) {
        context.getSharedPreferences("velvonex", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
