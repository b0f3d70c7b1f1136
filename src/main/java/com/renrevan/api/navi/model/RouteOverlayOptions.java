/*
 * A mutable holder for route drawing: the five traffic textures, the pass-route texture and the
 * camera flag have setters, and every other field has only a getter and keeps its start value.
 */
package com.renrevan.api.navi.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.bririza.ae.maps.CoreRouteDashedLineColor;
import com.bririza.ae.maps.CoreRouteGreyColor;
import com.bririza.ae.maps.CoreRouteTrafficStatusColor;

import java.util.List;

/**
 * How routes are drawn in navigation: the traffic textures (null keeps the defaults), line width
 * (0 keeps the default), turn arrow colours and 3D flag, the engine's colour lists and the screen
 * rectangle a route overview fits into.
 */
public class RouteOverlayOptions {
    private Bitmap smoothTraffic;
    private Bitmap unknownTraffic;
    private Bitmap slowTraffic;
    private Bitmap jamTraffic;
    private Bitmap veryJamTraffic;
    private Bitmap passRoute;
    private Bitmap arrowOnTrafficRoute;
    private Bitmap fairWayRes;
    /**
     * Starts at 0f, the value the class rule reads as keeping the default width.
     */
    private float lineWidth;
    /**
     * Turn arrows start in 3D, with a white body.
     */
    private boolean turnArrowIs3D = true;
    private int arrowColor = Color.WHITE;
    /**
     * Alpha 118 of 255, about 46 % opaque, over red 164, green 248 and blue 255.
     */
    private int arrowSideColor = Color.argb(118, 164, 248, 255);
    /**
     * The three engine colour lists and the rect start null and have no setters.
     */
    private List<CoreRouteDashedLineColor> dashedLineColor;
    private List<CoreRouteGreyColor> routeGreyColor;
    private List<CoreRouteTrafficStatusColor> routeStatusColor;
    private Rect rect;

    /**
     * The getters return the stored reference, which is null when no texture was set.
     */
    public Bitmap getSmoothTraffic() {
        return smoothTraffic;
    }

    public void setSmoothTraffic(Bitmap smoothTraffic) {
        this.smoothTraffic = smoothTraffic;
    }

    public Bitmap getUnknownTraffic() {
        return unknownTraffic;
    }

    public void setUnknownTraffic(Bitmap unknownTraffic) {
        this.unknownTraffic = unknownTraffic;
    }

    public Bitmap getSlowTraffic() {
        return slowTraffic;
    }

    public void setSlowTraffic(Bitmap slowTraffic) {
        this.slowTraffic = slowTraffic;
    }

    public Bitmap getJamTraffic() {
        return jamTraffic;
    }

    public void setJamTraffic(Bitmap jamTraffic) {
        this.jamTraffic = jamTraffic;
    }

    public Bitmap getVeryJamTraffic() {
        return veryJamTraffic;
    }

    public void setVeryJamTraffic(Bitmap veryJamTraffic) {
        this.veryJamTraffic = veryJamTraffic;
    }

    public Bitmap getPassRoute() {
        return passRoute;
    }

    public void setPassRoute(Bitmap passRoute) {
        this.passRoute = passRoute;
    }

    /**
     * Neither this texture nor fairWayRes has a setter, so both read null.
     */
    public Bitmap getArrowOnTrafficRoute() {
        return arrowOnTrafficRoute;
    }

    public Bitmap getFairWayRes() {
        return fairWayRes;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean isTurnArrowIs3D() {
        return turnArrowIs3D;
    }

    public int getArrowColor() {
        return arrowColor;
    }

    public int getArrowSideColor() {
        return arrowSideColor;
    }

    public List<CoreRouteDashedLineColor> getDashedLineColor() {
        return dashedLineColor;
    }

    public List<CoreRouteGreyColor> getRouteGreyColor() {
        return routeGreyColor;
    }

    public List<CoreRouteTrafficStatusColor> getRouteStatusColor() {
        return routeStatusColor;
    }

    public Rect getRect() {
        return rect;
    }

    /** Whether the cameras on the route are shown (the navi view options' camera bubble). */
    private boolean showCameOnRoute = true;

    /**
     * The field is declared after the getters but still starts true, since Java runs field
     * initializers before the constructor body.
     */
    public boolean isShowCameOnRoute() {
        return showCameOnRoute;
    }

    /**
     * setOnRouteCameShow is the only way to change the flag; the getter and setter names differ.
     */
    public void setOnRouteCameShow(boolean show) {
        this.showCameOnRoute = show;
    }
}
