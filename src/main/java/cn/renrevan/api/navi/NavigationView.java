/*
 * Hosts the map and the guidance panel for a running navigation and relays engine events to both.
 * The host constructs it, calls setViewOptions and setNaviViewListener, and then forwards the
 * lifecycle calls. onCreate registers the view with the BririZa singleton and loads the map
 * asynchronously, and onDestroy undoes that registration. Until the map is ready, map,
 * navigationCamera and routeOverLayPro are null, so the camera, search and redraw methods check
 * them and otherwise do nothing. Each location and guidance update is cached in lastLocation and
 * lastNaviInfo for camera resets, around searches and repeated announcements, while display
 * choices toggled on the panel are saved through DriveSpUtil before they are applied.
 */
package cn.renrevan.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.renrevan.api.annotations.Marker;
import cn.renrevan.api.annotations.MarkerOptions;
import cn.renrevan.api.camera.CameraUpdateFactory;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.geometry.LatLngBounds;
import cn.renrevan.api.maps.MapView;
import cn.renrevan.api.maps.OnMapReadyCallback;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.navi.enums.BririZaType;
import cn.renrevan.api.navi.listeners.BririZaListener;
import cn.renrevan.api.navi.listeners.OnBririZaViewListener;
import cn.renrevan.api.navi.model.BririZaCameraInfo;
import cn.renrevan.api.navi.model.BririZaLocation;
import cn.renrevan.api.navi.model.BririZaPath;
import cn.renrevan.api.navi.model.BririZaRouteNotifyData;
import cn.renrevan.api.navi.model.BririZaUtils;
import cn.renrevan.api.navi.model.NaviCongestionInfo;
import cn.renrevan.api.navi.model.NaviInfo;
import cn.renrevan.api.navi.model.NaviLatLng;
import cn.renrevan.api.navi.model.RenreVanCalcRouteResult;
import cn.renrevan.api.navi.model.RenreVanLaneInfo;
import cn.renrevan.api.navi.model.RenreVanServiceAreaInfo;
import cn.renrevan.api.navi.utils.CarRouteTask;
import cn.renrevan.api.navi.utils.DriveSpUtil;
import cn.renrevan.api.navi.view.RouteOverLayPro;
import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.poisearch.PoiResult;
import cn.renrevan.api.services.poisearch.PoiSearch;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.layers.PropertyFactory;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.Point;

import com.renrevan.api.navi.model.InnerNaviInfo;
import com.renrevan.api.navi.model.NaviPath;
import com.renrevan.api.navi.model.SGGISModelCross;
import com.renrevan.api.navi.model.SGGISNaviCross;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航页面的主视图：地图（画出当前路线、跟随车辆位置）加上引导面板 InstructionView。注册为 BririZa
 * 的导航监听者，把引导信息、位置和到达交给面板与地图；面板上的操作经 NavigationPresenter 回到这里。
 * 宿主页面把生命周期转给它，退出时收到 OnBririZaViewListener.onNaviExit。
 */
public class NavigationView extends FrameLayout implements INavigationContractView, MyNaviProListener {

    /**
     * Fixed IDs let drawRoute find the source it added earlier and update it instead of adding a
     * second one. Both must stay unique within the map style.
     */
    private static final String ROUTE_SOURCE_ID = "navigation_view_route_source_id";
    private static final String ROUTE_LAYER_ID = "navigation_view_route_layer_id";
    /**
     * Zoom level used both while following the car and when resetCameraPosition snaps back to it.
     */
    private static final double NAVI_ZOOM = 16;
    /** 沿途搜索的范围（米）。 */
    private static final int AROUND_RADIUS = 5000;
    private static final String DAY_STYLE = "aegis://styles/aegis/Streets-App-v2";
    private static final String NIGHT_STYLE = "aegis://styles/aegis/SGStreets-App/renrevan_style_standard_night.json";

    private final MapView mapView;
    private final InstructionView instructionView;
    private final NavigationPresenter presenter;
    /**
     * Starts as default options so onMapReady can read isNaviNight even if setViewOptions is never
     * called. The night flag is read only once, when the map becomes ready, so changing options
     * later does not switch the style.
     */
    private BririZaViewOptions viewOptions = new BririZaViewOptions();
    /**
     * May stay null, and every call on it is guarded. Without a listener, exit and arrival change
     * nothing beyond the panel.
     */
    private OnBririZaViewListener naviViewListener;
    /**
     * Null until onMapReady; aroundSearch and onCalculateRouteSuccess return early while it is
     * null.
     */
    private RenreVan map;
    /**
     * Created in onMapReady and null before that, so tracking, reset and mode changes are skipped
     * until then.
     */
    private NavigationCamera navigationCamera;
    private RouteOverLayPro routeOverLayPro;
    /**
     * Rebuilt from every usable onLocationChange. It is null until the first fix, which makes
     * resetCameraPosition and aroundSearch do nothing.
     */
    private Location lastLocation;
    /**
     * Last non-null guidance update, read by playNextRoadNaviInfo.
     */
    private NaviInfo lastNaviInfo;
    /**
     * Markers from the latest around search. Each search result removes them before adding new
     * ones, so results from earlier searches do not pile up.
     */
    private final List<Marker> aroundMarkers = new ArrayList<>();
    /**
     * Set by onArrived and never cleared in this class, so only the first of onArriveDestination
     * and onEndEmulatorNavi updates the panel and exits.
     */
    private boolean arrived;
    /**
     * Last value from onGpsSignalWeak, applied to the speed display at the next location update.
     */
    private boolean gpsWeak;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The panel binds its views in onFinishInflate, so it comes from a layout.
        inflate(context, R.layout.sg_navigation_view, this);
        // Both IDs must exist in the inflated layout; if one is missing, the cast yields null and
        // the first call on that view throws.
        mapView = (MapView) findViewById(R.id.navi_map_view);
        instructionView = (InstructionView) findViewById(R.id.instruction_view);
        // The presenter gets this view as its contract and the panel gets the presenter, so panel
        // actions travel from the panel to the presenter and then to the INavigationContractView
        // methods below.
        presenter = new NavigationPresenter(this);
        instructionView.setNavigationPresenter(presenter);
        // One listener serves both exit buttons, so the normal exit and the weak-GPS exit behave
        // alike: both only notify naviViewListener.
        OnClickListener exit = new OnClickListener() {
            @Override
            public void onClick(View v) {
                finishNavigationView();
            }
        };
        instructionView.mExitNavigation.setOnClickListener(exit);
        instructionView.mGPSExitButton.setOnClickListener(exit);
        // Opening the settings shows the panel's settings view here; exitNavigationSettings hides
        // it again.
        instructionView.mSettings.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                instructionView.mNavigationSettingView.setVisibility(VISIBLE);
                if (naviViewListener != null) {
                    naviViewListener.onNaviSetting();
                }
            }
        });
    }

    public BririZaViewOptions getViewOptions() {
        return viewOptions;
    }

    public void setViewOptions(BririZaViewOptions options) {
        viewOptions = options;
        instructionView.setViewOptions(options);
    }

    public void setNaviViewListener(OnBririZaViewListener listener) {
        naviViewListener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        // Registering with BririZa is what makes onNaviInfoUpdate, onLocationChange and the other
        // engine callbacks start arriving here.
        BririZa bririZa = BririZa.getInstance();
        bririZa.addBririZaListener(this);
        // Any navigation type other than EMULATOR is shown as GPS; onStartNavi later replaces this
        // with the mode the engine reports.
        instructionView.setNaviType(bririZa.getNaviType() == BririZaType.EMULATOR ? BririZaType.EMULATOR : BririZaType.GPS);
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(RenreVan renreVan) {
                map = renreVan;
                // The map draws (the route included) once it has a style: the app's day or night streets.
                map.setStyle(viewOptions.isNaviNight() ? NIGHT_STYLE : DAY_STYLE);
                // The user moving the map stops the camera following the car and shows the panel's buttons.
                map.addOnCameraMoveStartedListener(new RenreVan.OnCameraMoveStartedListener() {
                    @Override
                    public void onCameraMoveStarted(int reason) {
                        // Only user gestures count. Camera moves started by code, such as
                        // following the car, leave tracking as it is.
                        if (reason == REASON_API_GESTURE) {
                            presenter.onMapScroll();
                        }
                    }
                });
                // The camera and the route overlay need the ready map, so they are created here
                // rather than in the constructor.
                navigationCamera = new NavigationCamera(map, getContext());
                routeOverLayPro = new RouteOverLayPro(getContext(), map);
                BririZaPath path = BririZa.getInstance().getNaviPath();
                // With no path yet, nothing is drawn here; onCalculateRouteSuccess draws the route
                // once one is calculated.
                if (path != null) {
                    drawRoute(path);
                    instructionView.initViewPage(path, routeOverLayPro, map);
                    instructionView.setRouteType(path.getRouteType());
                    // Seeds the panel with the whole route's time and length, with zero and empty
                    // values for the other arguments until guidance updates arrive.
                    instructionView.initData(path.getAllTime(), path.getAllLength(), 0, 0, "");
                }
            }
        });
    }

    /**
     * Draws the path's coordinate list as one line. Each point is built longitude first, as
     * GeoJSON expects; for example, latitude 39.9 and longitude 116.4 become Point(116.4, 39.9).
     */
    private void drawRoute(BririZaPath path) {
        // A path without coordinates leaves any line already on the map unchanged.
        if (path.getCoordList() == null) {
            return;
        }
        final List<Point> points = new ArrayList<>();
        for (NaviLatLng coord : path.getCoordList()) {
            points.add(Point.fromLngLat(coord.getLongitude(), coord.getLatitude()));
        }
        // The style may still be loading right after setStyle, so the line is added in the style
        // callback rather than at once.
        map.getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style style) {
                GeoJsonSource source = style.getSourceAs(ROUTE_SOURCE_ID);
                // The first draw adds the source and a line layer over it. Later draws, after a
                // reroute, only swap the geometry, so the layer is not added a second time.
                if (source == null) {
                    style.addSource(new GeoJsonSource(ROUTE_SOURCE_ID, LineString.fromLngLats(points)));
                    style.addLayer(new LineLayer(ROUTE_LAYER_ID, ROUTE_SOURCE_ID).withProperties(
                            PropertyFactory.lineColor("#1E88E5"), PropertyFactory.lineWidth(8f)));
                } else {
                    source.setGeoJson(LineString.fromLngLats(points));
                }
            }
        });
    }

    /**
     * The host must forward these lifecycle calls so that the MapView follows the page.
     */
    public void onStart() {
        mapView.onStart();
    }

    public void onResume() {
        mapView.onResume();
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onStop() {
        mapView.onStop();
    }

    public void onLowMemory() {
        mapView.onLowMemory();
    }

    public void onDestroy() {
        // Unregistering first stops engine callbacks from reaching the panel and the map while
        // they are being torn down.
        BririZa.getInstance().removeBririZaListener(this);
        instructionView.onDestory();
        mapView.onDestroy();
    }

    /************************************ BririZaListener ************************************/

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // A null update is ignored, so lastNaviInfo and the panel keep the previous one.
        if (naviInfo != null) {
            lastNaviInfo = naviInfo;
            instructionView.updateView(naviInfo);
        }
    }

    @Override
    public void onLocationChange(BririZaLocation location) {
        // Updates without a coordinate are dropped, and lastLocation keeps the previous fix.
        if (location == null || location.getCoord() == null) {
            return;
        }
        // Only position, bearing and speed are copied into the Android Location; this view uses
        // neither the accuracy, the time nor the route indexes.
        Location loc = new Location("navi");
        loc.setLatitude(location.getCoord().getLatitude());
        loc.setLongitude(location.getCoord().getLongitude());
        loc.setBearing(location.getBearing());
        loc.setSpeed(location.getSpeed());
        lastLocation = loc;
        // The panel shows the speed for status 0 and "--" otherwise: a weak GPS signal.
        instructionView.updateSpeed(location.getSpeed(), gpsWeak ? 1 : 0);
        // After the user moves the map, tracking is off. The speed keeps updating, but the camera
        // stays where the user left it until onKeepNavi.
        if (navigationCamera != null && navigationCamera.isTrackingEnabled()) {
            navigationCamera.updateLocation(loc, location.getBearing(), NAVI_ZOOM);
        }
    }

    @Override
    public void onArriveDestination() {
        onArrived();
    }

    @Override
    public void onEndEmulatorNavi() {
        onArrived();
    }

    /**
     * 到达终点（或模拟导航走完）：面板显示剩余 0，然后退出导航。
     */
    private void onArrived() {
        if (arrived) {
            return;
        }
        arrived = true;
        // Shows zero remaining on the panel before the exit notification goes out.
        instructionView.initData(0, 0, 0, 0, "");
        finishNavigationView();
    }

    @Override
    public void onGpsSignalWeak(boolean isWeak) {
        // Stored so that the next onLocationChange passes status 1 to updateSpeed while the signal
        // is weak.
        gpsWeak = isWeak;
        instructionView.updateGpsStatus(isWeak);
    }

    @Override
    public void onServiceAreaUpdate(RenreVanServiceAreaInfo[] serviceArea) {
        // A null or empty array leaves the service view as it is.
        if (serviceArea != null && serviceArea.length > 0) {
            instructionView.mNaviServiceView.setVisibility(VISIBLE);
            instructionView.setNaviServiceHandler();
        }
    }

    @Override
    public void onPlayRing(int type) {
    }

    @Override
    public void updateCameraInfo(BririZaCameraInfo[] cameraInfos) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int naviMode) {
        // The mode the engine reports replaces the type chosen in onCreate.
        instructionView.setNaviType(naviMode);
    }

    @Override
    public void onArrivedWayPoint(int wayID) {
    }

    @Override
    public void onGetNavigationText(String info) {
    }

    @Override
    public void onGpsOpenStatus(boolean isOpen) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onCalculateRouteSuccess(RenreVanCalcRouteResult result) {
        // The recalculated path is read from the BririZa singleton, not from result. Before the
        // map is ready nothing is redrawn, and onMapReady later draws whatever path exists at that
        // point.
        BririZaPath path = BririZa.getInstance().getNaviPath();
        if (path != null && map != null) {
            drawRoute(path);
            instructionView.updateWalkViewPage(path, routeOverLayPro);
        }
    }

    @Override
    public void onCalculateRouteFailure(RenreVanCalcRouteResult result) {
    }

    @Override
    public void updateIntervalCameraInfo(BririZaCameraInfo startCameraInfo, BririZaCameraInfo endCameraInfo, int goCameraIndex) {
    }

    @Override
    public void onNaviRouteNotify(BririZaRouteNotifyData data) {
    }

    /************************************ MyNaviProListener ************************************/

    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo naviinfo) {
    }

    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo[] naviInfos) {
    }

    @Override
    public void onUpdateNaviPath() {
    }

    @Override
    public void onStopNavi() {
    }

    @Override
    public void updateBackupPath(NaviPath[] paths) {
    }

    @Override
    public void onSelectRouteId(int routeId) {
    }

    @Override
    public void showCross(SGGISNaviCross cross) {
        // Junction images and lane hints go straight to the panel, without touching the map.
        instructionView.showCross(cross);
    }

    @Override
    public void hideCross() {
        instructionView.hideCross();
    }

    @Override
    public void showModeCross(SGGISModelCross modelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(RenreVanLaneInfo laneInfo) {
        instructionView.showLaneInfo(laneInfo);
    }

    @Override
    public void hideLaneInfo() {
        instructionView.hideLaneInfo();
    }

    @Override
    public void onUpdateTmcStatus(NaviCongestionInfo congestionInfo) {
    }

    @Override
    public void onSuggestChangePath(long first, long second, int type, String message) {
    }

    /************************************ INavigationContractView ************************************/

    @Override
    public void setCameraTrackingEnabled(boolean isEnable) {
        // Before the map is ready there is no camera, so the call does nothing.
        if (navigationCamera != null) {
            navigationCamera.setCameraTrackingLocation(isEnable);
        }
    }

    @Override
    public void addMarker(Point mCurrentMarkerPoint) {
    }

    @Override
    public void resetCameraPosition() {
        // Needs both a camera and at least one location fix; otherwise the camera does not move.
        if (navigationCamera != null && lastLocation != null) {
            navigationCamera.resetCameraPosition(lastLocation, NAVI_ZOOM);
        }
    }

    @Override
    public void exitNavigationSettings() {
        // Hides the view that the settings button in the constructor shows.
        instructionView.mNavigationSettingView.setVisibility(GONE);
    }

    /**
     * 沿途搜索：经服务 SDK 查当前位置周边的关键字地点，标在导航地图上（换掉上次的），镜头停止跟车、框住它们。
     */
    @Override
    public void aroundSearch(String query) {
        // Before the map is ready or before the first fix, no search is started and the caller is
        // not told.
        if (map == null || lastLocation == null) {
            return;
        }
        // Closing the settings view first uncovers the map on which the results will appear.
        exitNavigationSettings();
        final LatLng here = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        PoiSearch search = new PoiSearch(getContext(), new PoiSearch.Query(query, ""));
        // Centred on the last fix, reaching AROUND_RADIUS from it; with 5000, places up to 5 km
        // from the car qualify.
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(here.getLatitude(), here.getLongitude()), AROUND_RADIUS));
        search.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Old markers are removed before the result is checked, so a failed or empty
                // search also clears the previous results.
                for (Marker marker : aroundMarkers) {
                    map.removeMarker(marker);
                }
                aroundMarkers.clear();
                // rCode is not read; only a null result or a null or empty POI list stops the
                // search here.
                if (result == null || result.getPois() == null || result.getPois().isEmpty()) {
                    return;
                }
                // Including the car's position keeps the car inside the framed area. With a single
                // POI, the bounds span the car and that one place.
                LatLngBounds.Builder bounds = new LatLngBounds.Builder().include(here);
                for (PoiItem poi : result.getPois()) {
                    LatLng at = new LatLng(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
                    aroundMarkers.add(map.addMarker(new MarkerOptions().position(at).title(poi.getTitle())));
                    bounds.include(at);
                }
                // Tracking is turned off so the next location update does not pull the camera
                // back. showNaviCommonWidget shows the panel's buttons, and onKeepNavi undoes both
                // steps.
                setCameraTrackingEnabled(false);
                showNaviCommonWidget();
                // 80 is the padding kept around the bounds.
                map.easeCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 80));
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {
            }
        });
        // Runs asynchronously; the listener above is called when the result arrives.
        search.searchAroundAsyn();
    }

    @Override
    public void setWayPoint(Point point) {
    }

    @Override
    public void doChangeNaviMapMode() {
        // Flips the stored car direction flag; for example, a stored false gives carUp true. The
        // new value is saved, applied to the camera and reported to the listener.
        boolean carUp = !DriveSpUtil.getCarDirection();
        DriveSpUtil.setCarDirection(carUp);
        if (navigationCamera != null) {
            navigationCamera.setNaviMapMode(carUp);
        }
        if (naviViewListener != null) {
            naviViewListener.onNaviMapMode(carUp);
        }
    }

    @Override
    public void doChangeWalkMapMode() {
        // Toggles between 0 and 1: 0 becomes 1, and 1 or any other value becomes 0. The mode is
        // then saved, shown on the panel and applied to the camera.
        int mode = instructionView.getCurWalkMode() == 0 ? 1 : 0;
        DriveSpUtil.setWalkDirection(mode);
        instructionView.updateWalkMode(mode);
        if (navigationCamera != null) {
            navigationCamera.updateWalkMode(mode);
        }
    }

    @Override
    public void setNavi3DMode(boolean is3D) {
        // Saved first, so the choice is kept even when there is no camera yet.
        DriveSpUtil.setNavi3DMode(is3D);
        if (navigationCamera != null) {
            navigationCamera.setNavi3DMode(is3D);
        }
    }

    @Override
    public void onKeepNavi() {
        // Tracking is enabled before the reset so the camera snaps to lastLocation and keeps
        // following afterwards. The buttons shown by a map scroll or an around search are then
        // hidden again.
        setCameraTrackingEnabled(true);
        resetCameraPosition();
        hideNaviCommonWidget();
    }

    @Override
    public void updateTrafficState(boolean open) {
        // Only the stored flag and the panel change here; this method does not touch the map.
        DriveSpUtil.setTrafficMode(open);
        instructionView.updateTrafficView(open);
    }

    @Override
    public void updateNaviVoiceState(boolean open) {
        if (open) {
            // Voice output is switched on the BririZa singleton, so the change affects the whole
            // navigation, not just this view.
            BririZa.getInstance().startSpeak();
        } else {
            BririZa.getInstance().stopSpeak();
        }
        instructionView.updateNaviVoiceView(open);
    }

    @Override
    public void routeRefresh() {
        // With the drive preference in force (the settings panel may have changed it).
        List<Boolean> prefer = CarRouteTask.getRouteMethod(DriveSpUtil.getRoutePrefer());
        BririZa bririZa = BririZa.getInstance();
        // The list must hold at least four flags, which are passed to strategyConvert in index
        // order 0 to 3. A shorter list throws IndexOutOfBoundsException.
        bririZa.reCalculateRoute(bririZa.strategyConvert(prefer.get(0), prefer.get(1), prefer.get(2), prefer.get(3)));
    }

    /** 重复播报：经 SDK 的语音再说一遍下一段的引导。 */
    @Override
    public void playNextRoadNaviInfo() {
        // Nothing is spoken before the first guidance update. For example, 1234 m left on the step
        // gives 前方1.23公里进入 followed by the next road name.
        if (lastNaviInfo != null) {
            BririZa.getInstance().playTTS("前方" + BririZaUtils.formatKM(lastNaviInfo.getCurStepRetainDistance())
                    + "进入" + lastNaviInfo.getNextRoadName(), true);
        }
    }

    @Override
    public void addEndMarker(Point point) {
    }

    @Override
    public void addMidMarker() {
    }

    @Override
    public void finishNavigationView() {
        // Only notifies the listener; nothing here stops BririZa or unregisters this view, so
        // without a listener the exit buttons do nothing.
        if (naviViewListener != null) {
            naviViewListener.onNaviExit();
        }
    }

    @Override
    public void showNaviCommonWidget() {
        instructionView.showNaviCommonWidget();
    }

    @Override
    public void hideNaviCommonWidget() {
        instructionView.hideNaviCommonWidget();
    }
}
