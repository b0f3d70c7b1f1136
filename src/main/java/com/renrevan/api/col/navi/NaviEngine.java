/*
 * Implements the navigation API over a NaviController, mostly by passing calls straight through.
 * The constructor sets the context and the host map, and registers itself as the controller's
 * callback so the controller can ask it for bearings. Fixes come from two sources: the system's
 * GPS provider, which runs from a GPS-mode startNavi until stopNavi, or fixes the app supplies
 * while extra GPS data is on. Either way each fix is turned into a type-1 LocationInfo2. The SDK
 * voice is created on demand; TTS listeners are kept here so they can be attached whenever the
 * voice starts.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import cn.renrevan.commons.Constants;

import com.renrevan.api.navi.AimlessModeListener;
import com.renrevan.api.navi.NaviSetting;
import com.renrevan.api.navi.ParallelRoadListener;
import com.renrevan.api.navi.SGNaviSetting;
import com.renrevan.api.navi.SGGISNaviIndependentRouteListener;
import com.renrevan.api.navi.SGGISNaviListener;
import com.renrevan.api.navi.TTSPlayListener;
import com.renrevan.api.navi.enums.SGGISNaviOnlineCarHailingType;
import com.renrevan.api.navi.enums.TravelStrategy;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.NaviPoi;
import com.renrevan.api.navi.model.SGGISCarInfo;
import com.renrevan.api.navi.model.SGGISNaviGuide;
import com.renrevan.api.navi.model.SGGISNaviPath;
import com.renrevan.api.navi.model.SGGISNaviPathGroup;
import com.renrevan.api.navi.model.SGGISTrafficStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What SGGISNavi stands on: the route and guidance calls go to NaviController over the navigation
 * core; GPS fixes from the system's location service are fed to it while startGPS is on.
 */
public final class NaviEngine implements NaviLocationCallback, LocationListener {
    /** Path route types of SGGISNavi.calculateXxxRoute: ride 2, walk 3, e-bike 4. */
    private static final int RIDE = 2;
    private static final int WALK = 3;
    private static final int ELE_BIKE = 4;

    private static int connectionTimeout = 10000;
    private static int soTimeout = 10000;
    private static boolean useInnerVoice;

    private final Context context;
    private final NaviController controller;
    private final NaviSetting naviSetting;
    /**
     * A copy-on-write list, so the loop in setUseInnerVoice can iterate while other threads add or
     * remove listeners.
     */
    private final List<TTSPlayListener> ttsListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private LocationManager locationManager;
    /**
     * The most recent system GPS fix. It is written on the main looper and read by isGpsReady and
     * getBearing. Nothing shown resets it to null.
     */
    private Location lastFix;
    /**
     * True only between a successful requestLocationUpdates and the next stopGPS. It keeps
     * removeUpdates from being called when nothing was registered.
     */
    private boolean gpsStarted;
    private boolean useExtraGps;
    private boolean listenToVoiceDuringCall;
    private int controlMusicVolumeMode;
    /** The SDK's own voice, while setUseInnerVoice has it on. */
    private NaviTtsManager ttsManager;

    public NaviEngine(Context context) {
        // The application context is kept because the engine outlives any single screen.
        // DisplayUtil2 gets it too, which InfoWindowReporter later reads.
        this.context = context.getApplicationContext();
        DisplayUtil2.setContext(this.context);
        this.controller = new NaviController(this.context);
        // From now on the controller calls back into this engine for getBearing and
        // setNetworkLocateEnabled.
        this.controller.setCallback(this);
        this.naviSetting = new NaviSetting(this.context);
        // The engine's fixed hosts go to the app's base URL, as NavigationLogic maps them for the app.
        String base = Constants.getApiBaseUrl();
        if (!TextUtils.isEmpty(base)) {
            String host = base.replaceFirst("^https?://", "");
            HashMap<String, String> hosts = new HashMap<>();
            hosts.put("dualstack-arestapi.amap.com", host);
            hosts.put(SGNaviSetting.REST_HOST, host);
            SGNaviSetting.setHost(hosts);
        }
        // Started last, after the controller, settings and hosts are in place.
        CloudConfigLoader.start(this.context);
    }

    /**
     * SGGISNavi.strategyConvert's first four flags in the order its caller passes them
     * (NavigationLogic: avoid congestion, avoid highway, avoid toll, prefer highway).
     */
    public static int convertStrategy(boolean avoidCongestion, boolean avoidHighSpeed, boolean avoidCost, boolean preferHighSpeed) {
        // The four flags are passed on in the same order; the resulting number is whatever
        // resolvePriority computes.
        return NaviStrategyUtil.resolvePriority(avoidCongestion, avoidHighSpeed, avoidCost, preferHighSpeed);
    }

    public static void setConnectionTimeout(int timeout) {
        connectionTimeout = timeout;
    }

    public static void setSoTimeout(int timeout) {
        soTimeout = timeout;
    }

    public static boolean isUseInnerVoice() {
        return useInnerVoice;
    }

    public void release() {
        // The order matters: GPS updates stop first so no fix reaches a released controller, then
        // the voice detaches from the controller, and only then is the controller released.
        stopGPS();
        setUseInnerVoice(false, false);
        controller.release();
    }

    public void addListener(SGGISNaviListener listener) {
        controller.addNaviListener(listener);
    }

    public void removeListener(SGGISNaviListener listener) {
        controller.removeNaviListener(listener);
    }

    public void addListener(ParallelRoadListener listener) {
        controller.addParallelRoadListener(listener);
    }

    public void removeListener(ParallelRoadListener listener) {
        controller.removeParallelRoadListener(listener);
    }

    public void addListener(AimlessModeListener listener) {
        controller.addAimlessModeListener(listener);
    }

    public void removeListener(AimlessModeListener listener) {
        controller.removeAimlessModeListener(listener);
    }

    public void addListener(TTSPlayListener listener) {
        // The listener is kept even while the voice is off, so a voice started later by
        // setUseInnerVoice attaches it then.
        ttsListeners.add(listener);
        if (ttsManager != null) {
            ttsManager.addListener(listener);
        }
    }

    public void removeListener(TTSPlayListener listener) {
        ttsListeners.remove(listener);
        if (ttsManager != null) {
            ttsManager.removeListener(listener);
        }
    }

    public boolean startNavi(int naviMode) {
        // The mode is set before the start call, and setNavigationMode runs even if the start
        // fails.
        controller.setNavigationMode(naviMode);
        // A GPS navigation follows the system's fixes from its start; stopNavi ends them.
        boolean started = controller.startNavi(naviMode);
        // Only a successful start in mode 1 opens system GPS updates. A failed start or any other
        // mode leaves GPS as it was.
        if (started && naviMode == 1) {
            startGPS();
        }
        return started;
    }

    public boolean startNaviWithPath(int naviType, SGGISNaviPathGroup pathGroup) {
        return controller.startNaviWithPath(naviType, pathGroup);
    }

    public void pauseNavi() {
        controller.pauseNavi();
    }

    public void stopNavi() {
        controller.stopNavi();
        // GPS is stopped whatever mode ran. If nothing was registered, stopGPS only clears the
        // flag.
        stopGPS();
    }

    public void resumeNavi() {
        controller.resumeNavi();
    }

    public boolean readNaviInfo() {
        return controller.playNaviManual();
    }

    public boolean readTrafficInfo(int frontDistance) {
        return controller.playTravelRouteManual(frontDistance);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> start, List<NaviLatLng> end, List<NaviLatLng> wayPoints, int strategy) {
        return controller.calculateDriveRouteWithWaypoints(start, end, wayPoints, strategy);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> end, List<NaviLatLng> wayPoints, int strategy) {
        return controller.calculateDriveRouteMultiPoints(end, wayPoints, strategy);
    }

    public boolean calculateDriveRoute(String startPoiId, String endPoiId, List<String> wayPointIds, int strategy) {
        return controller.calculateDriveRouteByPoiId(startPoiId, endPoiId, wayPointIds, strategy);
    }

    public boolean calculateDriveRoute(String endPoiId, List<String> wayPointIds, int strategy) {
        return controller.calculateDriveRouteByPoiIdNoStart(endPoiId, wayPointIds, strategy);
    }

    public boolean calculateDriveRoute(NaviPoi start, NaviPoi end, List<NaviPoi> wayPoints, int strategy) {
        return controller.calculateDriveRouteByPoi(start, end, wayPoints, strategy);
    }

    public boolean pushDriveRouteWithData(byte[] data, NaviPoi start, NaviPoi end, List<NaviPoi> wayPoints, int strategy) {
        return controller.calculateDriveRouteWithData(data, start, end, wayPoints, strategy);
    }

    public boolean independentCalculateRoute(NaviPoi start, NaviPoi end, List<NaviPoi> wayPoints, int strategy, int mode, SGGISNaviIndependentRouteListener listener) {
        return controller.independentCalculateRoute(start, end, wayPoints, strategy, mode, listener);
    }

    public boolean calculateWalkRoute(NaviLatLng to) {
        // The Single variant gives only the destination, while the two-point variant below gives
        // the start as well. Both pass the walk route type, 3.
        return controller.calculateTravelRouteSingle(to, WALK);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return controller.calculateTravelRoute(from, to, WALK);
    }

    public boolean calculateWalkRoute(NaviPoi start, NaviPoi end, TravelStrategy strategy) {
        // The TravelStrategy is passed on as its numeric value.
        return controller.calculateTravelRouteByPoi(start, end, strategy.getValue(), WALK);
    }

    public boolean calculateRideRoute(NaviLatLng to) {
        return controller.calculateTravelRouteSingle(to, RIDE);
    }

    public boolean calculateRideRoute(NaviLatLng from, NaviLatLng to) {
        return controller.calculateTravelRoute(from, to, RIDE);
    }

    public boolean calculateRideRoute(NaviPoi start, NaviPoi end, TravelStrategy strategy) {
        return controller.calculateTravelRouteByPoi(start, end, strategy.getValue(), RIDE);
    }

    public boolean calculateEleBikeRoute(NaviLatLng to) {
        return controller.calculateTravelRouteSingle(to, ELE_BIKE);
    }

    public boolean calculateEleBikeRoute(NaviLatLng from, NaviLatLng to) {
        return controller.calculateTravelRoute(from, to, ELE_BIKE);
    }

    public boolean calculateEleBikeRoute(NaviPoi start, NaviPoi end, TravelStrategy strategy) {
        return controller.calculateTravelRouteByPoi(start, end, strategy.getValue(), ELE_BIKE);
    }

    public void setCarInfo(SGGISCarInfo carInfo) {
        controller.setCarInfo(carInfo);
    }

    public boolean reCalculateRoute(int strategy) {
        return controller.reCalculateRoute(strategy);
    }

    public List<SGGISTrafficStatus> getTrafficStatuses() {
        return controller.getTrafficStatuses2();
    }

    public SGGISNaviPath getNaviPath() {
        return controller.getCurrentNaviPath();
    }

    public HashMap<Integer, SGGISNaviPath> getNaviPaths() {
        return controller.getMultipleNaviPaths();
    }

    public List<SGGISNaviGuide> getNaviGuideList() {
        return controller.getNaviGuides();
    }

    public NaviSetting getNaviSetting() {
        return naviSetting;
    }

    public void setEmulatorNaviSpeed(int speed) {
        controller.setEmulatorSpeed(speed);
    }

    /** The engine's path type of the current route: 1 drive, 2 ride, 3 walk, 4 e-bike. */
    public int getEngineType() {
        // The controller's route type is mapped to the engine's numbering: 1 becomes WALK (3), 2
        // becomes RIDE (2), 3 becomes ELE_BIKE (4), and anything else, drive included, becomes 1.
        switch (controller.getRouteType2()) {
            case 1: return WALK;
            case 2: return RIDE;
            case 3: return ELE_BIKE;
            default: return 1;
        }
    }

    /** The running navigation's type (1 GPS, 2 emulator, 3 cruise), -1 when none runs. */
    public int getNaviType() {
        return controller.getRouteIndex();
    }

    public void startAimlessMode(int type) {
        controller.setCruiseDetectedMode(type);
    }

    public void stopAimlessMode() {
        controller.clearCruiseMode();
    }

    public boolean selectRouteId(int id) {
        return controller.selectRoute(id);
    }

    public boolean isGpsReady() {
        // Becomes true after the first system fix and stays true after stopGPS, because lastFix is
        // never cleared.
        return lastFix != null;
    }

    public boolean setBroadcastMode(int mode) {
        return controller.setBroadcastMode(mode);
    }

    public void switchParallelRoad() {
        // A main path id of 0 is passed to switchParallelRoad(int).
        controller.switchParallelRoad(0);
    }

    public void switchParallelRoad(int mainPathId) {
        controller.switchParallelRoad(mainPathId);
    }

    public boolean getIsUseExtraGPSData() {
        return useExtraGps;
    }

    public void setIsUseExtraGPSData(boolean use) {
        // Sets which fixes the controller gets: true passes on only setExtraGPSData fixes, false
        // only the system's. lastFix keeps updating either way.
        useExtraGps = use;
    }

    /** A fix handed in by the app; used only while extra GPS data is switched on. */
    public void setExtraGPSData(int type, Location location) {
        if (useExtraGps && location != null) {
            // The caller's type goes to the controller, but toInfo always stamps the LocationInfo2
            // itself as type 1.
            controller.setGpsLocation(type, toInfo(location));
        }
    }

    /** While on, the SDK's own voice (NaviTtsManager) speaks the guidance text of the navigation. */
    public void setUseInnerVoice(boolean use, boolean isSound) {
        // The static flag is set before the voice changes, so isUseInnerVoice reports the new
        // value to every engine.
        useInnerVoice = use;
        // Calling with true while a voice exists does nothing, so listeners are never registered
        // twice.
        if (use && ttsManager == null) {
            ttsManager = NaviTtsManager.getInstance(context);
            for (TTSPlayListener listener : ttsListeners) {
                ttsManager.addListener(listener);
            }
            controller.addNaviListener(ttsManager);
        } else if (!use && ttsManager != null) {
            // The voice is removed from the controller before release, so no guidance text reaches
            // a voice that is being torn down.
            controller.removeNaviListener(ttsManager);
            ttsManager.release();
            ttsManager = null;
        }
    }

    public void setMultipleRouteNaviMode(boolean enable) {
        controller.setMultiPathsNaviMode(enable);
    }

    public void selectMainPathID(long pathId) {
        controller.changeNaviPathToMainPath(pathId);
    }

    public void refreshNaviInfo() {
        controller.updateTrafficStatus();
    }

    public void stopSpeak() {
        // The shared mute flag is set even when no voice exists, so it applies to a voice started
        // later as well.
        TtsState.muted = true;
        if (ttsManager != null) {
            ttsManager.disablePlaying();
        }
    }

    public void startSpeak() {
        TtsState.muted = false;
        if (ttsManager != null) {
            ttsManager.enablePlaying();
        }
    }

    /** Speaks the text through the SDK's voice as a guidance text; interrupt first cuts off what is being said. */
    public boolean playTTS(String text, boolean interrupt) {
        if (ttsManager == null) {
            return false;
        }
        if (interrupt) {
            // An interrupt makes two calls, first type 5 and then type 1, with the same text.
            ttsManager.onGetNavigationText(5, text);
        }
        ttsManager.onGetNavigationText(1, text);
        return true;
    }

    public void setAMapNaviOnlineCarHailingType(SGGISNaviOnlineCarHailingType type) {
        controller.setOnlineCarHailingType(type);
    }

    public String getRouteVersion() {
        return controller.getRouteVersion();
    }

    public String getRouteSdkVersion() {
        return controller.getRouteSdkVersion();
    }

    public void setTrafficStatusUpdateEnabled(boolean enabled) {
        controller.setTmcEnabled(enabled);
    }

    public void setTrafficInfoUpdateEnabled(boolean enabled) {
        controller.setTtsTrafficRadioOpen(enabled);
    }

    public void setCameraInfoUpdateEnabled(boolean enabled) {
        controller.setTtsCameraOpen(enabled);
    }

    public void setCustomPosControlConfig(String config) {
        controller.setExternalCloudControlConfig(config);
    }

    public void setOnlineCarHailingXML(String xml) {
        controller.setOnlineCarHailingXml(xml);
    }

    public void setLabelId(String labelId) {
        controller.setLabelId(labelId);
    }

    public void setListenToVoiceDuringCall(boolean listen) {
        listenToVoiceDuringCall = listen;
        // The value is always stored and is applied now only if the voice exists.
        if (ttsManager != null) {
            ttsManager.setListenDuringCall(listen);
        }
    }

    /** The voice keeps the setting across starts; without it, the value set last. */
    public boolean getListenToVoiceDuringCall() {
        return ttsManager != null ? ttsManager.isListeningDuringCall() : listenToVoiceDuringCall;
    }

    public void setControlMusicVolumeMode(int mode) {
        // Stored always, and applied now only to a voice that already exists.
        controlMusicVolumeMode = mode;
        if (ttsManager != null) {
            ttsManager.setMusicVolumeMode(mode);
        }
    }

    public void configXMLElementAttrib(int type, String node, Map<String, String> attribs) {
        controller.configXmlElementAttribs(type, node, attribs);
    }

    public void configXMLElementAttrib(int type, String node, String name, String value) {
        controller.configXmlElementAttrib(type, node, name, value);
    }

    public void insertXMLElement(int type, String node, Map<String, String> values) {
        controller.insertXmlElements(type, node, values);
    }

    public void insertXMLElement(int type, String node, String name, String value) {
        controller.insertXmlElement(type, node, name, value);
    }

    public boolean delateCustomXMLElementAttrib(int type, String node, String id) {
        return controller.deleteCustomXmlElementAttrib(type, node, id);
    }

    public boolean delateCustomXMLElement(int type, String node, String id) {
        return controller.deleteCustomXmlElement(type, node, id);
    }

    // GPS: system location fixes are handed to the controller as type-1 (GPS) locations.

    public boolean startGPS() {
        // Uses a 1000 ms interval.
        return startGPS(1000);
    }

    public boolean startGPS(long interval) {
        try {
            if (locationManager == null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
            // A minimum distance of 0 asks for fixes however small the movement. Using the main
            // looper means onLocationChanged always runs on the main thread.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, this, Looper.getMainLooper());
            gpsStarted = true;
        } catch (SecurityException | IllegalArgumentException e) {
            ErrorLogger.logException(e, "NaviEngine", "startGPS");
            gpsStarted = false;
        }
        return gpsStarted;
    }

    public boolean stopGPS() {
        if (locationManager != null && gpsStarted) {
            locationManager.removeUpdates(this);
        }
        gpsStarted = false;
        // Always returns true, whether or not updates were registered.
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastFix = location;
        // While extra GPS data is on, system fixes are recorded only in lastFix and do not reach
        // the controller.
        if (!useExtraGps) {
            controller.setGpsLocation(1, toInfo(location));
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public float getBearing(double lat, double lng) {
        // A bearing is trusted only from a fix within 50 of the queried point, in
        // DisplayUtil2.getDistance's units. With no fix, or a fix 50 or more away, the constant
        // 0.1111F is returned instead.
        if (lastFix == null || DisplayUtil2.getDistance(new NaviLatLng(lat, lng),
                new NaviLatLng(lastFix.getLatitude(), lastFix.getLongitude())) >= 50) {
            return 0.1111F;
        }
        // For example, a fix 30 away returns that fix's own bearing.
        return lastFix.getBearing();
    }

    @Override
    public void setNetworkLocateEnabled(boolean enabled) {
    }

    private static LocationInfo2 toInfo(Location location) {
        LocationInfo2 info = new LocationInfo2(location.getProvider());
        // Location.set copies the standard fields, then the type is set to 1, so every fix this
        // engine passes on is marked as GPS.
        info.set(location);
        info.setLocationType(1);
        return info;
    }
}
