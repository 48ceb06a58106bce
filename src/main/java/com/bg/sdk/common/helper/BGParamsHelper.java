/*
 * Collects extra request parameters in one static map, which report requests copy as their base
 * fields.
 */
package com.bg.sdk.common.helper;

import java.util.HashMap;
import java.util.Map;

public class BGParamsHelper {
    private static final Map<String, String> extendParams = new HashMap<String, String>();

    public static void addExtendParams(String key, String value) {
        // A repeated key replaces the earlier value.
        extendParams.put(key, value);
    }

    /**
     * Returns the live map, not a copy; BGReportManager copies it before adding its own fields.
     */
    public static Map<String, String> getExtendParams() {
        return extendParams;
    }
}
