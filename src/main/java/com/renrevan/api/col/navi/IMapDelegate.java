/*
 * Declares the map engine surface a MapController drives: camera reads and moves, overlay
 * creation, map type and traffic, listener registration and settings, with guidance hooks at the
 * end. Overlay adders take an options or tile object and hand back the overlay object the caller
 * keeps. Guidance code reaches the layers below the map through getMapEngine and
 * getBaseManagerHandle.
 */
package com.renrevan.api.col.navi;

import android.util.Pair;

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

/**
 * The navigation map engine behind a MapController: camera, overlays, listeners and settings.
 */
public interface IMapDelegate {
    CameraPosition getCameraPosition();

    float getMinZoomLevel();

    float getMaxZoomLevel();

    /**
     * moveCamera and animateCamera take the same CameraUpdate2. The callback variant adds a
     * duration and a MapController lifecycle listener.
     */
    void moveCamera(CameraUpdate2 cameraUpdate);

    void animateCamera(CameraUpdate2 cameraUpdate);

    void animateCameraWithCallback(CameraUpdate2 cameraUpdate, long duration, MapController.OnMapLifecycleListener listener);

    /**
     * Each adder returns an object of the drawn type for the given options. addTextOverlay and
     * addMarker both yield a Marker.
     */
    Circle addCircle(CircleOptions options);

    Polyline addPolyline(PolylineOptions options);

    GroundOverlay addGroundOverlay(GroundOverlayOptions options);

    Polygon addPolygon(PolygonOptions options);

    Marker addTextOverlay(MapMarkerOptions options);

    Marker addMarker(MapMarkerOptions options);

    CrossOverlay addCrossOverlay(CrossOverlayOptions options);

    int getMapType();

    void setMapType(int mapType);

    boolean isTrafficEnabled();

    void setTrafficEnabled(boolean enabled);

    UiSettings getUiSettings();

    Projection getProjection();

    /**
     * The camera, touch, marker and polyline listeners each have a remove method below that takes
     * the same instance. The map-loaded and render listeners have only a setter.
     */
    void setOnCameraChangeListener(MapController.OnCameraChangeListener listener);

    void setOnMapTouchListener(MapController.OnMapTouchListener listener);

    void setOnMarkerClickListener(MapController.OnMarkerClickListener listener);

    void setOnPolylineClickListener(MapController.OnPolylineClickListener listener);

    void setOnMapLoadedListener(MapController.OnMapLoadedListener listener);

    void removeOnCameraChangeListener(MapController.OnCameraChangeListener listener);

    void removeOnMapTouchListener(MapController.OnMapTouchListener listener);

    void removeOnMarkerClickListener(MapController.OnMarkerClickListener listener);

    void removeOnPolylineClickListener(MapController.OnPolylineClickListener listener);

    void setRenderCallback(MapRenderListener listener);

    void setPadding(int x, int y);

    void setAnimationDuration(int duration);

    /**
     * Takes two points and returns a Pair whose first value is a float and whose second is a
     * LatLng2.
     */
    Pair<Float, LatLng2> measureDistanceAndPoint(LatLng2 from, LatLng2 to);

    TileOverlay addPolygonOverlay(BitmapTile bitmapTile);

    void setMapStyle(RequestParams requestParams);

    /**
     * Takes a force flag, a duration and a flags value together in one call.
     */
    void refreshMap(boolean force, int duration, int flags);

    long getLastUpdateTime();

    /** Sets the map up for guidance: car-centred camera, no own gestures of the base map. */
    void prepareNaviMap();

    /** The my-location display: 10 follows the car, -1 shows none. */
    void setMyLocationType(int type);

    /** Screen pixel the camera target is drawn at. */
    void setPointToCenter(int x, int y);

    /** The engine's feature layer (markers, features, remote calls). */
    IMapEngine getMapEngine();

    /** Handle of the engine's base manager, handed to the navigation renderer. */
    long getBaseManagerHandle();

    /** The turn arrow of the next manoeuvre, a route overlay of its own. */
    TurnArrow addTurnArrow(TurnArrowOptions options);
}
