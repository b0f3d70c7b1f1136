package cn.renrevan.api.navi;

import cn.renrevan.commons.geojson.Point;

/**
 * View side of NavigationPresenter; the presenter only forwards user actions to these methods.
 */
public interface INavigationContractView {
    //移动视角
    void setCameraTrackingEnabled(boolean isEnable);

    //添加marker
    void addMarker(Point mCurrentMarkerPoint);

    //回到当前位置
    void resetCameraPosition();


    /**
     * 退出导航设置界面
     */
    void exitNavigationSettings();

    /**
     * 周边搜索
     *
     * @param query
     */
    void aroundSearch(String query);

    /**
     * 添加途径点
     *
     * @param point
     */
    void setWayPoint(Point point);

    /**
     * 更改地图模式
     */
    void doChangeNaviMapMode();

    /**
     * 更改步行地图模式
     */
    void doChangeWalkMapMode();

    /**
     * 设置2D 、3D模式
     *
     * @param is3D
     */
    void setNavi3DMode(boolean is3D);


    /**
     * 继续导航，关闭导航设置界面
     */
    void onKeepNavi();

    /**
     * 更新路况信息
     *
     * @param open
     */
    void updateTrafficState(boolean open);

    /**
     * 更新语音设置
     */
    void updateNaviVoiceState(boolean open);


    /**
     * 更新路线
     */
    void routeRefresh();

    /**
     * 重复播报
     */
    void playNextRoadNaviInfo();

    /**
     * 添加终点
     */
    void addEndMarker(Point point);

    /**
     * 添加经过点
     */
    void addMidMarker();

    /**
     * Closes the navigation view.
     */
    void finishNavigationView();

    void showNaviCommonWidget();

    void hideNaviCommonWidget();

}
