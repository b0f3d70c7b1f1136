/*
 * Registers the given activity and one new instance each of the app, search and route module
 * managers with ModuleManager's static setters, so other modules can reach these implementations
 * through ModuleManager.
 */
package com.obrinor.renrevan.module;

import com.obrinor.common.base.BaseActivity;
import com.obrinor.common.module.ModuleManager;
import com.obrinor.route.module.RouteModuleManager;
import com.obrinor.search.module.SearchModuleManager;

/**
 * 各功能模块管理类
 *
 */

public class ModuleManagersPool {

    public static void init(BaseActivity baseActivity) {
        ModuleManager.setBaseActivity(baseActivity);
        ModuleManager.setAppModuleManager(new AppModuleManager());
        ModuleManager.setSearchModuleManager(new SearchModuleManager());
        ModuleManager.setRouteModuleManager(new RouteModuleManager());
    }
}
