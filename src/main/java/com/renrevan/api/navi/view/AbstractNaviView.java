/*
 * FrameLayout base for navigation screens that hosts a MapView and its MapController.
 * init(Context) must run first, because it builds the handler, the time-change receiver, the map
 * view and the controller. The lifecycle methods (onCreate, onResume, onPause,
 * onSaveInstanceState, onDestroy) all forward to these objects. Day or night styling goes through
 * updateDayNightMode and checkDayAndNight, and checkDayAndNight runs again on each time-change
 * callback via onUpdate. Lock zoom and tilt live in the shared SGGISNaviViewOptions object, and
 * many setters and callbacks have empty bodies in this class.
 */
package com.renrevan.api.navi.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renrevan.api.col.navi.CameraUpdates;
import com.renrevan.api.col.navi.MapController;
import com.renrevan.api.col.navi.MapController.OnCameraChangeListener;
import com.renrevan.api.col.navi.MapController.OnMapLoadedListener;
import com.renrevan.api.col.navi.MapController.OnMapTouchListener;
import com.renrevan.api.col.navi.MapController.OnMarkerClickListener;
import com.renrevan.api.col.navi.MapController.OnPolylineClickListener;
import com.renrevan.api.col.navi.MapView;
import com.renrevan.api.col.navi.DayNightUtil;
import com.renrevan.api.col.navi.DisplayUtil2;
import com.renrevan.api.col.navi.NaviContextWrapper;
import com.renrevan.api.maps.model.CameraPosition;
import com.renrevan.api.maps.model.RequestParams;
import com.renrevan.api.maps.model.Marker;
import com.renrevan.api.maps.model.Polyline;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.SGGISNaviViewListener;
import com.renrevan.api.navi.SGGISNaviViewOptions;
import com.renrevan.api.navi.model.SGGISLaneInfo;
import com.renrevan.api.navi.view.statusbar.TimeChangeBroadcastReceiver;
import com.renrevan.api.navi.view.statusbar.TimeChangeBroadcastReceiver.OnTimeChangeCallBack;
import com.bririza.renrevan.navicore.SGGISNaviCoreManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 导航界面基类，封装地图视图、生命周期及界面配置相关方法
 *
 * */
public class AbstractNaviView extends FrameLayout implements OnClickListener, OnLongClickListener, OnCameraChangeListener, OnMapLoadedListener, OnMapTouchListener, OnMarkerClickListener, OnPolylineClickListener, OnTimeChangeCallBack {

    /**
     * Set by init: the base context when a NaviContextWrapper is passed, otherwise the given
     * context. It is null until init runs.
     */
    protected Context mContext;
    protected Activity mActivity;
    /**
     * Created in init on the main looper; onDestroy removes all of its pending messages.
     */
    protected EventHandler mEventHandler;
    protected MapView mapView;
    protected TimeChangeBroadcastReceiver mTimeChangeReceiver;

    /**
     * EVENT_LOCK_CAR is the Message.what value that EventHandler reacts to, while NORTH_UP_MODE
     * and CAR_UP_MODE are mode values. EVENT_LOCK_CAR and CAR_UP_MODE both equal 0 but are used in
     * different places.
     */
    public static final int EVENT_LOCK_CAR = 0;
    public static final int NORTH_UP_MODE = 1;
    public static final int CAR_UP_MODE = 0;

    public static final double DEFAULT_X = 0.5;
    public static final double DEFAULT_X_LANDSCAPE = 0.65;
    public static final double DEFAULT_X_LANDSCAPE_CROSS = 0.75;
    public static final double DEFAULT_Y = 0.75;

    /**
     * Taken from mapView.getMap() in init and null before then. isTrafficLine checks for null;
     * other users rely on init having succeeded or on their catch blocks.
     */
    protected MapController aMap;
    protected SGGISNavi mAMapNavi;
    //锁车时可以自定义地图的俯仰角
    protected int mLockTilt = Integer.MAX_VALUE;
    //锁车时可以自定义地图的缩放级别
    protected int mLockZoom = Integer.MAX_VALUE;

    /**
     * 地图中心点和锚点的横向关系
     */
    protected float mAnchorX = 0.5f;

    /**
     * 地图中心点和锚点的纵向关系
     */
    protected float mAnchorY = 0.75f;


    /*
     * 底图展示开关配置
     * */
    protected SGGISNaviViewOptions mAMapNaviViewOptions = new SGGISNaviViewOptions();

    /**
     * 地图事件
     */
    protected OnMarkerClickListener onMarkerClickListener;
    protected OnPolylineClickListener onPolylineClickListener;
    protected OnMapLoadedListener onMapLoadedListener;
    protected OnCameraChangeListener onCameraChangeListener;
    protected OnMapTouchListener onMapTouchListener;

    /**
     * Receives onMapTypeChanged after every checkDayAndNight. addAMapNaviViewListener keeps nulls
     * and duplicates (compared by equals) out of the list.
     */
    protected List<SGGISNaviViewListener> viewListenerList = new ArrayList<>();

    protected boolean isDayMode = true;

    /**
     * Set true by onArrivedEnd and cleared by onNaviStart.
     */
    protected boolean isArrivedEnd = false;
    /**
     * Starts at NORTH_UP_MODE (1). init reads it to pick the animation duration, and enterUnlock
     * maps it to the unlocked mode.
     */
    protected int currentShowMode = NORTH_UP_MODE;
    /**
     * Returned by getNaviMode. setNaviMode does not assign it in this class, so it stays
     * CAR_UP_MODE (0) unless a subclass writes the protected field.
     */
    protected int currentNaviMode = CAR_UP_MODE;

    /**
     * None of the constructors calls init, so the owner must call init(Context) before onCreate or
     * any other method that uses mapView or aMap.
     */
    public AbstractNaviView(Context context) {
        super(context);
    }

    public AbstractNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The steps run in order inside one try block. If any step throws, the later fields stay null
     * and the exception is only printed; for example, a failing MapView constructor leaves both
     * mapView and aMap null.
     */
    public void init(Context context) {
        try {
            // A NaviContextWrapper is replaced by its base context, and that context is what
            // DisplayUtil2.getActivity, SGGISNavi.getInstance and the MapView setup receive.
            if (context instanceof NaviContextWrapper) {
                this.mContext = ((NaviContextWrapper) context).getBaseContext();
            } else {
                this.mContext = context;
            }
            mActivity = DisplayUtil2.getActivity(mContext);
            mAMapNavi = SGGISNavi.getInstance(mContext);
            mEventHandler = new EventHandler(this);
            mTimeChangeReceiver = TimeChangeBroadcastReceiver.getInstance();
            // The map view gets the application context and is attached as a child first; only
            // then is it asked for its MapController.
            mapView = new MapView(mContext.getApplicationContext());
            addView(mapView);
            aMap = mapView.getMap();
            // Only the map-loaded callback is registered. The four remove calls detach this view
            // as camera, touch, marker and polyline listener, so init does not hook up those
            // overrides below.
            aMap.setOnMapLoadedListener(this);
            aMap.removeOnCameraChangeListener(this);
            aMap.removeOnMapTouchListener(this);
            aMap.removeOnMarkerClickListener(this);
            aMap.removeOnPolylineClickListener(this);
            // With the default currentShowMode of NORTH_UP_MODE this passes 10; any other mode
            // passes -1.
            aMap.setAnimationDuration(NORTH_UP_MODE == currentShowMode ? 10 : -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCreate(Bundle bundle) {
        try {
            // Catches Throwable rather than just Exception, so Errors from the map view are
            // printed too. A NullPointerException from a skipped init lands here as well.
            mapView.onCreate(bundle);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        try {
            mapView.onResume();
            // isResume and the foreground flag change only after mapView.onResume returns. If that
            // call throws, both keep their previous state.
            isResume = true;
            SGGISNaviCoreManager.setTheAppInForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPause() {
        try {
            mapView.onPause();
            isResume = false;
            SGGISNaviCoreManager.setTheAppInForeground(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void onDestroy() {
        try {
            // The order matters. Pending messages are dropped first so that a queued
            // EVENT_LOCK_CAR cannot call updateMapShowMode on a torn-down view. Then the
            // time-change callback is removed, and the children are detached before
            // mapView.onDestroy runs.
            if (mEventHandler != null) {
                // 移除消息队列，防止内存泄露
                mEventHandler.removeCallbacksAndMessages(null);
            }
            if (mTimeChangeReceiver != null) {
                mTimeChangeReceiver.removeOnTimeChangeCallBack(mContext, this);
            }
            removeAllViews();
            mapView.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        try {
            mapView.saveState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MapController getMap() {
        return aMap;
    }

    /**
     * Example: an empty style path with auto night mode on runs checkDayAndNight and subscribes to
     * time changes. A non-empty path applies that style through RequestParams and unsubscribes. An
     * empty path with auto night mode off also unsubscribes.
     */
    public void updateDayNightMode() {
        String customNaviStyles = mAMapNaviViewOptions.getCustomMapStylePath();
        if (TextUtils.isEmpty(customNaviStyles)) {
            checkDayAndNight();
        } else {
            RequestParams params = new RequestParams().setEnabled(true).setKey(customNaviStyles);
            aMap.setMapStyle(params);
        }
        if (TextUtils.isEmpty(customNaviStyles) && mAMapNaviViewOptions.isAutoNaviViewNightMode()) {
            mTimeChangeReceiver.addOnTimeChangeCallBack(mContext, this);
        } else {
            mTimeChangeReceiver.removeOnTimeChangeCallBack(mContext, this);
        }
    }

    public int getNaviMode() {
        return currentNaviMode;
    }

    public void setNaviMode(int mode) {
    }

    /**
     * 设置界面展示参数
     *
     * @param naviViewOptions 界面配置项
     */
    public void setViewOptions(SGGISNaviViewOptions naviViewOptions) {
        if (naviViewOptions == null) {
            return;
        }
        this.mAMapNaviViewOptions = naviViewOptions;
        checkViewOptions();
    }
    public void checkViewOptions() {


    }


    /**
     * 获取当前导航界面设置的参数
     *
     * @return 界面配置项
     */
    public SGGISNaviViewOptions getViewOptions() {
        return this.mAMapNaviViewOptions;
    }



    public void checkDayAndNight() {
        // Forced night (isNaviNight) wins. Otherwise auto mode follows DayNightUtil.isNight(), and
        // with auto mode off the day type is used. setMapType runs only when the type differs, but
        // every listener is told the current type on each call, whether it changed or not.
        try {
            // 地图类型3用于夜间，4用于白天
            if (!mAMapNaviViewOptions.isNaviNight()) {
                if (mAMapNaviViewOptions.isAutoNaviViewNightMode()) {
                    if (DayNightUtil.isNight()) {
                        if (aMap.getMapType() != 3) {
                            aMap.setMapType(3);
                        }
                    } else {
                        if (aMap.getMapType() != 4) {
                            aMap.setMapType(4);
                        }
                    }
                } else {
                    if (aMap.getMapType() != 4) {
                        aMap.setMapType(4);
                    }
                }
            } else {
                if (aMap.getMapType() != 3) {
                    aMap.setMapType(3);
                }
            }
            for (SGGISNaviViewListener listener : viewListenerList) {
                listener.onMapTypeChanged(aMap.getMapType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取当前锁车模式下的放大级别
     *
     * @return 放大级别
     */
    public int getLockZoom() {
        // Reads the zoom from mAMapNaviViewOptions, so it follows whichever options object
        // setViewOptions last installed.
        return mAMapNaviViewOptions.getZoom();
    }

    /**
     * 设置锁车模式下放大级别
     *
     * @param level 地图放大级别
     */
    public void setLockZoom(int level) {
        // An unchanged level returns early, so changeLockCamera (empty in this class) runs only on
        // a real change. setLockTilt below works the same way.
        if (level == mAMapNaviViewOptions.getZoom()) {
            return;
        }
        mAMapNaviViewOptions.setZoom(level);
        changeLockCamera();

    }

    /**
     * 获取当前锁车模式下的倾斜角度
     *
     * @return 倾斜角度
     */
    public int getLockTilt() {
        return mAMapNaviViewOptions.getTilt();
    }

    /**
     * 设置锁车模式下的倾斜角度
     *
     * @param tilt 倾斜角度
     */
    public void setLockTilt(int tilt) {
        if (tilt == mAMapNaviViewOptions.getTilt()) {
            return;
        }
        mAMapNaviViewOptions.setTilt(tilt);
        changeLockCamera();
    }

    /**
     * 根据请求的屏幕方向和当前配置判断是否是横屏
     */
    public boolean isOrientationLandscape() {
        // Checks in order: the requested orientation, then the Activity's configuration, then
        // mContext's configuration. The first check matches only SCREEN_ORIENTATION_LANDSCAPE
        // exactly, so requests such as sensor or reverse landscape rely on the configuration
        // checks. Returns false when both contexts are null or when any call throws.
        try {
            if (mActivity != null) {
                if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    return true;
                }
                if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return true;
                }
            }
            if (mContext != null && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return true;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }


    /**
     * 设置导航界面实时路况的开关
     *
     * @param enabled true表示开启实时路况
     */
    public void setTrafficLine(boolean enabled) {
        // The option is stored first and then applied to aMap, which init must already have set.
        mAMapNaviViewOptions.setTrafficLine(enabled);
        aMap.setTrafficEnabled(enabled);
    }

    /**
     * 获取导航界面实时路况的开关状态
     *
     * @return true表示开启实时路况，false表示关闭
     */
    public boolean isTrafficLine() {
        // Reports the map's live state rather than the stored option, and returns false before
        // init.
        return null != aMap && aMap.isTrafficEnabled();
    }

    /**
     * 导航界面变化的回调类
     */
    public interface OnViewChangeListener {

        /**
         * 路口大图显示/隐藏时调用
         *
         * @param show 为true时，表示显示分布图，为false时表示隐藏
         */
        void showOrHideCrossImage(boolean show);

        /**
         * 在导航时放大缩小的导航模式下，放大图消失时回调该接口
         */
        void speedViewShowOrHideIntervalSegment(boolean display, float offset);
    }

    public void enterUnlock(){
        // Show mode 2 stays 2; any other value, including 1 and 0, becomes 3. updateMapShowMode
        // has an empty body in this class.
        updateMapShowMode( currentShowMode == 2 ? 2 : 3);
    }

    public int getMapShowMode() {
        return currentShowMode;
    }

    public void updateMapShowMode(int mode){

    }

    public void zoomIn() {
        try {
            // Lock mode is left before the zoom animation starts; zoomOut follows the same order.
            enterUnlock();
            aMap.animateCamera(CameraUpdates.zoomIn());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void zoomOut() {
        try {
            enterUnlock();
            aMap.animateCamera(CameraUpdates.zoomOut());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否到达终点
     *
     * @return true表示已经到达终点，false表示未到达终点
     */
    public boolean isArrivedEnd() {
        return isArrivedEnd;
    }

    public void onArrivedEnd() {
        // Stays true until onNaviStart clears it.
        isArrivedEnd = true;
    }

    /**
     * 导航开始
     */
    public void onNaviStart() {
        try {
            // Clears the arrival flag and then resets the speed text to 0 through the setSpeed
            // hook.
            isArrivedEnd = false;
            setSpeed("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdate() {
        checkDayAndNight();
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onPolylineClick(Polyline polyline) {

    }

    @Override
    public void onMapLoaded() {

    }

    /**
     * Set true by onResume and false by onPause, in each case only after the map view call has
     * returned.
     */
    protected boolean isResume = false;


    public void addAMapNaviViewListener(SGGISNaviViewListener viewListenerList) {
        // The parameter shadows the field of the same name, so the this prefix is needed to reach
        // the list.
        if (viewListenerList != null && !this.viewListenerList.contains(viewListenerList)) {
            this.viewListenerList.add(viewListenerList);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }


    /**
     * 锁车时改变锁定的界面参数属性，如锁定俯仰角，地图旋转角和缩放级别
     */
    public void changeLockCamera() {

    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep the view reachable.
     * It is bound to the main looper, so handleMessage runs on the UI thread.
     */
    public static class EventHandler extends Handler {
        private WeakReference<AbstractNaviView> mViewRef = null;

        public EventHandler(AbstractNaviView view) {
            super(Looper.getMainLooper());

            mViewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                AbstractNaviView view = mViewRef.get();
                // The view has been garbage-collected, so the message is dropped.
                if (view == null) {

                    return;
                }

                // Only EVENT_LOCK_CAR is handled, and it switches to NORTH_UP_MODE. Other what
                // values fall through and are ignored.
                switch (msg.what) {
                    case EVENT_LOCK_CAR:
                        view.updateMapShowMode( NORTH_UP_MODE);
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置速度显示view
     *
     * @param speedView 速度显示view
     */
    public void setNaviSpeedView(TextView speedView) {

    }

    public void setSpeedViewVisibility(int visibility) {

    }

    public void setSpeed(String speed) {

    }


    /**
     * 设置驾车概览按钮view
     *
     * @param overviewButtonView 概览按钮view
     */
    public void setOverviewButtonView(OverviewButtonView overviewButtonView, boolean showStartEnd) {

    }

    public void setCarOverlayVisible(boolean visible) {

    }

    public void showArrowOnRoute(boolean show) {

    }

    public void setRouteMarkerVisible(boolean showStart, boolean showEnd, boolean showWayPoint) {

    }

    public void setTrafficLightsVisible(boolean visible) {

    }

    public void setZoomButtonView(ZoomButtonView zoomInView, boolean needZoomOutView) {

    }

    /**
     * 设置路口放大图view
     *
     * @param zoomInIntersectionView 路口放大图界面
     */
    public void setZoomInIntersectionView(ZoomInIntersectionView zoomInIntersectionView, boolean horizontal) {
    }

    public void setDriveWayView(DriveWayView newDriveWayView, boolean isHorizontal) {

    }

    public void setNaviViewChangeListener(OnViewChangeListener listener) {

    }

    public void layoutIntersectionView(boolean isHorizontal, int left, int top) {

    }

    public void layoutSpeed(boolean landscape, boolean fullScreen, int navigationHeight) {

    }

    public void layoutTMC(boolean isHorizontal, int left, int top) {

    }

    public void setTrafficButtonView(TrafficButtonView trafficButtonView, boolean ignoreLockResetTraffic) {

    }

    public void setTrafficProgressBar(TrafficProgressBar trafficProgressBar, boolean isFullScreen) {

    }


    public void updateAutoChangeZoom() {

    }


    public void hideLaneInfo() {

    }

    public void showLaneInfo(SGGISLaneInfo mCurrentLaneInfo) {

    }

    public void resetLaneInfoLocation(boolean horizontal, boolean hasMultiTrip, int left, int maxHeightTopMargin) {

    }

    public void setCustomizedLockCenter(double leftRatio, double topRatio) {

    }

    public void setDirectionView(DirectionView directionView, boolean isFullView) {

    }

    public void setMapViewPadding(Rect rect) {

    }


    /**
     * Each of these setters only stores the reference, replacing any earlier listener; null is
     * accepted.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) {
        this.onMarkerClickListener = onMarkerClickListener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener onPolylineClickListener) {
        this.onPolylineClickListener = onPolylineClickListener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener onMapLoadedListener) {
        this.onMapLoadedListener = onMapLoadedListener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener onCameraChangeListener) {
        this.onCameraChangeListener = onCameraChangeListener;
    }

    public void setOnMapTouchListener(OnMapTouchListener onMapTouchListener) {
        this.onMapTouchListener = onMapTouchListener;
    }

}
