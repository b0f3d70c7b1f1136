/*
 * Callbacks a host implements to hear from the navigation view and registers with
 * SGGISNaviView.setAMapNaviViewListener: button clicks, lock state, display and map-mode changes,
 * map type and load completion. Only onNaviBackClick returns a value, a boolean.
 */
package com.renrevan.api.navi;

/**
 * 导航界面回调接口
 */
public interface SGGISNaviViewListener {
    /**
     * 导航设置回调
     */
    public void onNaviSetting();
    /**
     * 导航取消回调
     */
    public void onNaviCancel();
    /**
     * 返回按键的回调
     */
    public boolean onNaviBackClick();
    /**
     * 锁地图状态发生变化时回调
     * @param isLock
     */
    public void onLockMap(boolean isLock);
    
    /**
     * 导航界面转向操作回调
     */
    public void onNaviTurnClick();
    
    public void onNextRoadClick();
    
    public void onScanViewButtonClick();
    
    /**
     * 底部布局显示模式回调
     */
    public void onNaviViewShowMode(int mode);
    
    public void onNaviViewLoaded();

    public void onMapTypeChanged(int mapType);

    public void onNaviMapMode(int isLock);
}
