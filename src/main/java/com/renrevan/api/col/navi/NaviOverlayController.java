/*
 * Keeps the map drawing in step with the navigation engine. The engine's listener callbacks drive
 * it: onCalculateRouteSuccess rebuilds the route overlay from the engine's current path, and
 * onLocationChange moves or first creates the car marker, trims the route line and re-centres a
 * locked camera. The public setters only store a visibility or camera flag and apply it to
 * whatever already exists. resetOverlays replays every stored flag on a new overlay, so a choice
 * made before any route existed still takes effect. The constructor registers the listener at
 * once, so destroy must be called to end it.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.graphics.Rect;

import com.renrevan.api.maps.model.BitmapDescriptorFactory;
import com.renrevan.api.maps.model.CameraPosition;
import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.MapMarkerOptions;
import com.renrevan.api.maps.model.Marker;
import com.renrevan.api.maps.model.Polyline;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.SGGISNaviListener;
import com.renrevan.api.navi.SGGISNaviViewOptions;
import com.renrevan.api.navi.model.AimLessModeCongestionInfo;
import com.renrevan.api.navi.model.AimLessModeStat;
import com.renrevan.api.navi.model.NaviInfo;
import com.renrevan.api.navi.model.NaviLatLng;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISLaneInfo;
import com.renrevan.api.navi.model.SGGISModelCross;
import com.renrevan.api.navi.model.SGGISNaviCameraInfo;
import com.renrevan.api.navi.model.SGGISNaviCross;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviPath;
import com.renrevan.api.navi.model.SGGISNaviRouteNotifyData;
import com.renrevan.api.navi.model.SGGISNaviTrafficFacilityInfo;
import com.renrevan.api.navi.model.SGGISServiceAreaInfo;
import com.renrevan.api.navi.view.RouteOverLay;

/**
 * What CustomNaviView draws on its map: the route of the engine's current path (a RouteOverLay) and
 * the car at the last matched location. While the view is locked the camera follows the car,
 * heading up or north up; in overview it shows the whole route inside the view's padding. It hears
 * the route and the location from SGGISNavi until destroy.
 */
public final class NaviOverlayController implements SGGISNaviListener {
    private final Context context;
    private final CustomNaviView naviView;
    private final MapController map;
    private final SGGISNavi navi;
    /**
     * Null until a route has been calculated, and again after destroy; every use checks for null.
     */
    private RouteOverLay routeOverlay;
    /**
     * Created lazily by the first usable location, so it stays null until the engine reports a
     * fix.
     */
    private Marker carMarker;
    /**
     * Last matched car location; while it is null, updateLockCenter has nothing to centre on and
     * does nothing.
     */
    private NaviLatLng carPosition;
    private float carBearing;
    /**
     * True by default, so the camera follows the car from the first location until
     * setLockMode(false) is called.
     */
    private boolean lockMode = true;
    private boolean northUp;
    /**
     * Master switch for both the route and the car; the car is shown only when this and carVisible
     * are both true.
     */
    private boolean overlaysVisible = true;
    private boolean carVisible = true;
    private boolean lightsVisible = true;
    private boolean arrowVisible = true;
    private boolean startVisible = true;
    private boolean wayVisible = true;
    private boolean endVisible = true;
    /**
     * Pixel insets used only by displayOverview; never null, because setMapViewPadding replaces
     * null with an empty Rect.
     */
    private Rect padding = new Rect();

    public NaviOverlayController(Context context, CustomNaviView naviView) {
        this.context = context;
        this.naviView = naviView;
        this.map = naviView.getMap();
        this.navi = SGGISNavi.getInstance(context);
        // Registration happens here rather than in a separate start call, so callbacks can arrive
        // as soon as the constructor returns.
        navi.addSGGISNaviListener(this);
    }

    /** Takes the route colours and the car image of the view's options. */
    public void applyViewOptions() {
        SGGISNaviViewOptions options = naviView.getViewOptions();
        if (options == null) {
            return;
        }
        // Each part is guarded on its own, so calling this before a route or a car exists applies
        // nothing to it. resetOverlays calls it again for each new overlay, and onLocationChange
        // reads the car bitmap itself when it creates the marker.
        if (routeOverlay != null) {
            routeOverlay.setRouteOverlayOptions(options.getRouteOverlayOptions());
        }
        if (carMarker != null && options.getCarBitmap() != null) {
            carMarker.setIcon(BitmapDescriptorFactory.fromBitmap(options.getCarBitmap()));
        }
    }

    /** Draws the engine's current path anew, with the visibility chosen so far. */
    public void resetOverlays() {
        // The old overlay is destroyed before the engine's path is read, so a null path leaves no
        // stale route on the map.
        if (routeOverlay != null) {
            routeOverlay.destroy();
            routeOverlay = null;
        }
        SGGISNaviPath path = navi.getNaviPath();
        if (path == null) {
            return;
        }
        routeOverlay = new RouteOverLay(map, path, context);
        applyViewOptions();
        // The arrow flag is applied before addToMap and the other flags after it, and the order of
        // these calls is kept as written.
        routeOverlay.setArrowOnRoute(arrowVisible);
        routeOverlay.addToMap();
        routeOverlay.setLightsVisible(lightsVisible);
        routeOverlay.showStartMarker(startVisible);
        routeOverlay.showEndMarker(endVisible);
        routeOverlay.showViaMarker(wayVisible);
        routeOverlay.setRouteOverlayVisible(overlaysVisible);
    }

    public void setOverlaysVisible(boolean visible) {
        overlaysVisible = visible;
        if (routeOverlay != null) {
            routeOverlay.setRouteOverlayVisible(visible);
        }
        if (carMarker != null) {
            // The car follows both flags. For example, setOverlaysVisible(true) with carVisible
            // false still keeps the car hidden.
            carMarker.setVisible(visible && carVisible);
        }
    }

    /** The route and car are drawn in map coordinates, so a zoom change needs no redraw. */
    public void onZoomChanged(float zoom) {
    }

    /** The camera follows the car on each location, so a finished camera move needs no work. */
    public void onCameraChangeFinished() {
    }

    public void setNorthUpMode() {
        northUp = true;
        updateLockCenter();
    }

    public void setCarUpMode() {
        northUp = false;
        updateLockCenter();
    }

    public void setLockMode(boolean lock) {
        lockMode = lock;
        updateLockCenter();
    }

    /** While locked, puts the camera on the car at the view's lock zoom and tilt. */
    public void updateLockCenter() {
        // Nothing moves while the view is unlocked or before the first location, so mode changes
        // made early only take effect once a fix arrives.
        if (!lockMode || carPosition == null) {
            return;
        }
        // Integer.MAX_VALUE from getLockZoom means keep the current zoom. For example, a lock zoom
        // of MAX_VALUE with the camera at 16 keeps 16, while a lock zoom of 17 forces 17.
        float zoom = naviView.getLockZoom() == Integer.MAX_VALUE ? map.getCameraPosition().zoom : naviView.getLockZoom();
        // The bearing is 0 in north-up mode and the car's last bearing in heading-up mode, so the
        // map turns with the car only in heading-up mode.
        map.moveCamera(CameraUpdates.newCameraPosition(new CameraPosition(
                new LatLng2(carPosition.getLatitude(), carPosition.getLongitude()), zoom, naviView.getLockTilt(), northUp ? 0 : carBearing)));
    }

    /** Fits the whole route in the view inside its padding. */
    public void displayOverview() {
        // Does nothing without a route, and the camera is not unlocked here, so a later location
        // puts a locked camera back on the car.
        if (routeOverlay != null && routeOverlay.getAMapNaviPath() != null) {
            routeOverlay.zoomToSpan(padding.left, padding.top, padding.right, padding.bottom, routeOverlay.getAMapNaviPath());
        }
    }

    public void setMapViewPadding(Rect rect) {
        // Only stored; it takes effect at the next displayOverview.
        padding = rect != null ? rect : new Rect();
    }

    /** The navigation view's marks are not clickable; the view's own listener hears the click. */
    public void onMarkerClick(Marker marker) {
    }

    public void onPolylineClick(Polyline polyline) {
    }

    public void setCarOverlayVisible(boolean visible) {
        carVisible = visible;
        if (carMarker != null) {
            // Uses the same rule as setOverlaysVisible, so the two setters can be called in either
            // order.
            carMarker.setVisible(visible && overlaysVisible);
        }
    }

    public void setTrafficLightsVisible(boolean visible) {
        lightsVisible = visible;
        if (routeOverlay != null) {
            routeOverlay.setLightsVisible(visible);
        }
    }

    public void showArrowOnRoute(boolean visible) {
        arrowVisible = visible;
        if (routeOverlay != null) {
            routeOverlay.setArrowOnRoute(visible);
        }
    }

    public void setRouteMarkerVisible(boolean start, boolean way, boolean end) {
        startVisible = start;
        wayVisible = way;
        endVisible = end;
        if (routeOverlay != null) {
            routeOverlay.showStartMarker(start);
            routeOverlay.showViaMarker(way);
            routeOverlay.showEndMarker(end);
        }
    }

    /** The map type carries day and night; the route keeps its colours in both. */
    public void updateDayMode(boolean night) {
    }

    public void destroy() {
        // The listener is removed first because onLocationChange would otherwise add a new car
        // marker after the old one has been removed.
        navi.removeSGGISNaviListener(this);
        if (routeOverlay != null) {
            routeOverlay.destroy();
            routeOverlay = null;
        }
        if (carMarker != null) {
            carMarker.remove();
            carMarker = null;
        }
    }

    @Override
    public void onLocationChange(SGGISNaviLocation location) {
        // Locations without a coordinate are dropped, so carPosition and carBearing always hold
        // the last usable fix.
        if (location == null || location.getCoord() == null) {
            return;
        }
        carPosition = location.getCoord();
        carBearing = location.getBearing();
        LatLng2 position = new LatLng2(carPosition.getLatitude(), carPosition.getLongitude());
        if (carMarker == null) {
            // An anchor of 0.5, 0.5 places the marker's centre on the coordinate, so the rotation
            // below turns the car about its middle.
            MapMarkerOptions options = new MapMarkerOptions().position(position).anchor(0.5f, 0.5f);
            SGGISNaviViewOptions viewOptions = naviView.getViewOptions();
            if (viewOptions != null && viewOptions.getCarBitmap() != null) {
                options.icon(BitmapDescriptorFactory.fromBitmap(viewOptions.getCarBitmap()));
            }
            carMarker = map.addMarker(options);
            // A new marker takes the current visibility flags, so a car hidden earlier stays
            // hidden when it first appears.
            carMarker.setVisible(carVisible && overlaysVisible);
        } else {
            carMarker.setPosition(position);
        }
        // The rotation is set on every fix, including the first, so the marker always shows the
        // latest bearing.
        carMarker.setRotation(carBearing);
        if (routeOverlay != null) {
            routeOverlay.updatePolyline(location);
        }
        updateLockCenter();
    }

    @Override
    public void onCalculateRouteSuccess(SGGISCalcRouteResult result) {
        // Every successful calculation, including a recalculation, replaces the whole route
        // overlay.
        resetOverlays();
    }

    @Override
    public void onArriveDestination() {
        if (routeOverlay != null) {
            routeOverlay.onArriveDestination();
        }
    }

    /**
     * The remaining listener callbacks do nothing; only the route result, the location and the
     * arrival change the drawing.
     */
    @Override public void onInitNaviFailure() { }
    @Override public void onInitNaviSuccess() { }
    @Override public void onCalculateRouteSuccess(int[] routeIds) { }
    @Override public void onCalculateRouteFailure(int errorCode) { }
    @Override public void onCalculateRouteFailure(SGGISCalcRouteResult result) { }
    @Override public void notifyParallelRoad(int parallelRoadType) { }
    @Override public void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo facilityInfo) { }
    @Override public void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo[] facilityInfos) { }
    @Override public void onGpsOpenStatus(boolean enabled) { }
    @Override public void onGpsSignalWeak(boolean weak) { }
    @Override public void onGetNavigationText(String text) { }
    @Override public void onGetNavigationText(int type, String text) { }
    @Override public void onEndEmulatorNavi() { }
    @Override public void onArrivedWayPoint(int wayPointIndex) { }
    @Override public void onStartNavi(int naviType) { }
    @Override public void onNaviRouteNotify(SGGISNaviRouteNotifyData notifyData) { }
    @Override public void onPlayRing(int ringType) { }
    @Override public void onReCalculateRouteForYaw() { }
    @Override public void onReCalculateRouteForTrafficJam() { }
    @Override public void onTrafficStatusUpdate() { }
    @Override public void onNaviInfoUpdate(NaviInfo naviInfo) { }
    @Override public void onServiceAreaUpdate(SGGISServiceAreaInfo[] serviceAreaInfos) { }
    @Override public void showCross(SGGISNaviCross cross) { }
    @Override public void hideCross() { }
    @Override public void showModeCross(SGGISModelCross modelCross) { }
    @Override public void hideModeCross() { }
    @Override public void showLaneInfo(SGGISLaneInfo[] laneInfos, byte[] background, byte[] recommended) { }
    @Override public void showLaneInfo(SGGISLaneInfo laneInfo) { }
    @Override public void hideLaneInfo() { }
    @Override public void updateCameraInfo(SGGISNaviCameraInfo[] cameraInfos) { }
    @Override public void updateIntervalCameraInfo(SGGISNaviCameraInfo startCamera, SGGISNaviCameraInfo endCamera, int status) { }
    @Override public void updateAimlessModeStatistics(AimLessModeStat stat) { }
    @Override public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo congestionInfo) { }
}
