/*
 * Callback contract for a navigation session. It reports engine initialization failure, spoken
 * guidance text, location changes, route calculation results, arrival at waypoints and the
 * destination, and display mode changes. It also lets the implementer supply custom views for the
 * navigation screen.
 */
package com.renrevan.api.navi;

import android.view.View;

import com.renrevan.api.navi.model.SGGISNaviLocation;

/**
 *
 * sgmap导航过程中的状态回调
 */
public interface INaviInfoCallback {
    void onInitNaviFailure(); //导航引擎初始化失败回调

    void onGetNavigationText(String text); //播报回调

    void onLocationChange(SGGISNaviLocation location); //导航位置改变的回调

    void onReCalculateRoute(int type);

    void onArriveDestination(boolean arrived);

    void onArrivedWayPoint(int index);

    void onStartNavi(int type); //导航开始回调

    void onExitPage(int page); //退出Navi界面

    void onStrategyChanged(int strategy);

    void onCalculateRouteFailure(int errorCode);

    /**
     * Success delivers an array of route IDs, while failure delivers a single int error code.
     */
    void onCalculateRouteSuccess(int[] routeIds); //计算路线成功回调

    View getCustomMiddleView();

    View getCustomNaviBottomView();

    View getCustomNaviView();

    void onStopSpeaking(); //停止播报回调

    void onScaleAutoChanged(boolean autoScale); //缩放地图的回调

    void onNaviDirectionChanged(int direction);

    void onDayAndNightModeChanged(int mode);

    void onBroadcastModeChanged(int mode);

    void onMapTypeChanged(int mapType);
}
