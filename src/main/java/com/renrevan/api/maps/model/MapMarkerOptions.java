/*
 * Mutable marker settings with two setter styles: chainable ones that return this, and void ones
 * that the chainable ones call where both exist. Setting a position also derives its spherical
 * Mercator metres, so geoX and geoY always match the last non-null position. The icon list belongs
 * to the options and is handed out live.
 */
package com.renrevan.api.maps.model;

import java.util.ArrayList;

/**
 * What a Marker draws: position (also kept in Web Mercator metres as geoX/geoY for the engine),
 * icons, anchor, rotation, offset, alpha and flags. Marker keeps one as its delegate.
 */
public class MapMarkerOptions {
    /**
     * The WGS 84 equatorial radius in metres, used as the sphere radius for the projection.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    private LatLng2 position;
    private double geoX;
    private double geoY;
    /**
     * Final and created once; setIcon clears and refills it, and getIcons returns this same list.
     */
    private final ArrayList<TileBitmap> icons = new ArrayList<>();
    private String title;
    private String snippet;
    /**
     * The default anchor is (0.5, 1.0); setAnchor stores any values without range checks.
     */
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float rotateAngle;
    /**
     * Alpha defaults to 1 and the other transform values to 0; none is checked for range.
     */
    private float alpha = 1.0f;
    private float zIndex;
    private int offsetX;
    private int offsetY;
    private boolean visible = true;
    private boolean draggable;
    private boolean flat;
    private boolean infoWindowEnable = true;
    private boolean remoteReady;

    /**
     * Returns the same object, so calls chain; MarkerOptions overrides it to return its own type.
     */
    public MapMarkerOptions position(LatLng2 position) {
        setPosition(position);
        return this;
    }

    public void setPosition(LatLng2 position) {
        this.position = position;
        // A null position is stored, but geoX and geoY keep their previous values.
        if (position != null) {
            // x = longitude in radians times R and y = R times ln(tan(pi/4 + latitude/2));
            // example: longitude 180 gives about 20037508 m, and latitude 0 gives y = 0.
            geoX = Math.toRadians(position.longitude) * EARTH_RADIUS;
            geoY = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(position.latitude) / 2)) * EARTH_RADIUS;
        }
    }

    public LatLng2 getPosition() {
        return position;
    }

    public double getGeoX() {
        return geoX;
    }

    public double getGeoY() {
        return geoY;
    }

    public MapMarkerOptions icon(TileBitmap icon) {
        setIcon(icon);
        return this;
    }

    /** One icon replaces the icons held; null clears them. */
    public void setIcon(TileBitmap icon) {
        icons.clear();
        if (icon != null) {
            icons.add(icon);
        }
    }

    public ArrayList<TileBitmap> getIcons() {
        return icons;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public MapMarkerOptions anchor(float u, float v) {
        setAnchor(u, v);
        return this;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public MapMarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MapMarkerOptions visible(boolean visible) {
        setVisible(visible);
        return this;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isFlat() {
        return flat;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    /** True once the engine holds the position as geoX/geoY and answers for it. */
    public boolean isRemoteReady() {
        return remoteReady;
    }

    public MapMarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
