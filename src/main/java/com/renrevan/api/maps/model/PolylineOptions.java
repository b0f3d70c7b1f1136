/*
 * Collects the drawing settings of one line through chainable setters, plus void setters for the
 * lists and two textures. Points and custom textures are raw Lists: addAll appends to the current
 * points list, while setPoints, setCustomTextureList and setCustomTextureIndex replace the list
 * object and turn null into a fresh empty list. Texture use is switched on by texture with a
 * non-null image or by useTexture, and the join and cap setters accept either enum family, mapped
 * by constant name.
 */
package com.renrevan.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a Polyline draws: its points, a colour or textures (one texture per segment through the
 * texture indexes), the passed-part and arrow textures, width, z-index, transparency, visibility,
 * joins and caps, and the shown and passed ranges as point indexes.
 */
public class PolylineOptions {

    public enum LineJoinType {
        LineJoinBevel, LineJoinMiter, LineJoinRound
    }

    public enum LineCapType {
        LineCapButt, LineCapSquare, LineCapArrow, LineCapRound
    }

    /** The same joins as LineJoinType. */
    public enum JoinType {
        LineJoinBevel, LineJoinMiter, LineJoinRound
    }

    /** The same caps as LineCapType. */
    public enum CapType {
        LineCapButt, LineCapSquare, LineCapArrow, LineCapRound
    }

    private List points = new ArrayList<LatLng2>();
    /**
     * Opaque black by default (alpha FF), with width 10 and transparency 1.
     */
    private int color = 0xFF000000;
    private float width = 10f;
    private float zIndex;
    private float transparency = 1.0f;
    private boolean visible = true;
    private boolean useTexture;
    private TileBitmap texture;
    private TileBitmap passedTexture;
    private TileBitmap arrowTexture;
    private List customTextureList = new ArrayList<BitmapDescriptor>();
    private List customTextureIndex = new ArrayList<Integer>();
    private LineJoinType lineJoinType = LineJoinType.LineJoinBevel;
    private LineCapType lineCapType = LineCapType.LineCapButt;
    private float showFrom;
    /**
     * The range ends start at -1 and the starts at 0; the setters store any floats, so nothing
     * checks that from <= to.
     */
    private float showTo = -1;
    private float passedFrom;
    private float passedTo = -1;

    public PolylineOptions addAll(List<? extends LatLng2> points) {
        if (points != null) {
            // Appends to whatever list is current, including one given to setPoints, so that list
            // changes too; null adds nothing.
            this.points.addAll(points);
        }
        return this;
    }

    /** The list of LatLng2 (or LatLng) points, held as given. */
    public List getPoints() {
        return points;
    }

    public void setPoints(List points) {
        // The given list is kept, not copied, and may hold LatLng or LatLng2; null becomes a new
        // empty list, so getPoints never returns null.
        this.points = points != null ? points : new ArrayList<LatLng2>();
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions texture(TileBitmap texture) {
        this.texture = texture;
        // A null texture turns texture use off again, even after useTexture().
        this.useTexture = texture != null;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolylineOptions lineJoinType(LineJoinType type) {
        this.lineJoinType = type;
        return this;
    }

    public PolylineOptions lineJoinType(JoinType type) {
        // Example: JoinType.LineJoinRound maps to LineJoinType.LineJoinRound; a null type throws
        // NullPointerException at name().
        this.lineJoinType = LineJoinType.valueOf(type.name());
        return this;
    }

    public PolylineOptions lineCapType(LineCapType type) {
        this.lineCapType = type;
        return this;
    }

    public PolylineOptions lineCapType(CapType type) {
        this.lineCapType = LineCapType.valueOf(type.name());
        return this;
    }

    /**
     * Sets the flag without a texture; a later texture(null) clears it.
     */
    public PolylineOptions useTexture() {
        this.useTexture = true;
        return this;
    }

    public PolylineOptions passedTexture(TileBitmap texture) {
        this.passedTexture = texture;
        return this;
    }

    public void setPassedTexture(TileBitmap texture) {
        this.passedTexture = texture;
    }

    public PolylineOptions arrowTexture(TileBitmap texture) {
        this.arrowTexture = texture;
        return this;
    }

    public void setArrowTexture(TileBitmap texture) {
        this.arrowTexture = texture;
    }

    /** The textures (TileBitmap or BitmapDescriptor) the texture indexes point into. */
    public List getCustomTextureList() {
        return customTextureList;
    }

    /**
     * Like setPoints, the list is kept as given and null becomes an empty list; the indexes are
     * not checked against it.
     */
    public void setCustomTextureList(List textures) {
        this.customTextureList = textures != null ? textures : new ArrayList<BitmapDescriptor>();
    }

    /** For each segment, the index of its texture in the custom texture list. */
    public List getCustomTextureIndex() {
        return customTextureIndex;
    }

    public void setCustomTextureIndex(List indexes) {
        this.customTextureIndex = indexes != null ? indexes : new ArrayList<Integer>();
    }

    /** Only the part between these point indexes is drawn; (0, 0) hides the line. */
    public PolylineOptions showRange(float from, float to) {
        this.showFrom = from;
        this.showTo = to;
        return this;
    }

    /** The part between these point indexes is drawn with the passed texture. */
    public PolylineOptions passedRange(float from, float to) {
        this.passedFrom = from;
        this.passedTo = to;
        return this;
    }
}
