/*
 * Collects marker settings through chained setters that each return this, e.g. new
 * SGGISNaviMarkerOptions().position(p).icon(i).zIndex(2f); the getters read the values back, with
 * unset fields left null and zIndex 0.
 */
package com.renrevan.api.navi;

import com.renrevan.api.maps.model.TileBitmap;
import com.renrevan.api.navi.model.NaviLatLng;

/** A marker the app puts on the navigation map through SGGISNaviPage: position, icon, z-index, title. */
public class SGGISNaviMarkerOptions {
    private NaviLatLng position;
    private TileBitmap bitmapDescriptor;
    private float zIndex;
    private String title;

    /**
     * Stores the reference itself rather than a copy, so later changes to that point object show
     * through.
     */
    public SGGISNaviMarkerOptions position(NaviLatLng position) {
        this.position = position;
        return this;
    }

    public SGGISNaviMarkerOptions icon(TileBitmap icon) {
        this.bitmapDescriptor = icon;
        return this;
    }

    public SGGISNaviMarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public SGGISNaviMarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public NaviLatLng getPosition() {
        return position;
    }

    public TileBitmap getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    /**
     * The getter name keeps a lower-case z, and callers must use it as getzIndex.
     */
    public float getzIndex() {
        return zIndex;
    }

    public String getTitle() {
        return title;
    }
}
