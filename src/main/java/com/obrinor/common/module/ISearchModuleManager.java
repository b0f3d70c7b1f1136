/*
 * Declares the search module's two page-opening calls, reached through
 * ModuleManager.getSearchModuleManager.
 */
package com.obrinor.common.module;

import android.os.Bundle;

import com.obrinor.common.base.NodeFragment;

/**
 * 搜索模块对其他模块开放的功能
 */
public interface ISearchModuleManager {

    void startRoutePoiSelectListFragmentForResult(NodeFragment fragment, Bundle args, int requestCode);

    void startSuggestionFragmentForResult(NodeFragment fragment, Bundle args, int requestCode);
}
