/*
 * Stand-in for the navigation map renderer's engine (not available here): it draws nothing. It
 * keeps what it is given and answers from it: the camera (moved by the project's own
 * GeometryUtil), the markers, overlays, listeners, UI settings and map type, and it fires the
 * camera, touch, load and render callbacks.
 */
package com.renrevan.api.col.navi;

import android.graphics.Point;
import android.os.RemoteException;
import android.util.Pair;
import android.view.MotionEvent;

import com.renrevan.api.maps.model.BitmapTile;
import com.renrevan.api.maps.model.CameraPosition;
import com.renrevan.api.maps.model.Circle;
import com.renrevan.api.maps.model.CircleOptions;
import com.renrevan.api.maps.model.CrossOverlay;
import com.renrevan.api.maps.model.CrossOverlayOptions;
import com.renrevan.api.maps.model.GroundOverlay;
import com.renrevan.api.maps.model.GroundOverlayOptions;
import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.MapMarkerOptions;
import com.renrevan.api.maps.model.MapOverlayBase;
import com.renrevan.api.maps.model.Marker;
import com.renrevan.api.maps.model.NamedItem;
import com.renrevan.api.maps.model.Polygon;
import com.renrevan.api.maps.model.PolygonOptions;
import com.renrevan.api.maps.model.Polyline;
import com.renrevan.api.maps.model.PolylineOptions;
import com.renrevan.api.maps.model.RequestParams;
import com.renrevan.api.maps.model.TextOverlay;
import com.renrevan.api.maps.model.TileOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.renrevan.api.maps.model.TurnArrow;
import com.renrevan.api.maps.model.TurnArrowOptions;

public class NaviMapDelegate implements IMapDelegate, IMapEngine, IUiSettingsDelegate, IProjectionDelegate {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private CameraPosition camera;
    private int width;
    private int height;
    private int centerX = -1;
    private int centerY = -1;
    private int mapType = 1;
    private boolean traffic;
    private boolean enabled = true;
    private boolean loaded;
    private boolean paused;
    private int animationDuration;
    private int myLocationType = -1;
    private long lastUpdateTime;
    private int nextId;
    private RequestParams mapStyle;

    public final Map<String, Marker> markers = new LinkedHashMap<>();
    public final Map<String, MapMarkerOptions> markerOptions = new HashMap<>();
    public final List<Object> overlays = new ArrayList<>();
    public final Map<String, Boolean> settings = new HashMap<>();
    public final Map<String, Integer> margins = new HashMap<>();

    private final List<MapController.OnCameraChangeListener> cameraListeners = new ArrayList<>();
    private final List<MapController.OnMapTouchListener> touchListeners = new ArrayList<>();
    private final List<MapController.OnMarkerClickListener> markerListeners = new ArrayList<>();
    private final List<MapController.OnPolylineClickListener> polylineListeners = new ArrayList<>();
    private final Map<String, List<EngineListener>> engineListeners = new HashMap<>();
    private MapController.OnMapLoadedListener loadedListener;
    private MapRenderListener renderListener;
    private final StateHolder stateHolder = new StateHolder();
    private final UiSettings uiSettings = new UiSettings(this);
    private final Projection projection = new Projection(this);

    public NaviMapDelegate() {
        // The camera starts where the project's CameraState starts.
        CameraState state = new CameraState(false);
        DoublePoint p = ProjectionUtil.pixelsToLatLng(state.getCameraX(), state.getCameraY());
        camera = new CameraPosition(new LatLng2(p.y, p.x), state.getCameraZ(), 0, 0);
        p.recycle();
    }

    void setViewSize(int width, int height) {
        this.width = width;
        this.height = height;
        if (renderListener != null) {
            renderListener.onSurfaceChanged(null, width, height);
        }
        render();
    }

    void setPaused(boolean paused) {
        this.paused = paused;
    }

    void onLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (loadedListener != null) {
            loadedListener.onMapLoaded();
        }
        render();
    }

    boolean dispatchTouch(MotionEvent event) {
        for (MapController.OnMapTouchListener l : new ArrayList<>(touchListeners)) {
            l.onTouch(event);
        }
        // Touch listeners get every event, but a marker click is looked for only on ACTION_UP
        // while enabled, which prepareNaviMap turns off; click listeners then run in order until
        // one returns true.
        if (enabled && event.getAction() == MotionEvent.ACTION_UP) {
            Marker hit = markerAt(event.getX(), event.getY());
            if (hit != null) {
                for (MapController.OnMarkerClickListener l : new ArrayList<>(markerListeners)) {
                    if (l.onMarkerClick(hit)) {
                        break;
                    }
                }
            }
        }
        return true;
    }

    /** The visible marker drawn nearest the point, within 48 pixels. */
    private Marker markerAt(float x, float y) {
        Marker best = null;
        // The 48-pixel radius is compared squared: a marker 30 px right and 30 px down gives 1800
        // and is hit, while 30 and 40 away gives 2500 and is missed; with <=, a tie goes to the
        // later HashMap entry.
        double bestD = 48 * 48;
        for (Map.Entry<String, MapMarkerOptions> e : markerOptions.entrySet()) {
            MapMarkerOptions o = e.getValue();
            if (!o.isVisible() || o.getPosition() == null) {
                continue;
            }
            Point p = toScreenPoint(o.getPosition());
            double d = (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y);
            if (d <= bestD) {
                bestD = d;
                best = markers.get(e.getKey());
            }
        }
        return best;
    }

    /** One frame: the render callback is told of it. */
    private void render() {
        lastUpdateTime = System.currentTimeMillis();
        // While paused, no frame reaches the render listener, yet lastUpdateTime still advances.
        if (renderListener != null && !paused) {
            renderListener.onDrawFrame(null);
        }
    }

    private void setCamera(CameraPosition next) {
        camera = next;
        // Each listener gets change and finish back to back, since the camera moves at once;
        // iterating a copy lets a listener remove itself.
        for (MapController.OnCameraChangeListener l : new ArrayList<>(cameraListeners)) {
            l.onCameraChange(camera);
            l.onCameraChangeFinish(camera);
        }
        render();
    }

    private String newId(String kind) {
        // Ids share one counter across kinds, so they run Marker0, Polyline1, Marker2 and are
        // never reused, not even after clearAll.
        return kind + (nextId++);
    }

    // IMapDelegate

    @Override
    public CameraPosition getCameraPosition() {
        return camera;
    }

    @Override
    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    @Override
    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    @Override
    public void moveCamera(CameraUpdate2 update) {
        setCamera(GeometryUtil.applyUpdate(camera, update, width, height, MIN_ZOOM, MAX_ZOOM));
    }

    @Override
    public void animateCamera(CameraUpdate2 update) {
        moveCamera(update);
    }

    @Override
    public void animateCameraWithCallback(CameraUpdate2 update, long duration, MapController.OnMapLifecycleListener listener) {
        // The duration is ignored: the camera jumps at once and onFinish runs before this returns.
        moveCamera(update);
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public Circle addCircle(CircleOptions options) {
        // The options are not read, so the circle is built empty.
        Circle circle = new Circle();
        overlays.add(circle);
        render();
        return circle;
    }

    @Override
    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(newId("Polyline"), options);
        overlays.add(polyline);
        render();
        return polyline;
    }

    @Override
    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options);
        overlays.add(overlay);
        return overlay;
    }

    @Override
    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        overlays.add(polygon);
        return polygon;
    }

    @Override
    public Marker addTextOverlay(MapMarkerOptions options) {
        overlays.add(new TextOverlay(options));
        // The text is also kept as a marker, so it can be hit and removed by id, but removeFeature
        // leaves the TextOverlay in overlays until clearAll.
        return addMarker(options);
    }

    @Override
    public Marker addMarker(MapMarkerOptions options) {
        String id = newId("Marker");
        Marker marker = new Marker(this, options, id);
        markers.put(id, marker);
        markerOptions.put(id, options);
        render();
        return marker;
    }

    @Override
    public CrossOverlay addCrossOverlay(CrossOverlayOptions options) {
        CrossOverlay overlay = new CrossOverlay(options);
        overlays.add(overlay);
        return overlay;
    }

    @Override
    public int getMapType() {
        return mapType;
    }

    @Override
    public void setMapType(int mapType) {
        this.mapType = mapType;
        render();
    }

    @Override
    public boolean isTrafficEnabled() {
        return traffic;
    }

    @Override
    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
        render();
    }

    @Override
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    @Override
    public Projection getProjection() {
        return projection;
    }

    @Override
    public void setOnCameraChangeListener(MapController.OnCameraChangeListener listener) {
        if (listener != null && !cameraListeners.contains(listener)) {
            cameraListeners.add(listener);
        }
    }

    @Override
    public void setOnMapTouchListener(MapController.OnMapTouchListener listener) {
        if (listener != null && !touchListeners.contains(listener)) {
            touchListeners.add(listener);
        }
    }

    @Override
    public void setOnMarkerClickListener(MapController.OnMarkerClickListener listener) {
        if (listener != null && !markerListeners.contains(listener)) {
            markerListeners.add(listener);
        }
    }

    @Override
    public void setOnPolylineClickListener(MapController.OnPolylineClickListener listener) {
        if (listener != null && !polylineListeners.contains(listener)) {
            polylineListeners.add(listener);
        }
    }

    @Override
    public void setOnMapLoadedListener(MapController.OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    @Override
    public void removeOnCameraChangeListener(MapController.OnCameraChangeListener listener) {
        cameraListeners.remove(listener);
    }

    @Override
    public void removeOnMapTouchListener(MapController.OnMapTouchListener listener) {
        touchListeners.remove(listener);
    }

    @Override
    public void removeOnMarkerClickListener(MapController.OnMarkerClickListener listener) {
        markerListeners.remove(listener);
    }

    @Override
    public void removeOnPolylineClickListener(MapController.OnPolylineClickListener listener) {
        polylineListeners.remove(listener);
    }

    @Override
    public void setRenderCallback(MapRenderListener listener) {
        renderListener = listener;
        if (listener != null) {
            listener.onSurfaceCreated(null, null);
        }
    }

    @Override
    public void setPadding(int x, int y) {
        setPointToCenter(x, y);
    }

    @Override
    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    @Override
    public Pair<Float, LatLng2> measureDistanceAndPoint(LatLng2 from, LatLng2 to) {
        return new Pair<>((float) GeometryUtil.distance(from, to), to);
    }

    @Override
    public TileOverlay addPolygonOverlay(BitmapTile bitmapTile) {
        TileOverlay overlay = new TileOverlay();
        overlays.add(overlay);
        return overlay;
    }

    @Override
    public void setMapStyle(RequestParams requestParams) {
        mapStyle = requestParams;
        render();
    }

    public RequestParams getMapStyle() {
        return mapStyle;
    }

    @Override
    public void refreshMap(boolean force, int duration, int flags) {
        render();
    }

    @Override
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public void prepareNaviMap() {
        enabled = false;
        render();
    }

    @Override
    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public int getMyLocationType() {
        return myLocationType;
    }

    @Override
    public void setPointToCenter(int x, int y) {
        centerX = x;
        centerY = y;
        render();
    }

    @Override
    public IMapEngine getMapEngine() {
        return this;
    }

    @Override
    public long getBaseManagerHandle() {
        // No native object backs this handle; it is only this object's identity hash, widened to
        // long.
        return System.identityHashCode(this);
    }

    // IMapEngine

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void clearFeature(String id) {
        render();
    }

    @Override
    public void setFeatureVisible(String id) {
        // Only markers are reached, and the options object passed to addMarker is itself made
        // visible.
        MapMarkerOptions options = markerOptions.get(id);
        if (options != null) {
            options.setVisible(true);
        }
        render();
    }

    @Override
    public void removeFeature(String id) {
        markers.remove(id);
        markerOptions.remove(id);
        render();
    }

    @Override
    public void removeFeatures(String... ids) {
        for (String id : ids) {
            removeFeature(id);
        }
    }

    @Override
    public boolean hasFeature(String id) throws RemoteException {
        // Only markers count here, so polylines and other overlays always read as absent.
        return markers.containsKey(id);
    }

    @Override
    public boolean isFeatureAvailable(String id) {
        return markers.containsKey(id);
    }

    @Override
    public void refresh() {
        render();
    }

    @Override
    public NamedItem addOverlay(String id, NamedItem item, MapOverlayBase overlay) {
        overlays.add(overlay);
        return item;
    }

    @Override
    public StateHolder getStateHolder() {
        return stateHolder;
    }

    /** Answers the marker calls it knows from the marker's kept options; others give null. */
    @Override
    public Object callRemote(String id, String method, Object[] args) {
        MapMarkerOptions options = markerOptions.get(id);
        if (options == null) {
            return null;
        }
        switch (method) {
            case "getPosition":
                return options.getPosition();
            case "getRotateAngle":
                return options.getRotateAngle();
            case "isInfoWindowShown":
                return false;
            default:
                return null;
        }
    }

    @Override
    public void release() {
        // clearAll runs while the render listener is still set, so unless paused it gets one last
        // frame before being dropped.
        clearAll();
        cameraListeners.clear();
        touchListeners.clear();
        markerListeners.clear();
        polylineListeners.clear();
        engineListeners.clear();
        loadedListener = null;
        renderListener = null;
    }

    @Override
    public void clearAll() {
        markers.clear();
        markerOptions.clear();
        overlays.clear();
        render();
    }

    @Override
    public NamedItem getFeatureAtEvent(MotionEvent event) {
        return null;
    }

    @Override
    public NamedItem getFeatureAtLatLng(LatLng2 latLng) {
        return null;
    }

    @Override
    public void registerCallback(String id, MapOverlayBase overlay) {
    }

    @Override
    public void registerListener(String key, EngineListener listener) {
        // Listeners are kept per key, duplicates included, but nothing in this stub ever calls
        // them.
        List<EngineListener> list = engineListeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            engineListeners.put(key, list);
        }
        list.add(listener);
    }

    @Override
    public void unregisterListener(String key, EngineListener listener) {
        List<EngineListener> list = engineListeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    @Override
    public String getConfigValue(String key) {
        return null;
    }

    @Override
    public Polyline getPolylineAt(LatLng2 latLng) {
        return null;
    }

    @Override
    public TextOverlay getTextAt(LatLng2 latLng) {
        return null;
    }

    @Override
    public void updateMarker(String id, MapMarkerOptions options) {
        if (markers.containsKey(id)) {
            markerOptions.put(id, options);
            render();
        }
    }

    // IUiSettingsDelegate: each setting is kept under its name.

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        settings.put("zoomGestures", enabled);
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        settings.put("scrollGestures", enabled);
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        settings.put("tiltGestures", enabled);
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        settings.put("rotateGestures", enabled);
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        settings.put("compass", enabled);
    }

    @Override
    public void setScaleControlsEnabled(boolean enabled) {
        settings.put("scaleControls", enabled);
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        settings.put("myLocation", enabled);
    }

    @Override
    public void setLogoPosition(int position) {
        margins.put("logoPosition", position);
    }

    @Override
    public void setLogoMargin(int margin) {
        margins.put("logoMargin", margin);
    }

    @Override
    public void setZoomPosition(int position) {
        margins.put("zoomPosition", position);
    }

    @Override
    public void reset() {
        settings.clear();
        margins.clear();
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        settings.put("zoomControls", enabled);
    }

    @Override
    public void setBottomMargin(int margin) {
        margins.put("bottomMargin", margin);
    }

    @Override
    public void setLeftMargin(int margin) {
        margins.put("leftMargin", margin);
    }

    @Override
    public void setControlsVisible(boolean visible) {
        settings.put("controlsVisible", visible);
    }

    // IProjectionDelegate

    @Override
    public Point toScreenPoint(LatLng2 latLng) {
        // A centre at -1, the start value, means the view's middle: a 1080 by 1920 view gives 540,
        // 960.
        int cx = centerX >= 0 ? centerX : width / 2;
        int cy = centerY >= 0 ? centerY : height / 2;
        return GeometryUtil.toScreenPoint(camera, cx, cy, latLng);
    }

    @Override
    public float getZoomScale(LatLng2 center, int size) {
        // Meters per pixel at that latitude and zoom, times the size in pixels.
        return (float) (GeometryUtil.metersPerPixel(center.latitude, camera.zoom) * size);
    }

    @Override
    public TurnArrow addTurnArrow(TurnArrowOptions options) {
        TurnArrow arrow = new TurnArrow(options);
        overlays.add(arrow);
        render();
        return arrow;
    }
}
