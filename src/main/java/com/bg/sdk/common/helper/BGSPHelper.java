/*
 * Reads and writes strings in the private bg_sdk preferences file of the session's main activity.
 * It also offers a variant that removes a key after reading it.
 */
package com.bg.sdk.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.bg.sdk.common.BGSession;

public class BGSPHelper {

    /**
     * Throws a NullPointerException if BGSession has no main activity yet.
     */
    private static SharedPreferences sp() {
        return BGSession.getMainActivity().getSharedPreferences("bg_sdk", Context.MODE_PRIVATE);
    }

    public static void saveCustom(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String loadCustom(String key) {
        // A missing key reads as an empty string.
        return sp().getString(key, "");
    }

    //读取后删除
    public static String loadCustomOnce(String key) {
        String value = loadCustom(key);
        // The value is already read by this point; apply writes the removal to disk
        // asynchronously.
        sp().edit().remove(key).apply();
        return value;
    }
}
