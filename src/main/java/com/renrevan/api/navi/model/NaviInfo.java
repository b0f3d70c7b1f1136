/*
 * A mutable guidance record with one getter and setter pair per field. It covers route totals,
 * current segment figures and indices, road names, icon ID and bitmap, speed, light count, exit
 * direction, not-avoid info, path id and the via-point array. Nothing is computed or validated.
 * Each getter returns the stored value or reference as it is, so returned objects and arrays are
 * shared with this instance. InnerNaviInfo.setInnerNaviInfo copies most of these fields from one
 * instance into another.
 */
package com.renrevan.api.navi.model;

import android.graphics.Bitmap;

/**
 * NaviInfo is base class.
 * <p>
 * 导航引导信息.
 */
public class NaviInfo {
    //出口方向信息
    protected SGGISExitDirectionInfo mExitDirectionInfo;
    /**
     * Current speed, written by setCurrentSpeed or copied in by InnerNaviInfo.setInnerNaviInfo.
     */
    protected int currentSpeed;
    // 导航信息类型
    protected int mType;
    //当前道路名称
    protected String mCurRoadName;
    //下一道路名称
    protected String mNextRoadName;
    //导航图标ID
    protected int mIcon;
    //总的剩余距离，单位为米
    protected int mRouteRemainDis;
    //总的剩余时间，单位为秒
    protected int mRouteRemainTime;
    //当前路段剩余距离,单位为米
    protected int mSegRemainDis;
    //当前路段剩余时间,单位为秒
    protected int mSegRemainTime;
    //当前路段索引
    protected int mCurSegIndex;
    //当前link索引
    protected int mCurLinkIndex;
    //当前point索引
    protected int mCurPointIndex;
    //导航图标bitmap对象
    private Bitmap iconBitmap;
    //路径剩余的红绿灯个数
    protected int routeRemainLightCount;
    /**
     * Not-avoid info, kept by reference; setInnerNaviInfo copies the reference, not the object.
     */
    protected SGGISNotAvoidInfo notAvoidInfo;

    /**
     * Path id, read and written through getPathId and setPathId. It and iconBitmap are the only
     * fields setInnerNaviInfo does not copy.
     */
    protected long pathID;
    /**
     * 到途经点的信息
     */
    private SGGISNaviToViaInfo[] toViaInfos;

    public long getPathId() {
        return pathID;
    }

    public void setPathId(long pathId) {
        this.pathID = pathId;
    }

    public SGGISExitDirectionInfo getExitDirectionInfo() {
        return mExitDirectionInfo;
    }

    public void setExitDirectionInfo(SGGISExitDirectionInfo exitDirectionInfo) {
        this.mExitDirectionInfo = exitDirectionInfo;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(int currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    /**
     * 获取导航信息的类型
     */
    public int getNaviType() {
        return mType;
    }

    public void setNaviType(int naviType) {
        this.mType = naviType;
    }

    /**
     * 获取当前道路名称
     *
     * @return 当前道路名称
     */
    public String getCurrentRoadName() {
        return mCurRoadName;
    }

    /**
     * 设置当前道路名称
     *
     * @param curRoadName 当前道路名称
     */
    public void setCurrentRoadName(String curRoadName) {
        this.mCurRoadName = curRoadName;
    }

    public String getNextRoadName() {
        return mNextRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.mNextRoadName = nextRoadName;
    }

    /**
     * Returns the icon ID held in mIcon, the same value setIconType stores.
     */
    public int getIconType() {
        return mIcon;
    }

    /**
     * 设置导航图标类型
     *
     * @param type 导航图标类型
     */
    public void setIconType(int type) {
        this.mIcon = type;
    }


    /**
     * 获得剩余总距离
     *
     * @return 剩余总距离
     */
    public int getPathRetainDistance() {
        // Reads mRouteRemainDis, the whole-route remaining distance in metres, not the current
        // segment's figure.
        return mRouteRemainDis;
    }

    /**
     * 设置剩余总距离
     */
    public void setPathRetainDistance(int dis) {
        this.mRouteRemainDis = dis;
    }

    /**
     * 返回剩余总时间
     *
     * @return 剩余总时间
     */
    public int getPathRetainTime() {
        return mRouteRemainTime;
    }

    /**
     * 设置剩余总时间
     */
    public void setPathRetainTime(int time) {
        this.mRouteRemainTime = time;
    }

    /**
     * 返回当前剩余路段距离
     *
     * @return 当前剩余路段距离
     */
    public int getCurStepRetainDistance() {
        // Reads mSegRemainDis, the metres left in the current segment; getPathRetainDistance gives
        // the whole-route figure.
        return mSegRemainDis;
    }

    /**
     * 设置当前剩余路段的距离
     *
     * @param dis
     */
    public void setCurStepRetainDistance(int dis) {
        this.mSegRemainDis = dis;
    }

    /**
     * 返回当前剩余路段时间
     *
     * @return 当前剩余路段时间
     */

    public int getCurStepRetainTime() {
        return mSegRemainTime;
    }

    /**
     * 设置当前剩余路段时间
     *
     * @param time
     */
    public void setCurStepRetainTime(int time) {
        this.mSegRemainTime = time;
    }

    /**
     * 返回当前路段 ID
     *
     * @return 当前路段 ID
     */
    public int getCurStep() {
        // getCurStep, getCurLink and getCurPoint return mCurSegIndex, mCurLinkIndex and
        // mCurPointIndex. Nothing here checks these indices against each other.
        return mCurSegIndex;
    }

    public void setCurStep(int segmentIndex) {
        this.mCurSegIndex = segmentIndex;
    }

    /**
     * 返回当前路段 ID 中的当前 link 信息
     *
     * @return 道路 ID 中的当前 link 信息
     */
    public int getCurLink() {
        return mCurLinkIndex;
    }

    public void setCurLink(int linkIndex) {
        this.mCurLinkIndex = linkIndex;
    }

    /**
     * 返回当前 link 中点的假点的 ID
     *
     * @return link 中点坐标假点的 ID
     */
    public int getCurPoint() {
        return mCurPointIndex;
    }

    public void setCurPoint(int pointIndex) {
        this.mCurPointIndex = pointIndex;
    }

    /**
     * 获得导航引导图标Bitmap对象<para/>
     * <p/>
     * 如用户需要自定义引导Icon样式,可根据图标ID和此方法获得图标Bitmap对象,自行绘制到自定义UI上
     *
     * @return 导航引导图标Bitmap对象
     */
    public Bitmap getIconBitmap() {
        // Returns the stored Bitmap itself, or null until setIconBitmap is called. The field is
        // private, so subclasses reach it only through these two methods.
        return iconBitmap;
    }

    /**
     * 设置导航图标bitmap对象
     */
    public void setIconBitmap(Bitmap b) {
        iconBitmap = b;
    }

    public int getRouteRemainLightCount() {
        return routeRemainLightCount;
    }

    public void setRouteRemainLightCount(int routeRemainLightCount) {
        this.routeRemainLightCount = routeRemainLightCount;
    }

    public SGGISNotAvoidInfo getNotAvoidInfo() {
        return notAvoidInfo;
    }

    public void setNotAvoidInfo(SGGISNotAvoidInfo notAvoidInfo) {
        this.notAvoidInfo = notAvoidInfo;
    }

    public SGGISNaviToViaInfo[] getToViaInfo() {
        // Returns the stored array itself, so element changes made by the caller show up in this
        // object too; it is null until setToViaInfo is called.
        return toViaInfos;
    }

    public void setToViaInfo(SGGISNaviToViaInfo[] toViaInfos) {
        // Stores the array reference without copying it.
        this.toViaInfos = toViaInfos;
    }
}
