/*
 * Extends the NaviInfo guidance record with a cross icon bitmap and type, and with cruise-mode
 * values: remaining distance and time, total length and travelled length. setInnerNaviInfo fills
 * only the inherited fields from another NaviInfo. The extra fields keep their own values and
 * change only through their setters.
 */
package com.renrevan.api.navi.model;

import android.graphics.Bitmap;

/**
 * InnerNaviInfo is inner class.
 * <p>
 * 内部的导航引导信息
 */
public class InnerNaviInfo extends NaviInfo {
    //路口放大图
    private Bitmap crossIconBitmap = null;
    //路口放大图类型
    private int crossIconType;
    //巡航模式剩余距离
    private int driveDist;
    //巡航模式剩余时间，单位是s
    private int driveTime;
    //巡航模式剩余路程总长度
    private int travelRealTotalDist = 0;
    //巡航模式走过的路程距离
    private int travelledRealDist = 0;

    /**
     * Copies the icon ID, the route, segment and index fields, the road names, type, speed, exit
     * direction, light count, not-avoid info and via-point array from naviInfo. iconBitmap and
     * pathID keep this object's values. Object fields are assigned by reference, so the exit
     * direction, not-avoid info and via-point array are then shared with naviInfo.
     */
    public void setInnerNaviInfo(NaviInfo naviInfo) {
        try {
            mType = naviInfo.mType;
            mCurRoadName = naviInfo.mCurRoadName;
            mNextRoadName = naviInfo.mNextRoadName;
            mIcon = naviInfo.mIcon;
            mRouteRemainDis = naviInfo.mRouteRemainDis;
            mRouteRemainTime = naviInfo.mRouteRemainTime;
            mSegRemainDis = naviInfo.mSegRemainDis;
            mSegRemainTime = naviInfo.mSegRemainTime;
            mCurSegIndex = naviInfo.mCurSegIndex;
            mCurLinkIndex = naviInfo.mCurLinkIndex;
            mCurPointIndex = naviInfo.mCurPointIndex;
            currentSpeed = naviInfo.getCurrentSpeed();
            this.mExitDirectionInfo = naviInfo.getExitDirectionInfo();
            this.routeRemainLightCount = naviInfo.getRouteRemainLightCount();
            this.notAvoidInfo = naviInfo.notAvoidInfo;
            setToViaInfo(naviInfo.getToViaInfo());
        } catch (Throwable e) {
            // Any Throwable is only printed, not rethrown. A null naviInfo fails on the first
            // read, so the call returns with no field changed.
            e.printStackTrace();
        }
    }

    /**
     * 获取剩余时间
     *
     * @return the driveTime 剩余时间
     */
    public int getDriveTime() {
        return driveTime;
    }

    /**
     * 设置剩余时间
     *
     * @param driveTime the driveTime to set
     */
    public void setDriveTime(int driveTime) {
        this.driveTime = driveTime;
    }

    /**
     * 获取剩余距离
     *
     * @return the driveDist 剩余距离
     */
    public int getDriveDist() {
        return driveDist;
    }

    /**
     * 设置剩余距离
     *
     * @param driveDist the driveDist to set
     */
    public void setDriveDist(int driveDist) {
        this.driveDist = driveDist;
    }

    /**
     * 返回路口放大图类型
     *
     * @return
     */
    public int getCrossIconType() {
        // Returns the value last passed to setCrossIconType, or 0 if it was never set.
        return crossIconType;
    }

    public void setCrossIconType(int type) {
        crossIconType = type;
    }

    /**
     * 获得放大图
     *
     * @return
     */
    public Bitmap getCrossIconBitmap() {
        // Returns the stored Bitmap object itself, not a copy; it is null until setCrossIconBitmap
        // is called.
        return crossIconBitmap;
    }

    public void setCrossIconBitmap(Bitmap bitmap) {
        this.crossIconBitmap = bitmap;
    }

    /**
     * 得到巡航模式下剩余路程
     *
     * @return
     */

    public int getTravelRealPathLength() {
        // Returns travelRealTotalDist, which stays 0 until setTravelRealPathLength is called.
        return travelRealTotalDist;
    }

    public void setTravelRealPathLength(int dist) {
        travelRealTotalDist = dist;
    }


    /**
     * 得到巡航模式下已经走过的路程
     *
     * @return
     */

    public int getTravelDrivedRealLength() {
        // Returns travelledRealDist, which stays 0 until setTravelDrivedRealLength is called; it
        // is set independently of the total length.
        return travelledRealDist;
    }

    public void setTravelDrivedRealLength(int dist) {
        travelledRealDist = dist;
    }

}
