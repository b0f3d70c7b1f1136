/*
 * Wraps a native navigation core in one Android-facing controller. The constructor builds an init
 * config, starts the core with a NaviPathManager as its observer, and wires in network and sensor
 * input; release tears these down again. Coordinate-based route requests go straight to the core.
 * POI-based requests run on a background task that batch-searches unknown POI IDs into a shared
 * cache, resolves the start bearing, and drops itself if a newer request has replaced the stored
 * start, end, way points and strategy. routeIndex and routeType record the running navigation and
 * its mode, and errors reach listeners as messages posted to the shared GuideHandler.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.navi.AimlessModeListener;
import com.renrevan.api.navi.ParallelRoadListener;
import com.renrevan.api.navi.SGGISNaviIndependentRouteListener;
import com.renrevan.api.navi.SGGISNaviListener;
import com.renrevan.api.navi.core.network.NetworkStateReceiver;
import com.renrevan.api.navi.enums.SGGISNaviOnlineCarHailingType;
import com.renrevan.api.navi.enums.TravelStrategy;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.NaviPath;
import com.renrevan.api.navi.model.NaviPoi;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISCarInfo;
import com.renrevan.api.navi.model.SGGISNaviGuide;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviPath;
import com.renrevan.api.navi.model.SGGISNaviPathGroup;
import com.renrevan.api.navi.model.SGGISTrafficStatus;
import com.renrevan.api.navi.model.search.LatLonPoint;
import com.renrevan.api.navi.model.search.PoiItem;
import com.bririza.ae.guide.SoundInfo;
import com.bririza.ae.pos.LocationInfo;
import com.bririza.ae.route.CorePoiInfo;
import com.bririza.ae.route.InitConfig;
import com.bririza.ae.route.Route;
import com.bririza.ae.route.TravelRoute;
import com.bririza.renrevan.navicore.SGGISNaviCoreManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class NaviController implements SensorDataListener {
    private Context context;
    private SGGISNaviCoreManager coreManager;
    private NaviPathManager pathManager;
    private GuideHandler handler;
    private NaviLocationCallback callback;

    /**
     * Mode code of the last route: drive calculations set 0, and the travel calculations store the
     * core's route type after mapping it through toNaviTypeCode, so 1 to 4 become 0, 2, 1 and 3.
     * While routeIndex is not -1, a request for another mode is refused with error 29.
     */
    private int routeType = 0;
    /**
     * -1 means no navigation is running. startNavi and startNaviWithPath store the caller's index,
     * which is one higher than the index given to the core, and cruise mode stores 3. Together
     * with routeType it gates new route calculations.
     */
    private int routeIndex = -1;
    private boolean flag = false;
    /**
     * Pushed to the core in the constructor; setEmulatorSpeed keeps later values between 9 and
     * 120.
     */
    private int emulatorSpeed = 60;
    /**
     * updateTrafficStatus does nothing until 10 seconds have passed since this time. Only
     * setTrafficUpdateTime changes it.
     */
    private long trafficUpdateTime = 0L;
    private int locationType;
    private boolean gpsSignalStrong;
    private long lastRouteTime;

    private SGGISCarInfo carInfo = null;
    /**
     * Parameters of the latest drive or travel request. Background tasks compare their own
     * captured arguments with these by reference, and a mismatch means a newer request has
     * replaced them.
     */
    private NaviPoi startPoi = null;
    private NaviPoi endPoi = null;
    private List<NaviPoi> wayPoints = null;
    private int strategy = 0;
    private byte[] encryptedRouteData = null;

    private SensorProxy sensorHelper;
    private NetworkStateReceiver networkReceiver;

    /**
     * Keyed by POI ID upper-cased with the English locale. batchSearchPoi fills it from background
     * tasks, the get*PoiItem helpers read it, and release clears it.
     */
    private Map<String, PoiItem> poiItemCache = new HashMap();
    /**
     * setNavigationMode acts only when a different value arrives.
     */
    private int navigationMode = 0;
    /**
     * Read once from shared preferences in the constructor, then used by setNavigationMode when
     * mode 1 is chosen.
     */
    private boolean locateCacheEnabled = false;

    public NaviController(Context context) {
        try {
            // Keeps the application context, so the controller does not hold on to a shorter-lived
            // context such as an Activity.
            this.context = context.getApplicationContext();
            this.handler = GuideHandler.getInstance();

            String deviceId = DeviceInfo.getDeviceId(this.context);
            // An empty device ID is replaced with a fixed eight-digit string, so the core config
            // never gets an empty ID.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "00000000";
            }

            // Supplies the root, data and 3D cross paths and the config file content for the core.
            NaviResources.Paths configPaths = NaviResourceLoader.load(this.context);
            InitConfig initConfig = new InitConfig();
            initConfig.rootPath = configPaths.rootPath;
            initConfig.configFilePath = "/sdcard/amap/GNaviConfig.xml";
            initConfig.configFileContent = configPaths.configFileContent;
            initConfig.dataFilePath = configPaths.dataFilePath;
            initConfig.p3dCrossPath = configPaths.p3dCrossPath;
            initConfig.deviceID = deviceId;
            initConfig.userCode = "YOUR_USER_CODE";
            initConfig.password = "YOUR_PASSWORD";
            initConfig.userBatch = "0";
            initConfig.naviPath = DisplayUtil2.getDirPath(this.context, "navipath");
            initConfig.cachePath = DisplayUtil2.getDirPath(this.context, "cache");
            initConfig.resPath = DisplayUtil2.getDirPath(this.context, "res");
            initConfig.appKey = ApiKeyStore.getAppKey(this.context);
            initConfig.sdkVersion = "8.0.1";
            initConfig.motorUserCode = "YOUR_MOTOR_USER_CODE";
            initConfig.motorPassword = "YOUR_MOTOR_PASSWORD";
            initConfig.model = Build.MODEL;
            initConfig.systemVersion = Build.VERSION.RELEASE;
            initConfig.brand = Build.BRAND;

            // The path manager is built before init because init takes it as the core's observer,
            // and it gets this controller as well.
            this.coreManager = new SGGISNaviCoreManager();
            this.pathManager = new NaviPathManager(this.context, this);

            // If the native library fails to link, init throws UnsatisfiedLinkError. That error is
            // caught here, so initSuccess stays false and construction goes on.
            boolean initSuccess = false;
            try {
                initSuccess = this.coreManager.init(initConfig, this.pathManager);
            } catch (UnsatisfiedLinkError e) {
                StringBuilder errorMsg = new StringBuilder();
                errorMsg.append("nativeCreate error:").append(e.toString());
            }

            // Runs whether init succeeded or not, so the core always starts with the default 60
            // speed.
            this.coreManager.setEmulatorNaviSpeed(this.emulatorSpeed);
            SGGISNaviCoreManager.setTheAppInForeground(true);
            // Posts message 32 on success or 34 on failure after 150 ms. Listeners learn the init
            // result through the handler, because a constructor cannot return it.
            this.handler.sendEmptyMessageDelayed(initSuccess ? 32 : 34, 150L);

            NaviResourceLoader.load(this.context);
            // Listens for connectivity changes for the controller's whole life; release
            // unregisters it.
            this.networkReceiver = new NetworkStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            this.context.registerReceiver(this.networkReceiver, filter);

            // Registers this controller as the sensor listener, so the SensorDataListener
            // callbacks at the end of the class start forwarding readings to the core.
            this.sensorHelper = SensorProxy.getInstance(this.context);
            this.sensorHelper.setListener(this);
            this.sensorHelper.startSensing();

            this.locateCacheEnabled = SharedPrefs.getBoolean(this.context, "car_network_locate_cache", false);

            // Reports whether the core loaded, as "1" or "0", together with a fixed mode value of
            // "0".
            StatsEvent statsEvent = new StatsEvent(this.context, "navi", "8.0.1", "O005");
            JSONObject args = new JSONObject();
            args.put("amap_navi_load", initSuccess ? "1" : "0");
            args.put("amap_navi_type", "0");
            statsEvent.setData(args.toString());
            StatsUploader.upload(statsEvent, this.context);
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "A8C", "constructor");
        }
    }

    /**
     * Tears down in order: sensors and the network receiver first, then the path manager, then the
     * core is stopped and destroyed, then the cache and handler. An exception in any step is
     * caught and printed, and the remaining steps are skipped.
     */
    public final void release() {
        try {
            this.sensorHelper.release();
            this.context.unregisterReceiver(this.networkReceiver);
            SGGISNaviCoreManager.setTheAppInForeground(false);
            EyrieSingleton.releaseInstance();
            if (this.pathManager != null) {
                this.pathManager.destroy();
            }
            if (this.coreManager != null) {
                this.coreManager.stopNavi();
                this.coreManager.destroy();
            }
            if (this.poiItemCache != null) {
                this.poiItemCache.clear();
            }
            if (this.handler != null) {
                this.handler.destroy();
                // Nulling the handler makes methods that check it skip their message posts after
                // release.
                this.handler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listener registration is handed to the shared GuideHandler, which also receives every
     * message this class posts.
     */
    public final void addNaviListener(SGGISNaviListener listener) {
        this.handler.addNaviListener(listener);
    }

    public final void removeNaviListener(SGGISNaviListener listener) {
        this.handler.removeNaviListener(listener);
    }

    public final void addParallelRoadListener(ParallelRoadListener listener) {
        this.handler.addParallelRoadListener(listener);
    }

    public final void removeParallelRoadListener(ParallelRoadListener listener) {
        this.handler.removeParallelRoadListener(listener);
    }

    public final void addAimlessModeListener(AimlessModeListener listener) {
        this.handler.addAimlessModeListener(listener);
    }

    public final void removeAimlessModeListener(AimlessModeListener listener) {
        this.handler.removeAimlessModeListener(listener);
    }

    /**
     * Returns the internal mode code, not the core's route type.
     */
    public final int getRouteType2() {
        return this.routeType;
    }

    public final int getRouteIndex() {
        return this.routeIndex;
    }

    /**
     * Clears the running-navigation marker without telling the core. After this, route
     * calculations of any mode pass the mode gate again.
     */
    public final void resetRouteIndex() {
        this.routeIndex = -1;
    }

    /**
     * The caller's index is one higher than the core's, so startNavi(1) starts core route 0. The
     * path manager is prepared before the core starts. Only on success is the index stored and
     * message 26 posted with it. With no core, or when an exception is thrown, the result is
     * false.
     */
    public final boolean startNavi(int routeIndex) {
        boolean result = false;
        try {
            if (this.pathManager != null) {
                this.pathManager.prepareNavi();
            }
            if (this.coreManager != null) {
                result = this.coreManager.startNavi(routeIndex - 1);
            }
            if (result) {
                this.routeIndex = routeIndex;
                if (this.handler != null) {
                    this.handler.obtainMessage(26, Integer.valueOf(routeIndex)).sendToTarget();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "A8C", "startNavi");
        }
        return result;
    }

    public final boolean startNaviWithPath(int routeIndex, SGGISNaviPathGroup pathGroup) {
        boolean result = false;
        try {
            // Maps the path's route type 1, 2, 3 or 4 to routeType 0, 2, 1 or 3, the same table as
            // toNaviTypeCode; any other value leaves routeType unchanged. A null group throws
            // here, and the method returns false.
            int pathType = pathGroup.getMainPath().getRouteType();
            if (1 == pathType) {
                this.routeType = 0;
            } else if (2 == pathType) {
                this.routeType = 2;
            } else if (3 == pathType) {
                this.routeType = 1;
            } else if (4 == pathType) {
                this.routeType = 3;
            }

            if (this.pathManager != null) {
                this.pathManager.prepareNavi();
            }
            if (this.coreManager != null) {
                // The core receives the group's native pointer, so the group must stay alive while
                // navigation uses it.
                result = this.coreManager.startNaviWithPath(routeIndex - 1, pathGroup.getNativePtr());
            }
            if (result) {
                // The group is handed to the path manager only after the core accepts it, so a
                // failed start leaves the path manager's group as it was.
                this.pathManager.setPathGroup(pathGroup);
                this.routeIndex = routeIndex;
                if (this.handler != null) {
                    this.handler.obtainMessage(26, Integer.valueOf(routeIndex)).sendToTarget();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "A8C", "startNaviWithPath");
        }
        return result;
    }

    /**
     * Passes straight to the core and changes no state here; resumeNavi below undoes it.
     */
    public final void pauseNavi() {
        if (this.coreManager != null) {
            this.coreManager.pauseNavi();
        }
    }

    /**
     * routeIndex is reset and message 38 posted only when the core reports success. A failed stop
     * leaves the controller still marked as navigating, so the mode gate stays in effect.
     */
    public final boolean stopNavi() {
        boolean result = false;
        try {
            if (this.coreManager != null) {
                result = this.coreManager.stopNavi();
            }
            if (result) {
                this.routeIndex = -1;
                if (this.handler != null) {
                    this.handler.obtainMessage(38).sendToTarget();
                }
            }
        } catch (Throwable t) {
            ErrorLogger.logException(t, "A8C", "stopNavi");
        }
        return result;
    }

    public final void resumeNavi() {
        if (this.coreManager != null) {
            this.coreManager.resumeNavi();
        }
    }

    /**
     * Returns false when no core exists.
     */
    public final boolean playNaviManual() {
        return this.coreManager != null ? this.coreManager.playNaviManual() : false;
    }

    /**
     * Works only while routeType is 0; in any other mode it returns false without calling the
     * core.
     */
    public final boolean playTravelRouteManual(int segment) {
        if (this.routeType != 0) {
            return false;
        }
        return this.coreManager != null ? this.coreManager.playTRManual(segment) : false;
    }

    /**
     * A null argument is ignored, so previous vehicle settings stay. Otherwise the core gets the
     * vehicle info and the ETA restriction flag taken from it.
     */
    public final void setCarInfo(SGGISCarInfo carInfo) {
        if (carInfo == null) {
            return;
        }
        this.carInfo = carInfo;
        if (this.coreManager != null) {
            this.coreManager.setVehicleInfo(carInfo);
            this.coreManager.setETARestriction(carInfo.isRestriction());
        }
    }

    public final boolean reCalculateRoute(int strategy) {
        boolean result = false;
        try {
            if (this.coreManager == null) {
                return false;
            }
            // In drive mode, asking again with the stored strategy sends type 12. A different
            // strategy is stored first and then sent with type 3. For example, with 10 stored,
            // reCalculateRoute(10) sends 10 with type 12, while reCalculateRoute(5) stores 5 and
            // sends 5 with type 3. Other modes recalculate the travel route and ignore the
            // strategy.
            if (this.routeType == 0) {
                int currentStrategy = LastLocationProvider.getStrategy();
                int type = 3;
                if (currentStrategy == strategy) {
                    type = 12;
                } else {
                    LastLocationProvider.setStrategy(strategy);
                }
                result = this.coreManager.reCalculateDriveRoute(LastLocationProvider.getStrategy(), type);
            } else {
                result = this.coreManager.reCalculateTravelRoute();
            }
            // A refused recalculation is reported through the handler with error 19 as well as the
            // false return.
            if (!result) {
                callbackError(new SGGISCalcRouteResult(19));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "SGGISNavi", "reCalculateRoute");
        }
        return result;
    }

    /**
     * Returns null when there is no current path or when reading it throws.
     */
    public final List<SGGISTrafficStatus> getTrafficStatuses2() {
        try {
            if (this.getCurrentNaviPath() != null) {
                return this.getCurrentNaviPath().getTrafficStatuses();
            }
        } catch (Throwable t) {
            ErrorLogger.logException(t, "A8C", "getTrafficStatuses");
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Unwraps the path manager's current path to its public path object, or returns null when
     * there is none or on error.
     */
    public final SGGISNaviPath getCurrentNaviPath() {
        try {
            if (this.pathManager.getCurrentNaviPath() != null) {
                return this.pathManager.getCurrentNaviPath().amapNaviPath;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "A8C", "getCurrentChosenNaviPath");
        }
        return null;
    }

    /**
     * Copies each of the path manager's paths under the same key. If copying throws, the entries
     * copied so far are returned.
     */
    public final HashMap<Integer, SGGISNaviPath> getMultipleNaviPaths() {
        HashMap result = new HashMap(3);
        try {
            for (Map.Entry entry : this.pathManager.getNaviPaths().entrySet()) {
                result.put(entry.getKey(), ((NaviPath)entry.getValue()).amapNaviPath);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "A8C", "getMultipleNaviPathsCalculated");
        }
        return result;
    }

    /**
     * Returns the path manager's guide list, or null when the manager is missing or throws.
     */
    public final List<SGGISNaviGuide> getNaviGuides() {
        try {
            if (this.pathManager != null) {
                return this.pathManager.getNaviGuideList();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "A8C", "getNaviGuideList");
        }
        return null;
    }

    /**
     * Clamps to 9–120 before storing: 5 becomes 9, 200 becomes 120 and 60 stays. The clamped value
     * is stored even without a core, but is not pushed to a core created later.
     */
    public final void setEmulatorSpeed(int speed) {
        if (speed < 9) {
            speed = 9;
        } else if (speed > 120) {
            speed = 120;
        }
        this.emulatorSpeed = speed;
        if (this.coreManager != null) {
            this.coreManager.setEmulatorNaviSpeed(speed);
        }
    }

    /**
     * Takes indices 12 to 14 and maps them to core paths 0 to 2. For example, 13 selects core path
     * 1, while 11 or 15 return false without calling the core.
     */
    public final boolean selectRoute(int routeIndex) {
        int pathIndex = routeIndex - 12;
        if (pathIndex < 0 || pathIndex > 2) {
            return false;
        }
        try {
            if (this.coreManager != null) {
                return this.coreManager.selectedRouteBeforeNavi(pathIndex);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "A8C", "selectRoute");
        }
        return false;
    }

    /**
     * Returns false when no core exists.
     */
    public final boolean setBroadcastMode(int mode) {
        return this.coreManager != null ? this.coreManager.setBroadcastMode(mode) : false;
    }

    /**
     * Marks cruise as the running navigation with routeIndex 3 and posts message 26 with 3, as
     * startNavi does for a route. Both happen even when no core exists. The mode gates in the
     * route calculators then apply against the current routeType.
     */
    public final void setCruiseDetectedMode(int mode) {
        if (this.coreManager != null) {
            this.coreManager.setCruiseDetectedMode(mode);
        }
        if (this.handler != null) {
            this.handler.obtainMessage(26, Integer.valueOf(3)).sendToTarget();
        }
        this.routeIndex = 3;
    }

    /**
     * Mirrors stopNavi: mode 0 goes to the core, message 38 is posted and routeIndex returns to
     * -1, all without checking a result.
     */
    public final void clearCruiseMode() {
        if (this.coreManager != null) {
            this.coreManager.setCruiseDetectedMode(0);
        }
        if (this.handler != null) {
            this.handler.obtainMessage(38).sendToTarget();
        }
        this.routeIndex = -1;
    }

    /**
     * Forwarded to the core as is.
     */
    public final void setEscortInfo(long escortInfo) {
        if (this.coreManager != null) {
            this.coreManager.setEscortInfo(escortInfo);
        }
    }

    /**
     * Converts an external fix into the core's LocationInfo with a source type and sub-type. Fixes
     * of location type 1 keep speed and bearing and get source 0 with sub-type 0. Every other fix
     * gets source 1 with speed and bearing set to -1. The sub-type is -5 for provider "-5", 2 for
     * location type 5, 3 for location type 6, and -999 otherwise. For example, a type 6 fix with
     * extra info "x#y" gets source 1 and sub-type 3.
     */
    public final void setGpsLocation(int locationType, LocationInfo2 location) {
        try {
            String provider = "unknown";
            if (this.coreManager != null) {
                LocationInfo coreLocation = new LocationInfo();
                coreLocation.lat = location.getLatitude();
                coreLocation.lon = location.getLongitude();
                coreLocation.accuracy = location.getAccuracy();
                coreLocation.alt = (float)location.getAltitude();

                String gpsExtraInfo = location.getExtraInfo();
                if (gpsExtraInfo != null) {
                    // The provider is the text before the first '#'. String.split drops trailing
                    // empty parts, so extra info of just "#" gives an empty array; the length
                    // check then leaves the provider as "unknown".
                    String[] parts = gpsExtraInfo.split("#");
                    if (parts != null && parts.length > 0) {
                        provider = parts[0];
                    }
                }

                int subType = 2;
                int type = 1;
                // Taken from the parameter, not from the locationType field: only value 2 marks
                // the fix as encrypted.
                coreLocation.isEncrypted = locationType == 2;

                float speed = -1.0F;
                float bearing;
                if (location.getLocationType() == 1) {
                    speed = location.getSpeed();
                    bearing = location.getBearing();
                    type = 0;
                    subType = 0;
                } else if ("-5".equals(provider.trim())) {
                    bearing = -1.0F;
                    subType = -5;
                } else if (location.getLocationType() == 5) {
                    bearing = -1.0F;
                } else if (location.getLocationType() == 6) {
                    bearing = -1.0F;
                    subType = 3;
                } else {
                    bearing = -1.0F;
                    subType = -999;
                }

                coreLocation.course = bearing;
                coreLocation.speed = speed;
                coreLocation.sourType = type;
                coreLocation.subSourType = subType;
                this.coreManager.setGpsInfo(coreLocation);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "A8C", "sgi");
        }
    }

    /**
     * setTmcEnabled and the two TTS switches below forward a flag to the core and keep no copy
     * here, so a core created later would not receive them.
     */
    public final void setTmcEnabled(boolean enabled) {
        if (this.coreManager != null) {
            this.coreManager.setTMCEnable(enabled);
        }
    }

    public final void setTtsTrafficRadioOpen(boolean open) {
        if (this.coreManager != null) {
            this.coreManager.setTTSTrafficRadioIsOpen(open);
        }
    }

    public final void setTtsCameraOpen(boolean open) {
        if (this.coreManager != null) {
            this.coreManager.setTTSCameraIsOpen(open);
        }
    }

    /**
     * Always returns true. The start is never treated as current location, so a start that
     * resolves to nothing fails asynchronously with a start error. The real outcome arrives
     * through the handler or the core.
     */
    public final boolean calculateDriveRouteWithData(byte[] encryptedData, NaviPoi startPoi, NaviPoi endPoi, List<NaviPoi> wayPoints, int strategy) {
        try {
            this.searchAndCalculateDriveRoute(startPoi, endPoi, wayPoints, strategy, encryptedData, false);
        } catch (Throwable t) {
            ErrorLogger.logException(t, "A8C", "pushDriveRouteWithData");
        }
        return true;
    }

    public final boolean calculateDriveRouteMultiPoints(List<NaviLatLng> endPoints, List<NaviLatLng> wayPoints, int strategy) {
        boolean result = false;
        try {
            // Allowed when nothing is navigating or the current mode is drive; otherwise error 29
            // is reported.
            if (-1 == this.routeIndex || this.routeType == 0) {
                if (endPoints != null && !endPoints.isEmpty()) {
                    LastLocationProvider.setStrategy(strategy);
                    // Only the last end point is used, and no start is passed to the core.
                    NaviLatLng finalEndPoint = endPoints.subList(endPoints.size() - 1, endPoints.size()).get(0);
                    CorePoiInfo endPoiInfo = toCorePoiInfoFromLatLng(finalEndPoint, 0.1111F);
                    List wayPointInfos = new ArrayList();
                    if (wayPoints != null) {
                        // Only the first 16 way points are sent; any beyond that are dropped
                        // silently.
                        List<NaviLatLng> limitedWayPoints = wayPoints.size() > 16 ? wayPoints.subList(0, 16) : wayPoints;

                        for (NaviLatLng wayPoint : limitedWayPoints) {
                            wayPointInfos.add(toCorePoiInfoFromLatLng(wayPoint, 0.1111F));
                        }
                    }

                    // Every point here goes with an unknown bearing, so the core keeps its default
                    // start angle.
                    result = this.coreManager != null ? this.coreManager.calculateDriveRoute(null, endPoiInfo, wayPointInfos, strategy) : false;
                    if (result) {
                        this.routeType = 0;
                    }
                } else {
                    this.callbackError(new SGGISCalcRouteResult(6));
                }
            } else {
                this.callbackError(new SGGISCalcRouteResult(29));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "A8C", "calculateDriveRoute with multi start and end points");
        }
        return result;
    }

    public final boolean calculateDriveRouteWithWaypoints(List<NaviLatLng> startPoints, List<NaviLatLng> endPoints, List<NaviLatLng> wayPoints, int strategy) {
        boolean result = false;
        try {
            if (-1 == this.routeIndex || this.routeType == 0) {
                if (startPoints != null && !startPoints.isEmpty()) {
                    if (endPoints != null && !endPoints.isEmpty()) {
                        LastLocationProvider.setStrategy(strategy);
                        float startAngle = 0.1111F;
                        // With at least two start points that differ, the start bearing is the
                        // heading from the first point to the second. With one point, or two equal
                        // points, it stays unknown and resolveBearing tries to fill it in.
                        if (startPoints.size() > 1) {
                            LatLng2 firstPoint = new LatLng2(startPoints.get(0).getLatitude(), startPoints.get(0).getLongitude());
                            LatLng2 lastPoint = new LatLng2(startPoints.get(1).getLatitude(), startPoints.get(1).getLongitude());
                            if (!firstPoint.equals(lastPoint)) {
                                startAngle = DisplayUtil2.getBearing(firstPoint, lastPoint);
                            }
                        }

                        // The bearing is resolved around the first start point, but the point sent
                        // as the route start is the last one in the list.
                        startAngle = this.resolveBearing(startPoints.get(0), startAngle);
                        CorePoiInfo startPoiInfo = toCorePoiInfoFromLatLng(startPoints.get(startPoints.size() - 1), startAngle);
                        CorePoiInfo endPoiInfo = toCorePoiInfoFromLatLng(endPoints.get(endPoints.size() - 1), 0.1111F);
                        List wayPointInfos = new ArrayList();
                        if (wayPoints != null) {
                            List<NaviLatLng> limitedWayPoints = wayPoints.size() > 16 ? wayPoints.subList(0, 16) : wayPoints;

                            for (NaviLatLng waypoint : limitedWayPoints) {
                                wayPointInfos.add(toCorePoiInfoFromLatLng(waypoint, 0.1111F));
                            }
                        }

                        result = this.coreManager != null ? this.coreManager.calculateDriveRoute(startPoiInfo, endPoiInfo, wayPointInfos, strategy) : false;
                        if (result) {
                            this.routeType = 0;
                        }
                    } else {
                        this.callbackError(new SGGISCalcRouteResult(6));
                    }
                } else {
                    this.callbackError(new SGGISCalcRouteResult(3));
                }
            } else {
                this.callbackError(new SGGISCalcRouteResult(29));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "A8C", "calculateDriveRoute with multi start and end points");
        }
        return result;
    }

    // 0.1111F marks a bearing that is not known yet.
    private float resolveBearing(NaviLatLng point, float bearing) {
        // A known bearing is returned as is. For an unknown one, the callback is asked for the
        // bearing at the point, or at the last stored location when the point is not a valid
        // coordinate.
        if (bearing != 0.1111F) {
            return bearing;
        } else {
            float resolved = bearing;
            try {
                // If the callback still gives the unknown value, the path manager's last fix
                // supplies its bearing, but only within 100 m. For example, a fix 60 m away
                // heading 90 gives 90, while one 150 m away leaves the bearing unknown.
                SGGISNaviLocation location = this.pathManager.getLastLocation();
                if (!DisplayUtil2.isValidLatLng(point)) {
                    NaviLatLng mapCenter = LastLocationProvider.getLastLocation(this.context);
                    resolved = this.callback.getBearing(mapCenter.getLatitude(), mapCenter.getLongitude());
                    if (resolved == 0.1111F && location != null) {
                        float dist = DisplayUtil2.getDistance(location.getCoord(), mapCenter);
                        if (dist < 100.0F) {
                            resolved = location.getBearing();
                        }
                    }
                } else {
                    resolved = this.callback.getBearing(point.getLatitude(), point.getLongitude());
                    if (resolved == 0.1111F && location != null) {
                        float dist = DisplayUtil2.getDistance(location.getCoord(), point);
                        if (dist < 100.0F) {
                            resolved = location.getBearing();
                        }
                    }
                }
                return resolved;
            } catch (Throwable t) {
                t.printStackTrace();
                return resolved;
            }
        }
    }

    public final boolean calculateDriveRouteByPoi(NaviPoi startPoi, NaviPoi endPoi, List<NaviPoi> wayPoints, int strategy) {
        try {
            // The start counts as the current location when it is null, or when it has neither a
            // coordinate nor a POI ID. Only then may the task go on without a start item. The
            // method always returns true, and failures arrive through the handler.
            boolean isCurrentLocation = startPoi == null || startPoi.getCoordinate() == null && TextUtils.isEmpty(startPoi.getPoiId());
            this.searchAndCalculateDriveRoute(startPoi, endPoi, wayPoints, strategy, null, isCurrentLocation);
        } catch (Throwable t) {
            ErrorLogger.logException(t, "A8C", "calculateDriveRoute by NaviPoi");
        }
        return true;
    }

    public final boolean calculateDriveRouteByPoiId(String startPoiId, String endPoiId, List<String> wayPointIds, int strategy) {
        try {
            // Each ID is wrapped in a NaviPoi with no name or coordinate, so it can only resolve
            // through the POI search cache. The start is not treated as current location, so an
            // unknown start ID ends in a start error.
            NaviPoi startPoi = new NaviPoi(null, null, startPoiId);
            NaviPoi endPoi = new NaviPoi(null, null, endPoiId);
            List wayPoints = new ArrayList();
            if (wayPointIds != null && wayPointIds.size() > 0) {
                Iterator wayPointId = wayPointIds.iterator();

                while(wayPointId.hasNext()) {
                    String wayId = (String)wayPointId.next();
                    wayPoints.add(new NaviPoi(null, null, wayId));
                }
            }
            this.searchAndCalculateDriveRoute(startPoi, endPoi, wayPoints, strategy, null, false);
        } catch (Throwable t) {
            ErrorLogger.logException(t, "A8C", "calculateDriveRoute by poiId");
        }
        return true;
    }

    public final boolean calculateDriveRouteByPoiIdNoStart(String endPoiId, List<String> wayPointIds, int strategy) {
        try {
            NaviPoi endPoi = new NaviPoi(null, null, endPoiId);
            List wayPoints = new ArrayList();
            if (wayPointIds != null && wayPointIds.size() > 0) {
                Iterator wayPointId = wayPointIds.iterator();

                while(wayPointId.hasNext()) {
                    String wayId = (String)wayPointId.next();
                    wayPoints.add(new NaviPoi(null, null, wayId));
                }
            }
            // A null start with isCurrentLocation true lets the route begin without a start item.
            this.searchAndCalculateDriveRoute(null, endPoi, wayPoints, strategy, null, true);
        } catch (Throwable t) {
            ErrorLogger.logException(t, "A8C", "calculateDriveRoute by poiId without start point");
        }
        return true;
    }

    public final void updateTrafficStatus() {
        try {
            // Throttled against trafficUpdateTime: set at time T, a call at T+4 s is skipped and
            // one at T+12 s goes on. This method does not update the time itself.
            if (System.currentTimeMillis() - this.trafficUpdateTime < 10000L) {
                return;
            }
            if (this.pathManager != null) {
                this.pathManager.updateTrafficStatus();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "A8C", "updateTrafficStatus");
        }
    }

    public final void setTrafficUpdateTime(long time) {
        this.trafficUpdateTime = time;
    }

    private PoiItem getStartPoiItem(NaviPoi startPoi) {
        if (startPoi == null) {
            return null;
        } else {
            PoiItem startPoiItem = null;
            try {
                // A cached search result for the POI ID takes priority over the caller's
                // coordinate.
                if (!TextUtils.isEmpty(startPoi.getPoiId())) {
                    startPoiItem = this.poiItemCache.get(toUpperPoiId(startPoi.getPoiId()));
                }

                if (startPoiItem != null) {
                    return startPoiItem;
                }

                // With no cached item, one is built from the coordinate, using the name as both
                // title and snippet and no POI ID. Null is returned when there is neither a cached
                // item nor a coordinate.
                if (startPoi.getCoordinate() != null) {
                    LatLonPoint latLonPoint = new LatLonPoint(startPoi.getCoordinate().latitude, startPoi.getCoordinate().longitude);
                    startPoiItem = new PoiItem(null, latLonPoint, startPoi.getName(), startPoi.getName());
                }
            } catch (Throwable t) {
                t.printStackTrace();
                ErrorLogger.logException(t, "A8C", "getStartPoiItem");
            }
            return startPoiItem;
        }
    }

    /**
     * Same lookup order as getStartPoiItem: cached item by ID first, then an item built from the
     * coordinate, otherwise null.
     */
    private PoiItem getEndPoiItem(NaviPoi endPoi) {
        if (endPoi == null) {
            return null;
        } else {
            PoiItem endPoiItem = null;
            try {
                if (!TextUtils.isEmpty(endPoi.getPoiId())) {
                    endPoiItem = this.poiItemCache.get(toUpperPoiId(endPoi.getPoiId()));
                }

                if (endPoiItem != null) {
                    return endPoiItem;
                }

                if (endPoi.getCoordinate() != null) {
                    LatLonPoint latLonPoint = new LatLonPoint(endPoi.getCoordinate().latitude, endPoi.getCoordinate().longitude);
                    endPoiItem = new PoiItem(null, latLonPoint, endPoi.getName(), endPoi.getName());
                }
            } catch (Throwable t) {
                t.printStackTrace();
                ErrorLogger.logException(t, "A8C", "getEndPoiItem");
            }
            return endPoiItem;
        }
    }

    private List<PoiItem> getWayPoiItems(List<NaviPoi> wayPoints) {
        List<PoiItem> wayPoiItems = new ArrayList<>();
        if (wayPoints != null) {
            try {
                if (wayPoints.isEmpty()) {
                    return wayPoiItems;
                }

                // Null entries, and entries with neither a cached item nor a coordinate, are
                // skipped, so the result can be shorter than the input and positions may not line
                // up. Built items keep the caller's POI ID, unlike the start and end items.
                for (NaviPoi wayPoint : wayPoints) {
                    if (wayPoint != null) {
                        PoiItem poiItem = null;
                        if (!TextUtils.isEmpty(wayPoint.getPoiId())) {
                            poiItem = this.poiItemCache.get(toUpperPoiId(wayPoint.getPoiId()));
                        }

                        if (poiItem == null && wayPoint.getCoordinate() != null) {
                            LatLonPoint latLonPoint = new LatLonPoint(wayPoint.getCoordinate().latitude, wayPoint.getCoordinate().longitude);
                            poiItem = new PoiItem(wayPoint.getPoiId(), latLonPoint, wayPoint.getName(), wayPoint.getName());
                        }

                        if (poiItem != null) {
                            wayPoiItems.add(poiItem);
                        }
                    }
                }

                // The cap of 16 is applied after filtering, to the items that survived.
                if (wayPoiItems.size() > 16) {
                    wayPoiItems = wayPoiItems.subList(0, 16);
                }
            } catch (Throwable t) {
                t.printStackTrace();
                ErrorLogger.logException(t, "A8C", "getWayPoiItem");
            }
        }
        return wayPoiItems;
    }

    private void searchAndCalculateDriveRoute(final NaviPoi startPoi, final NaviPoi endPoi, final List<NaviPoi> wayPoints, final int strategy, final byte[] encryptedData, final boolean isCurrentLocation) {
        // Refused with error 29 while a non-drive navigation is running. Otherwise the request is
        // stored as the latest one before the task starts, so any task already running for an
        // older request will find the mismatch and quit.
        if (-1 != this.routeIndex && this.routeType != 0) {
            this.callbackError(new SGGISCalcRouteResult(29));
        } else {
            this.startPoi = startPoi;
            this.endPoi = endPoi;
            this.wayPoints = wayPoints;
            this.strategy = strategy;
            this.encryptedRouteData = encryptedData;
            TaskExecutor.getInstance().execute(new Task() {
                @Override
                public final void run() {
                    try {
                        // The search runs first so the cache holds items for the IDs. Its error is
                        // kept and reported only if the end or the start then cannot be built.
                        SGGISCalcRouteResult error = batchSearchPoiIfNeeded(startPoi, endPoi, wayPoints);
                        PoiItem endItem = getEndPoiItem(endPoi);
                        float startBearing;
                        // The end is checked before the start; a missing end is reported with the
                        // search error or a new error 6.
                        if (endItem != null) {
                            PoiItem startItem = getStartPoiItem(startPoi);
                            if (startItem != null) {
                                // startPoi cannot be null here, because a start item only exists
                                // for a non-null start. Its own direction is used, filled in by
                                // resolveBearing when unknown.
                                startBearing = resolveBearing(new NaviLatLng(startItem.getLatLonPoint().getLatitude(), startItem.getLatLonPoint().getLongitude()), startPoi.getDirection());
                            } else {
                                // With no start item, only a current-location request goes on,
                                // with a null start and unknown bearing. Anything else reports the
                                // search error or a new error 3.
                                if (!isCurrentLocation) {
                                    if (error == null) {
                                        error = new SGGISCalcRouteResult(3);
                                        error.setErrorDescription("\u8d77\u70b9\u9519\u8bef");
                                    }

                                    callbackError(error);
                                    return;
                                }

                                startBearing = 0.1111F;
                            }

                            List<PoiItem> wayItems = getWayPoiItems(wayPoints);
                            // A newer request has replaced this one.
                            if (startPoi != NaviController.this.startPoi || wayPoints != NaviController.this.wayPoints || endPoi != NaviController.this.endPoi || strategy != NaviController.this.strategy) {
                                return;
                            }

                            // Compared by reference, so a new request with equal bytes in a
                            // different array still counts as a replacement.
                            if (encryptedData != NaviController.this.encryptedRouteData) {
                                return;
                            }

                            boolean result;
                            // Without route data the core calculates the route; with data the
                            // given route is pushed to the core along with the same points.
                            if (encryptedData == null) {
                                result = calculateDriveRouteInternal(startItem, endItem, wayItems, strategy, startBearing);
                            } else {
                                result = pushDriveRouteInternal(startItem, endItem, wayItems, strategy, startBearing, encryptedData);
                            }

                            // On success the mode becomes drive. A false result from the core
                            // posts nothing from this task.
                            if (result) {
                                routeType = 0;
                                return;
                            }
                        } else {
                            if (error == null) {
                                error = new SGGISCalcRouteResult(6);
                                error.setErrorDescription("\u7ec8\u70b9\u9519\u8bef");
                            }

                            callbackError(error);
                        }

                    } catch (Throwable t) {
                        t.printStackTrace();
                        ErrorLogger.logException(t, "A8C", "searchPoiIdInfoAndCalculateDriveRoute");
                        SGGISCalcRouteResult error = new SGGISCalcRouteResult(19);
                        error.setErrorDescription("\u5f15\u64ce\u8fd4\u56de\u5931\u8d25");
                        callbackError(error);
                    }
                }
            });
        }
    }

    private boolean calculateDriveRouteInternal(PoiItem startPoiItem, PoiItem endPoiItem, List<PoiItem> wayPoints, int strategy, float direction) {
        try {
            // The strategy is stored first, so reCalculateRoute later compares against it. A null
            // start item becomes a null start for the core.
            LastLocationProvider.setStrategy(strategy);
            CorePoiInfo startPoiInfo = toCorePoiInfo(startPoiItem, direction);
            CorePoiInfo endPoiInfo = toCorePoiInfo(endPoiItem, 0.1111F);
            List wayPointInfos = new ArrayList();
            if (wayPoints != null) {
                Iterator<PoiItem> iterator = wayPoints.iterator();

                while(iterator.hasNext()) {
                    PoiItem wayPoint = iterator.next();
                    wayPointInfos.add(toCorePoiInfo(wayPoint, 0.1111F));
                }
            }

            return this.coreManager != null ? this.coreManager.calculateDriveRoute(startPoiInfo, endPoiInfo, wayPointInfos, strategy) : false;
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "A8C", "calculateDriveRoute internal");
            return false;
        }
    }

    private boolean pushDriveRouteInternal(PoiItem startPoiItem, PoiItem endPoiItem, List<PoiItem> wayPoints, int strategy, float direction, byte[] encryptedData) {
        try {
            // Same conversion as calculateDriveRouteInternal, except that the end point also gets
            // the start direction, and the route data goes to the core's push call.
            LastLocationProvider.setStrategy(strategy);
            CorePoiInfo startPoiInfo = toCorePoiInfo(startPoiItem, direction);
            CorePoiInfo endPoiInfo = toCorePoiInfo(endPoiItem, direction);
            List wayPointInfos = new ArrayList();
            if (wayPoints != null) {
                Iterator<PoiItem> iterator = wayPoints.iterator();

                while(iterator.hasNext()) {
                    PoiItem wayPoint = iterator.next();
                    wayPointInfos.add(toCorePoiInfo(wayPoint, 0.1111F));
                }
            }

            return this.coreManager != null ? this.coreManager.pushDriveRoute(encryptedData, startPoiInfo, endPoiInfo, wayPointInfos, strategy) : false;
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "A8C", "cdrp");
            return false;
        }
    }

    private void callbackError(SGGISCalcRouteResult error) {
        try {
            // Posts two messages in order: 29 with only the error code, then 41 with the whole
            // result. When the handler is gone, nothing is posted.
            if (this.handler != null) {
                this.handler.obtainMessage(29, Integer.valueOf(error.getErrorCode())).sendToTarget();
                this.handler.obtainMessage(41, error).sendToTarget();
            }
        } catch (Throwable t) {
            ErrorLogger.logException(t, "A8C", "callbackErrorCode");
        }
    }

    private SGGISCalcRouteResult batchSearchPoiIfNeeded(NaviPoi startPoi, NaviPoi endPoi, List<NaviPoi> wayPoints) {
        // Collects start, end and way point IDs missing from the cache, in the caller's original
        // case, while the cache check uses upper case. Duplicate IDs are not merged. Returns null
        // without a search when nothing is missing.
        ArrayList poiIds = new ArrayList();
        if (startPoi != null && !TextUtils.isEmpty(startPoi.getPoiId()) && this.poiItemCache.get(toUpperPoiId(startPoi.getPoiId())) == null) {
            poiIds.add(startPoi.getPoiId());
        }

        if (endPoi != null && !TextUtils.isEmpty(endPoi.getPoiId()) && this.poiItemCache.get(toUpperPoiId(endPoi.getPoiId())) == null) {
            poiIds.add(endPoi.getPoiId());
        }

        if (wayPoints != null && wayPoints.size() > 0) {
            Iterator<NaviPoi> iterator = wayPoints.iterator();

            while(iterator.hasNext()) {
                NaviPoi wayPoi = iterator.next();
                if (wayPoi != null && !TextUtils.isEmpty(wayPoi.getPoiId()) && this.poiItemCache.get(toUpperPoiId(wayPoi.getPoiId())) == null) {
                    poiIds.add(wayPoi.getPoiId());
                }
            }
        }

        return poiIds.size() > 0 ? this.batchSearchPoi(poiIds) : null;
    }

    private SGGISCalcRouteResult batchSearchPoi(List<String> poiIds) {
        PoiIdsRequest request = new PoiIdsRequest();
        request.setPoiIds(poiIds);
        PoiSearcher searcher = new PoiSearcher(this.context);

        try {
            // Results are cached under upper-cased keys, and entries with empty keys are skipped.
            // Success returns null even if some IDs found nothing; those lookups later return null
            // and the callers report their own errors.
            Map<String, PoiItem> results = searcher.search(request);
            if (results != null) {
                Iterator<Map.Entry<String, PoiItem>> iterator = results.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<String, PoiItem> entry = iterator.next();
                    String poiId = toUpperPoiId(entry.getKey());
                    if (!TextUtils.isEmpty(poiId)) {
                        this.poiItemCache.put(poiId, entry.getValue());
                    }
                }
            }

            return null;
        } catch (PoiSearchException e) {
            int errorCode = e.getErrorCode();
            // Search error codes map to route errors: 1002 to 13, 1008 to 22, 1009 to 24, 1010 to
            // 17. The listed 1102 to 1806 codes keep 2, and any other code becomes 19. For
            // example, code 1009 gives error 24.
            int errorType = 2;
            switch(errorCode) {
                case 1002:
                    errorType = 13;
                    break;
                case 1008:
                    errorType = 22;
                    break;
                case 1009:
                    errorType = 24;
                    break;
                case 1010:
                    errorType = 17;
                    break;
                case 1102:
                case 1103:
                case 1802:
                case 1803:
                case 1804:
                case 1806:
                    break;
                default:
                    errorType = 19;
                    break;
            }

            SGGISCalcRouteResult result = new SGGISCalcRouteResult(errorType);
            // The description comes from FeatureFlags for the mapped code with a fixed suffix, and
            // the detail carries the exception message.
            result.setErrorDescription(FeatureFlags.getErrorDescription(errorType) + "[POI\u641c\u7d22]");
            result.setErrorDetail(e.getMessage());
            e.printStackTrace();
            return result;
        } catch (Throwable t) {
            // Any other failure, network or parsing included, becomes error 19 with a fixed
            // description.
            SGGISCalcRouteResult result = new SGGISCalcRouteResult(19);
            result.setErrorDescription("\u672a\u77e5\u9519\u8bef[POI\u641c\u7d22]");
            result.setErrorDetail(t.getMessage());
            ErrorLogger.logException(t, "A8C", "batchSearchPOI");
            t.printStackTrace();
            return result;
        }
    }

    private static String toUpperPoiId(String poiId) {
        // The English locale keeps upper-casing independent of the device locale, so keys stay
        // stable on devices whose own case rules differ. An empty ID maps to null, which the
        // callers never use as a key.
        return TextUtils.isEmpty(poiId) ? null : poiId.toUpperCase(Locale.ENGLISH);
    }

    public final void setCallback(NaviLocationCallback callback) {
        this.callback = callback;
    }

    public final void setNavigationMode(int mode) {
        // Acts only on a change. Mode 1 applies the network-locate preference, and every other
        // mode turns network location on. If the callback is not set yet, the mode is stored but
        // nothing is applied, and a later call with the same mode will not apply it either.
        if (this.navigationMode != mode) {
            this.navigationMode = mode;
            if (this.callback != null) {
                if (1 == mode) {
                    this.callback.setNetworkLocateEnabled(this.locateCacheEnabled);
                } else {
                    this.callback.setNetworkLocateEnabled(true);
                }
            }
        }
    }

    /**
     * setLocationType, setGpsSignalStrong and setLastRouteTime only store their value; no method
     * shown here reads those fields.
     */
    public final void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public final void setGpsSignalStrong(boolean strong) {
        this.gpsSignalStrong = strong;
    }

    public final void setLastRouteTime(long time) {
        this.lastRouteTime = time;
    }

    /**
     * Plain flag kept for other callers; nothing in this class reads or sets it.
     */
    public final boolean isFlag() {
        return this.flag;
    }

    public final void setFlag(boolean flag) {
        this.flag = flag;
    }

    public final void setMultiPathsNaviMode(boolean enabled) {
        if (this.coreManager != null) {
            this.coreManager.setMultiPathsNaviMode(enabled);
        }
    }

    /**
     * Forwards the path ID to the core without checking it against the path manager's paths.
     */
    public final void changeNaviPathToMainPath(long pathId) {
        if (this.coreManager != null) {
            this.coreManager.changeNaviPathToMainPath(pathId);
        }
    }

    public final void setOnlineCarHailingType(SGGISNaviOnlineCarHailingType type) {
        // The preference defaults to on. When it is off, NONE is sent whatever type the caller
        // asked for.
        boolean enabled = SharedPrefs.getBoolean(this.context, "online_car_hailing_able", true);
        if (this.coreManager != null) {
            this.coreManager.setOnlineCarHailingType((!enabled ? SGGISNaviOnlineCarHailingType.NONE : type).getValue());
        }
    }

    /**
     * Resets only the path manager; routeIndex and routeType are left as they are.
     */
    public final void resetPathState() {
        if (this.pathManager != null) {
            this.pathManager.reset();
        }
    }

    public final void switchParallelRoad(int onMain) {
        if (this.coreManager != null) {
            this.coreManager.switchParallelRoad(onMain);
        }
    }

    private static CorePoiInfo toCorePoiInfo(PoiItem poiItem, float direction) {
        // Null maps to null, which the core receives as a missing start, end or way point.
        if (poiItem == null) {
            return null;
        } else {
            CorePoiInfo corePoiInfo = new CorePoiInfo();
            try {
                // Copies ID, location, entrance, type code, parent ID and title. If a getter
                // throws, the partly filled object is still returned.
                corePoiInfo.mid = poiItem.getPoiId();
                if (poiItem.getLatLonPoint() != null) {
                    corePoiInfo.locPoint = new NaviLatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
                }
                if (poiItem.getEnter() != null) {
                    corePoiInfo.enterLocPoint = new NaviLatLng(poiItem.getEnter().getLatitude(), poiItem.getEnter().getLongitude());
                }
                corePoiInfo.typeCode = poiItem.getTypeCode();
                corePoiInfo.parentID = poiItem.getParentid();
                corePoiInfo.name = poiItem.getTitle();
                // The unknown-bearing value leaves startAngle at the core's default instead of
                // passing it as a real angle.
                if (direction != 0.1111F) {
                    corePoiInfo.startAngle = direction;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return corePoiInfo;
        }
    }

    private static CorePoiInfo toCorePoiInfoFromLatLng(NaviLatLng latLng, float direction) {
        // Only the location and, when known, the start angle are set; POI ID and name stay empty.
        if (latLng == null) {
            return null;
        } else {
            CorePoiInfo corePoiInfo = new CorePoiInfo();
            try {
                corePoiInfo.locPoint = new NaviLatLng(latLng.getLatitude(), latLng.getLongitude());
                if (direction != 0.1111F) {
                    corePoiInfo.startAngle = direction;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return corePoiInfo;
        }
    }

    /**
     * The two version getters return null when no core exists.
     */
    public final String getRouteVersion() {
        return this.coreManager != null ? this.coreManager.getRouteVersion() : null;
    }

    public final String getRouteSdkVersion() {
        return this.coreManager != null ? this.coreManager.getRouteSdkVersion() : null;
    }

    public final void playCustomTts(SoundInfo soundInfo) {
        if (this.coreManager != null) {
            this.coreManager.playCustomTTS(soundInfo);
        }
    }

    /**
     * getPathCount returns 0 and getRoute returns null when no core exists.
     */
    public final int getPathCount() {
        return this.coreManager != null ? this.coreManager.getPathCount() : 0;
    }

    public final Route getRoute(int index) {
        return this.coreManager != null ? this.coreManager.getRoute(index) : null;
    }

    /**
     * Passes a network reply back to the core unchanged; with no core the reply is dropped.
     */
    public final void networkCallback(int id, int t, byte[] src, String configXml_NaviInfoXml, byte[] dst) {
        if (this.coreManager != null) {
            this.coreManager.networkCallback(id, t, src, configXml_NaviInfoXml, dst);
        }
    }

    public final boolean calculateTravelRouteSingle(NaviLatLng destCoord, int routeType) {
        boolean result = false;
        try {
            // The requested type is mapped before comparing with routeType, so during navigation
            // only the same mode passes. An unknown route type maps to -1, which never matches a
            // running mode.
            if (-1 != this.routeIndex && toNaviTypeCode(routeType) != this.routeType) {
                this.callbackError(new SGGISCalcRouteResult(29));
                return false;
            }

            if (destCoord == null) {
                this.callbackError(new SGGISCalcRouteResult(6));
                return false;
            }

            // No start is passed, so the core picks its own start. The strategy is fixed to
            // TravelStrategy.SINGLE.
            CorePoiInfo endPoiInfo = toCorePoiInfoFromLatLng(destCoord, 0.1111F);
            result = this.coreManager != null ? this.coreManager.calculateTravelRoute(routeType, null, endPoiInfo, TravelStrategy.SINGLE.getValue()) : false;
            if (result) {
                // Stores the mapped mode, for example route type 3 becomes 1.
                this.routeType = toNaviTypeCode(routeType);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final boolean calculateTravelRoute(NaviLatLng startCoord, NaviLatLng endCoord, int routeType) {
        boolean result = false;
        try {
            if (-1 != this.routeIndex && toNaviTypeCode(routeType) != this.routeType) {
                this.callbackError(new SGGISCalcRouteResult(29));
                return false;
            }

            // Start and end are both required, reported with errors 3 and 6. The start bearing is
            // resolved around the start coordinate before conversion.
            if (startCoord == null) {
                this.callbackError(new SGGISCalcRouteResult(3));
                return false;
            }

            if (endCoord == null) {
                this.callbackError(new SGGISCalcRouteResult(6));
                return false;
            }

            float direction = this.resolveBearing(startCoord, 0.1111F);
            CorePoiInfo startPoiInfo = toCorePoiInfoFromLatLng(startCoord, direction);
            CorePoiInfo endPoiInfo = toCorePoiInfoFromLatLng(endCoord, 0.1111F);
            result = this.coreManager != null ? this.coreManager.calculateTravelRoute(routeType, startPoiInfo, endPoiInfo, TravelStrategy.SINGLE.getValue()) : false;
            if (result) {
                this.routeType = toNaviTypeCode(routeType);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final boolean calculateTravelRouteByPoi(final NaviPoi startPoi, final NaviPoi endPoi, final int strategy, final int routeType) {
        // Same mode gate as the other travel calculations, checked on the calling thread before
        // the task starts.
        if (-1 != this.routeIndex && toNaviTypeCode(routeType) != this.routeType) {
            this.callbackError(new SGGISCalcRouteResult(29));
            return false;
        }

        // Stores start, end and strategy but not way points or route data, so a later drive
        // request also replaces this one.
        this.startPoi = startPoi;
        this.endPoi = endPoi;
        this.strategy = strategy;

        // Returns true as soon as the task is queued; the outcome comes through the core or
        // handler messages.
        TaskExecutor.getInstance().execute(new Task() {
            @Override
            public final void run() {
                try {
                    SGGISCalcRouteResult error = batchSearchPoiIfNeeded(startPoi, endPoi, null);
                    PoiItem endItem = getEndPoiItem(endPoi);
                    // The end must resolve; otherwise the search error or a new error 6 is
                    // reported.
                    if (endItem == null) {
                        if (error == null) {
                            error = new SGGISCalcRouteResult(6);
                            error.setErrorDescription("\u7ec8\u70b9\u4e0d\u5728\u652f\u6301\u8303\u56f4\u5185");
                        }

                        callbackError(error);
                        return;
                    }

                    PoiItem startItem = getStartPoiItem(startPoi);
                    float startBearing;
                    if (startItem != null) {
                        startBearing = resolveBearing(new NaviLatLng(startItem.getLatLonPoint().getLatitude(), startItem.getLatLonPoint().getLongitude()), startPoi.getDirection());
                    } else {
                        // A missing start is allowed, with unknown bearing, unless the caller gave
                        // a POI ID that did not resolve, which reports the search error or a new
                        // error 3.
                        startBearing = 0.1111F;
                        if (startPoi != null && !TextUtils.isEmpty(startPoi.getPoiId())) {
                            if (error == null) {
                                error = new SGGISCalcRouteResult(3);
                                error.setErrorDescription("\u8d77\u70b9\u4e0d\u5728\u652f\u6301\u8303\u56f4\u5185");
                            }

                            callbackError(error);
                            return;
                        }
                    }

                    // A newer request has replaced this one.
                    if (NaviController.this.startPoi != startPoi || NaviController.this.endPoi != endPoi) {
                        return;
                    }

                    // The strategy counts as part of the request, so a newer call with only a
                    // different strategy also makes this task quit.
                    if (NaviController.this.strategy != strategy) {
                        return;
                    }

                    CorePoiInfo startPoiInfo = toCorePoiInfo(startItem, startBearing);
                    CorePoiInfo endPoiInfo = toCorePoiInfo(endItem, 0.1111F);
                    boolean result = coreManager.calculateTravelRoute(routeType, startPoiInfo, endPoiInfo, strategy);
                    if (result) {
                        NaviController.this.routeType = toNaviTypeCode(routeType);
                    }

                } catch (Throwable t) {
                    t.printStackTrace();
                    ErrorLogger.logException(t, "A8C", "calculateTravelRoute POI");
                    SGGISCalcRouteResult error = new SGGISCalcRouteResult(19);
                    error.setErrorDescription("\u5f15\u64ce\u8fd4\u56de\u5931\u8d25");
                    callbackError(error);
                }
            }
        });
        return true;
    }

    public final TravelRoute getTravelRoute(int index) {
        return this.coreManager != null ? this.coreManager.getTravelRoute(index) : null;
    }

    public final void setOnlineCarHailingXml(String carpoolXml) {
        if (this.coreManager != null) {
            this.coreManager.setOnlineCarHailingXML(carpoolXml);
        }
    }

    public final void setLabelId(String id) {
        if (this.coreManager != null) {
            this.coreManager.setLabelId(id);
        }
    }

    public final void setRequestGridCross(boolean enabled) {
        if (this.coreManager != null) {
            this.coreManager.setRequestGridCross(enabled);
        }
    }

    public final void setCalRouteRestriction(int type, boolean enable, int value) {
        if (this.coreManager != null) {
            this.coreManager.setCalRouteRestriction(type, enable, value);
        }
    }

    public final boolean independentCalculateRoute(final NaviPoi startPoi, final NaviPoi endPoi, final List<NaviPoi> wayPoints, final int strategy, final int restrictionId, final SGGISNaviIndependentRouteListener listener) {
        // Same current-location rule as calculateDriveRouteByPoi.
        final boolean isCurrentLocation = startPoi == null || startPoi.getCoordinate() == null && TextUtils.isEmpty(startPoi.getPoiId());

        // Unlike the other calculators, this skips the mode gate and does not store the request,
        // so it neither replaces nor is replaced by other requests. Its result goes to the given
        // listener through RouteCalcResultReporter and leaves routeType unchanged, but its errors
        // still go to the shared handler.
        TaskExecutor.getInstance().execute(new Task() {
            @Override
            public final void run() {
                try {
                    SGGISCalcRouteResult error = batchSearchPoiIfNeeded(startPoi, endPoi, wayPoints);
                    PoiItem endItem = getEndPoiItem(endPoi);
                    float startBearing;
                    if (endItem != null) {
                        PoiItem startItem = getStartPoiItem(startPoi);
                        if (startItem != null) {
                            startBearing = resolveBearing(new NaviLatLng(startItem.getLatLonPoint().getLatitude(), startItem.getLatLonPoint().getLongitude()), startPoi.getDirection());
                        } else {
                            if (!isCurrentLocation) {
                                if (error == null) {
                                    error = new SGGISCalcRouteResult(3);
                                    error.setErrorDescription("\u8d77\u70b9\u9519\u8bef");
                                }

                                callbackError(error);
                                return;
                            }

                            startBearing = 0.1111F;
                        }

                        final List<PoiItem> wayItems = getWayPoiItems(wayPoints);
                        // Also stores the strategy shared with reCalculateRoute.
                        LastLocationProvider.setStrategy(strategy);
                        CorePoiInfo startPoiInfo = toCorePoiInfo(startItem, startBearing);
                        CorePoiInfo endPoiInfo = toCorePoiInfo(endItem, 0.1111F);
                        List<CorePoiInfo> wayPointInfos = new ArrayList();
                        Iterator<PoiItem> iterator = wayItems.iterator();

                        while(iterator.hasNext()) {
                            PoiItem wayItem = iterator.next();
                            wayPointInfos.add(toCorePoiInfo(wayItem, 0.1111F));
                        }

                        coreManager.independentCalculateRoute(startPoiInfo, endPoiInfo, wayPointInfos, strategy, restrictionId, new RouteCalcResultReporter(context, listener));
                        return;
                    }

                    if (error == null) {
                        error = new SGGISCalcRouteResult(6);
                        error.setErrorDescription("\u7ec8\u70b9\u9519\u8bef");
                    }

                    callbackError(error);
                } catch (Throwable t) {
                    t.printStackTrace();
                    ErrorLogger.logException(t, "A8C", "independentCalculateRoute");
                    SGGISCalcRouteResult error = new SGGISCalcRouteResult(19);
                    error.setErrorDescription("\u5f15\u64ce\u8fd4\u56de\u5931\u8d25");
                    callbackError(error);
                }
            }
        });
        return true;
    }

    /**
     * Forwarded to the core with its timestamp.
     */
    public final void setNmeaInfo(long timestamp, String nmea) {
        if (this.coreManager != null) {
            this.coreManager.setLocNmeaInfo(timestamp, nmea);
        }
    }

    /**
     * Each SensorDataListener callback forwards a reading to the core with fixed constants 4 and,
     * for some calls, 40. Readings that arrive after the core is missing are dropped.
     */
    @Override
    public final void onMagneticChanged(float x, float y, float z, long timestamp) {
        if (this.coreManager != null) {
            this.coreManager.setMagnetic(4, 40, x, y, z, timestamp);
        }
    }

    @Override
    public final void onOrientationChanged(int status, float x, float y, float z, long timestamp) {
        if (this.coreManager != null) {
            this.coreManager.setOrientation(4, status, x, y, z, timestamp);
        }
    }

    @Override
    public final void onAcceleration3DChanged(float x, float y, float z, float gx, float gy, float gz, long timestamp) {
        if (this.coreManager != null) {
            this.coreManager.setAcce3D(4, x, y, z, gx, gy, gz, 40, timestamp);
        }
    }

    @Override
    public final void onLightChanged(float light, int status, long timestamp) {
        if (this.coreManager != null) {
            this.coreManager.setLight(light, status, timestamp);
        }
    }

    @Override
    public final void onGyroChanged(float x, float y, float z, float x1, float y1, float z1, float w, long timestamp) {
        if (this.coreManager != null) {
            this.coreManager.setGyro(4, x, y, z, x1, y1, z1, w, 40, timestamp);
        }
    }

    @Override
    public final void onCompassHeading(double heading, long timestamp) {
        if (this.coreManager != null) {
            this.coreManager.setCompass(heading, timestamp);
        }
    }

    /**
     * The cloud control setters forward their values unchanged to the core.
     */
    public final void setExternalCloudControlEnabled(boolean enabled) {
        if (this.coreManager != null) {
            this.coreManager.setExternalCloudControlEnable(enabled);
        }
    }

    public final void setExternalCloudControlConfig(String config) {
        if (this.coreManager != null) {
            this.coreManager.setExternalCloudControlConfig(config);
        }
    }

    public final void setInnerCloudControlConfig(boolean avgSpeedEnabled, boolean lightBarEnabled, boolean trafficPlannedEvent, boolean trafficUnplannedEvent, boolean phNotifyEvent, boolean tmcLightBar, boolean blockedStatus, boolean serviceAreaEnabled, boolean routeCorrectly) {
        if (this.coreManager != null) {
            this.coreManager.setInnerCloudControlConfig(avgSpeedEnabled, lightBarEnabled, trafficPlannedEvent, trafficUnplannedEvent, phNotifyEvent, tmcLightBar, blockedStatus, serviceAreaEnabled, routeCorrectly);
        }
    }

    /**
     * Forwards each non-null entry to configXmlElementAttrib, which skips entries with an empty
     * node, name or value.
     */
    public final void configXmlElementAttribs(int elementType, String elementNode, Map<String, String> attribs) {
        if (this.coreManager != null && attribs != null && attribs.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = attribs.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry != null) {
                    this.configXmlElementAttrib(elementType, elementNode, entry.getKey(), entry.getValue());
                }
            }
        }
    }

    public final void configXmlElementAttrib(int elementType, String elementNode, String attribName, String attribValue) {
        // Empty node, attribute name or value are skipped without calling the core. Core
        // exceptions are caught and logged.
        if (this.coreManager != null && !TextUtils.isEmpty(elementNode) && !TextUtils.isEmpty(attribName) && !TextUtils.isEmpty(attribValue)) {
            try {
                this.coreManager.configXMLElementAttrib(elementType, elementNode, attribName, attribValue);
            } catch (Throwable t) {
                t.printStackTrace();
                ErrorLogger.logException(t, "SGGISNaviCore", "configXMLElementAttrib");
            }
        }
    }

    /**
     * Forwards each non-null entry to insertXmlElement.
     */
    public final void insertXmlElements(int elementType, String elementNode, Map<String, String> elementValues) {
        if (this.coreManager != null && elementValues != null && elementValues.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = elementValues.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry != null) {
                    this.insertXmlElement(elementType, elementNode, entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Returns false when there is no core or the core throws; otherwise the core's own result.
     */
    public final boolean deleteCustomXmlElementAttrib(int elementType, String elementNode, String elementId) {
        if (this.coreManager != null) {
            try {
                return this.coreManager.delateCustomXMLElementAttrib(elementType, elementNode, elementId);
            } catch (Throwable t) {
                t.printStackTrace();
                ErrorLogger.logException(t, "SGGISNaviCore", "delateCustomXMLElementAttrib");
            }
        }
        return false;
    }

    public final void insertXmlElement(int elementType, String elementNode, String elementName, String elementValue) {
        if (this.coreManager != null && !TextUtils.isEmpty(elementNode) && !TextUtils.isEmpty(elementName)) {
            try {
                // Unlike configXmlElementAttrib, a null value is still inserted, as an empty
                // string; only an empty node or name is skipped.
                String value = elementValue == null ? "" : elementValue;
                this.coreManager.insertXMLElement(elementType, elementNode, elementName, value);
            } catch (Throwable t) {
                t.printStackTrace();
                ErrorLogger.logException(t, "SGGISNaviCore", "insertXMLElement");
            }
        }
    }

    /**
     * Returns false when there is no core or the core throws.
     */
    public final boolean deleteCustomXmlElement(int elementType, String elementNode, String elementId) {
        if (this.coreManager != null) {
            try {
                return this.coreManager.delateCustomXMLElement(elementType, elementNode, elementId);
            } catch (Throwable t) {
                t.printStackTrace();
                ErrorLogger.logException(t, "SGGISNaviCore", "delateCustomXMLElement");
            }
        }
        return false;
    }

    private static int toNaviTypeCode(int sggisNaviType) {
        // Maps the core's route types to internal codes: 1 to 0, 3 to 1, 2 to 2, 4 to 3, and
        // anything else to -1. For example, 3 becomes 1 and 7 becomes -1.
        int naviType = -1;
        if (1 == sggisNaviType) {
            naviType = 0;
        } else if (3 == sggisNaviType) {
            naviType = 1;
        } else if (2 == sggisNaviType) {
            naviType = 2;
        } else if (4 == sggisNaviType) {
            naviType = 3;
        }
        return naviType;
    }
}
