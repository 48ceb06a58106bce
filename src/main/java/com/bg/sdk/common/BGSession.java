/*
 * Holds process-wide static state: a mutable network config map that other code reads by key, and
 * the activity that the preference and loading-dialog helpers work against.
 */
package com.bg.sdk.common;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class BGSession {
    /**
     * The map object is never replaced, so all callers fill and read this same map; BGSecureHelper
     * reads itx_key from it.
     */
    private static final Map<String, Object> domainCfg = new HashMap<String, Object>();
    private static Activity mainActivity;

    //itxCfg 网络配置
    public static Map<String, Object> getDomainCfg() {
        return domainCfg;
    }

    public static Activity getMainActivity() {
        return mainActivity;
    }

    /**
     * Must be called before BGSPHelper or BGLoading are used, because both dereference this
     * activity.
     */
    public static void setMainActivity(Activity activity) {
        mainActivity = activity;
    }
}
