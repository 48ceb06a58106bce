/*
 * Holds the server base URL read from meta-data. It stays empty until initEnvironment runs, and is
 * empty again if the key is missing.
 */
package com.velvonex.base.utils;

import android.content.Context;

/**
 * 环境配置：服务器地址来自 meta-data VELVONEX_SERVER
 */
public class EnvironmentUtil {
    public static String SERVER = "";

    public static void initEnvironment(Context context) {
        SERVER = MetaInfo.getMetaData(context, "VELVONEX_SERVER");
    }
}
