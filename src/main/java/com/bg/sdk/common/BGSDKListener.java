/*
 * Callback that receives a result map and a code when an SDK operation finishes.
 */
package com.bg.sdk.common;

import java.util.Map;

public interface BGSDKListener {
    void onFinish(Map<String, Object> data, String code);
}
