// Stand-in for the map SDK's map controller (the renderer is not rebuilt): it keeps the style, the
// camera, markers and polylines it is given and answers from them, calls its listeners when the
// camera moves (by the app or a drag) or the map is tapped, and answers feature queries from the
// GeoJSON sources of the style's layers, projected by Web Mercator (see Projection).
package cn.renrevan.api.maps;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import cn.renrevan.api.annotations.Marker;
import cn.renrevan.api.annotations.MarkerOptions;
import cn.renrevan.api.annotations.Polyline;
import cn.renrevan.api.annotations.PolylineOptions;
import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.camera.CameraUpdate;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.geometry.LatLngBounds;
import cn.renrevan.android.gestures.StandardScaleGestureDetector;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.Property;
import cn.renrevan.api.style.sources.GeoJsonSource;
import cn.renrevan.api.style.sources.Source;
import cn.renrevan.commons.geojson.Feature;
import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.LineString;
import cn.renrevan.commons.geojson.MultiLineString;
import cn.renrevan.commons.geojson.MultiPoint;
import cn.renrevan.commons.geojson.MultiPolygon;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.Polygon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RenreVan {

    /** Half the side in pixels of the box a tap or point query looks in. */
    private static final float TOUCH_SLOP = 12;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Style.OnStyleLoaded> pendingStyleCallbacks = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final List<OnCameraMoveStartedListener> moveStartedListeners = new ArrayList<>();
    private final List<OnCameraMoveListener> moveListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private final List<OnScaleListener> scaleListeners = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private OnFpsChangedListener fpsChangedListener;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private LatLngBounds cameraTargetBounds;
    private Style style;
    private Marker selectedMarker;
    private boolean prefetchesTiles = true;
    private boolean buildingLayer;
    private long nextAnnotationId;

    RenreVan(MapView mapView) {
        this.mapView = mapView;
    }

    // ---- style ----

    public Style getStyle() {
        return style != null && style.isFullyLoaded() ? style : null;
    }

    /** Calls back now if a style is loaded, else once the next one has. */
    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (getStyle() != null) {
            onStyleLoaded.onStyleLoaded(style);
        } else {
            pendingStyleCallbacks.add(onStyleLoaded);
        }
    }

    public void setStyle(String url) {
        setStyle(url, null);
    }

    /** Replaces the style; it is loaded (and the callbacks called) on the main looper. */
    public void setStyle(String url, final Style.OnStyleLoaded onStyleLoaded) {
        final Style loading = new Style(url);
        style = loading;
        mapView.notifyWillStartLoadingMap();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (style != loading || mapView.isDestroyed()) {
                    return;
                }
                // The style counts as loaded on the next main-looper pass whatever the URL holds.
                // The SDK instead waits for the style to be fetched and parsed, and can fail.
                loading.setLoaded();
                if (onStyleLoaded != null) {
                    onStyleLoaded.onStyleLoaded(loading);
                }
                List<Style.OnStyleLoaded> pending = new ArrayList<>(pendingStyleCallbacks);
                pendingStyleCallbacks.clear();
                for (Style.OnStyleLoaded callback : pending) {
                    callback.onStyleLoaded(loading);
                }
                mapView.notifyDidFinishLoadingStyle();
            }
        });
    }

    /** Attaches another style under an id (see Style#attachToStyle), calling back on the main looper. */
    public void attachToStyle(String id, String styleUrl, String belowLayerId, String baseUrl,
                              OnAttachedStyleCallback callback) {
        attachToStyleWithAccessToken(id, styleUrl, belowLayerId, baseUrl, null, callback);
    }

    /**
     * The access token is ignored and onResourceError is never called. Layers are attached only
     * once a style is loaded, and the callback gets them on a later main-looper pass.
     */
    public void attachToStyleWithAccessToken(final String id, final String styleUrl, final String belowLayerId,
                                             final String baseUrl, String accessToken,
                                             final OnAttachedStyleCallback callback) {
        getStyle(new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(Style loaded) {
                final List<Layer> added = loaded.attachToStyle(id, styleUrl, belowLayerId, baseUrl);
                if (callback != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAttachedStyleLoaded(added);
                        }
                    });
                }
            }
        });
    }

    public void setBuildingLayer() {
        buildingLayer = true;
    }

    public void setPrefetchesTiles(boolean enable) {
        prefetchesTiles = enable;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public int getWidth() {
        return mapView.getMapWidth();
    }

    public int getHeight() {
        return mapView.getMapHeight();
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(CameraPosition position) {
        moveCamera(cn.renrevan.api.camera.CameraUpdateFactory.newCameraPosition(position));
    }

    public void moveCamera(CameraUpdate update) {
        moveCamera(update, OnCameraMoveStartedListener.REASON_API_ANIMATION);
    }

    /** A drag on the map view: the point under the finger follows it. */
    void onDrag(PointF from, PointF to) {
        LatLng a = projection.fromScreenLocation(from);
        LatLng b = projection.fromScreenLocation(to);
        LatLng t = cameraPosition.target;
        moveCamera(cn.renrevan.api.camera.CameraUpdateFactory.newLatLng(new LatLng(
                t.getLatitude() + a.getLatitude() - b.getLatitude(), t.getLongitude() + a.getLongitude() - b.getLongitude())),
                OnCameraMoveStartedListener.REASON_API_GESTURE);
    }

    private void moveCamera(CameraUpdate update, int reason) {
        CameraPosition next = update.getCameraPosition(this);
        if (next == null) {
            return;
        }
        if (cameraTargetBounds != null && next.target != null) {
            LatLng t = next.target;
            LatLng clamped = new LatLng(
                    Math.max(cameraTargetBounds.getLatSouth(), Math.min(cameraTargetBounds.getLatNorth(), t.getLatitude())),
                    Math.max(cameraTargetBounds.getLonWest(), Math.min(cameraTargetBounds.getLonEast(), t.getLongitude())));
            next = new CameraPosition(clamped, next.zoom, next.tilt, next.bearing);
        }
        // Move-started, a single move and idle all fire before this method returns, with the
        // camera already at its end. A rendering map reports moves across its frames and reports
        // idle only after the camera settles.
        for (OnCameraMoveStartedListener l : new ArrayList<>(moveStartedListeners)) {
            l.onCameraMoveStarted(reason);
        }
        cameraPosition = next;
        for (OnCameraMoveListener l : new ArrayList<>(moveListeners)) {
            l.onCameraMove();
        }
        for (OnCameraIdleListener l : new ArrayList<>(idleListeners)) {
            l.onCameraIdle();
        }
    }

    public void easeCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Moves at once: there is no animation to wait for. */
    public void easeCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    /** Moves at once, then tells the callback the move finished. */
    public void easeCamera(CameraUpdate update, int durationMs, boolean easingInterpolator,
                           CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            // onFinish runs before easeCamera returns, and onCancel is never called, because
            // nothing can interrupt a move that has already ended.
            callback.onFinish();
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Moves at once: there is no animation to wait for. */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        cameraTargetBounds = bounds;
    }

    // ---- annotations ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = options.getMarker();
        marker.setId(nextAnnotationId++);
        marker.setRenreVan(this);
        markers.add(marker);
        return marker;
    }

    public List<Marker> addMarkers(List<MarkerOptions> options) {
        List<Marker> added = new ArrayList<>();
        for (MarkerOptions option : options) {
            added.add(addMarker(option));
        }
        return added;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
        if (selectedMarker == marker) {
            selectedMarker = null;
        }
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void selectMarker(Marker marker) {
        if (markers.contains(marker)) {
            selectedMarker = marker;
        }
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = options.getPolyline();
        polyline.setId(nextAnnotationId++);
        polyline.setRenreVan(this);
        polylines.add(polyline);
        return polyline;
    }

    public List<Polyline> addPolylines(List<PolylineOptions> options) {
        List<Polyline> added = new ArrayList<>();
        for (PolylineOptions option : options) {
            added.add(addPolyline(option));
        }
        return added;
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** Removes every marker and polyline. */
    public void clear() {
        markers.clear();
        polylines.clear();
        selectedMarker = null;
    }

    // ---- queries and input ----

    public List<Feature> queryRenderedFeatures(PointF point, String... layerIds) {
        // A point query here is a box reaching 12 pixels on each side of the point. A feature up
        // to 12 pixels away on either axis still counts as a hit.
        return queryRenderedFeatures(new RectF(point.x - TOUCH_SLOP, point.y - TOUCH_SLOP,
                point.x + TOUCH_SLOP, point.y + TOUCH_SLOP), layerIds);
    }

    /**
     * The features of the visible layers (all, or those named) whose GeoJSON source holds a
     * feature with a point on screen inside the box; topmost layer first.
     */
    public List<Feature> queryRenderedFeatures(RectF box, String... layerIds) {
        List<Feature> found = new ArrayList<>();
        Style current = getStyle();
        if (current == null) {
            return found;
        }
        List<String> wanted = layerIds == null || layerIds.length == 0 ? null : Arrays.asList(layerIds);
        List<Layer> layers = current.getLayers();
        for (int i = layers.size() - 1; i >= 0; i--) {
            Layer layer = layers.get(i);
            if ((wanted != null && !wanted.contains(layer.getId()))
                    || Property.NONE.equals(layer.getVisibility().getValue())) {
                continue;
            }
            Source source = current.getSource(layer.getSourceId());
            // Only GeoJSON sources are searched, so layers on any other kind of source never yield
            // features here.
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).querySourceFeatures()) {
                if (!found.contains(feature) && hits(feature.geometry(), box)) {
                    found.add(feature);
                }
            }
        }
        return found;
    }

    /**
     * Only vertices are tested, not edges or fills. A screen line from (0,0) to (100,0) misses a
     * box around (50,0), although the rendered map's query would hit it.
     */
    private boolean hits(Geometry geometry, RectF box) {
        for (Point p : points(geometry)) {
            PointF s = projection.toScreenLocation(new LatLng(p.latitude(), p.longitude()));
            if (box.contains(s.x, s.y)) {
                return true;
            }
        }
        return false;
    }

    private static List<Point> points(Geometry geometry) {
        List<Point> points = new ArrayList<>();
        if (geometry instanceof Point) {
            points.add((Point) geometry);
        } else if (geometry instanceof LineString) {
            points.addAll(((LineString) geometry).coordinates());
        } else if (geometry instanceof MultiPoint) {
            points.addAll(((MultiPoint) geometry).coordinates());
        } else if (geometry instanceof MultiLineString || geometry instanceof Polygon) {
            List<List<Point>> lines = geometry instanceof Polygon ? ((Polygon) geometry).coordinates()
                    : ((MultiLineString) geometry).coordinates();
            for (List<Point> line : lines) {
                points.addAll(line);
            }
        } else if (geometry instanceof MultiPolygon) {
            for (Polygon polygon : ((MultiPolygon) geometry).polygons()) {
                points.addAll(points(polygon));
            }
        }
        return points;
    }

    /** A tap on the map view: a marker near it gets the click, else the map click listeners. */
    boolean onTap(PointF point) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF s = projection.toScreenLocation(marker.getPosition());
            // A marker's hit area is a square reaching 24 pixels on each side of its position, not
            // its icon's drawn bounds. Markers are checked last-added first.
            if (Math.abs(s.x - point.x) <= TOUCH_SLOP * 2 && Math.abs(s.y - point.y) <= TOUCH_SLOP * 2) {
                selectedMarker = marker;
                if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
                    return true;
                }
                break;
            }
        }
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener l : new ArrayList<>(mapClickListeners)) {
            if (l.onMapClick(latLng)) {
                return true;
            }
        }
        return false;
    }

    // ---- listeners ----

    public void addOnMapClickListener(OnMapClickListener listener) {
        if (listener != null) {
            mapClickListeners.add(listener);
        }
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.remove(listener);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListeners.add(listener);
    }

    public void removeOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        moveStartedListeners.remove(listener);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListeners.add(listener);
    }

    public void removeOnCameraMoveListener(OnCameraMoveListener listener) {
        moveListeners.remove(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    public void removeOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.remove(listener);
    }

    public void addOnScaleListener(OnScaleListener listener) {
        // This listener is kept but never called. The map view turns only one-finger drags into
        // pans, so no scale gesture ever reaches this object.
        scaleListeners.add(listener);
    }

    public void removeOnScaleListener(OnScaleListener listener) {
        scaleListeners.remove(listener);
    }

    /** Nothing renders frames here, so the listener is kept but never called. */
    public void setOnFpsChangedListener(OnFpsChangedListener listener) {
        fpsChangedListener = listener;
    }

    /** Told when a camera move finishes or is cancelled. */
    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_API_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 2;
        int REASON_API_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnScaleListener {
        void onScaleBegin(StandardScaleGestureDetector detector);

        void onScale(StandardScaleGestureDetector detector);

        void onScaleEnd(StandardScaleGestureDetector detector);
    }

    public interface OnFpsChangedListener {
        void onFpsChanged(double fps);
    }

    public interface OnAttachedStyleCallback {
        void onAttachedStyleLoaded(List<Layer> layers);

        void onResourceError(String resource);
    }
}
