/*
 * Declares the route module's entry points, opening route pages from a NodeFragment or starting
 * navigation. Callers reach it through ModuleManager.getRouteModuleManager.
 */
package com.obrinor.common.module;

import android.app.Activity;
import android.os.Bundle;

import com.obrinor.common.base.NodeFragment;

/**
 * 路线模块对其他模块开放的功能
 */
public interface IRouteModuleManager {

    void startRouteFragment(NodeFragment nodeFragment, Bundle bundle);

    void startRouteFragmentForResult(NodeFragment nodeFragment, Bundle bundle, int requestCode);

    void startNavigation(int isSimulateNavi, boolean nightFag, Activity context);
}
