/*
 * Mutable holder for one guidance update during navigation, covering the current and next road
 * names, the turn icon, remaining distance and time for the whole path and the current step,
 * position indices, current speed, and optional exit-direction and unavoidable-limit details.
 * Every field is set and read through plain accessors with no checks, so any combination of values
 * can be stored. Fields that are never set keep Java defaults, so a fresh instance reports 0 for
 * every number and null for every name, bitmap and nested object.
 */
package cn.renrevan.api.navi.model;

import android.graphics.Bitmap;

/**
 * 导航过程中的引导信息：当前/下一道路、转向图标、剩余距离与时间。
 */
public class NaviInfo {

    private long pathId;
    private int naviType;
    private String currentRoadName;
    private String nextRoadName;
    private int iconType;
    /**
     * The setter stores the caller's Bitmap reference itself, not a copy, so recycling that Bitmap
     * elsewhere leaves this field pointing at an unusable image.
     */
    private Bitmap iconBitmap;
    private int pathRetainDistance;
    private int pathRetainTime;
    private int curStepRetainDistance;
    private int curStepRetainTime;
    /**
     * curStep, curLink and curPoint are stored independently, and nothing here keeps them
     * consistent with each other or with pathId.
     */
    private int curStep;
    private int curLink;
    private int curPoint;
    private int currentSpeed;
    /**
     * Both nested objects stay null unless set, so readers must check before use;
     * RenreVanNotAvoidInfo.getLimitText turns the limit type into display text.
     */
    private RenreVanExitDirectionInfo exitDirectionInfo;
    private RenreVanNotAvoidInfo notAvoidInfo;

    public long getPathId() {
        return pathId;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    public int getNaviType() {
        return naviType;
    }

    public void setNaviType(int naviType) {
        this.naviType = naviType;
    }

    public String getCurrentRoadName() {
        return currentRoadName;
    }

    public void setCurrentRoadName(String currentRoadName) {
        this.currentRoadName = currentRoadName;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public void setNextRoadName(String nextRoadName) {
        this.nextRoadName = nextRoadName;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public void setPathRetainDistance(int pathRetainDistance) {
        this.pathRetainDistance = pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public void setPathRetainTime(int pathRetainTime) {
        this.pathRetainTime = pathRetainTime;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public void setCurStepRetainDistance(int curStepRetainDistance) {
        this.curStepRetainDistance = curStepRetainDistance;
    }

    public int getCurStepRetainTime() {
        return curStepRetainTime;
    }

    public void setCurStepRetainTime(int curStepRetainTime) {
        this.curStepRetainTime = curStepRetainTime;
    }

    public int getCurStep() {
        return curStep;
    }

    public void setCurStep(int curStep) {
        this.curStep = curStep;
    }

    public int getCurLink() {
        return curLink;
    }

    public void setCurLink(int curLink) {
        this.curLink = curLink;
    }

    public int getCurPoint() {
        return curPoint;
    }

    public void setCurPoint(int curPoint) {
        this.curPoint = curPoint;
    }

    public int getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(int currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public RenreVanExitDirectionInfo getExitDirectionInfo() {
        return exitDirectionInfo;
    }

    public void setExitDirectionInfo(RenreVanExitDirectionInfo exitDirectionInfo) {
        this.exitDirectionInfo = exitDirectionInfo;
    }

    public RenreVanNotAvoidInfo getNotAvoidInfo() {
        return notAvoidInfo;
    }

    public void setNotAvoidInfo(RenreVanNotAvoidInfo notAvoidInfo) {
        this.notAvoidInfo = notAvoidInfo;
    }
}
