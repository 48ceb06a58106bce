package com.velvonex.base.plugin;

import android.content.Context;

/**
 * 插件：由 meta-data VELVONEX_PLUGINS 配置，登录后收到注册通知
 */
public interface Plugin {
    void onRegister(Context context, boolean isFirst);
}
