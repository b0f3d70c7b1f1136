/*
 * Wraps one navigation engine instance behind the module's INavi interface and model types. App
 * calls go through this lazily created singleton: input points are converted with
 * CoordinateConverter, passed to the engine, and the engine's results are returned. Engine
 * callbacks arrive here through MyNaviListener and ParallelRoadListener, are converted by
 * BririZaUtils, and are fanned out to the registered listener lists. The selected path and the map
 * of all computed paths are cached in fields that route, traffic and selection events refresh.
 * onDestroy detaches from and destroys the engine and clears the singleton, so the next
 * getInstance builds a new object and repeats the host setup.
 */
package cn.renrevan.api.navi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.navi.enums.TravelStrategy;
import cn.renrevan.api.navi.listeners.OnCalculateRouteListener;
import cn.renrevan.api.navi.listeners.BririZaListener;
import cn.renrevan.api.navi.model.NaviPoi;
import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;
import cn.renrevan.api.navi.model.RenreVanCarInfo;
import cn.renrevan.api.navi.model.BririZaCameraInfo;
import cn.renrevan.api.navi.model.BririZaLink;
import cn.renrevan.api.navi.model.BririZaLocation;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.model.BririZaRouteGuideGroup;
import cn.renrevan.api.navi.model.BririZaRouteNotifyData;
import cn.renrevan.api.navi.model.BririZaStep;
import cn.renrevan.api.navi.model.BririZaUtils;
import cn.renrevan.api.navi.model.RenreVanServiceAreaInfo;
import cn.renrevan.api.navi.model.RenreVanTrafficStatus;
import cn.renrevan.api.navi.model.TmcLineData;
import cn.renrevan.api.navi.utils.DriveSpUtil;
import cn.renrevan.commons.coordinate.CoordinateConverter;
import cn.renrevan.commons.coordinate.GeoPoint;
import cn.renrevan.commons.logger.LogManager;

import com.renrevan.api.maps.model.LatLng;
import com.renrevan.api.navi.MyNaviListener;
import com.renrevan.api.navi.ParallelRoadListener;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.SGNaviSetting;
import com.renrevan.api.navi.enums.NetWorkingProtocol;
import com.renrevan.api.navi.enums.SGGISNaviParallelRoadStatus;
import com.renrevan.api.navi.model.AimLessModeCongestionInfo;
import com.renrevan.api.navi.model.AimLessModeStat;
import com.renrevan.api.navi.model.InnerNaviInfo;
import com.renrevan.api.navi.model.NaviCongestionInfo;
import com.renrevan.api.navi.model.NaviInfo;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.NaviPath;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISCarInfo;
import com.renrevan.api.navi.model.SGGISLaneInfo;
import com.renrevan.api.navi.model.SGGISModelCross;
import com.renrevan.api.navi.model.SGGISNaviCameraInfo;
import com.renrevan.api.navi.model.SGGISNaviCross;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviRouteNotifyData;
import com.renrevan.api.navi.model.SGGISNaviTrafficFacilityInfo;
import com.renrevan.api.navi.model.SGGISServiceAreaInfo;
import com.bririza.config.SGGISBuildConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 导航适配器类
 */

public class NavigationLogic implements INavi, MyNaviListener, ParallelRoadListener {


    private static final String TAG = "NavigationLogic";
    public static final boolean isTestNavi = false;
    /**
     * Receivers of guidance events. The add method skips null and duplicate entries, so each
     * listener gets each event at most once, in registration order. Cross, lane and congestion
     * events go only to entries that also implement MyNaviProListener.
     */
    private List<BririZaListener> naviListeners = new ArrayList<>();
    /**
     * Receivers of parallel and elevated road status. They are kept apart from naviListeners
     * because they use a separate callback interface, and notifyParallelRoad is the only method
     * that reads this list.
     */
    private List<cn.renrevan.api.navi.listeners.ParallelRoadListener> parallelRoadListeners = new ArrayList<>();
    /**
     * Receivers of route planning results. In both onCalculateRouteSuccess and
     * onCalculateRouteFailure these are notified before naviListeners.
     */
    private List<OnCalculateRouteListener> calculateRouteListeners = new ArrayList<>();

    /**
     * Singleton slot. getInstance fills it and onDestroy sets it back to null.
     */
    private static NavigationLogic instance;
    /**
     * Cached selected route in the module's model. Set by onCalculateRouteSuccess,
     * onTrafficStatusUpdate and selectRouteId, and cleared by onCalculateRouteFailure and
     * onDestroy. getNaviPath rebuilds it from the engine when it is null. getNaviGuideList and
     * getcurLinkType read it directly, without that rebuild.
     */
    private BririZaPath naviPath;
    /**
     * Every path from the last successful calculation, keyed by route id. selectRouteId looks up
     * the chosen id here. The map is only as recent as the last onCalculateRouteSuccess, or the
     * first getNaviPaths call when the map was still null.
     */
    private HashMap<Integer, BririZaPath> bririZaPaths;

    /**
     * Last value reported by onGpsSignalWeak. It is written before listeners are notified, and
     * onDestroy resets it to false.
     */
    public boolean isGspSignalWeak;

    protected final List<NaviLatLng> sList = new ArrayList<>();
    protected final List<NaviLatLng> eList = new ArrayList<>();
    protected List<NaviLatLng> mWayPointList = new ArrayList<>();
    /**
     * Fixed points in the engine's NaviLatLng type, each built as (latitude, longitude). The
     * routing methods below build their points from arguments instead.
     */
    NaviLatLng p1 = new NaviLatLng(39.993266, 116.473193);
    NaviLatLng p2 = new NaviLatLng(39.917337, 116.397056);
    NaviLatLng p3 = new NaviLatLng(39.904556, 116.427231);
    NaviLatLng p4 = new NaviLatLng(39.773801, 116.368984);
    NaviLatLng p5 = new NaviLatLng(40.041986, 116.414496);
    NaviLatLng p6 = new NaviLatLng(39.865246, 116.378517);
    NaviLatLng p7 = new NaviLatLng(25.929797, 119.669917);
    NaviLatLng p8 = new NaviLatLng(40.065329, 116.613638);
    NaviLatLng p9 = new NaviLatLng(39.865246, 116.378517);
    NaviLatLng p10 = new NaviLatLng(39.865757, 116.379722);
    NaviLatLng p11 = new NaviLatLng(45.53385, 126.989637);
    NaviLatLng p12 = new NaviLatLng(45.625043, 126.252262);
    NaviLatLng p13 = new NaviLatLng(24.486846, 118.18116);
    NaviLatLng p14 = new NaviLatLng(24.535915, 118.205589);
    NaviLatLng p15 = new NaviLatLng(24.58798, 118.265978);
    NaviLatLng p16 = new NaviLatLng(40.023002, 116.367429);
    NaviLatLng p17 = new NaviLatLng(40.084894, 116.603039);
    NaviLatLng p18 = new NaviLatLng(24.498795044304284, 118.12633037567142);
    NaviLatLng p19 = new NaviLatLng(24.51064056785677, 118.1789579987526);
    NaviLatLng p20 = new NaviLatLng(39.902779, 116.427694);
    NaviLatLng p21 = new NaviLatLng(39.917842, 116.397031);
    NaviLatLng p22 = new NaviLatLng(24.485739, 118.182084);
    NaviLatLng p23 = new NaviLatLng(24.442612, 118.16187);
    NaviLatLng p24 = new NaviLatLng(24.485597, 118.181903);
    NaviLatLng p25 = new NaviLatLng(24.442605, 118.161864);

    /**
     * Engine handle obtained in the constructor. Most forwarding methods check it for null and
     * fall back to a neutral result: false, 0, null, or doing nothing.
     */
    private SGGISNavi mAMapNavi;


    static {
        // Runs when the class is first initialised, before the constructor can reach the engine.
        // The load is skipped if SGGISBuildConfig.isSoLoaded is already true, and the flag is set
        // only after System.loadLibrary returns. If loading fails, the class cannot initialise.
        if (!SGGISBuildConfig.isSoLoaded) {
            System.loadLibrary(SGGISBuildConfig.SO_FILENAME);
            SGGISBuildConfig.isSoLoaded = true;
        }
    }


    /**
     * Private so that instances come only from getInstance. Binds to the engine with the
     * application context, optionally redirects its network hosts, and registers this object for
     * callbacks.
     */
    private NavigationLogic() {
        //初始化导航实例
        mAMapNavi = SGGISNavi.getInstance(RenreVanManager.getApplicationContext());
        //版本号
        String version = mAMapNavi.getRouteVersion();
        Log.d(TAG, "NavigationLogic() version=" + version);
        String baseUrl = RenreVanManager.getApiBaseUrl();
        Log.d(TAG, "NavigationLogic() baseurl=" + baseUrl);
        // A null or empty base URL leaves the engine's default hosts, protocol and headers
        // untouched. The listener registration after this block still runs.
        if (!TextUtils.isEmpty(baseUrl)) {
            //是否是https
            if (baseUrl.contains("https://")) {
                baseUrl = baseUrl.replace("https://", "");
                Log.d(TAG, "NavigationLogic() HTTPS baseurl=" + baseUrl);
                SGGISNavi.setNetWorkingProtocol(NetWorkingProtocol.HTTPS);
            } else {
                baseUrl = baseUrl.replace("http://", "");
                SGGISNavi.setNetWorkingProtocol(NetWorkingProtocol.HTTP);
                Log.d(TAG, "NavigationLogic() HTTP baseurl=" + baseUrl);
            }
            // Both default host names the engine would call are mapped to the same configured
            // address, so their requests go to one server.
            HashMap<String, String> host = new HashMap<String, String>();
            host.put("dualstack-arestapi.amap.com", baseUrl);
            host.put("restsdk.amap.com", baseUrl);
            SGNaviSetting.setHost(host);

            // Every engine request gets a binary Content-Type header through SGNaviSetting.
            HashMap<String, String> extraHeader = new HashMap<String, String>();
            extraHeader.put("Content-Type", "application/octet-stream");
            SGNaviSetting.setExtraRequestHeaders(extraHeader);

        }
        // Without these two registrations, none of the callback methods below would be called, and
        // the listener lists would never hear anything.
        mAMapNavi.addSGGISNaviListener(this);
        mAMapNavi.addParallelRoadListener(this);
        mAMapNavi.setUseInnerVoice(true);
        Log.d(TAG, "NavigationLogic() end");
    }


    /**
     * Builds the object the first time it is called and returns the same one afterwards. After
     * onDestroy clears the slot, the next call runs the constructor again, including host setup
     * and listener registration.
     */
    public static NavigationLogic getInstance() {
        if (instance == null) {
            instance = new NavigationLogic();
        }
        return instance;
    }


    /**
     * Static and independent of the singleton, so it can be called before getInstance creates the
     * engine binding.
     */
    public static void setApiKey(Context context, String apiKey) {
        SGGISNavi.setApiKey(context,apiKey);
    }




    @Override
    public boolean startNavi(int naviMode) {
        Log.d(TAG, "startNavi() naviType=" + naviMode);
        if (mAMapNavi != null) {
            mAMapNavi.startNavi(naviMode);
        }
        return true;
    }

    @Override
    public void pauseNavi() {
        Log.d(TAG, "pauseNavi()");
        if (mAMapNavi != null) {
            mAMapNavi.pauseNavi();
        }
    }


    @Override
    public void resumeNavi() {
        Log.d(TAG, "resumeNavi()");
        if (mAMapNavi != null) {
            mAMapNavi.resumeNavi();
        }
    }

    /**
     * Not part of INavi. Forwards to the engine only when it exists. Engine stop events arrive in
     * onStopNavi, which only logs them.
     */
    public void stopNavi() {
        Log.d(TAG, "stopNavi()");
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
        }
    }

    @Override
    public void addCalulateRouteListener(OnCalculateRouteListener listener) {
        Log.d(TAG, "addCalulateRouteListener()");
        if (listener !=null && !calculateRouteListeners.contains(listener))
            calculateRouteListeners.add(listener);
    }


    @Override
    public void removeCalulateRouteListener(OnCalculateRouteListener listener) {
        Log.d(TAG, "removeCalulateRouteListener()");
        // Removing a listener that was never added leaves the list unchanged.
        calculateRouteListeners.remove(listener);
    }

    @Override
    public void addNaviListener(BririZaListener listener) {
        if (listener !=null && !naviListeners.contains(listener))
            naviListeners.add( listener);
    }

    /**
     * A listener that is already present is not added again.
     */
    public void addParallelRoadListener(cn.renrevan.api.navi.listeners.ParallelRoadListener listener) {
        if (parallelRoadListeners !=null && !parallelRoadListeners.contains(listener))
            parallelRoadListeners.add( listener);
    }

    public void removeParallelRoadListener(cn.renrevan.api.navi.listeners.ParallelRoadListener listener) {
        if (parallelRoadListeners !=null){
            parallelRoadListeners.remove(listener);
        }
    }

    @Override
    public void removeNaviListener(BririZaListener listener) {
        naviListeners.remove(listener);
    }


    @Override
    public void stopSpeak() {
        Log.d(TAG, "stopSpeak()");
        if (mAMapNavi != null)
            mAMapNavi.stopSpeak();
    }

    @Override
    public void startSpeak() {
        Log.d(TAG, "startSpeak()");
        if (mAMapNavi != null)
            mAMapNavi.startSpeak();
    }

    /**
     * Routes by POI ids as given, with no coordinate conversion. The strategy value is passed
     * through unchanged, for example one produced by strategyConvert. Returns false when the
     * engine is missing, otherwise the engine's result.
     */
    public boolean calculateDriveRoute(String fromPoiId, String toPoiId, List<String> wayPoiIds, int strategy) {
        boolean flag = false;
        if (mAMapNavi != null) {
            flag = mAMapNavi.calculateDriveRoute(fromPoiId, toPoiId, wayPoiIds, strategy);
        }
        return flag;
    }




    @Override
    public boolean calculateDriveRoute(NaviPoi from, NaviPoi to, List<NaviPoi> wayList, int strategy) {
        Log.d(TAG, "calculateDriveRoute() NaviPoi var4=" + strategy);
        boolean flag = false;
        if (mAMapNavi != null) {
            com.renrevan.api.navi.model.NaviPoi fromPoi = switchGDNaviPoi(from);
            com.renrevan.api.navi.model.NaviPoi toPoi = switchGDNaviPoi(to);
            Log.d(TAG, "calculateDriveRoute() gd_fromPoi=" + fromPoi.getCoordinate().toString());
            Log.d(TAG, "calculateDriveRoute() gd_toPoi=" + toPoi.getCoordinate().toString());
            List<com.renrevan.api.navi.model.NaviPoi> wayPoiList = new ArrayList<>();
            if (wayList != null) {
                for (NaviPoi poi : wayList) {
                    wayPoiList.add(switchGDNaviPoi(poi));
                }
            }
            flag = mAMapNavi.calculateDriveRoute(fromPoi, toPoi, wayPoiList, strategy);
        }
        return flag;
    }

    /**
     * Requests a drive route between two fixed POI ids, with no waypoints and strategy 10. The
     * engine's return value is discarded, and there is no null check on the engine.
     */
    public void test( ) {
        Log.d(TAG, "test()  poiid suanlu");
        String fromPoiId = "B0FFFZTZRU";
        String toPoiId = "B01C30JLOR";
        List<String> list = null;
        mAMapNavi.calculateDriveRoute(fromPoiId,toPoiId,list,10);
    }

    /**
     * 按经纬度计算骑行路线
     */
    public boolean calculateRideRoute(cn.renrevan.api.navi.model.NaviLatLng from, cn.renrevan.api.navi.model.NaviLatLng to) {
        Log.d(TAG, "calculateRideRoute() NaviLatLng");
        boolean flag = false;
        if (mAMapNavi != null) {
            NaviLatLng coord1 = new NaviLatLng();
            NaviLatLng coord2 = new NaviLatLng();
            cn.renrevan.api.navi.model.NaviLatLng from1 = new cn.renrevan.api.navi.model.NaviLatLng(from.getLatitude(),from.getLongitude());
            cn.renrevan.api.navi.model.NaviLatLng to1 = new cn.renrevan.api.navi.model.NaviLatLng(to.getLatitude(),to.getLongitude());
            convertToCoord(from1,coord1);
            convertToCoord(to1,coord2);
            flag = mAMapNavi.calculateRideRoute(coord1, coord2);
        }
        return flag;
    }

    //高德用的经纬度
    private void convertToCoord(cn.renrevan.api.navi.model.NaviLatLng point,NaviLatLng coord) {
        if (coord == null || point == null) {
            return;
        }
        GeoPoint cp = GeoPoint.fromLatLng(point.getLatitude(), point.getLongitude());
        cn.renrevan.commons.coordinate.GeoPoint newgeopoint = CoordinateConverter.getInstance().getPoint(cp);
        coord.setLongitude(newgeopoint.getLongitude());
        coord.setLatitude(newgeopoint.getLatitude());
    }


    /**
     * 按POI计算骑行路线
     */
    public boolean calculateRideRoute(NaviPoi from, NaviPoi to, TravelStrategy strategy) {
        Log.d(TAG, "calculateRideRoute() NaviPoi");
        if (mAMapNavi != null) {
            com.renrevan.api.navi.model.NaviPoi start = switchGDNaviPoi(from);
            com.renrevan.api.navi.model.NaviPoi end = switchGDNaviPoi(to);
            if (strategy.getValue() == TravelStrategy.SINGLE.getValue()) {
                return mAMapNavi.calculateRideRoute(start, end, com.renrevan.api.navi.enums.TravelStrategy.SINGLE);
            } else {
                return mAMapNavi.calculateRideRoute(start, end, com.renrevan.api.navi.enums.TravelStrategy.MULTIPLE);
            }
        }
        return false;
    }

    /**
     * Returns null for null input. Otherwise it builds a new engine NaviPoi with the same name and
     * id and the converted latitude and longitude as a LatLng.
     */
    private com.renrevan.api.navi.model.NaviPoi switchGDNaviPoi(NaviPoi naviPoi) {
        com.renrevan.api.navi.model.NaviPoi gdNaviPoi = null;
        if (naviPoi != null) {
            NaviLatLng coord = new NaviLatLng();
            convertToCoord(new cn.renrevan.api.navi.model.NaviLatLng(naviPoi.getLatitude(),naviPoi.getLongitude()),coord);
            LatLng latLng = new LatLng(coord.getLatitude(), coord.getLongitude());
            gdNaviPoi = new com.renrevan.api.navi.model.NaviPoi(naviPoi.getName(), latLng, naviPoi.getId());
        }
        return gdNaviPoi;
    }

    /**
     * Same copy-and-convert steps as the coordinate form of calculateRideRoute, but asks the
     * engine for a walking route. from and to must be non-null.
     */
    public boolean calculateWalkRoute(cn.renrevan.api.navi.model.NaviLatLng from, cn.renrevan.api.navi.model.NaviLatLng to) {
        Log.d(TAG, "calculateWalkRoute() NaviLatLng");
        boolean flag = false;
        if (mAMapNavi != null) {
            NaviLatLng coord1 = new NaviLatLng();
            NaviLatLng coord2 = new NaviLatLng();
            cn.renrevan.api.navi.model.NaviLatLng from1 = new cn.renrevan.api.navi.model.NaviLatLng(from.getLatitude(),from.getLongitude());
            cn.renrevan.api.navi.model.NaviLatLng to1 = new cn.renrevan.api.navi.model.NaviLatLng(to.getLatitude(),to.getLongitude());
            convertToCoord(from1,coord1);
            convertToCoord(to1,coord2);
            flag = mAMapNavi.calculateWalkRoute(coord1, coord2);
        }
        return flag;
    }

    /**
     * Same mapping as the POI form of calculateRideRoute: SINGLE stays single, and any other
     * strategy value becomes MULTIPLE.
     */
    public boolean calculateWalkRoute(NaviPoi from, NaviPoi to, TravelStrategy strategy) {
        Log.d(TAG, "calculateWalkRoute() NaviPoi");
        if (mAMapNavi != null) {
            com.renrevan.api.navi.model.NaviPoi start = switchGDNaviPoi(from);
            com.renrevan.api.navi.model.NaviPoi end = switchGDNaviPoi(to);
            if (strategy.getValue() == TravelStrategy.SINGLE.getValue()) {
                return mAMapNavi.calculateWalkRoute(start, end, com.renrevan.api.navi.enums.TravelStrategy.SINGLE);
            } else {
                return mAMapNavi.calculateWalkRoute(start, end, com.renrevan.api.navi.enums.TravelStrategy.MULTIPLE);
            }
        }
        return false;
    }

    /*选择路线*/
    @Override
    public boolean selectRouteId(int routeId) {
        boolean flag = false;
        if (mAMapNavi != null) {
            flag = mAMapNavi.selectRouteId(routeId);
            if (bririZaPaths!=null){
                //拿到选中的这条路线
                naviPath = bririZaPaths.get(routeId);
            }
        }
        return flag;
    }

    @Override
    public void onDestroy() {
        if (mAMapNavi != null) {
            mAMapNavi.removeParallelRoadListener(this);
            mAMapNavi.removeSGGISNaviListener(this);
            SGGISNavi.destroy();
        }
        isGspSignalWeak = false;
        naviPath = null;
        instance = null;
    }



    /************************************** mapnavi listener ******************************/


    @Override
    public void onInitNaviFailure() {
        // Each engine callback in this section is passed straight to every navigation listener, in
        // registration order.
        Log.d(TAG, "onInitNaviFailure()");
        for (BririZaListener listener : naviListeners) {
            listener.onInitNaviFailure();
        }
    }

    @Override
    public void onInitNaviSuccess() {
        Log.d(TAG, "onInitNaviSuccess()");
        for (BririZaListener listener : naviListeners) {
            listener.onInitNaviSuccess();
        }
    }


    @Override
    public void onStartNavi(int naviType) {
        Log.d(TAG, "onStartNavi() type=" + naviType);

        for (BririZaListener listener : naviListeners) {
            listener.onStartNavi(naviType);
        }

    }

    /**
     * 路况更新时刷新当前路线
     */
    @Override
    public void onTrafficStatusUpdate() {
        // The cached path is rebuilt before listeners are notified, so a listener that calls
        // getNaviPath inside onTrafficStatusUpdate sees the refreshed route. bririZaPaths is not
        // refreshed here.
        Log.d(TAG, "onTrafficStatusUpdate()");
        if (mAMapNavi != null){
            naviPath = switchNaviPath();
        }
        for (BririZaListener listener : naviListeners) {
            listener.onTrafficStatusUpdate();
        }

    }


    /**
     * 实时更新位置
     *
     * @param aMapNaviLocation 定位信息
     */
    @Override
    public void onLocationChange(SGGISNaviLocation aMapNaviLocation) {
        // Null locations are dropped. The conversion runs once, and the same converted object is
        // handed to every listener.
        if (aMapNaviLocation != null) {
            BririZaLocation naviLocation = BririZaUtils.switchNaviLocation(aMapNaviLocation);
            for (BririZaListener listener : naviListeners) {
                listener.onLocationChange(naviLocation);
            }
        }
    }

    @Override
    public void onGetNavigationText(String text) {
        Log.d(TAG, "onGetNavigationText()");

        // Only this single-argument form is forwarded. The overload that also takes a type
        // delivers nothing.
        for (BririZaListener listener : naviListeners) {
            listener.onGetNavigationText(text);
        }

    }

    @Override
    public void onGetNavigationText(int type, String text) {
    }

    @Override
    public void onEndEmulatorNavi() {
        Log.d(TAG, "onEndEmulatorNavi()");

        for (BririZaListener listener : naviListeners) {
            listener.onEndEmulatorNavi();
        }

    }

    @Override
    public void onArriveDestination() {
        Log.d(TAG, "onArriveDestination()");

        for (BririZaListener listener : naviListeners) {
            listener.onArriveDestination();
        }

    }

    @Override
    public void onArrivedWayPoint(int i) {
        Log.d(TAG, "onArrivedWayPoint()");

        for (BririZaListener listener : naviListeners) {
            listener.onArrivedWayPoint(i);
        }

    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
        Log.d(TAG, "onGpsOpenStatus()");

        for (BririZaListener listener : naviListeners) {
            listener.onGpsOpenStatus(enabled);
        }

    }


    //导航过程中消息通知
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        //更新页面数据
        if (naviInfo != null) {
            // Null updates are dropped. The converted info is built once and shared by all
            // listeners.
            cn.renrevan.api.navi.model.NaviInfo navInfo = BririZaUtils.switchNaviInfo(naviInfo);
            for (BririZaListener listener : naviListeners)
                listener.onNaviInfoUpdate(navInfo);
        }
    }

    /**
     * @param naviCameraInfoArr 多组摄像头信息
     */
    @Override
    public void updateCameraInfo(SGGISNaviCameraInfo[] naviCameraInfoArr) {
        // Null or empty arrays are dropped, so listeners only ever receive non-empty camera
        // arrays.
        if (naviCameraInfoArr != null && naviCameraInfoArr.length > 0) {
            BririZaCameraInfo[] cameraInfos = BririZaUtils.switchNaviCameraInfos(naviCameraInfoArr);
            for (BririZaListener listener : naviListeners)
                listener.updateCameraInfo(cameraInfos);
        }
    }

    @Override
    public void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo info) {

    }

    @Override
    public void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo[] infos) {

    }

    /**
     * 区间测速
     *
     * @param aMapNaviCameraInfo  起点摄像头信息
     * @param aMapNaviCameraInfo1 终点摄像头信息
     * @param i                   区间测速类型
     */
    @Override
    public void updateIntervalCameraInfo(SGGISNaviCameraInfo aMapNaviCameraInfo, SGGISNaviCameraInfo aMapNaviCameraInfo1, int i) {
        Log.d(TAG, "updateIntervalCameraInfo()");
        // Both ends of the speed-check interval must be present, or nothing is sent. The int
        // argument is passed through unchanged.
        if (aMapNaviCameraInfo != null && aMapNaviCameraInfo1 != null) {
            BririZaCameraInfo mapNaviCameraInfo = BririZaUtils.switchNaviCameraInfo(aMapNaviCameraInfo);
            BririZaCameraInfo mapNaviCameraInfo1 = BririZaUtils.switchNaviCameraInfo(aMapNaviCameraInfo1);
            for (BririZaListener listener : naviListeners) {
                listener.updateIntervalCameraInfo(mapNaviCameraInfo, mapNaviCameraInfo1, i);
            }
        }
    }

    @Override
    public void onServiceAreaUpdate(SGGISServiceAreaInfo[] serviceAreaInfos) {
        Log.d(TAG, "onServiceAreaUpdate()");
        // Null or empty service area arrays are not forwarded.
        if (serviceAreaInfos != null && serviceAreaInfos.length > 0) {
            RenreVanServiceAreaInfo[] serviceAreaInfoArr = BririZaUtils.switchServiceAreaInfos(serviceAreaInfos);
            for (BririZaListener listener : naviListeners) {
                listener.onServiceAreaUpdate(serviceAreaInfoArr);
            }
        }
    }


    @Override
    public void showCross(SGGISNaviCross aMapNaviCross) {
        Log.d(TAG, "showCross()");
        // Only listeners that also implement MyNaviProListener receive this. The engine's cross
        // object is passed on without conversion, unlike most other events.
        for (BririZaListener listener : naviListeners) {
            if (listener instanceof MyNaviProListener)
                ((MyNaviProListener) listener).showCross(aMapNaviCross);
        }
    }

    @Override
    public void hideCross() {
        Log.d(TAG, "hideCross()");
        for (BririZaListener listener : naviListeners) {
            if (listener instanceof MyNaviProListener) {
                ((MyNaviProListener) listener).hideCross();
            }
        }
    }

    @Override
    public void showModeCross(SGGISModelCross aMapModelCross) {
        // Like showCross, the engine's model cross object goes unconverted and only to
        // MyNaviProListener implementers.
        Log.d(TAG, "showModeCross()");
        for (BririZaListener listener : naviListeners) {
            if (listener instanceof MyNaviProListener) {
                ((MyNaviProListener) listener).showModeCross(aMapModelCross);
            }
        }
    }

    @Override
    public void hideModeCross() {
        Log.d(TAG, "hideModeCross()");
        for (BririZaListener listener : naviListeners) {
            if (listener instanceof MyNaviProListener) {
                ((MyNaviProListener) listener).hideModeCross();
            }
        }
    }



    /**
     * 展示车道级别
     *
     * @param laneInfo 车道线背景信息
     */
    @Override
    public void showLaneInfo(SGGISLaneInfo laneInfo) {

        Log.d(TAG, "showLaneInfo()");
        // The lane info is converted separately inside the loop for each qualifying listener. A
        // null laneInfo reaches no listener.
        if (laneInfo != null) {
            for (BririZaListener listener : naviListeners) {
                if (listener instanceof MyNaviProListener) {
                    ((MyNaviProListener) listener).showLaneInfo(BririZaUtils.switchLaneInfo(laneInfo));
                }
            }
        }
    }

    /**
     * 隐藏车道级别
     */
    @Override
    public void hideLaneInfo() {
        Log.d(TAG, "hideLaneInfo()");
        for (BririZaListener listener : naviListeners) {
            if (listener instanceof MyNaviProListener) {
                ((MyNaviProListener) listener).hideLaneInfo();
            }
        }
    }

    /**
     * 内置提示音回调
     *
     * @param i 声音ID
     */
    @Override
    public void onPlayRing(int i) {
        // The sound id is forwarded unchanged to every navigation listener.
        Log.d(TAG, "onPlayRing()");
        for (BririZaListener listener : naviListeners) {
            listener.onPlayRing(i);
        }
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {

    }

    @Override
    public void onCalculateRouteSuccess(SGGISCalcRouteResult aMapCalcRouteResult) {
        // Both caches are refreshed before any listener runs, so listeners can read getNaviPath
        // and getNaviPaths for the new result.
        Log.d(TAG, "onCalculateRouteSuccess() ");
        //回调的时候拿一下最新的路线
        naviPath = switchNaviPath();
        //把储存的多条路线更新一下
        bririZaPaths = switchNaviPaths();
        // A nonzero error code is only written to LogManager. Listeners are still notified through
        // the success methods.
        if (aMapCalcRouteResult != null) {
            int routetype = aMapCalcRouteResult.getCalcRouteType();
            int errorCode = aMapCalcRouteResult.getErrorCode();
            if (errorCode != 0) {
                LogManager.writeProgramLog(aMapCalcRouteResult.getErrorCode(), aMapCalcRouteResult.getErrorDescription(), "navigation", "onCalculateRouteSuccess");
            }
        }
        // The converted result is built once and given first to calculateRouteListeners, then to
        // naviListeners.
        RenreVanCalcRouteResult mapCalcRouteResult = BririZaUtils.switchCalcRouteResult(aMapCalcRouteResult);
        for (OnCalculateRouteListener listener : calculateRouteListeners) {
            listener.onCalculateRouteSuccess(mapCalcRouteResult);
        }
        for (BririZaListener listener : naviListeners) {
            listener.onCalculateRouteSuccess(mapCalcRouteResult);
        }
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    @Override
    public void onCalculateRouteFailure(SGGISCalcRouteResult aMapCalcRouteResult) {
        // A null result skips this log line but is still converted and passed to both listener
        // lists below.
        if (aMapCalcRouteResult != null) {
            Log.d(TAG, "onCalculateRouteFailure() errorcode: " + aMapCalcRouteResult.getErrorCode() + " , des : " + aMapCalcRouteResult.getErrorDescription());
        }
        //规划失败，先重置naviPath
        naviPath = null;
        RenreVanCalcRouteResult mapCalcRouteResult = BririZaUtils.switchCalcRouteResult(aMapCalcRouteResult);
        for (OnCalculateRouteListener listener : calculateRouteListeners) {
            listener.onCalculateRouteFailure(mapCalcRouteResult);
        }
        for (BririZaListener listener : naviListeners) {
            listener.onCalculateRouteFailure(mapCalcRouteResult);
        }
        // A null result is recorded with code 99999 so that the program log always gets an entry
        // for a failed calculation.
        if (aMapCalcRouteResult != null) {
            LogManager.writeProgramLog(aMapCalcRouteResult.getErrorCode(), aMapCalcRouteResult.getErrorDescription(), "navigation", "onCalculateRouteFailure");
        } else {
            LogManager.writeProgramLog(99999, "aMapCalcRouteResult is null", "navigation", "onCalculateRouteFailure");
        }

    }


    /**
     * @param naviRouteNotifyData 改变导航路径的消息
     */
    @Override
    public void onNaviRouteNotify(SGGISNaviRouteNotifyData naviRouteNotifyData) {
        Log.d(TAG, "onNaviRouteNotify() ");
        // Null notifications are dropped. The converted data is shared by all listeners.
        if (naviRouteNotifyData != null) {
            BririZaRouteNotifyData naviRouteNotifyData1 = BririZaUtils.switchNaviRouteNotifyData(naviRouteNotifyData);
            for (BririZaListener listener : naviListeners) {
                listener.onNaviRouteNotify(naviRouteNotifyData1);
            }
        }
    }

    @Override
    public void onGpsSignalWeak(boolean gpsweak) {
        // The flag is stored before listeners run, so a listener that reads isGspSignalWeak inside
        // onGpsSignalWeak sees the new value.
        isGspSignalWeak = gpsweak;
        Log.d(TAG, "onGpsSignalWeak() b=" + gpsweak + " ， isGspSignalWeak=" + isGspSignalWeak);
        for (BririZaListener listener : naviListeners) {
            listener.onGpsSignalWeak(gpsweak);
        }
    }

    @Override
    public void onUpdateGpsSignalStrength(int i) {

    }

    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo[] infos) {

    }



    /************************************************ pro listener ************************************/

    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo aMapNaviInfo) {
        if (aMapNaviInfo != null) {
            for (BririZaListener listener : naviListeners) {
                if (listener instanceof MyNaviProListener) {
                }
            }
        }
    }

    /**
     * @param naviCongestionInfo 关于导航拥堵的消息通知
     */
    @Override
    public void onUpdateTmcStatus(NaviCongestionInfo naviCongestionInfo) {
        // The log line reads fields directly, so naviCongestionInfo must be non-null. The
        // conversion runs once, and only MyNaviProListener implementers receive the result.
        Log.d(TAG, "mynavilistener onUpdateTmcStatus() " + naviCongestionInfo.remainDistance + "  , " + naviCongestionInfo.remainTime + " , inCongestionArea=" + naviCongestionInfo.inCongestionArea);
        cn.renrevan.api.navi.model.NaviCongestionInfo naviCongestionInfo1 = BririZaUtils.switchNaviCongestionInfo(naviCongestionInfo);
        for (BririZaListener listener : naviListeners) {
            if (listener instanceof MyNaviProListener) {
                ((MyNaviProListener) listener).onUpdateTmcStatus(naviCongestionInfo1);
            }
        }
    }

    @Override
    public void onStopNavi() {
        Log.d(TAG, "mynavilistener onStopNavi() ");
    }

    @Override
    public void onSelectRouteId(int i) {
        Log.d(TAG, "mynavilistener onSelectRouteId() i=" + i);
    }

    /**
     * 多路径更新
     *
     * @param naviPaths
     */
    @Override
    public void updateBackupPath(NaviPath[] naviPaths) {
        // Backup paths are only logged. bririZaPaths changes only in onCalculateRouteSuccess, or
        // in getNaviPaths when it is null.
        Log.d(TAG, "mynavilistener updateBackupPath() ");
    }

    /**
     * 建议切换路径回调
     *
     * @param pathId
     * @param newPathId
     * @param type
     * @param distance
     */
    @Override
    public void onSuggestChangePath(long pathId, long newPathId, int type, String distance) {
        Log.d(TAG, "mynavilistener onSuggestChangePath() ");
    }

    @Override
    public void onUpdateNaviPath() {
        Log.d(TAG, "mynavilistener onUpdateNaviPath() ");
    }



    @Override
    public void notifyParallelRoad(SGGISNaviParallelRoadStatus sgNaviParallelRoadStatus) {
        // A null status skips only the log. It is still converted and sent to every parallel road
        // listener, and the conversion is repeated for each listener.
        if (sgNaviParallelRoadStatus!=null){
            Log.d(TAG, "notifyParallelRoad() mElevatedRoadStatusFlag=" + sgNaviParallelRoadStatus.getmElevatedRoadStatusFlag() + " , mParallelRoadStatusFlag = " + sgNaviParallelRoadStatus.getmParallelRoadStatusFlag());
        }
        for (cn.renrevan.api.navi.listeners.ParallelRoadListener listener : parallelRoadListeners) {
            listener.notifyParallelRoad(BririZaUtils.switchNaviParallelRoadStatus(sgNaviParallelRoadStatus));
        }
    }

    @Override
    public void notifyParallelRoad(int i) {
    }

    //获取当前选中的路线
    @Override
    public BririZaPath getNaviPath() {
        // The rebuild happens only when the cache is empty. A non-null cache is returned as is
        // until a callback or selectRouteId replaces it.
        if (naviPath == null && mAMapNavi != null) {
            naviPath = switchNaviPath();
        }
        return naviPath;
    }

    /**
     * Reads the engine's current path and converts it. Returns null when the engine is missing;
     * the result for a null engine path depends on BririZaUtils.switchNaviPath.
     */
    private BririZaPath switchNaviPath() {
        BririZaPath naviPath = null;
        if (mAMapNavi != null) {
            naviPath = BririZaUtils.switchNaviPath(mAMapNavi.getNaviPath());
        }
        return naviPath;
    }

    /**
     * Converts all engine paths into a map keyed by route id, or returns null without the engine.
     */
    private HashMap<Integer, BririZaPath> switchNaviPaths() {
        HashMap<Integer, BririZaPath> naviPaths = null;
        if (mAMapNavi != null) {
            naviPaths = BririZaUtils.switchNaviPaths(mAMapNavi.getNaviPaths());
        }
        return naviPaths;
    }

    //多路径导航的全部路线
    public HashMap<Integer, BririZaPath> getNaviPaths() {
        // Once set, the cached map is returned without asking the engine for newer paths. Only
        // onCalculateRouteSuccess replaces it.
        if (bririZaPaths == null && mAMapNavi != null) {
            bririZaPaths = switchNaviPaths();
        }
        return bririZaPaths;
    }


    /****************************************其它*****************************************/

    public List<BririZaRouteGuideGroup> getNaviGuideList() {
        // Uses only the cached naviPath, without the rebuild done by getNaviPath, so it returns
        // null until a path has been cached. The raw List is returned under the generic element
        // type without a check.
        List list = null;
        if (naviPath != null) {
            list = naviPath.getNaviGuideList();
        }
        return list;
    }

    /**
     * Always returns a TmcLineData object. For a null argument it comes back without
     * dealTmcLineData having run. The argument is used, not the cached naviPath.
     */
    public TmcLineData createTmcLineData(BririZaPath naviPath) {
        TmcLineData lineData = new TmcLineData();
        if (naviPath != null) {
            lineData.dealTmcLineData(naviPath);
        }
        return lineData;
    }

    /**
     * Returns 0 when no path is cached or when the step or link found is null. The indexes go
     * straight to List.get, so an out-of-range value throws IndexOutOfBoundsException instead of
     * falling back to 0. For example, with step 2 holding three links, (2, 1) returns the type of
     * that step's second link.
     */
    public int getcurLinkType(int curStepIndex, int linkIndex) {
        int linkType = 0;
        if (naviPath != null) {
            BririZaStep curStep = naviPath.getSteps().get(curStepIndex);
            if (curStep != null) {
                BririZaLink curLink = curStep.getLinks().get(linkIndex);
                if (curLink != null) {
                    linkType=curLink.getLinkType();
                    String roadName =curLink.getRoadName();
                }
            }
        }
        return linkType;
    }

    /**
     * Same lookup as getcurLinkType, but returns the link's road type and falls back to 15. The
     * log message uses the getcurLinkType name.
     */
    public int getcurRoadType(int curStepIndex, int linkIndex) {
        int roadType = 15;
        if (naviPath != null) {
            BririZaStep curStep = naviPath.getSteps().get(curStepIndex);
            if (curStep != null) {
                BririZaLink curLink = curStep.getLinks().get(linkIndex);
                if (curLink != null) {
                    roadType=curLink.getRoadType();
                    String roadName =curLink.getRoadName();
                    Log.d(TAG, "getcurLinkType() curStepIndex=" + curStepIndex + " , linkIndex=" + linkIndex + " , roadtype=" + roadType + " , roadname=" + roadName);
                }
            }
        }
        return roadType;
    }


    /**
     * 转化成路径策略
     *
     * @param avoidCongestion   规避拥堵
     * @param avoidHighway      规避高速
     * @param avoidCost         规避收费
     * @param prioritiseHighway 高速优先
     * @return 策略码
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway) {
        // The four flags and a fixed true are passed to the engine. The flags are saved through
        // DriveSpUtil only when the engine exists. Without the engine it returns 0 and saves
        // nothing. The returned code is the strategy value that the calculateDriveRoute methods
        // accept.
        int i = 0;
        if (mAMapNavi != null) {
            i = mAMapNavi.strategyConvert(avoidCongestion, avoidHighway, avoidCost, prioritiseHighway, true);
            //保存一波设置
            DriveSpUtil.setRoutePrefer(avoidCongestion, avoidHighway, avoidCost, prioritiseHighway);
        }
        return i;
    }


    /**
     * The module's car info is converted by BririZaUtils before it is handed to the engine.
     * Nothing happens without the engine.
     */
    public void setCarInfo(RenreVanCarInfo carInfo){
        Log.d(TAG, "setCarInfo()");
        if (mAMapNavi != null){
            SGGISCarInfo gisCarInfo = BririZaUtils.switchCarInfo(carInfo);
            mAMapNavi.setCarInfo(gisCarInfo);
        }
    }

    /**
     * Reports the engine's GPS readiness, or false when the engine is missing.
     */
    public boolean isGpsReady() {
        boolean isGpsReady = false;
        Log.d(TAG, "isGpsReady()");
        if (mAMapNavi != null) {
            isGpsReady = mAMapNavi.isGpsReady();
        }
        return isGpsReady;
    }

    /**
     * Returns the engine's result for speaking the text, or false without the engine. forcePlay is
     * passed through unchanged.
     */
    public boolean playTTS(String text, boolean forcePlay) {
        boolean isPlayTTs = false;
        Log.d(TAG, "playTTS() tts=" + text + "， forcePlay=" + forcePlay);
        if (mAMapNavi != null) {
            isPlayTTs = mAMapNavi.playTTS(text, forcePlay);
        }
        return isPlayTTs;
    }

    /**
     * The int is logged as a strategy and passed unchanged. Returns false without the engine.
     */
    public boolean reCalculateRoute(int i) {
        boolean isReCal = false;
        Log.d(TAG, "reCalculateRoute() strategy=" + i);
        if (mAMapNavi != null) {
            isReCal = mAMapNavi.reCalculateRoute(i);
        }
        return isReCal;
    }

    public boolean setBroadcastMode(int i) {
        //TTS播报模式
        boolean isSet = false;
        Log.d(TAG, "setBroadcastMode() mode=" + i);
        if (mAMapNavi != null) {
            isSet = mAMapNavi.setBroadcastMode(i);
        }
        return isSet;
    }

    /**
     * 设置模拟导航速度
     *
     * @param speed 模拟速度
     */
    public void setEmulatorNaviSpeed(int speed) {
        Log.d(TAG, "setEmulatorNaviSpeed() speed=" + speed);
        if (mAMapNavi != null)
            mAMapNavi.setEmulatorNaviSpeed(speed);
    }

    public void setGpsWeakDetecedInterval(long delayTime) {
        Log.d(TAG, "setGpsWeakDetecedInterval() delayTime=" + delayTime);
        if (mAMapNavi != null)
            mAMapNavi.setGpsWeakDetecedInterval(delayTime);
    }

    public void setSoTimeout(int soTimeOut) {
        Log.d(TAG, "setSoTimeout() soTimeOut=" + soTimeOut);
        if (mAMapNavi != null)
            mAMapNavi.setSoTimeout(soTimeOut);
    }

    public boolean startGPS() {
        boolean isStartGps = false;

        Log.d(TAG, "startGPS()");
        if (mAMapNavi != null) {
            isStartGps = mAMapNavi.startGPS();
        }
        return isStartGps;
    }

    /**
     * Passes the time and distance thresholds to the engine unchanged. Returns false without the
     * engine.
     */
    public boolean startGPS(long deltasTime, int deltasDist) {
        boolean isStartGps = false;

        Log.d(TAG, "startGPS() time=" + deltasTime + " , dis=" + deltasDist);
        if (mAMapNavi != null) {
            isStartGps = mAMapNavi.startGPS(deltasTime, deltasDist);
        }
        return isStartGps;
    }

    public boolean stopGPS() {
        boolean isStopGps = false;

        Log.d(TAG, "stopGPS() ");
        if (mAMapNavi != null)
            isStopGps = mAMapNavi.stopGPS();
        return isStopGps;
    }


    /**
     * The road type value is forwarded unchanged. The resulting status comes back through
     * notifyParallelRoad.
     */
    public void switchParallelRoad(int rdtype) {
        Log.d(TAG, "switchParallelRoad() parallelType=" + rdtype);
        if (mAMapNavi != null)
            mAMapNavi.switchParallelRoad(rdtype);
    }

    /**
     * The first and last arguments are passed unchanged to the engine, and the engine's statuses
     * are converted to the module's type. Returns null, not an empty list, when the engine is
     * missing.
     */
    public List<RenreVanTrafficStatus> getTrafficStatuses(int first,int last) {
        if (mAMapNavi != null) {
            return BririZaUtils.switchTrafficStatus(mAMapNavi.getTrafficStatuses(first,last));
        } else {
            return null;
        }
    }

    /**
     * Returns 0 when the engine is missing, otherwise the engine's current navigation type.
     */
    public int getNaviType(){
        int i = 0;
        if (mAMapNavi!=null){
            i = mAMapNavi.getNaviType();
        }
        return i;
    }

    /*多路径导航*/
    public void setMultipleRouteNaviMode(boolean flag){
        if (mAMapNavi!=null){
            mAMapNavi.setMultipleRouteNaviMode(flag);
        }
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void showLaneInfo(SGGISLaneInfo[] laneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public boolean calculateBusRoute(NaviPoi from, NaviPoi to) {
        return false;
    }

    public boolean calculateDriveRoute(List<cn.renrevan.api.navi.model.NaviLatLng> from, List<cn.renrevan.api.navi.model.NaviLatLng> to, List<cn.renrevan.api.navi.model.NaviLatLng> wayPoints, int strategy) {
        return false;
    }
}
