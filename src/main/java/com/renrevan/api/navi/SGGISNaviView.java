/*
 * A FrameLayout that shows a navigation map screen by handing every public call to one
 * NaviViewWrapper kept in core, which is built with this view and an options object, or null, when
 * the view is constructed. The host must pass its lifecycle through onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy, and reInit destroys core and builds a new one from the
 * current options. Each forwarding method catches any Throwable, prints it and records it through
 * ErrorLogger under this class name and a method tag. Getters then return a fixed fallback (0, 18,
 * 30, CAR_UP_MODE, false, true or null) instead of throwing, so callers cannot tell a real value
 * from a failure.
 */
package com.renrevan.api.navi;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.renrevan.api.col.navi.ErrorLogger;
import com.renrevan.api.col.navi.MapController;
import com.renrevan.api.col.navi.NaviViewWrapper;
import com.renrevan.api.navi.view.DirectionView;
import com.renrevan.api.navi.view.DriveWayView;
import com.renrevan.api.navi.view.NextTurnTipView;
import com.renrevan.api.navi.view.OverviewButtonView;
import com.renrevan.api.navi.view.TrafficButtonView;
import com.renrevan.api.navi.view.TrafficProgressBar;
import com.renrevan.api.navi.view.ZoomButtonView;
import com.renrevan.api.navi.view.ZoomInIntersectionView;

/**
 * 导航UI地图界面
 */
public class SGGISNaviView extends FrameLayout {
    /**
     * Navigation mode values that getNaviMode returns and setNaviMode accepts; CAR_UP_MODE (0) is
     * also getNaviMode's fallback on failure.
     */
    public static final int CAR_UP_MODE = 0;
    public static final int NORTH_UP_MODE = 1;
    /**
     * The wrapper that does all the work; set in init and replaced in reInit. If building it
     * throws, it stays null, and every later call then throws a NullPointerException inside its
     * own try, which is caught and logged, and getters return their fallback.
     */
    private NaviViewWrapper core;

    
    /**
     * construction method
     * 
     * @param context
     * @param attrs
     * @param defStyle
     */
    public SGGISNaviView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Inflation constructors have no options object, so the wrapper gets null; only the
        // constructor that takes SGGISNaviViewOptions passes one through.
        init(null);
    }

    /**
     * Same as the three-argument constructor but without a default style: the wrapper is built
     * with null options, and onCreate must still be called before use.
     */
    public SGGISNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null);
    }

    public SGGISNaviView(Context context) {
        super(context);
        init(null);
    }
    
    /**
     * 使用自定义配置的构造方法
     * @param context
     * @param naviViewOptions
     */
    public SGGISNaviView(Context context, SGGISNaviViewOptions naviViewOptions) {
        super(context);
        // The options given here reach the wrapper unchanged, and getViewOptions later returns
        // what core reports for them.
        init(naviViewOptions);
    }

    /**
     * Builds the wrapper with this view as its host. A failure here is only printed, not sent to
     * ErrorLogger, unlike the other methods. Constructors build core but do not create it; the
     * host must call onCreate afterwards.
     */
    private void init(SGGISNaviViewOptions naviViewOptions) {
        try {
            core = new NaviViewWrapper(this, naviViewOptions);
        } catch (Throwable e) {           
            e.printStackTrace();
        }
    }
    
    /**
     * Overridden with an empty body and no super call, so configuration changes are not passed on
     * to core from here.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
    }
    

    
    /**
     * 销毁当前导航界面并用当前配置重新创建
     * @param bundle
     */
    public void reInit(Bundle bundle) {
        try {
            // The old wrapper is torn down first, which also removes all child views. When core is
            // null, as after a failed init, the teardown is skipped.
            if(core!=null) {
                onDestroy();
            } 
            // getViewOptions is read from the old, already destroyed core. If core was null it
            // throws, the exception is caught and logged inside getViewOptions, and it returns
            // null. The new wrapper is then built with null options, the same as an inflated view.
            core = new NaviViewWrapper(this, getViewOptions());
            // Unlike the constructors, reInit creates the new wrapper at once with the given
            // bundle, so the host does not call onCreate again.
            core.create(bundle);
        } catch (Throwable e) {            
            e.printStackTrace();           
        }
    }
    
    /**
     * 获取地图锚点的X坐标
     * 
     * @return
     */
    public double getAnchorX() {
        try {
            // The X coordinate of the map centre comes from core. The fallback of 0 cannot be told
            // apart from a real 0 coordinate.
            return core.getMapCenterX();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "getAnchorX");
        }
        return 0;
    }

    /**
     * 获取地图锚点的Y坐标
     * 
     * @return
     */
    public double getAnchorY() {
        try {
            // Works the same way as getAnchorX but for the Y coordinate, with the same fallback of
            // 0.
            return core.getMapCenterY();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "getAnchorY");
        }
        return 0;
    }
    
    /**
     * 获取地图锁车时地图的缩放级别
     * 出错时返回18
     * @return
     */
    public int getLockZoom() {
        try {
            // The map zoom level used while the map is locked to the car. If core fails, 18 is
            // returned, as the Javadoc states.
            return core.getLockZoom();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "getLockZoom");
        }
        return 18;
    }
    

    /**
     * 设置锁车时地图的缩放级别
     * @param zoom 缩放级别
     */
    public void setLockZoom(int zoom) {
        try {
            // The zoom value is passed on unchanged. No range check is done here, so any limit is
            // core's to enforce.
            core.setLockZoom(zoom);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setLockZoom");
        }
    }
    
    /**
     * 获取导航过程中地图锁车时的俯仰角度
     * @return
     */
    public int getLockTilt() {
        try {
            // The map tilt used while the map is locked to the car. If core fails, 30 is returned.
            return core.getLockTilt();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "getLockTilt");
        }
        return 30;
    }

    /**
     * 设置导航过程中地图锁车时的俯仰角度
     * @param tilt
     */
    public void setLockTilt(int tilt) {
        try {
             // The tilt is passed on unchanged, with no range check in this class.
             core.setLockTilt(tilt);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setLockTilt");
        }
    }
    
    /**
     * 获取导航模式
     * 取值:NORTH_UP_MODE（正北方向导航）和CAR_UP_MODE（车头方向导航）。
     * @return
     */
    public int getNaviMode() {
        try {
            return core.getNaviMode();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "getNaviMode");
        }
        // If core fails, this fallback gives car-up mode, even when north-up was set before.
        return CAR_UP_MODE;
    }

    /**
     * 设置导航模式
     * @param mode 取值:CAR_UP_MODE（车头方向导航）和NORTH_UP_MODE（正北方向导航）。
     */
    public void setNaviMode(int mode) {
        try {
            // The mode is not checked against CAR_UP_MODE or NORTH_UP_MODE here; any int reaches
            // core.
            core.setNaviMode(mode);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setNaviMode");
        }
    }
    
    /**
     * 是否自动切换地图层级
     * @return
     */
    public boolean isAutoChangeZoom() {
        try {
            return core.isAutoChangeZoom();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "isAutoChangeZoom");
        }
        // Whether the map changes its zoom level on its own. There is no setter for this flag in
        // this class, and the fallback is false.
        return false;
    }
    
    /**
     * 获取导航界面配置
     * @return
     */
    public SGGISNaviViewOptions getViewOptions(){
        try {
            // reInit depends on this getter to carry the current options over to the new wrapper.
            // It returns null when core is null or fails.
            return core.getViewOptions();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "getViewOptions");
        }
        return null;
    }

    /**
     * 设置导航界面配置.
     * @param options
     */
    public void setViewOptions(SGGISNaviViewOptions options) {
        try {
             core.setViewOptions(options);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setViewOptions");
        }
    }

    /**
     * 获取地图控制引擎类
     * @return
     */
    public MapController getMap() {
        try {
            // Returns null on failure, so callers must check the result before using the map
            // controller.
            return core.getMap();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "getMap");
        }
        return null;
    }
    

    /**
     * 创建一个导航UI
     * 
     * @param savedInstanceState
     */
    public final void onCreate(Bundle savedInstanceState) {
        try {
            // Must come after construction and before onResume; it is final, so subclasses cannot
            // skip the forwarding. savedInstanceState may be the bundle filled by
            // onSaveInstanceState.
            core.create(savedInstanceState);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "onCreate");
        }
    }

    /**
     * 给地图传递resume事件
     */
    public final void onResume() {
        try {
            // Passes the host's resume event on to core.
            core.resume();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "onResume");
        }
    }

    /**
     * 给地图传递pause事件
     */
    public final void onPause() {
        try {
            // Passes the host's pause event on to core. It should pair with onResume.
            core.pause();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "onPause");
        }
    }

    /**
     * 给地图传递destroy事件
     */
    public final void onDestroy() {
        try {
            // Child views are removed before core is destroyed. If removeAllViews throws,
            // core.destroy is skipped, and the exception is caught below.
            removeAllViews();
            core.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "onDestroy");
        }
    }

    /**
     * 保存当前的地图状态
     * 
     * @param outState
     */
    public final void onSaveInstanceState(Bundle outState) {
        try {
            // Writes core's map state into outState so that a later onCreate or reInit can get it
            // back.
            core.saveState(outState);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "onSaveInstanceState");
        }
    }

    /**
     * 显示全览模式.
     */
    public void displayOverview() {
        try {
            // Switches the map to show the whole route. isRouteOverviewNow reports this state
            // back.
            core.showOverviewMode();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "displayOverview");
        }
    }
    
    /**
     * 恢复到锁车状态
     */
    public void recoverLockMode() {
        try {
            // Returns from overview mode to the car-following view.
            core.showCarMode();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "recoverLockMode");
        }
    }
    
    /**
     * 设置导航界面的显示模式
     * @param mode 
     */
    public void setShowMode(int mode) {
        try {
            // The display mode is passed to core's updateMapShowMode unchecked. Its meaning is not
            // defined in this class.
            core.updateMapShowMode(mode);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setShowMode");
        }
    }
    
    /**
     * 是否显示交通信息
     * @return
     */
    public boolean isTrafficLine() {
        try {
            return core.isTrafficLine();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "isTrafficLine");
        }
        // The fallback is true, so a failure reads as traffic being shown.
        return true;
    }

    /**
     * 设置是否显示交通状态
     * @param trafficLine
     */
    public void setTrafficLine(boolean trafficLine) {
        try {
            // Turns the traffic display on the map on or off. The flag goes to core unchanged.
            core.setTrafficLine(trafficLine);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "isTrafficLine");
        }
    }

    /**
     * 设置导航界面的监听器
     * @param listener
     */
    public void setAMapNaviViewListener(SGGISNaviViewListener listener) {
        try {
            // The listener goes to core, which calls it for clicks, lock changes and mode changes.
            // A later call hands core the new listener.
            core.setNaviViewListener(listener);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setAMapNaviViewListener");
        }
    }
    
    /**
     * 是否正在显示放大路口图片
     * @return
     */
    public boolean isShowRoadEnlarge() {
        try {
            // Asks core whether the enlarged crossing view is on screen. The fallback is true, so
            // a failure reads as the image being shown.
            return core.isCrossShowing();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "isShowRoadEnlarge");
        }
        return true;
    }
    
    /**
     * 当前是否处于横屏状态
     * @return
     */
    public boolean isOrientationLandscape() {
        try {
            // Asks core for the current screen orientation. The fallback of false reads as
            // portrait on failure.
            return core.isOrientationLandscape();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "isOrientationLandscape");
        }
        return false;
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            // super runs first so that child views are placed before core reacts. This runs on
            // every layout pass, so core.onLayoutChanged must be cheap.
            super.onLayout(changed, left, top, right, bottom);
            core.onLayoutChanged();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "onLayout");
        }
    }
    
    /**
     * 获取车道信息view
     * 
     * @return DriveWayView
     */
    public DriveWayView getLazyDriveWayView() {
        try {
            // The custom lane view, which may not have been set. Returns null both when core gives
            // none and when core fails.
            return core.getCustomDriveWayView();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "getLazyDriveWayView");
        }
        return null;
    }

    /**
     * 设置车道信息view
     * 
     * @param lazyDriveWayView
     */
    public void setLazyDriveWayView(DriveWayView lazyDriveWayView) {
        try {
            // Hands a host-made lane view to core, which takes over showing it.
            core.setCustomDriveWayView(lazyDriveWayView);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setLazyDriveWayView");
        }
    }

    /**
     * 获取放大路口view
     * 
     * @return ZoomInIntersectionView
     */
    public ZoomInIntersectionView getLazyZoomInIntersectionView() {
        try {
            // The custom enlarged-crossing view. Returns null on failure.
            return core.getCustomZoomInIntersectionView();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "getLazyZoomInIntersectionView");
        }
        return null;
    }

    /**
     * 设置放大路口
     * 
     * @param lazyZoomInIntersectionView
     */
    public void setLazyZoomInIntersectionView(ZoomInIntersectionView lazyZoomInIntersectionView) {
        try {
            // Hands a host-made crossing view to core.
            core.setCustomZoomInIntersectionView(lazyZoomInIntersectionView);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setLazyZoomInIntersectionView");
        }
    }
    
    /**
     * 导航动作指示view
     * 
     * @return DirectionView
     */
    public DirectionView getLazyDirectionView() {
        try {
            // The custom turn-direction view. Returns null on failure.
            return core.getCustomDirectionView();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "getLazyDirectionView");
        }
        return null;
    }

    /**
     * 设置导航动作指示view
     * 
     * @param lazyDirectionView
     */
    public void setLazyDirectionView(DirectionView lazyDirectionView) {
        try {
            // Hands a host-made direction view to core.
            core.setCustomDirectionView(lazyDirectionView);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setLazyDirectionView");
        }
    }
    
    /**
     * 实时交通按钮
     * @return
     */
    public TrafficButtonView getLazyTrafficButtonView() {
        try {
            // The custom traffic button view. Returns null on failure.
            return core.getCustomTrafficButtonView();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "getLazyTrafficButtonView");
        }
        return null;
    }

    /**
     * 设置实时交通按钮
     * @param lazyTrafficButtonView
     */
    public void setLazyTrafficButtonView(TrafficButtonView lazyTrafficButtonView) {
        try {
             // Hands a host-made traffic button to core.
             core.setCustomTrafficButtonView(lazyTrafficButtonView);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setLazyTrafficButtonView");
        }
       
    }
    
    /**
     * 下一路名显示view
     * @return
     */
    public NextTurnTipView getLazyNextTurnTipView() {
        try {
            // Reads core's next-turn tip view. Returns null on failure.
            return core.getNextTurnTipView();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "getLazyNextTurnTipView");
        }
        return null;
    }

    /**
     * 设置下一路名显示view
     * @param nextTurnTipView
     */
    public void setLazyNextTurnTipView(NextTurnTipView nextTurnTipView) {
        try {
             // Hands a host-made next-turn tip view to core.
             core.setNextTurnTipView(nextTurnTipView);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setLazyNextTurnTipView");
        }
    }
    
    /**
     * 地图放大缩小按钮
     * @param zoomButtonView
     */
    public void setLazyZoomButtonView(ZoomButtonView zoomButtonView) {
        try {
             // Hands a host-made zoom button view to core. There is no matching getter in this
             // class.
             core.setCustomZoomButtonView(zoomButtonView);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setLazyZoomButtonView");
        }
    }
    
    /**
     * 路线查看按钮
     * @param viewOverviewButtonView
     */
    public void setLazyOverviewButtonView(OverviewButtonView viewOverviewButtonView) {
        try {
            // Hands a host-made overview button view to core. There is no matching getter in this
            // class.
            core.setCustomOverviewButtonView(viewOverviewButtonView);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setLazyOverviewButtonView");
        }
    }

    /**
     * 设置路况条对象
     * @param lazyTrafficProgressBarView 路况条对象
     */
    public void setLazyTrafficProgressBarView(TrafficProgressBar lazyTrafficProgressBarView){
        try {
            // Hands a host-made traffic progress bar to core. getLazyTrafficProgressBarView reads
            // it back.
            core.setCustomTrafficProgressBar(lazyTrafficProgressBarView);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setLazyTrafficProgressBarView");
        }
    }

    /**
     * 获取路况条对象
     * @return 路况条对象
     */
    public TrafficProgressBar getLazyTrafficProgressBarView() {
        try {
            // Returns null on failure.
            return  core.getCustomTrafficProgressBar();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "getLazyTrafficProgressBarView");
        }
        return null;
    }

    /**
     * 对地图进行放大
     */
    public void zoomIn() {
    	try {
            // Zooms the map in by one step. When this runs while the map is locked, the lock zoom
            // set by setLockZoom is not changed here.
            core.zoomIn();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "zoomIn");
        }
	}

    /**
     * 对地图进行缩小
     */
    public void zoomOut() {
    	try {
            // Zooms the map out, the reverse of zoomIn, through core.
            core.zoomOut();
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "zoomOut");
        }
	}


    /**
     * 返回当前地图状态是否处于路线全览状态
     * @return
     */
    public boolean isRouteOverviewNow() {
        try {
            // Reports true after displayOverview until recoverLockMode or some other change in
            // core. The fallback is false.
            return core.isOverviewMode();

        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setLazyOverviewButtonView");
        }
        return  false;
    }

    /**
     * 监听地图加载完成
     *
     * @param listener
     */
    public void setOnMapLoadedListener(MapController.OnMapLoadedListener listener) {
        try {
            // The listener is stored through core, so any earlier one is handled by core's own
            // rules.
            core.setOnMapLoadedListener(listener);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setOnMapLoadedListener");
        }
    }

    /**
     * 地图视角变化回调监听.
     * @param listener
     */
    public void setOnCameraChangeListener(
            MapController.OnCameraChangeListener listener) {
        try {
            // Camera change callbacks come from core's map.
            core.setOnCameraChangeListener(listener);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setOnCameraChangeListener");
        }
    }

    /**
     * 地图触摸监听事件
     * @param listener
     */
    public void setOnMapTouchListener(MapController.OnMapTouchListener listener) {
        try {
            // Touch callbacks for the map are registered through core.
            core.setOnMapTouchListener(listener);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setOnMapTouchListener");
        }
    }

    /**
     * 是否在地图上显示自车图标
     * @param visible
     */
    public void setCarOverlayVisible(boolean visible) {
        try {
            // Shows or hides the car icon. This does not affect lock mode.
            core.setCarOverlayVisible(visible);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setCarOverlayVisible");
        }
    }

    /**
     * 是否在地图上显示红绿灯
     * @param visible
     */
    public void setTrafficLightsVisible(boolean visible) {
        try {
            // Shows or hides traffic lights on the map through core.
            core.setTrafficLightsVisible(visible);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setTrafficLightsVisible");
        }
    }

    /**
     * 设置显示路径点（途径点、起终点）
     * @param start
     * @param via
     * @param end
     */
    public void setRouteMarkerVisible(boolean start, boolean via, boolean end) {
        try {
            // The three flags control the start, via-point and end markers, in that order; for
            // example, (true, false, true) hides only the via-point markers.
            core.setRouteMarkerVisible(start, via, end);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setRouteMarkerVisible");
        }
    }

    /**
     * marker点击响应事件
     * @param listener
     */
    public void setOnMarkerClickListener(MapController.OnMarkerClickListener listener) {
        try {
            // Marker click callbacks from the map go to this listener.
            core.setOnMarkerClickListener(listener);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setOnMarkerClickListener");
        }
    }

    /**
     * 线点击响应事件
     * @param listener
     */
    public void setOnPolylineClickListener(MapController.OnPolylineClickListener listener) {
        try {
            // Polyline click callbacks from the map go to this listener.
            core.setOnPolylineClickListener(listener);
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "SGGISNaviView", "setOnPolylineClickListener");
        }
    }

}
