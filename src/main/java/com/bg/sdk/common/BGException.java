/*
 * Keeps the details of a failed request in preferences under request_error, then hands the failure
 * code back unchanged to the caller.
 */
package com.bg.sdk.common;

import com.bg.sdk.common.helper.BGSPHelper;

import java.util.Map;

public class BGException {

    //记录请求失败的日志，下次请求成功时上报；返回错误码
    public static String netWorkFail(String url, Map<String, String> params, String code, String result) {
        // Each call overwrites the earlier entry under the same key, so only the latest failure is
        // kept.
        String log = "url:" + url + "\nparams:" + params + "\ncode:" + code + "\nresult:" + result;
        BGSPHelper.saveCustom("request_error", log);
        return code;
    }
}
