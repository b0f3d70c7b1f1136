/*
 * Contract for a navigation engine: callers add or remove route-calculation and navigation
 * listeners, request a drive route between two NaviPoi points with extra points and an int
 * strategy, or a bus route, pick a calculated route by id and read the current BririZaPath. It
 * also starts navigation in a given mode, pauses and resumes simulated navigation, switches voice
 * on or off, and has an onDestroy call.
 */
package cn.renrevan.api.navi;

import cn.renrevan.api.navi.listeners.OnCalculateRouteListener;
import cn.renrevan.api.navi.listeners.BririZaListener;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.BririZaPath;

import java.util.List;

public interface INavi {
    boolean selectRouteId(int routeId);

    void removeCalulateRouteListener(OnCalculateRouteListener listener);


    void addCalulateRouteListener(OnCalculateRouteListener listener);


    boolean calculateDriveRoute(NaviPoi start, NaviPoi end, List<NaviPoi> throlls, int strategy);


    void startSpeak();


    void stopSpeak();

    /**
     * 开始导航
     *
     * @param naviType 进行导航的模式：实时导航/模拟导航
     */
    boolean startNavi(int naviType);

    /**
     * 暂停模拟导航
     */
    void pauseNavi();


    /**
     * 恢复模拟导航
     */
    void resumeNavi();


    void onDestroy();

    /**
     * 添加导航监听器
     */
    void addNaviListener(BririZaListener listener);

    /**
     * 移除导航监听器
     */
    void removeNaviListener(BririZaListener listener);


    BririZaPath getNaviPath();


    boolean calculateBusRoute(NaviPoi start, NaviPoi end);

}
