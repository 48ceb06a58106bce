/*
 * Application entry point that sets up the environment configuration in every process. The
 * channel, project and plugins, then the ITX union SDK, are initialized in that order, but only in
 * the main process, whose process name equals the package name.
 */
package com.velvonex.project.application;

import android.app.Application;

import com.itx.union.ITXUnionSDK;
import com.velvonex.base.utils.EnvironmentUtil;
import com.velvonex.base.utils.PackageInfo;
import com.velvonex.base.utils.ProcessUtil;
import com.velvonex.core.parse.init.InitManager;

public class ProjectApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化环境配置
        EnvironmentUtil.initEnvironment(this);
        // 只在主进程中初始化
        if (PackageInfo.getApkPackageName(this).equals(ProcessUtil.getCurrentProcessName(this))) {
            InitManager.getInstance().initChannel(this);
            InitManager.getInstance().initProject(this);
            InitManager.getInstance().initPluginInit(this);
            ITXUnionSDK.appInit(this);
        }
    }
}
