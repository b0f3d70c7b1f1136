/*
 * Receives navigation events: initialization, route calculation and recalculation, guidance text
 * and rings, location and progress updates, and show/hide pairs for crossing, lane and
 * model-crossing displays. Several events come in two overloads, one taking a single value or int
 * code and one taking an array or result object. An implementer must provide every overload, since
 * Java requires all interface methods.
 */
package com.renrevan.api.navi;

import com.renrevan.api.navi.model.AimLessModeCongestionInfo;
import com.renrevan.api.navi.model.AimLessModeStat;
import com.renrevan.api.navi.model.NaviInfo;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISLaneInfo;
import com.renrevan.api.navi.model.SGGISModelCross;
import com.renrevan.api.navi.model.SGGISNaviCameraInfo;
import com.renrevan.api.navi.model.SGGISNaviCross;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviRouteNotifyData;
import com.renrevan.api.navi.model.SGGISNaviTrafficFacilityInfo;
import com.renrevan.api.navi.model.SGGISServiceAreaInfo;

public interface SGGISNaviListener {
    void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo facilityInfo);

    void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo[] facilityInfos);

    void hideCross();

    void hideLaneInfo();

    void hideModeCross();

    void notifyParallelRoad(int parallelRoadType);

    void onArriveDestination();

    void onArrivedWayPoint(int wayPointIndex);

    void onCalculateRouteFailure(int errorCode);

    void onCalculateRouteFailure(SGGISCalcRouteResult result);

    void onCalculateRouteSuccess(SGGISCalcRouteResult result);

    /**
     * Overload that reports success as an array of route ids rather than as a result object.
     */
    void onCalculateRouteSuccess(int[] routeIds);

    void onEndEmulatorNavi();

    void onGetNavigationText(int type, String text);

    void onGetNavigationText(String text);

    void onGpsOpenStatus(boolean enabled);

    /**
     * Weak-signal state is its own boolean, separate from the enabled state passed to
     * onGpsOpenStatus.
     */
    void onGpsSignalWeak(boolean weak);

    void onInitNaviFailure();

    void onInitNaviSuccess();

    void onLocationChange(SGGISNaviLocation location);

    void onNaviInfoUpdate(NaviInfo naviInfo);

    void onNaviRouteNotify(SGGISNaviRouteNotifyData notifyData);

    void onPlayRing(int ringType);

    void onReCalculateRouteForTrafficJam();

    void onReCalculateRouteForYaw();

    void onServiceAreaUpdate(SGGISServiceAreaInfo[] serviceAreaInfos);

    void onStartNavi(int naviType);

    void onTrafficStatusUpdate();

    void showCross(SGGISNaviCross cross);

    void showLaneInfo(SGGISLaneInfo laneInfo);

    /**
     * Array form: the lane infos come with two byte arrays of background and recommended lane
     * data, passed separately from the lane objects.
     */
    void showLaneInfo(SGGISLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo);

    void showModeCross(SGGISModelCross modelCross);

    void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo);

    void updateAimlessModeStatistics(AimLessModeStat stat);

    void updateCameraInfo(SGGISNaviCameraInfo[] cameraInfos);

    /**
     * Interval cameras arrive as a start and end pair with an int status, unlike the array form of
     * updateCameraInfo.
     */
    void updateIntervalCameraInfo(SGGISNaviCameraInfo startCamera, SGGISNaviCameraInfo endCamera, int status);
}
