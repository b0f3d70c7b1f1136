/*
 * Public facade over an IMapDelegate; every method forwards to the engine, so the map's state
 * lives there. Most calls sit in a catch of Throwable that prints the stack trace and returns
 * null, false, 0 or 1, so failures look like empty results. getMinZoomLevel, getMaxZoomLevel,
 * setAnimationDuration, measureDistanceAndPoint, setMapStyle, getMapDelegate and
 * getBaseManagerHandle are not wrapped and let exceptions through. UiSettings and Projection are
 * fetched once and cached. The nested interfaces declare callback and adapter types, several of
 * which are handed to the engine's listener setters.
 */
package com.renrevan.api.col.navi;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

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
import com.renrevan.api.maps.model.Marker;
import com.renrevan.api.maps.model.Polygon;
import com.renrevan.api.maps.model.PolygonOptions;
import com.renrevan.api.maps.model.Polyline;
import com.renrevan.api.maps.model.PolylineOptions;
import com.renrevan.api.maps.model.RequestParams;
import com.renrevan.api.maps.model.TileOverlay;
import com.renrevan.api.maps.model.TurnArrow;
import com.renrevan.api.maps.model.TurnArrowOptions;

public final class MapController
{
    /**
     * Final and set only by the constructor. A null engine makes every wrapped call return its
     * fallback and every unwrapped call throw NullPointerException.
     */
    private final IMapDelegate engine;
    /**
     * Cached after the first non-null result of engine.getUiSettings; a null result is requested
     * again on the next call.
     */
    private UiSettings uiSettings;
    /**
     * Cached the same way as uiSettings, from engine.getProjection.
     */
    private Projection projection;
    
    /**
     * Protected in a final class, so in practice only code in this package can construct it.
     * MapView creates one per view and reuses it.
     */
    protected MapController(final IMapDelegate engine) {
        this.engine = engine;
    }
    
    /**
     * Returns null when the engine throws, so callers must handle null even while a map exists.
     */
    public final CameraPosition getCameraPosition() {
        try {
            return this.engine.getCameraPosition();
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
    
    /**
     * Not wrapped, so an engine failure here reaches the caller; the same holds for
     * getMaxZoomLevel.
     */
    public final float getMinZoomLevel() {
        return this.engine.getMinZoomLevel();
    }
    
    public final float getMaxZoomLevel() {
        return this.engine.getMaxZoomLevel();
    }
    
    public final void moveCamera(final CameraUpdate2 cameraUpdate) {
        try {
            this.engine.moveCamera(cameraUpdate);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void animateCamera(final CameraUpdate2 cameraUpdate) {
        try {
            this.engine.animateCamera(cameraUpdate);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * The duration and listener pass through unchanged. Calling onFinish or onCancel is left to
     * the engine.
     */
    public final void animateCameraWithCallback(final CameraUpdate2 cameraUpdate, final long duration, final OnMapLifecycleListener onMapLifecycleListener) {
        try {
            this.engine.animateCameraWithCallback(cameraUpdate, duration, onMapLifecycleListener);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Like every add method here, it returns null when the engine throws, so check the result
     * before using the overlay.
     */
    public final Circle addCircle(final CircleOptions circleOptions) {
        try {
            return this.engine.addCircle(circleOptions);
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
    
    public final Polyline addPolyline(final PolylineOptions polylineOptions) {
        try {
            return this.engine.addPolyline(polylineOptions);
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
    
    public final GroundOverlay addGroundOverlay(final GroundOverlayOptions groundOverlayOptions) {
        try {
            return this.engine.addGroundOverlay(groundOverlayOptions);
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
    
    public final Polygon addPolygon(final PolygonOptions polygonOptions) {
        try {
            return this.engine.addPolygon(polygonOptions);
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
    
    public final Marker addTextOverlay(final MapMarkerOptions markerOptions) {
        try {
            return this.engine.addTextOverlay(markerOptions);
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
    
    /**
     * Falls back to 1, the same default that AppState and MapOptions use.
     */
    public final int getMapType() {
        try {
            return this.engine.getMapType();
        }
        catch (Throwable t) {
            t.printStackTrace();
            return 1;
        }
    }
    
    public final void setMapType(final int n) {
        try {
            this.engine.setMapType(n);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final boolean isTrafficEnabled() {
        try {
            return this.engine.isTrafficEnabled();
        }
        catch (Throwable t) {
            t.printStackTrace();
            return false;
        }
    }
    
    public final void setTrafficEnabled(final boolean b) {
        try {
            this.engine.setTrafficEnabled(b);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * An exception is printed and null is returned without caching, so a later call tries the
     * engine again.
     */
    public final UiSettings getUiSettings() {
        try {
            if (this.uiSettings == null) {
                this.uiSettings = this.engine.getUiSettings();
            }
            return this.uiSettings;
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
    
    public final Projection getProjection() {
        try {
            if (this.projection == null) {
                this.projection = this.engine.getProjection();
            }
            return this.projection;
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
    
    public final void setOnCameraChangeListener(final OnCameraChangeListener onCameraChangeListener) {
        try {
            this.engine.setOnCameraChangeListener(onCameraChangeListener);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void setOnMapTouchListener(final OnMapTouchListener onMapTouchListener) {
        try {
            this.engine.setOnMapTouchListener(onMapTouchListener);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void setOnMarkerClickListener(final OnMarkerClickListener onMarkerClickListener) {
        try {
            this.engine.setOnMarkerClickListener(onMarkerClickListener);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void setOnPolylineClickListener(final OnPolylineClickListener onPolylineClickListener) {
        try {
            this.engine.setOnPolylineClickListener(onPolylineClickListener);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void setRenderCallback(final MapRenderListener mapRenderListener) {
        try {
            this.engine.setRenderCallback(mapRenderListener);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void setPadding(final int n, final int n2) {
        try {
            this.engine.setPadding(n, n2);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Not wrapped, so an engine exception propagates to the caller.
     */
    public final void setAnimationDuration(final int n) {
        this.engine.setAnimationDuration(n);
    }
    
    /**
     * Not wrapped; the Float and LatLng2 in the Pair come straight from the engine.
     */
    public final Pair<Float, LatLng2> measureDistanceAndPoint(final LatLng2 latLng2, final LatLng2 latLng3) {
        return this.engine.measureDistanceAndPoint(latLng2, latLng3);
    }
    
    public final TileOverlay addPolygonOverlay(final BitmapTile bitmapTile) {
        try {
            return this.engine.addPolygonOverlay(bitmapTile);
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
    
    /**
     * Not wrapped, unlike most of the other setters.
     */
    public final void setMapStyle(final RequestParams requestParams) {
        this.engine.setMapStyle(requestParams);
    }
    
    /**
     * Always passes the fixed arguments true, 10 and 0, so callers cannot choose them.
     */
    public final void refreshMap() {
        try {
            this.engine.refreshMap(true, 10, 0);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Returns 0L when the engine throws, which a caller cannot tell from a real 0.
     */
    public final long getLastUpdateTime() {
        try {
            return this.engine.getLastUpdateTime();
        }
        catch (Throwable t) {
            t.printStackTrace();
            return 0L;
        }
    }
    
    /**
     * Each remove method mirrors a set method and swallows engine failures the same way, so keep
     * the listener instance in order to remove it.
     */
    public final void removeOnCameraChangeListener(final OnCameraChangeListener onCameraChangeListener) {
        try {
            this.engine.removeOnCameraChangeListener(onCameraChangeListener);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void setOnMapLoadedListener(final OnMapLoadedListener onMapLoadedListener) {
        try {
            this.engine.setOnMapLoadedListener(onMapLoadedListener);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void removeOnMapTouchListener(final OnMapTouchListener onMapTouchListener) {
        try {
            this.engine.removeOnMapTouchListener(onMapTouchListener);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void removeOnMarkerClickListener(final OnMarkerClickListener onMarkerClickListener) {
        try {
            this.engine.removeOnMarkerClickListener(onMarkerClickListener);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public final void removeOnPolylineClickListener(final OnPolylineClickListener onPolylineClickListener) {
        try {
            this.engine.removeOnPolylineClickListener(onPolylineClickListener);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final Marker addMarker(final MapMarkerOptions markerOptions) {
        try {
            return this.engine.addMarker(markerOptions);
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public final CrossOverlay addCrossOverlay(final CrossOverlayOptions crossOverlayOptions) {
        try {
            return this.engine.addCrossOverlay(crossOverlayOptions);
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    public final void prepareNaviMap() {
        try {
            this.engine.prepareNaviMap();
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void setMyLocationType(final int n) {
        try {
            this.engine.setMyLocationType(n);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void setPointToCenter(final int x, final int y) {
        try {
            this.engine.setPointToCenter(x, y);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Not wrapped. It exposes the lower-level IMapEngine directly, outside this class's error
     * handling.
     */
    public final IMapEngine getMapDelegate() {
        return this.engine.getMapEngine();
    }

    /**
     * Not wrapped; returns the engine's handle as a raw long.
     */
    public final long getBaseManagerHandle() {
        return this.engine.getBaseManagerHandle();
    }

    /**
     * Declares no callbacks, and no method of this class takes it; the same holds for the other
     * empty interfaces below.
     */
    public interface MapClickListener {}

    public interface LocationChangeListener {}

    public interface TouchInterceptor {
        boolean shouldIntercept();
    }

    public interface InfoWindowClickListener {}

    public interface MarkerDragListener {}

    /**
     * Registered through setOnMapLoadedListener. onMapLoaded takes no arguments, so any state it
     * needs must be captured by the implementation.
     */
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface LongClickListener {}

    public interface PoiClickListener {}

    /**
     * Both callbacks receive a CameraPosition. Instances are added with setOnCameraChangeListener
     * and removed with removeOnCameraChangeListener.
     */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    /**
     * The boolean result goes back to the engine, which decides what it means.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface ScreenShotListener {}

    public interface IndoorListener {}

    /**
     * Taken only by animateCameraWithCallback, so both methods must be implemented.
     */
    public interface OnMapLifecycleListener {
        void onFinish();

        void onCancel();
    }

    public interface CacheListener {}

    /**
     * Adds nothing to InfoWindowAdapter. SimpleInfoWindowAdapter adds nothing either, so the two
     * differ only by type.
     */
    public interface CustomInfoWindowAdapter extends InfoWindowAdapter {}

    public interface SimpleInfoWindowAdapter extends InfoWindowAdapter {}

    public interface WidgetProvider {
        MapWidget getWidget();
    }

    /**
     * getInfoWindow maps a Marker to a View, and both adapter interfaces above extend this one.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    /** The route overlay's turn arrow (the route overlay adds it under this name). */
    public final TurnArrow addCircle(final TurnArrowOptions turnArrowOptions) {
        // This overload of addCircle takes TurnArrowOptions and calls engine.addTurnArrow. Java
        // picks it over addCircle(CircleOptions) by the argument's static type, so a bare null
        // argument would be ambiguous.
        try {
            return this.engine.addTurnArrow(turnArrowOptions);
        }
        catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }
}
