/*
 * Reads itx_key from the session network config as a string, or gives an empty string when the key
 * is absent.
 */
package com.bg.sdk.common.helper;

import com.bg.sdk.common.BGSession;

public class BGSecureHelper {

    //itxCfg 中的 itx_key，没有时为空
    public static String getKey() {
        Object key = BGSession.getDomainCfg().get("itx_key");
        return key == null ? "" : key.toString();
    }
}
