/*
 * Java front for a native navigation engine. Each public method takes a lock, calls the private
 * native method of the same purpose with the same arguments, releases the lock and returns the
 * native result unchanged. One static read-write lock is shared by every instance and by the
 * static methods. init and destroy take the write lock and every other wrapped call takes the read
 * lock, so ordinary calls may overlap one another but never overlap an init or destroy. The four
 * XML configuration methods at the end are synchronized natives: they use the instance monitor,
 * not this lock, so init or destroy does not hold them back.
 */
package com.bririza.renrevan.navicore;

import com.renrevan.api.navi.model.SGGISCarInfo;
import com.bririza.ae.guide.SoundInfo;
import com.bririza.ae.pos.LocationInfo;
import com.bririza.ae.route.CorePoiInfo;
import com.bririza.ae.route.InitConfig;
import com.bririza.ae.route.Route;
import com.bririza.ae.route.TravelRoute;

import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Navigation Core Interface
 */

public class SGGISNaviCoreManager {
    /**
     * Static, so this single lock covers every instance and the static methods alike. Read holders
     * run side by side, and a writer waits until every current reader has released.
     * ReentrantReadWriteLock does not upgrade a read lock to a write lock. A thread that already
     * holds the read lock and then calls init or destroy therefore waits forever for its own read
     * lock to go away.
     */
    private static final ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();

    /*
     初始化路径计算和导航所需数据
    */
    public boolean init(InitConfig cfg, SGGISNaviCoreObserver obs) {
        // The write lock makes setup exclusive: nativeInit starts only after every in-flight
        // read-locked call has returned, and no wrapped call enters until it finishes. cfg and obs
        // go to the native side as given; this class neither checks them for null nor keeps a
        // reference to either.
        mLock.writeLock().lock();
        boolean bRet = nativeInit(cfg, obs);
        mLock.writeLock().unlock();
        return bRet;
    }

    /*
    destroy
    */
    public void destroy() {
        // Exclusive like init, so nativeDestroy never runs while another wrapped call is inside
        // the native engine. Calls that arrive meanwhile block on the read lock and proceed once
        // destroy returns, against whatever state the native side then has.
        mLock.writeLock().lock();
        nativeDestroy();
        mLock.writeLock().unlock();
    }

    /*
    中断并发起计算驾车路径
    */
    public boolean calculateDriveRoute(CorePoiInfo startInfo, CorePoiInfo endInfo, List<CorePoiInfo> routePois,
                                       int routeStrategy) {
        // Read lock only, so several route calculations and other read-locked calls can be inside
        // the native engine at once; any ordering among them is left to the native side. The
        // wrapper makes no copy of routePois and checks none of the points.
        mLock.readLock().lock();
        boolean bRet = nativeCalculateDriveRoute(startInfo, endInfo, routePois, routeStrategy);
        mLock.readLock().unlock();
        return bRet;
    }

    public boolean independentCalculateRoute(CorePoiInfo startInfo, CorePoiInfo endInfo, List<CorePoiInfo> routePois,
                                             int routeStrategy, int routePreference, IndependentRouteObserver independentRouteObserver) {
        // Unlike calculateDriveRoute, this takes a routePreference and a per-call
        // IndependentRouteObserver. Both are handed to nativeIndependentCalculateRoute beside the
        // usual start, end, via points and strategy.
        mLock.readLock().lock();
        boolean bRet = nativeIndependentCalculateRoute(startInfo, endInfo, routePois, routeStrategy, routePreference, independentRouteObserver);
        mLock.readLock().unlock();
        return bRet;
    }

    /*
    驾车导航中重算路径
    */
    public boolean reCalculateDriveRoute(int pathid, int offroutedimode) {
        // pathid and offroutedimode are forwarded as plain ints with no range check, so valid
        // values are defined by the native engine alone.
        mLock.readLock().lock();
        boolean bRet = nativeReCalculateDriveRoute(pathid, offroutedimode);
        mLock.readLock().unlock();
        return bRet;
    }

    /**
     * The native declaration names this parameter only i; the value is passed through unchanged.
     */
    public boolean selectedRouteBeforeNavi(int iPathID) {
        mLock.readLock().lock();
        boolean bRet = nativeSelectedRouteBeforeNavi(iPathID);
        mLock.readLock().unlock();
        return bRet;
    }

    /**
     * Each wrapper takes and drops its own read lock. A count read here and a later getRoute call
     * are therefore not one atomic step, and an init or destroy on another thread can run between
     * them.
     */
    public int getPathCount() {
        mLock.readLock().lock();
        int allPathCount = nativeGetPathCount();
        mLock.readLock().unlock();
        return allPathCount;
    }
    /*
     获得原始路径数据
    */

    public Route getRoute(int iPathIndex) {
        // iPathIndex gets no bounds check here; whatever Route object nativeGetRoute yields for it
        // reaches the caller as is.
        mLock.readLock().lock();
        Route driveRoute = nativeGetRoute(iPathIndex);
        mLock.readLock().unlock();
        return driveRoute;
    }

    /*
    启动路径导航
    */
    public boolean startNavi(int idx) {
        // startNavi, resumeNavi, pauseNavi and stopNavi all share the read lock, so nothing on the
        // Java side orders them. If two threads issue start and stop at the same time, the native
        // engine decides the outcome.
        mLock.readLock().lock();
        boolean nativeStartNavi = nativeStartNavi(idx);
        mLock.readLock().unlock();
        return nativeStartNavi;
    }

    /*
    启动带路径的路径导航
    */
    public boolean startNaviWithPath(int idx, long pHandle) {
        // pHandle is an opaque long passed straight through with idx; nothing here checks what it
        // refers to.
        mLock.readLock().lock();
        boolean bRet = nativeStartNaviWithPath(idx, pHandle);
        mLock.readLock().unlock();
        return bRet;
    }

    /*
    恢复导航
    */
    public boolean resumeNavi() {
        mLock.readLock().lock();
        boolean nativeResumeNavi = nativeResumeNavi();
        mLock.readLock().unlock();
        return nativeResumeNavi;
    }

    /*
    暂停导航
    */
    public boolean pauseNavi() {
        mLock.readLock().lock();
        boolean nativePauseNavi = nativePauseNavi();
        mLock.readLock().unlock();
        return nativePauseNavi;
    }

    /*
    停止导航
    */
    public boolean stopNavi() {
        mLock.readLock().lock();
        boolean nativeStopNavi = nativeStopNavi();
        mLock.readLock().unlock();
        return nativeStopNavi;
    }

    /*
    重播当前未读引擎数据
    */
    public boolean playNaviManual() {
        mLock.readLock().lock();
        boolean nativePlayNaviManual = nativePlayNaviManual();
        mLock.readLock().unlock();
        return nativePlayNaviManual;
    }

    /*
    播报特定引擎播报数据
    */
    public boolean playTRManual(int iAct) {
        mLock.readLock().lock();
        boolean nativePlayTRManual = nativePlayTRManual(iAct);
        mLock.readLock().unlock();
        return nativePlayTRManual;
    }

    /*
    网络请求回调接口
    */
    public void networkCallback(int iRequestType, int nCode, byte[] data, String mExtName, byte[] sessionID) {
        // Hands the result of a network request back to the native engine. The fourth argument,
        // mExtName here, arrives in the native parameter named url. data and sessionID are byte
        // arrays passed with no null or length check.
        mLock.readLock().lock();
        nativeNetworkCallback(iRequestType, nCode, data, mExtName, sessionID);
        mLock.readLock().unlock();
    }

    /*
    平行路切换接口
    */
    public void switchParallelRoad(int iChose) {
        mLock.readLock().lock();
        nativeSwitchParallelRoad(iChose);
        mLock.readLock().unlock();
    }

    /*
    GPS信息交互接口
    */
    public void setGpsInfo(LocationInfo gpsInfo) {
        // Location input arrives under the read lock only, so it can reach the native engine at
        // the same moment as a route calculation or sensor call.
        mLock.readLock().lock();
        nativeSetGpsInfo(gpsInfo);
        mLock.readLock().unlock();
    }

    /*
        从缓存读取路径方式导航
    */
    public boolean pushDriveRoute(byte[] szProtoBuf, CorePoiInfo startInfo, CorePoiInfo endInfo, List<CorePoiInfo> routePois,
                                  int routeStrategy) {
        mLock.readLock().lock();
        // Navigation from a cached route. The byte array szProtoBuf is passed through without
        // being parsed here, together with the same start, end, via-point and strategy arguments
        // that calculateDriveRoute takes.
        boolean bRet = nativePushDriveRoute(szProtoBuf, startInfo, endInfo, routePois, routeStrategy);
        mLock.readLock().unlock();
        return bRet;
    }

    public boolean isTruckType() {
        mLock.readLock().lock();
        boolean isTruckType = nativeIsTruckType();
        mLock.readLock().unlock();
        return isTruckType;
    }

    /*
        获取路径引擎版本号
    */
    public String getRouteVersion() {
        // Both version getters return the native String exactly as produced, with no formatting or
        // caching on the Java side.
        mLock.readLock().lock();
        String routeVersion = nativeGetRouteVersion();
        mLock.readLock().unlock();
        return routeVersion;
    }

    public String getRouteSdkVersion() {
        mLock.readLock().lock();
        String sdkVersion = nativeGetRouteSdkVersion();
        mLock.readLock().unlock();
        return sdkVersion;
    }

    /*
        获取未能经过的途经点
    */
    public CorePoiInfo[] getWayPoisNoPass() {
        // Returns the array built by the native side; the wrapper neither copies it nor
        // substitutes an empty array.
        mLock.readLock().lock();
        CorePoiInfo[] ret = nativeGetWayPoisNoPass();
        mLock.readLock().unlock();
        return ret;
    }

    /*
        是否开启TTS交通播报
    */
    public void setTTSTrafficRadioIsOpen(boolean isHaveTraffic) {
        mLock.readLock().lock();
        nativeSetTTSTrafficRadioIsOpen(isHaveTraffic);
        mLock.readLock().unlock();
    }

    /*
        是否开启TTS摄像头播报
    */
    public void setTTSCameraIsOpen(boolean isOpen) {
        mLock.readLock().lock();
        nativeSetTTSCameraIsOpen(isOpen);
        mLock.readLock().unlock();
    }

    /*
     播报模式选择
    */
    public boolean setBroadcastMode(int iBraodcastMode) {
        // Unlike the TTS traffic and camera switches above, this setter reports a result, passed
        // back as the boolean from nativeSetBroadcastMode.
        mLock.readLock().lock();
        boolean nativeSetBroadcastMode = nativeSetBroadcastMode(iBraodcastMode);
        mLock.readLock().unlock();
        return nativeSetBroadcastMode;
    }

    /*
        设置模拟导航速度
    */
    public void setEmulatorNaviSpeed(int nSpeed) {
        // nSpeed is handed over without any range check; zero or negative values are not rejected
        // here.
        mLock.readLock().lock();
        nativeSetEmulatorNaviSpeed(nSpeed);
        mLock.readLock().unlock();
    }

    /*
        设置多路径导航模式
    */
    public void setMultiPathsNaviMode(boolean bSerialMode) {
        mLock.readLock().lock();
        nativeSetMultiPathsNaviMode(bSerialMode);
        mLock.readLock().unlock();
    }

    /*
        将导航路径切换为主路径
    */
    public void changeNaviPathToMainPath(long pathHandle) {
        // pathHandle, like pHandle in startNaviWithPath and pEscortInfo in setEscortInfo, is a raw
        // long passed through untouched.
        mLock.readLock().lock();
        nativeChangeNaviPathToMainPath(pathHandle);
        mLock.readLock().unlock();
    }

    /*
        设置车辆信息
    */
    public void setVehicleInfo(SGGISCarInfo car) {
        mLock.readLock().lock();
        nativeSetVehicleInfo(car);
        mLock.readLock().unlock();
    }


    /*
    对ETA请求的过滤策略
    true 开启 false 关闭
    */
    public void setETARestriction(boolean bRest) {
        mLock.readLock().lock();
        nativeSetETARestriction(bRest);
        mLock.readLock().unlock();
    }

    /*
        设置护航信息
    */
    public void setEscortInfo(long pEscortInfo) {
        mLock.readLock().lock();
        nativeSetEscortInfo(pEscortInfo);
        mLock.readLock().unlock();
    }

    /*
        设置巡航探测模式
    */
    public void setCruiseDetectedMode(int nMode) {
        mLock.readLock().lock();
        nativeSetCruiseDetectedMode(nMode);
        mLock.readLock().unlock();
    }

    /*
        设置网约车配置XML
    */
    public void setOnlineCarHailingXML(String szOnlineCarXML) {
        // The XML text goes to the native side as a Java String; the wrapper neither parses nor
        // validates it.
        mLock.readLock().lock();
        nativeSetOnlineCarHailingXML(szOnlineCarXML);
        mLock.readLock().unlock();
    }

    /*
        设置网约车类型
    */
    public void setOnlineCarHailingType(int iType) {
        mLock.readLock().lock();
        nativeSetOnlineCarHailingType(iType);
        mLock.readLock().unlock();
    }

    /*
    设置是否使用实时交通信息(TMC)
    */
    public void setTMCEnable(boolean enable) {
        mLock.readLock().lock();
        nativeSetTMCEnable(enable);
        mLock.readLock().unlock();
    }

    /*
     通知播报自定义TTS
    */
    public void playCustomTTS(SoundInfo pSound) {
        mLock.readLock().lock();
        nativePlayCustomTTS(pSound);
        mLock.readLock().unlock();
    }

    /*
    设置请求路径的标志位
    */
    public void setLabelId(String labelId) {
        mLock.readLock().lock();
        nativeSetLabelId(labelId);
        mLock.readLock().unlock();
    }

    /**
     * nOwner comes first, ahead of the points. Unlike calculateDriveRoute, this takes no via-point
     * list.
     */
    public boolean calculateTravelRoute(int nOwner, CorePoiInfo startInfo, CorePoiInfo endInfo, int routeStrategy) {
        mLock.readLock().lock();
        boolean nativeCalculateTravelRoute = nativeCalculateTravelRoute(nOwner, startInfo, endInfo, routeStrategy);
        mLock.readLock().unlock();
        return nativeCalculateTravelRoute;
    }

    /*
        游览模式路径重算
    */
    public boolean reCalculateTravelRoute() {
        // Takes no arguments, so which travel route is recalculated is decided entirely on the
        // native side.
        mLock.readLock().lock();
        boolean nativeReCalculateTravelRoute = nativeReCalculateTravelRoute();
        mLock.readLock().unlock();
        return nativeReCalculateTravelRoute;
    }

    /*
        获取游览模式数据
    */
    public TravelRoute getTravelRoute(int iPathIndex) {
        // As with getRoute, iPathIndex is not bounds-checked and the native result is returned as
        // is.
        mLock.readLock().lock();
        TravelRoute travelRoute = nativeGetTravelRoute(iPathIndex);
        mLock.readLock().unlock();
        return travelRoute;
    }

    /*
        设置是否请求网格路口信息
    */
    public void setRequestGridCross(boolean open) {
        mLock.readLock().lock();
        nativeSetRequestGridCross(open);
        mLock.readLock().unlock();
    }

    /*
        设置算路限制
    */
    public void setCalRouteRestriction(int iRest, boolean bAddOrDel, int iRestInfo) {
        // All three values go to the native side as given; bAddOrDel and the two ints are not
        // interpreted here.
        mLock.readLock().lock();
        nativeSetCalRouteRestriction(iRest, bAddOrDel, iRestInfo);
        mLock.readLock().unlock();
    }


    /*
        imu朝向数据输入
    */
    public void setOrientation(int iStatus, int iAccurancy, float fHeading, float fPitch, float fRoll, long unixMS) {
        // From here through setCompass, each sensor input ends with a unixMS timestamp and takes
        // only the read lock. Readings from different sensor threads may therefore enter the
        // native engine concurrently and in any order.
        mLock.readLock().lock();
        nativeSetOrientation(iStatus, iAccurancy, fHeading, fPitch, fRoll, unixMS);
        mLock.readLock().unlock();
    }

    /*
        磁场强度数据输入
    */
    public void setMagnetic(int iAccurancy, int iSensorEvt, float fXPos, float fYPos, float fZPos, long unixMS) {
        // The argument order differs from setOrientation: iAccurancy and then iSensorEvt come
        // before the three axis floats.
        mLock.readLock().lock();
        nativeSetMagnetic(iAccurancy, iSensorEvt, fXPos, fYPos, fZPos, unixMS);
        mLock.readLock().unlock();
    }

    /*
        加速度数据输入
    */
    public void setAcce3D(int iAccurancy, float fXpos, float fYpos, float fZpos, float fXBias, float fYBias, float fZBias, int iSensorEvt, long unixMS) {
        // Here iSensorEvt follows the three bias floats instead of leading as in setMagnetic. The
        // seven floats are positional, so swapping two of them compiles but sends the wrong axis
        // or bias.
        mLock.readLock().lock();
        nativeSetAcce3D(iAccurancy, fXpos, fYpos, fZpos, fXBias, fYBias, fZBias, iSensorEvt, unixMS);
        mLock.readLock().unlock();
    }

    /*
        光强数据输入
    */
    public void setLight(float fLightVal, int iSensorEvt, long unixMS) {
        mLock.readLock().lock();
        nativeSetLight(fLightVal, iSensorEvt, unixMS);
        mLock.readLock().unlock();
    }

    /*
    陀螺仪数据输入
    */
    public void setGyro(int iAccurancy, float fXPos, float fYPos, float fZPos, float fXBias, float fYBias, float fZBias, float fAngle, int iSensorEvt, long unixMS) {
        // Ten values in all: seven position and bias floats, then fAngle, then iSensorEvt and the
        // timestamp, in the order the native method declares them.
        mLock.readLock().lock();
        nativeSetGyro(iAccurancy, fXPos, fYPos, fZPos, fXBias, fYBias, fZBias, fAngle, iSensorEvt, unixMS);
        mLock.readLock().unlock();
    }

    /*
    磁罗盘方向数据输入
    */
    public void setCompass(double fHeading, long unixMS) {
        // The heading here is a double, while setOrientation takes its heading as a float.
        mLock.readLock().lock();
        nativeSetCompass(fHeading, unixMS);
        mLock.readLock().unlock();
    }

    /*
        定位信号数据输入
    */
    public void setLocNmeaInfo(long unixMS, String szSignal) {
        // The timestamp comes first and the signal string second, the reverse of the sensor
        // methods above.
        mLock.readLock().lock();
        nativeSetLocNmeaInfo(unixMS, szSignal);
        mLock.readLock().unlock();
    }

    /*
        告诉驾车引擎是否使用外置云控模块
    */
    public void setExternalCloudControlEnable(boolean enable) {
        // Enabling external control and supplying its configuration are separate calls, each under
        // its own read lock, so another thread's call can run between them.
        mLock.readLock().lock();
        nativeSetExternalCloudControlEnable(enable);
        mLock.readLock().unlock();
    }

    /*
    设置外置云控配置
    */
    public void setExternalCloudControlConfig(String szExtCloudControlConfig) {
        mLock.readLock().lock();
        nativeSetExternalCloudControlConfig(szExtCloudControlConfig);
        mLock.readLock().unlock();
    }

    /*
    设置内置云控的各项开关
    */
    public void setInnerCloudControlConfig(boolean bIsAvgSpeedEnable, boolean bIsLightBarEnable,
                                           boolean bIsTrafficPlannedEvent, boolean bIsTrafficUnPlannedEvent,
                                           boolean bIsPHNotifyEvt, boolean bIsTMCLightBar,
                                           boolean bIsBlockedStatus, boolean bIsServiceAreaEnable,
                                           boolean bIsRouteCorrectly) {
        // The nine booleans are passed in the same order that nativeSetInnerCloudControlConfig
        // declares them. Because all of them are boolean, swapping two still compiles and silently
        // sets the wrong switch.
        mLock.readLock().lock();
        nativeSetInnerCloudControlConfig(bIsAvgSpeedEnable, bIsLightBarEnable,
                bIsTrafficPlannedEvent, bIsTrafficUnPlannedEvent, bIsPHNotifyEvt,
                bIsTMCLightBar, bIsBlockedStatus, bIsServiceAreaEnable, bIsRouteCorrectly);
        mLock.readLock().unlock();
    }

    /*
        自定义云控开关
    */
    public static boolean setCustomCloudControlEnable(boolean enable) {
        // Static, but it uses the same static lock, so it also waits while init or destroy holds
        // the write lock, even though it needs no instance.
        mLock.readLock().lock();
        boolean ret = nativeSetCustomCloudControlEnable(enable);
        mLock.readLock().unlock();
        return ret;
    }

    /*
        获取当前GPS信号强度
    */
    public static int getCurrentGpsStrength() {
        // Returns the native int unchanged, read under the shared read lock like the instance
        // getters.
        mLock.readLock().lock();
        int gpsStrength = nativeGetCurrentGpsStrength();
        mLock.readLock().unlock();
        return gpsStrength;
    }

    /*
        向路径引擎传递网络状态
    */
    public static void setClientNetType(int netType) {
        mLock.readLock().lock();
        nativeSetClientNetType(netType);
        mLock.readLock().unlock();
    }

    /*
        设置App是否位于前台
    */
    public static void setTheAppInForeground(boolean isTheAppInForeground) {
        mLock.readLock().lock();
        nativeSetTheAppInForeground(isTheAppInForeground);
        mLock.readLock().unlock();
    }

    /*
        设置路口图片大小
    */
    public static void setCrossImageSize(int width, int height) {
        // width and height go over unchecked; zero or negative sizes are not rejected on the Java
        // side.
        mLock.readLock().lock();
        nativeSetCrossImageSize(width, height);
        mLock.readLock().unlock();
    }

    /*
        设置是否开启后续道路信息
    */
    public static void setOpenNextRoadInfo(boolean isOpen) {
        mLock.readLock().lock();
        nativeSetOpenNextRoadInfo(isOpen);
        mLock.readLock().unlock();
    }

    /*
        设置服务区详情开关
    */
    public static void setServiceAreaDetailsEnable(boolean isOpen) {
        // The native counterpart is named nativeServiceAreaDetailsEnable, without the Set its
        // public wrapper uses.
        mLock.readLock().lock();
        nativeServiceAreaDetailsEnable(isOpen);
        mLock.readLock().unlock();
    }

    /**
     * Each native declaration needs a matching implementation, with the same name and parameter
     * types, in the loaded native library. Renaming one or changing its arguments on the Java side
     * breaks the binding, and the first call then fails with UnsatisfiedLinkError.
     */
    private native boolean nativeInit(InitConfig cfg, SGGISNaviCoreObserver obs);

    private native void nativeDestroy();

    private native boolean nativeCalculateDriveRoute(CorePoiInfo startInfo, CorePoiInfo endInfo, List<CorePoiInfo> routePois,
                                                     int routeStrategy);
    private native boolean nativeIndependentCalculateRoute(CorePoiInfo startInfo, CorePoiInfo endInfo, List<CorePoiInfo> routePois,
                                                     int routeStrategy, int routePreference, IndependentRouteObserver independentRouteObserver);

    private native boolean nativeReCalculateDriveRoute(int pathid, int offroutedimode);

    private native boolean nativeSelectedRouteBeforeNavi(int i);

    private native int nativeGetPathCount();

    private native Route nativeGetRoute(int idx);

    private native boolean nativeStartNavi(int idx);

    private native boolean nativeStartNaviWithPath(int idx, long pHandle);

    private native boolean nativeResumeNavi();

    private native boolean nativePauseNavi();

    private native boolean nativeStopNavi();

    private native boolean nativePlayNaviManual();

    private native boolean nativePlayTRManual(int iAct);

    /**
     * This parameter is named url here but mExtName in the public wrapper; only its position links
     * the two.
     */
    private native void nativeNetworkCallback(int iRequestType, int nCode, byte[] data, String url, byte[] sessionID);

    private native void nativeSwitchParallelRoad(int iChose);

    private native void nativeSetGpsInfo(LocationInfo gpsInfo);

    private native boolean nativePushDriveRoute(byte[] szProtoBuf, CorePoiInfo startInfo, CorePoiInfo endInfo, List<CorePoiInfo> routePois,
                                                int routeStrategy);

    private native boolean nativeIsTruckType();

    private native String nativeGetRouteVersion();

    private native String nativeGetRouteSdkVersion();

    private native CorePoiInfo[] nativeGetWayPoisNoPass();

    private native void nativeSetTTSTrafficRadioIsOpen(boolean isHaveTraffic);

    private native void nativeSetTTSCameraIsOpen(boolean isOpen);

    private native boolean nativeSetBroadcastMode(int iBraodcastMode);

    private native void nativeSetEmulatorNaviSpeed(int nSpeed);

    private native void nativeSetMultiPathsNaviMode(boolean bSerialMode);

    private native void nativeChangeNaviPathToMainPath(long pathHandle);

    private native void nativeSetVehicleInfo(SGGISCarInfo car);

    private native void nativeSetETARestriction(boolean b);

    private native void nativeSetEscortInfo(long pEscortInfo);

    private native void nativeSetCruiseDetectedMode(int nMode);

    private native void nativeSetOnlineCarHailingXML(String szOnlineCarXML);

    private native void nativeSetOnlineCarHailingType(int iType);

    private native void nativeSetTMCEnable(boolean enable);


    private native void nativePlayCustomTTS(SoundInfo pSound);

    private native void nativeSetLabelId(String labelId);

    private native boolean nativeCalculateTravelRoute(int nOwner, CorePoiInfo startInfo, CorePoiInfo endInfo, int routeStrategy);

    private native boolean nativeReCalculateTravelRoute();

    private native TravelRoute nativeGetTravelRoute(int iPathIndex);

    private native void nativeSetRequestGridCross(boolean open);

    private native void nativeSetCalRouteRestriction(int iRest, boolean bAddOrDel, int iRestInfo);

    private native void nativeSetOrientation(int iStatus, int iAccurancy, float fHeading, float fPitch, float fRoll, long unixMS);

    private native void nativeSetMagnetic(int iAccurancy, int iSensorEvt, float fXPos, float fYPos, float fZPos, long unixMS);

    private native void nativeSetAcce3D(int iAccurancy, float fXpos, float fYpos, float fZpos, float fXBias, float fYBias, float fZBias, int iSensorEvt, long unixMS);

    private native void nativeSetLight(float fLightVal, int iSensorEvt, long unixMS);

    private native void nativeSetGyro(int iAccurancy, float fXPos, float fYPos, float fZPos, float fXBias, float fYBias, float fZBias, float fAngle, int iSensorEvt, long unixMS);

    private native void nativeSetCompass(double fHeading, long unixMS);

    private native void nativeSetLocNmeaInfo(long unixMS, String szSignal);

    private native void nativeSetExternalCloudControlEnable(boolean enable);

    private native void nativeSetExternalCloudControlConfig(String szExtCloudControlConfig);

    private native void nativeSetInnerCloudControlConfig(boolean bIsAvgSpeedEnable, boolean bIsLightBarEnable,
                                                         boolean bIsTrafficPlannedEvent, boolean bIsTrafficUnPlannedEvent,
                                                         boolean bIsPHNotifyEvt, boolean bIsTMCLightBar,
                                                         boolean bIsBlockedStatus, boolean bIsServiceAreaEnable,
                                                         boolean bIsRouteCorrectly);

    /**
     * These natives are static, so the native side receives the class rather than an instance.
     * Making one an instance method, or the reverse, needs a matching native change.
     */
    private native static int nativeGetCurrentGpsStrength();

    private static native boolean nativeSetCustomCloudControlEnable(boolean enable);

    private native static void nativeSetClientNetType(int netType);

    private native static void nativeSetTheAppInForeground(boolean isTheAppInForeground);

    private native static void nativeSetCrossImageSize(int width, int height);

    private native static void nativeSetOpenNextRoadInfo(boolean isOpen);

    private native static void nativeServiceAreaDetailsEnable(boolean isOpen);

    /*
    对配置信息插入组标签
    @param szTagName 组标签名
    @param szXmlCfg  需要插入的xml配置信息
    */
    public synchronized native void insertXMLElement(int iPos, String szDocPath, String szTagName, String szXmlCfg);

    /*
    对配置信息插入单独标签配置值
    @param szTagName 组标签名
    @param szSubTag 插入单独标签
    @param szValue  对应路径的单独标签插入值
    */
    public synchronized native void configXMLElementAttrib(int iPos, String szTagName, String szSubTag, String szValue);

    /*
    清除配置信息中的自定义标签
    @param szTagName 组标签名
    @param szSubTag 单独标签
    @return  清除结果
    */
    public synchronized native boolean delateCustomXMLElement(int iPos, String szTagName, String szSubTag);

    // 清除配置文件的单独标签
    public synchronized native boolean delateCustomXMLElementAttrib(int iPos, String szSubTag, String szValue);

}
