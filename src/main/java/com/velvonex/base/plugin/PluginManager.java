/*
 * Keeps plugins in the order InitManager adds them and forwards each registration call to all of
 * them, one after another.
 */
package com.velvonex.base.plugin;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PluginManager {
    private static final PluginManager instance = new PluginManager();
    private final List<Plugin> mPlugins = new ArrayList<Plugin>();

    public static PluginManager getInstance() {
        return instance;
    }

    /**
     * Duplicates are not filtered, so a plugin added twice receives every call twice.
     */
    public void addPlugin(Plugin plugin) {
        mPlugins.add(plugin);
    }

    public void onRegister(Context context, boolean isFirst) {
        for (Plugin plugin : mPlugins) {
            // An exception from one plugin ends the loop, and the later plugins are skipped.
            plugin.onRegister(context, isFirst);
        }
    }
}
