/*
 * Builds the channel, the project and the plugins by reflection from class names in meta-data, and
 * keeps the channel and project in one shared instance. initChannel must run before initProject,
 * because the project receives whatever channel is stored at that moment.
 */
package com.velvonex.core.parse.init;

import android.content.Context;

import com.velvonex.base.plugin.Plugin;
import com.velvonex.base.plugin.PluginManager;
import com.velvonex.base.utils.MetaInfo;
import com.velvonex.core.parse.channel.Channel;
import com.velvonex.core.parse.project.Project;

/**
 * 按 meta-data 创建渠道、项目和插件
 */
public class InitManager {
    private static final InitManager instance = new InitManager();
    private Channel mChannel;
    private Project mProject;

    public static InitManager getInstance() {
        return instance;
    }

    public void initChannel(Context context) {
        // An empty or unknown class name makes create throw IllegalStateException.
        mChannel = (Channel) create(MetaInfo.getMetaData(context, "VELVONEX_CHANNEL"));
    }

    public void initProject(Context context) {
        mProject = (Project) create(MetaInfo.getMetaData(context, "VELVONEX_PROJECT"));
        // If initChannel has not run yet, the project gets a null channel.
        mProject.setChannel(mChannel);
    }

    //VELVONEX_PLUGINS：逗号分隔的插件类名
    public void initPluginInit(Context context) {
        // Example: "a.B,,c.D" splits into "a.B", "" and "c.D"; the empty piece is skipped, so two
        // plugins are added. Empty meta-data adds none.
        for (String className : MetaInfo.getMetaData(context, "VELVONEX_PLUGINS").split(",")) {
            if (className.trim().length() > 0) {
                PluginManager.getInstance().addPlugin((Plugin) create(className.trim()));
            }
        }
    }

    public Project getProject() {
        return mProject;
    }

    private static Object create(String className) {
        try {
            // The class needs an accessible no-argument constructor.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            // Every reflection failure is wrapped in an unchecked exception whose message names
            // the class.
            throw new IllegalStateException("cannot create " + className, e);
        }
    }
}
