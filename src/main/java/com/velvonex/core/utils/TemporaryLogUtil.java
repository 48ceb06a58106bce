/*
 * Sends a name and a status to the /log path through HttpHelperUtils.post, passing the fields as
 * alternating key and value arguments and ignoring the answer.
 */
package com.velvonex.core.utils;

import android.content.Context;

import com.velvonex.base.network.HttpCallBack;
import com.velvonex.base.network.HttpHelperUtils;
import com.velvonex.base.network.ResponseResult;

import org.json.JSONObject;

public class TemporaryLogUtil {

    public static void uploadLog(Context context, String name, int status) {
        HttpHelperUtils.post("/log", JSONObject.class, new HttpCallBack<JSONObject>() {
            @Override
            public void onFinished(ResponseResult<JSONObject> result) {
            }
        }, "name", name, "status", status);
    }
}
