/*
 * Decodes three icons once, then adds a marker per record through the map controller. Every added
 * marker is kept in one list, so visibility changes and removal reach all of them. The draw
 * methods only append, so redrawing a route needs removeAllMarker first or the old markers stay.
 * The single unavoidable-limit marker is also tracked on its own, so it can be swapped without
 * touching the others.
 */
package com.renrevan.api.navi.view;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.bririza.ae.route.RouteIncident;
import com.minemap.R;
import com.renrevan.api.col.navi.MapController;
import com.renrevan.api.col.navi.ResourceHelper;
import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.MapMarkerOptions;
import com.renrevan.api.maps.model.Marker;
import com.renrevan.api.maps.model.TileBitmap;
import com.renrevan.api.maps.model.TileBitmapEncoder;
import com.renrevan.api.navi.model.SGGISNaviForbiddenInfo;
import com.renrevan.api.navi.model.SGGISNaviLimitInfo;
import com.renrevan.api.navi.model.SGGISNotAvoidInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The markers of a route's truck limits, forbidden turns and roads, traffic incidents, and of the
 * limit ahead that the route could not avoid. They share one visibility.
 */
public class NaviLimitOverlay {
    private final MapController map;
    private final TileBitmap limitIcon;
    private final TileBitmap forbiddenIcon;
    private final TileBitmap incidentIcon;
    private final List<Marker> markers = new ArrayList<>();
    private Marker notAvoidMarker;
    /**
     * Remembered so that markers added later start with the current setting.
     */
    private boolean visible = true;

    public NaviLimitOverlay(Context context, MapController map) {
        this.map = map;
        limitIcon = icon(context, R.drawable.navi_limit_marker);
        forbiddenIcon = icon(context, R.drawable.navi_forbidden_marker);
        incidentIcon = icon(context, R.drawable.navi_incident_marker);
    }

    private static TileBitmap icon(Context context, int id) {
        return TileBitmapEncoder.fromBitmap(BitmapFactory.decodeResource(ResourceHelper.getResources(context), id));
    }

    private Marker add(double latitude, double longitude, TileBitmap icon) {
        Marker marker = map.addTextOverlay(new MapMarkerOptions().position(new LatLng2(latitude, longitude))
                .anchor(0.5f, 1f).icon(icon).visible(visible));
        // A null result is not tracked, so setVisible and removeAllMarker never touch it.
        if (marker != null) {
            markers.add(marker);
        }
        return marker;
    }

    public void drawLimitInfo(List<SGGISNaviLimitInfo> infos) {
        // A null list throws NullPointerException; an empty one adds nothing.
        for (SGGISNaviLimitInfo info : infos) {
            add(info.latitude, info.longitude, limitIcon);
        }
    }

    public void drawForbiddenInfo(List<SGGISNaviForbiddenInfo> infos) {
        for (SGGISNaviForbiddenInfo info : infos) {
            add(info.latitude, info.longitude, forbiddenIcon);
        }
    }

    public void drawIncidentInfo(RouteIncident[] incidents) {
        for (RouteIncident incident : incidents) {
            add(incident.latitude, incident.longitude, incidentIcon);
        }
    }

    /** Shows the limit the car meets ahead while it is valid, and takes it off once it is not. */
    public void handlePassLimitAndForbidden(SGGISNotAvoidInfo info) {
        // The previous marker is taken off the map and out of the list on each call, so at most
        // one such marker exists at a time.
        if (notAvoidMarker != null) {
            notAvoidMarker.remove();
            markers.remove(notAvoidMarker);
            notAvoidMarker = null;
        }
        // A null info throws NullPointerException here.
        if (info.isValid()) {
            notAvoidMarker = add(info.lat2D, info.lon2D, limitIcon);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        for (Marker marker : markers) {
            marker.setVisible(visible);
        }
    }

    public void removeAllMarker() {
        // This also covers the unavoidable-limit marker, which sits in the same list. Clearing the
        // field afterwards keeps the next handlePassLimitAndForbidden from removing it a second
        // time.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        notAvoidMarker = null;
    }
}
