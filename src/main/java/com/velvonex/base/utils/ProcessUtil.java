/*
 * Returns the current process name through the static Application.getProcessName.
 */
package com.velvonex.base.utils;

import android.app.Application;
import android.content.Context;

public class ProcessUtil {

    public static String getCurrentProcessName(Context context) {
        return Application.getProcessName();
    }
}
