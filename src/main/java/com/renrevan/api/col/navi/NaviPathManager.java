/*
 * Receives every callback of the navigation core and splits it between two helpers. Route
 * calculation and backup-route events go to RouteObserver, which holds the paths and guides that
 * the getters return. Guidance, camera, cruise, positioning and stop events go to GuideEventRelay,
 * which also holds the last location. The manager keeps no state of its own beyond the controller,
 * which it reads for the route type when a new route arrives. Both helpers are built once in the
 * constructor and released together by destroy.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import com.bririza.ae.guide.CalcRouteInfo;
import com.bririza.ae.guide.CoreNaviCongestionInfo;
import com.bririza.ae.guide.CrossImageInfo;
import com.bririza.ae.guide.CruiseCongestionInfo;
import com.bririza.ae.guide.CruiseFacilityInfo;
import com.bririza.ae.guide.CruiseTimeAndDistInfo;
import com.bririza.ae.guide.EngineNaviInfo;
import com.bririza.ae.guide.ExitDirectionInfo;
import com.bririza.ae.guide.LaneInfo;
import com.bririza.ae.guide.ManeuverInfo;
import com.bririza.ae.guide.NaviCameraInfo;
import com.bririza.ae.guide.NaviFacility;
import com.bririza.ae.guide.NaviInfoEvent;
import com.bririza.ae.guide.NaviNetworkRequest;
import com.bririza.ae.guide.NaviTravelDistanceInfo;
import com.bririza.ae.guide.RouteNotifyData;
import com.bririza.ae.guide.ServerErrorInfo;
import com.bririza.ae.guide.SoundInfo;
import com.bririza.ae.pos.LocInfo;
import com.bririza.ae.pos.LocParallelRoads;
import com.bririza.renrevan.navicore.SGGISNaviCoreObserver;
import com.renrevan.api.navi.model.NaviPath;
import com.renrevan.api.navi.model.SGGISNaviGuide;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviPathGroup;

import java.util.List;
import java.util.Map;

/**
 * The navigation core's observer for NaviController: route results go to RouteObserver (paths and
 * route messages), guidance and positioning to GuideEventRelay (guidance messages).
 */
public final class NaviPathManager implements SGGISNaviCoreObserver {
    private final NaviController controller;
    private final RouteObserver routeObserver;
    private final GuideEventRelay guideRelay;

    /**
     * Both helpers share the one controller, so paths and guidance messages reach the same
     * NaviController.
     */
    public NaviPathManager(Context context, NaviController controller) {
        this.controller = controller;
        this.routeObserver = new RouteObserver(context, controller);
        this.guideRelay = new GuideEventRelay(controller);
    }

    public NaviPath getCurrentNaviPath() {
        return routeObserver.getMainPath();
    }

    public Map<Integer, NaviPath> getNaviPaths() {
        return routeObserver.getPathMap();
    }

    public List<SGGISNaviGuide> getNaviGuideList() {
        return routeObserver.getNaviGuideList();
    }

    public SGGISNaviLocation getLastLocation() {
        return guideRelay.getLastLocation();
    }

    public void setPathGroup(SGGISNaviPathGroup group) {
        routeObserver.setPathGroup(group);
    }

    /** Clears the guidance state of an earlier navigation before a new one starts. */
    public void prepareNavi() {
        guideRelay.reset();
    }

    /**
     * Unlike prepareNavi, this also drops the backup paths, so use it when the route itself is
     * abandoned.
     */
    public void reset() {
        guideRelay.reset();
        routeObserver.clearBackupPaths();
    }

    /**
     * A traffic change rebuilds the paths through RouteObserver, which picks up new congestion
     * colours.
     */
    public void updateTrafficStatus() {
        routeObserver.refreshPaths();
    }

    public void destroy() {
        routeObserver.destroy();
        guideRelay.release();
    }

    /** The controller's route type code (0 drive, 1 walk, 2 ride, 3 e-bike) as a path route type. */
    private int pathRouteType() {
        // Any code other than 1, 2 or 3 falls back to 1. For example, walk (1) becomes 3, e-bike
        // (3) becomes 4, and drive (0) or an unknown value becomes 1.
        switch (controller.getRouteType2()) {
            case 1: return 3;
            case 2: return 2;
            case 3: return 4;
            default: return 1;
        }
    }

    @Override
    public void onNewRouteNotifyData(RouteNotifyData data) {
        // Only a successful notification of type 0 counts as a new route; failures and every other
        // type go to notifyRouteNotify unchanged.
        if (data.success && data.notifyType == 0) {
            routeObserver.notifyNewRoute(pathRouteType(), 0, 0, null);
        } else {
            routeObserver.notifyRouteNotify(data);
        }
    }

    @Override
    public void onNewRouteError(CalcRouteInfo info) {
        routeObserver.notifyRouteError(info);
    }

    @Override
    public void onUpdateMutiRouteData(int selectIndex, boolean byEmulator) {
        // The byEmulator flag is ignored; true is always passed on.
        routeObserver.updateBackupPathData(selectIndex, true, null);
    }

    @Override
    public void onUpdateNotMutiRouteData(int code, int offset, int len, String errMsg) {
    }

    @Override
    public void onUpdateCurrentRoute(int routeIndex, boolean main) {
        // The main flag from the core is ignored; the selection is always passed as true.
        routeObserver.onSelectRoute(routeIndex, true);
    }

    @Override
    public void onUpdateBackupRoute(long[] backupRoutes) {
        routeObserver.updateBackupPath(backupRoutes);
    }

    @Override
    public void onSuggestChangePath(long dstPathId, long srcPathId, int offset, String voiceMsg) {
        guideRelay.suggestChangePath(dstPathId, srcPathId, offset, voiceMsg);
    }

    @Override
    public void onRequestSend(NaviNetworkRequest request) {
    }

    @Override
    public void onPlayTTS(SoundInfo sound) {
        guideRelay.playTts(sound);
    }

    @Override
    public void onPlayRing(int act) {
        guideRelay.playRing(act);
    }

    @Override
    public void onReroute(int reason) {
        guideRelay.reroute(reason);
    }

    @Override
    public void onUpdateNaviInfo(EngineNaviInfo[] infos, ExitDirectionInfo direction, NaviTravelDistanceInfo travelDistance) {
        // The relay takes the travel distance before the exit direction, the reverse of the core's
        // order.
        guideRelay.updateNaviInfo(infos, travelDistance, direction);
    }

    @Override
    public void onShowCrossImage(CrossImageInfo info) {
        guideRelay.showCrossImage(info);
    }

    @Override
    public void onHideCrossImage(int retCode) {
        guideRelay.hideCrossImage(retCode);
    }

    @Override
    public void onShowNaviLaneInfo(LaneInfo info) {
        guideRelay.showLaneInfo(info);
    }

    @Override
    public void onHideNaviLaneInfo() {
        guideRelay.hideLaneInfo();
    }

    @Override
    public void onLocInfoUpdate(LocInfo locInfo) {
        guideRelay.updateLocation(locInfo);
    }

    @Override
    public void onParallelRoadUpdate(LocParallelRoads roads) {
        guideRelay.updateParallelRoad(roads);
    }

    @Override
    public void onUpdateGPSSignalStrength(int strength) {
        guideRelay.updateGpsSignal(strength);
    }

    @Override
    public void onShowNaviManeuver(ManeuverInfo info, boolean show) {
        guideRelay.showManeuver(info, show);
    }

    @Override
    public void onNaviStop(int reason, int exitErr) {
        guideRelay.endNavigation(reason);
    }

    @Override
    public void onNotRouteRestServerError(ServerErrorInfo info) {
        // A static call on GuideEventRelay, so server errors do not depend on this instance's
        // relay.
        GuideEventRelay.onServerError(info);
    }

    @Override
    public byte[] readResourceFile(String fileName) {
        return null;
    }

    @Override
    public boolean isPlaying() {
        // Reads shared static state, so the core sees the TTS playback of any player that updates
        // TtsState.
        return TtsState.playing;
    }

    @Override
    public void onShowNaviIntervalCamera(NaviCameraInfo start, NaviCameraInfo end, int length) {
        guideRelay.showIntervalCamera(start, end, length);
    }

    @Override
    public void onShowNaviCamera(NaviCameraInfo[] infos) {
        guideRelay.showCameras(infos);
    }

    @Override
    public void onUpdateSAPA(NaviFacility[] infos) {
        guideRelay.updateServiceArea(infos);
    }

    @Override
    public void onUpdateCruiseTimeAndDist(CruiseTimeAndDistInfo info) {
        guideRelay.updateCruiseTimeAndDist(info);
    }

    @Override
    public void onUpdateCruiseCongestionInfo(CruiseCongestionInfo info) {
        guideRelay.updateCruiseCongestion(info);
    }

    @Override
    public void onUpdateCruiseFacility(CruiseFacilityInfo[] infos) {
        guideRelay.updateCruiseFacility(infos);
    }

    @Override
    public void onUpdateElecCameraInfo(CruiseFacilityInfo[] infos) {
        // Camera updates from the core go to the display variant of the cruise facility update,
        // not to updateCruiseFacility.
        guideRelay.updateCruiseFacilityDisplay(infos);
    }

    @Override
    public void onHasUpdateTMCLightBar() {
        guideRelay.updateTmcLightBar();
    }

    @Override
    public void onUpdateTMCCongestionInfo(CoreNaviCongestionInfo info) {
        // The core's TMC congestion info is delivered as the congestion shown when no navigation
        // is running.
        guideRelay.updateNoNaviCongestion(info);
    }

    @Override
    public void onUpdateViaPass(int viaPoint) {
        guideRelay.updateViaPoint(viaPoint);
    }

    @Override
    public void onUpdateTravelNaviInfo(NaviInfoEvent event) {
        guideRelay.updateNaviInfoEvent(event);
    }
}
