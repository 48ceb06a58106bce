/*
 * Sends a log line and its level in a POST to the log endpoint, using the shared extend params as
 * base fields. All callers go through one shared instance.
 */
package com.bg.sdk.report;

import com.bg.sdk.common.BGSDKListener;
import com.bg.sdk.common.helper.BGParamsHelper;
import com.bg.sdk.common.http.BGHttp;
import com.bg.sdk.common.http.BGUrl;

import java.util.HashMap;
import java.util.Map;

public class BGReportManager {
    private static final BGReportManager instance = new BGReportManager();

    public static BGReportManager getInstance() {
        return instance;
    }

    public void reportLog(String log, String level, BGSDKListener listener) {
        // Copies the extend params so the log and level keys never reach the shared map; those two
        // keys also override any extend params with the same name.
        Map<String, String> params = new HashMap<String, String>(BGParamsHelper.getExtendParams());
        params.put("log", log);
        params.put("level", level);
        BGHttp.post(BGUrl.BG_URL_LOG, params, false, listener);
    }
}
