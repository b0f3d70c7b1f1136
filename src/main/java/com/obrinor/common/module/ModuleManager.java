/*
 * Keeps one static instance per module interface so that a module calls another only through its
 * interface type. Each getter returns what the matching setter stored last, and null before
 * registration, so callers must not use it earlier. Setting again replaces the instance for all
 * callers.
 */
package com.obrinor.common.module;

import com.obrinor.common.base.BaseActivity;

/**
 * 各模块管理器的登记处：主 Activity 启动时登记，各模块经此互相调用
 */
public class ModuleManager {

    private static BaseActivity sBaseActivity;
    private static IAppModuleManager sAppModuleManager;
    private static IRouteModuleManager sRouteModuleManager;
    private static ISearchModuleManager sSearchModuleManager;

    public static void setBaseActivity(BaseActivity baseActivity) {
        sBaseActivity = baseActivity;
    }

    public static IAppModuleManager getAppModuleManager() {
        return sAppModuleManager;
    }

    public static void setAppModuleManager(IAppModuleManager appModuleManager) {
        sAppModuleManager = appModuleManager;
    }

    public static IRouteModuleManager getRouteModuleManager() {
        return sRouteModuleManager;
    }

    public static void setRouteModuleManager(IRouteModuleManager routeModuleManager) {
        sRouteModuleManager = routeModuleManager;
    }

    public static ISearchModuleManager getSearchModuleManager() {
        return sSearchModuleManager;
    }

    public static void setSearchModuleManager(ISearchModuleManager searchModuleManager) {
        sSearchModuleManager = searchModuleManager;
    }
}
