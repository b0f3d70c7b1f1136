/*
 * Asks the shared BririZa engine to calculate a driving route between two points and, when the
 * route succeeds, starts navigation through the route module. addListener has to be called first
 * so that this object receives route results, and removeListener detaches it. The end address
 * comes from NavigationHelperCallback; without a callback, or with an empty address, a successful
 * route starts nothing.
 */
package com.obrinor.renrevan.maphelper;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.renrevan.api.navi.BririZa;
import cn.renrevan.api.navi.listeners.OnCalculateRouteListener;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;
import cn.renrevan.api.navi.utils.CarRouteTask;
import cn.renrevan.api.navi.utils.DriveSpUtil;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.SharedPreferencesUtil;
import cn.renrevan.commons.utils.TextUtils;

import com.obrinor.common.module.ModuleManager;

import java.util.ArrayList;

public class NavigationHelper implements OnCalculateRouteListener {
    private String TAG = NavigationHelper.class.getSimpleName();
    private Activity mContext;
    private NavigationHelperCallback mNavigationHelperCallback;

    public NavigationHelper(Activity context) {
        this.mContext = context;
    }

    /**
     * Registers with the BririZa singleton; pair it with removeListener so the activity is not
     * held after it ends.
     */
    public void addListener() {
        BririZa.getInstance().addCalculateRouteListener(this);
    }

    public void removeListener() {
        BririZa.getInstance().removeCalculateRouteListener(this);
    }

    public void setNavigationHelperCallback(NavigationHelperCallback navigationHelperCallback) {
        this.mNavigationHelperCallback = navigationHelperCallback;
    }

    @Override
    public void onCalculateRouteSuccess(RenreVanCalcRouteResult result) {
        Log.d(TAG, "onCalculateRouteSuccess()");
        if (null != mNavigationHelperCallback) {
            String endAddress = mNavigationHelperCallback.endaddressCallback();
            if (!TextUtils.isEmpty(endAddress)) {
                // While the address still contains the loading text, the user is told to wait and
                // navigation is not started.
                if (endAddress.contains("正在获取地址详情")) {
                    Toast.makeText(mContext, "请稍等，正在获取地址详情……", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Uses the saved night style setting and this activity to start navigation.
                ModuleManager.getRouteModuleManager().startNavigation(1, SharedPreferencesUtil.isSettingStyleNight(), mContext);
            }
        }
    }

    @Override
    public void onCalculateRouteFailure(RenreVanCalcRouteResult result) {
        Toast.makeText(mContext, "路线规划失败 ", Toast.LENGTH_SHORT).show();
    }


    public interface NavigationHelperCallback {
        String endaddressCallback();
    }

    public void startNavi(Point firstPoint, Point secondPoint, String address) {
        Log.d(TAG, "startNavi()");
        // If either point is null, the call returns without starting a route calculation or
        // calling any listener.
        if (firstPoint == null || secondPoint == null) {
            return;
        }
        NaviPoi startPoint = new NaviPoi(firstPoint.longitude(), firstPoint.latitude(), "我的位置");
        NaviPoi endPoint = new NaviPoi(secondPoint.longitude(), secondPoint.latitude(), "");
        // The address travels with the end point as its id.
        endPoint.setId(address);
        int strategy;
        ArrayList<Boolean> routemethodlist = CarRouteTask.getRouteMethod(DriveSpUtil.getRoutePrefer());
        // The saved route preference must convert to exactly four flags; any other result, or
        // null, falls back to true, false, false, false.
        if (null != routemethodlist && routemethodlist.size() == 4) {
            strategy = BririZa.getInstance().strategyConvert(routemethodlist.get(0), routemethodlist.get(1),
                    routemethodlist.get(2), routemethodlist.get(3));
        } else {
            strategy = BririZa.getInstance().strategyConvert(true, false, false, false);
        }

        Log.d(TAG, "startNavi() strategy =" + strategy);
        // The result arrives asynchronously through onCalculateRouteSuccess or
        // onCalculateRouteFailure, and only if addListener was called.
        BririZa.getInstance().calculateDriveRoute(startPoint, endPoint, null, strategy);

    }
}
