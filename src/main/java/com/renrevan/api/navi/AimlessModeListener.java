/*
 * Receives updates while in aimless mode: congestion info, statistics, and arrays of camera and
 * traffic facility records.
 */
package com.renrevan.api.navi;

import com.renrevan.api.navi.model.AimLessModeCongestionInfo;
import com.renrevan.api.navi.model.AimLessModeStat;
import com.renrevan.api.navi.model.SGGISNaviTrafficFacilityInfo;

/**
 * 浏览模式的状态监听
 */
public interface AimlessModeListener {
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo);

    public void updateAimlessModeStatistics(AimLessModeStat stat);

    /**
     * Camera and facility records come through separate callbacks that share one element type.
     */
    public void onUpdateAimlessModeElecCameraInfo(SGGISNaviTrafficFacilityInfo[] cameraInfos);

    public void onUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo[] facilityInfos);
}
