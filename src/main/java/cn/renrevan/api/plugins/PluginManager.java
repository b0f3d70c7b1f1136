/*
 * Keeps a process-wide registry of map plugins by name, created lazily on the first getInstance
 * call. Registration appends, lookup scans in registration order, and clearPlugins empties it.
 */
package cn.renrevan.api.plugins;

import cn.renrevan.api.plugins.base.IMapPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 插件管理类
 */

public class PluginManager {
    private static PluginManager instance;

    /**
     * Each registration is its own single-entry map, so a repeated name is kept twice and
     * getPlugin returns the earliest one.
     */
    private List<Map<String, IMapPlugin>> list = new ArrayList<>();

    private PluginManager() {
    }

    /**
     * 获取插件管理类实例
     *
     * @return 实例
     */
    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /**
     * 注册插件
     *
     * @param name   插件对应的名字
     * @param plugin 插件
     */
    public void addPlugin(String name, IMapPlugin plugin) {
        Map<String, IMapPlugin> temp = new HashMap<>();
        temp.put(name, plugin);
        list.add(temp);
    }

    /**
     * 获取一个已注册的插件实例
     *
     * @param pluginName 插件名字
     * @return 插件实例
     */
    public IMapPlugin getPlugin(String pluginName) {
        for (int i = 0; i < list.size(); i++) {
            Map<String, IMapPlugin> map = list.get(i);
            if (map.containsKey(pluginName)) {
                return map.get(pluginName);
            }
        }
        // Unknown names, and every name after clearPlugins, yield null.
        return null;
    }

    /**
     * 清除所有插件
     */
    public void clearPlugins() {
        list.clear();
    }
}
