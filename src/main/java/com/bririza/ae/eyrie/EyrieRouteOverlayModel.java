/*
 * Holds the geometry and style of a route overlay: a point list plus fill, border and arrow
 * colours and a line width. Each style value starts at -1 until a setter changes it. Points are
 * stored as an array and handed back as a list view.
 */
package com.bririza.ae.eyrie;

import com.renrevan.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EyrieRouteOverlayModel {
    private long mArrowFillColor = -1;
    private long mBorderColor = -1;
    private long mFillColor = -1;
    private int mLineWidth = -1;
    private NaviLatLng[] mPoints;

    /**
     * Returns a new empty list when no points were ever set. Otherwise it returns a fixed-size
     * view backed by the stored array, so setting an element changes the model, while add or
     * remove throws.
     */
    public List<NaviLatLng> getPoints() {
        if (this.mPoints == null) {
            return new ArrayList();
        }
        return Arrays.asList(this.mPoints);
    }

    /**
     * A null list is ignored and the earlier points stay in place. Any other list is copied into a
     * new array, so later changes to the caller's list do not reach the model.
     */
    public void setPoints(List<NaviLatLng> list) {
        if (list != null) {
            this.mPoints = list.toArray(new NaviLatLng[0]);
        }
    }

    public long getFillColor() {
        return this.mFillColor;
    }

    public void setFillColor(long j) {
        this.mFillColor = j;
    }

    public long getBorderColor() {
        return this.mBorderColor;
    }

    public void setBorderColor(long j) {
        this.mBorderColor = j;
    }

    public int getLineWidth() {
        return this.mLineWidth;
    }

    public void setLineWidth(int i) {
        this.mLineWidth = i;
    }

    public long getArrowFillColor() {
        return this.mArrowFillColor;
    }

    public void setArrowFillColor(long j) {
        this.mArrowFillColor = j;
    }
}
