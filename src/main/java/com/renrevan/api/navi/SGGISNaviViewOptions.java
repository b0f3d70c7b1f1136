/*
 * Holds the settings a navigation view reads when it is built: map-lock camera values, day and
 * night style, drawing switches and custom images. Most fields have only getters, so they keep the
 * start values written here. The others are set one at a time, except the three style fields,
 * which setMapStyle always writes together. Nothing validates values, so a caller's zoom, tilt or
 * colour is stored exactly as given.
 */
package com.renrevan.api.navi;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.renrevan.api.navi.enums.MapStyle;
import com.renrevan.api.navi.model.RouteOverlayOptions;

/**
 * 导航界面配置项：地图锁车参数、日夜模式、界面元素开关与自定义图标。
 * Options with no setter keep their defaults; a null bitmap or rect means the view's own default.
 */
public class SGGISNaviViewOptions {

    /**
     * Lock-mode zoom 18 and tilt 30 stay until setZoom or setTilt replaces them.
     */
    private int zoom = 18;
    private int tilt = 30;
    /**
     * 5000 ms is five seconds before an unlocked map locks again; no setter changes it.
     */
    private long lockMapDelayed = 5000L;
    /**
     * Both start at 0.0, which the getters' rule reads as letting the view choose the anchor.
     */
    private double mapCenterX;
    private double mapCenterY;

    /**
     * These three start as setMapStyle(MapStyle.AUTO, path) would leave them: not night, automatic
     * switching on, and no custom path.
     */
    private boolean naviNight = false;
    private boolean autoNaviViewNightMode = true;
    private String customMapStylePath;

    private boolean trafficLine = true;
    /**
     * Of these switches, only autoDrawRoute has no setter, so it always reads true.
     */
    private boolean autoChangeZoom = false;
    private boolean autoLockCar = true;
    private boolean autoDrawRoute = true;
    private boolean drawBackUpOverlay = true;
    private boolean afterRouteAutoGray = false;
    private boolean realCrossDisplayShow = true;
    private boolean modelCrossDisplayShow = true;
    private boolean eyrieCrossDisplay = true;
    /**
     * -1 is the off value that isLeaderLineEnabled tests for; any other int counts as a colour and
     * turns the line on.
     */
    private int leaderLineColor = -1;

    /**
     * None of these layout switches has a setter, so each always reads its start value.
     */
    private boolean layoutVisible = true;
    private boolean laneInfoShow = true;
    private boolean trafficBarEnabled = true;
    private boolean trafficLayerEnabled = true;
    private boolean compassEnabled = true;
    private boolean naviArrowVisible = true;
    private boolean routeListButtonShow = true;
    private boolean settingMenuEnabled = false;
    private boolean secondActionVisible = false;
    private boolean autoDisplayOverview = false;
    private boolean cameraBubbleShow = true;
    private boolean cameraInfoUpdateEnabled = true;
    private boolean trafficInfoUpdateEnabled = true;
    private boolean screenAlwaysBright = true;

    /**
     * Starts as a fresh instance, so getRouteOverlayOptions is non-null unless the setter is
     * handed null.
     */
    private RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();
    /**
     * Only the start, end and car images have setters; the other images and all four rectangles
     * stay null here.
     */
    private Bitmap startMarker;
    private Bitmap endMarker;
    private Bitmap wayMarker;
    private Bitmap monitorMarker;
    private Bitmap carBitmap;
    private Bitmap fourCornersBitmap;
    private Bitmap defaultOverBitmap;
    private Bitmap pressedOverBitmap;
    private Bitmap defaultTrafficBitmap;
    private Bitmap pressedTrafficBitmap;
    private Rect landscapeCross;
    private Rect verticalCross;
    private Rect eyrieCrossLandscape;
    private Rect eyrieCrossVertical;

    /** 锁车时的缩放级别 */
    public int getZoom() {
        return zoom;
    }

    /**
     * No range check is made; the value is stored as passed.
     */
    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /** 锁车时的俯仰角 */
    public int getTilt() {
        return tilt;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    /** 非锁车状态下自动回到锁车的延时（毫秒） */
    public long getLockMapDelayed() {
        return lockMapDelayed;
    }

    /** 锁车时地图锚点的横向比例，0 或更小表示由界面决定 */
    public double getMapCenter_X() {
        return mapCenterX;
    }

    /** 锁车时地图锚点的纵向比例，0 或更小表示由界面决定 */
    public double getMapCenter_Y() {
        return mapCenterY;
    }

    /**
     * 设置地图风格：AUTO 随时间切换日夜，DAY 白天，NIGHT 黑夜，CUSTOM 使用 customStylePath 指向的样式。
     */
    public void setMapStyle(MapStyle style, String customStylePath) {
        // Each call rewrites all three fields, so a style switch clears the previous one. NIGHT
        // sets night true and auto false; CUSTOM sets both false and keeps customStylePath; DAY
        // leaves both false and the path null. A null style does the same as DAY, since == only
        // compares.
        naviNight = style == MapStyle.NIGHT;
        autoNaviViewNightMode = style == MapStyle.AUTO;
        // The path argument is ignored for every style but CUSTOM, so setMapStyle(MapStyle.DAY,
        // "x") still leaves the path null.
        customMapStylePath = style == MapStyle.CUSTOM ? customStylePath : null;
    }

    /**
     * True only after setMapStyle is called with MapStyle.NIGHT.
     */
    public boolean isNaviNight() {
        return naviNight;
    }

    /**
     * True at first and after an AUTO style; any other style makes it false.
     */
    public boolean isAutoNaviViewNightMode() {
        return autoNaviViewNightMode;
    }

    public String getCustomMapStylePath() {
        return customMapStylePath;
    }

    public boolean isTrafficLine() {
        return trafficLine;
    }

    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    public boolean isAutoChangeZoom() {
        return autoChangeZoom;
    }

    public void setAutoChangeZoom(boolean autoChangeZoom) {
        this.autoChangeZoom = autoChangeZoom;
    }

    public boolean isAutoLockCar() {
        return autoLockCar;
    }

    public void setAutoLockCar(boolean autoLockCar) {
        this.autoLockCar = autoLockCar;
    }

    public boolean isAutoDrawRoute() {
        return autoDrawRoute;
    }

    public boolean isDrawBackUpOverlay() {
        return drawBackUpOverlay;
    }

    public void setDrawBackUpOverlay(boolean drawBackUpOverlay) {
        this.drawBackUpOverlay = drawBackUpOverlay;
    }

    /** 走过的路线是否置灰 */
    public boolean isAfterRouteAutoGray() {
        return afterRouteAutoGray;
    }

    public void setAfterRouteAutoGray(boolean afterRouteAutoGray) {
        this.afterRouteAutoGray = afterRouteAutoGray;
    }

    /** 是否显示路口实景放大图 */
    public boolean isRealCrossDisplayShow() {
        return realCrossDisplayShow;
    }

    public void setRealCrossDisplayShow(boolean realCrossDisplayShow) {
        this.realCrossDisplayShow = realCrossDisplayShow;
    }

    /** 是否显示路口模型放大图 */
    public boolean isModelCrossDisplayShow() {
        return modelCrossDisplayShow;
    }

    /**
     * This is the setter for isModelCrossDisplayShow, even though its name is shorter.
     */
    public void setModeCrossDisplayShow(boolean modelCrossDisplayShow) {
        this.modelCrossDisplayShow = modelCrossDisplayShow;
    }

    /** 是否由渲染引擎绘制路口放大图 */
    public boolean isEyrieCrossDisplay() {
        return eyrieCrossDisplay;
    }

    public void setEyrieCrossDisplay(boolean eyrieCrossDisplay) {
        this.eyrieCrossDisplay = eyrieCrossDisplay;
    }

    /**
     * 开启牵引线（自车到终点的直线）并设置其颜色；-1 关闭。
     */
    public void setLeaderLineEnabled(int color) {
        // Stores the int as given; getLeaderLineColor returns it, and isLeaderLineEnabled compares
        // it with -1.
        this.leaderLineColor = color;
    }

    public boolean isLeaderLineEnabled() {
        // True for any stored value other than -1, including 0.
        return leaderLineColor != -1;
    }

    /** 牵引线颜色，-1 表示未开启 */
    public int getLeaderLineColor() {
        return leaderLineColor;
    }

    /** 导航界面上的各类控件是否显示 */
    public boolean isLayoutVisible() {
        return layoutVisible;
    }

    public boolean isLaneInfoShow() {
        return laneInfoShow;
    }

    public boolean isTrafficBarEnabled() {
        return trafficBarEnabled;
    }

    public boolean isTrafficLayerEnabled() {
        return trafficLayerEnabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public boolean isNaviArrowVisible() {
        return naviArrowVisible;
    }

    public boolean isRouteListButtonShow() {
        return routeListButtonShow;
    }

    public boolean isSettingMenuEnabled() {
        return settingMenuEnabled;
    }

    /** 是否显示下下个路口的转向 */
    public boolean isSecondActionVisible() {
        return secondActionVisible;
    }

    /** 路线更新后是否自动进入全览 */
    public boolean isAutoDisplayOverview() {
        return autoDisplayOverview;
    }

    public boolean isCameraBubbleShow() {
        return cameraBubbleShow;
    }

    public boolean isCameraInfoUpdateEnabled() {
        return cameraInfoUpdateEnabled;
    }

    public boolean isTrafficInfoUpdateEnabled() {
        return trafficInfoUpdateEnabled;
    }

    /**
     * Always true here; NaviSetting.setScreenAlwaysBright stores a preference separately and never
     * touches this field.
     */
    public boolean isScreenAlwaysBright() {
        return screenAlwaysBright;
    }

    public RouteOverlayOptions getRouteOverlayOptions() {
        // Returns the held instance itself, so edits made to it change these options without
        // calling the setter again.
        return routeOverlayOptions;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions routeOverlayOptions) {
        // Replaces the whole object, and a null argument is stored as it is.
        this.routeOverlayOptions = routeOverlayOptions;
    }

    public Bitmap getStartMarker() {
        return startMarker;
    }

    /**
     * Pairs with getStartMarker; the bitmap reference is stored, not copied.
     */
    public void setStartPointBitmap(Bitmap startMarker) {
        this.startMarker = startMarker;
    }

    public Bitmap getEndMarker() {
        return endMarker;
    }

    /**
     * Pairs with getEndMarker.
     */
    public void setEndPointBitmap(Bitmap endMarker) {
        this.endMarker = endMarker;
    }

    public Bitmap getWayMarker() {
        return wayMarker;
    }

    public Bitmap getMonitorMarker() {
        return monitorMarker;
    }

    public Bitmap getCarBitmap() {
        return carBitmap;
    }

    public void setCarBitmap(Bitmap carBitmap) {
        this.carBitmap = carBitmap;
    }

    public Bitmap getFourCornersBitmap() {
        return fourCornersBitmap;
    }

    public Bitmap getDefaultOverBitmap() {
        return defaultOverBitmap;
    }

    public Bitmap getPressedOverBitmap() {
        return pressedOverBitmap;
    }

    public Bitmap getDefaultTrafficBitmap() {
        return defaultTrafficBitmap;
    }

    public Bitmap getPressedTrafficBitmap() {
        return pressedTrafficBitmap;
    }

    /** 横屏时路口模型放大图的位置，null 表示默认位置 */
    public Rect getLandscapeCross() {
        return landscapeCross;
    }

    public Rect getVerticalCross() {
        return verticalCross;
    }

    public Rect getEyrieCrossLandscape() {
        return eyrieCrossLandscape;
    }

    public Rect getEyrieCrossVertical() {
        return eyrieCrossVertical;
    }
}
