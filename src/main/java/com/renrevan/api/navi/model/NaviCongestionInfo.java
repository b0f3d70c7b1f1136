/*
 * Copies a CoreNaviCongestionInfo into a model with public fields. These hold whether the position
 * is in a congested area, the remaining distance and time, the status, and the start and end
 * segment and link indices.
 */
package com.renrevan.api.navi.model;

import com.bririza.ae.guide.CoreNaviCongestionInfo;

public class NaviCongestionInfo {


    public boolean inCongestionArea = false;
    public int beginSegmentIndex;
    public int beginLinkIndex;
    public int endSegmentIndex;
    public int endLinkIndex;
    /**
     * 剩余距离
     */
    public int remainDistance;

    /**
     * 剩余时间
     */
    public int remainTime;

    /**
     * 堵塞程度，0代表畅通，1代表拥挤，2代表堵塞
     */
    public int status = 0;

    /**
     * Each field is read straight from the core object with no checks, so status keeps whatever
     * value arrives. A null argument throws NullPointerException.
     */
    public NaviCongestionInfo(CoreNaviCongestionInfo coreNaviCongestionInfo) {
        inCongestionArea = coreNaviCongestionInfo.inCongestionArea;
        remainDistance = coreNaviCongestionInfo.remainDistance;
        remainTime = coreNaviCongestionInfo.remainTime;
        status = coreNaviCongestionInfo.status;
        beginSegmentIndex = coreNaviCongestionInfo.beginSegmentIndex;
        beginLinkIndex = coreNaviCongestionInfo.beginLinkIndex;
        endSegmentIndex = coreNaviCongestionInfo.endSegmentIndex;
        endLinkIndex = coreNaviCongestionInfo.endLinkIndex;
    }
}
