/*
 * Opens route screens and navigation for other modules. The two fragment methods make a new
 * RouteFragment, set the given Bundle as its arguments and push it from the calling NodeFragment;
 * one of them also passes a request code for a result. startNavigation launches NavigationActivity
 * from the given Activity and passes its options as intent extras.
 */
package com.obrinor.route.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.renrevan.api.navi.NavigationActivity;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.common.module.IRouteModuleManager;
import com.obrinor.route.fragment.RouteFragment;

public class RouteModuleManager implements IRouteModuleManager {
    @Override
    public void startRouteFragment(NodeFragment nodeFragment, Bundle bundle) {
        RouteFragment routeFragment = new RouteFragment();
        routeFragment.setArguments(bundle);
        nodeFragment.startFragment(routeFragment);
    }

    /**
     * requestCode is handed to startFragmentForResult so the caller can match the result that
     * comes back.
     */
    @Override
    public void startRouteFragmentForResult(NodeFragment nodeFragment, Bundle bundle, int requestCode) {
        RouteFragment routeFragment = new RouteFragment();
        routeFragment.setArguments(bundle);
        nodeFragment.startFragmentForResult(routeFragment, requestCode);
    }

    @Override
    public void startNavigation(int isSimulateNavi, boolean nightFag,Activity context) {
        Intent intent = new Intent(context, NavigationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isSimulateNavi",isSimulateNavi);
        bundle.putBoolean("isNightMode", nightFag);
        // The traffic layer flag is read from saved preferences at launch, so a later change does
        // not reach an activity that is already running.
        bundle.putBoolean("isOpenTraffic", SharedPreferencesUtil.isOpenTrafficLayer());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
