// Stand-in for the map SDK's polyline: keeps its points, colour, width and alpha; the map
// controller keeps the list of polylines.
package cn.renrevan.api.annotations;

import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.RenreVan;

import java.util.ArrayList;
import java.util.List;

public class Polyline {

    private long id = -1;
    private RenreVan renreVan;
    private List<LatLng> points;
    private int color;
    private float width;
    private float alpha;

    Polyline(PolylineOptions options) {
        points = new ArrayList<>(options.getPoints());
        color = options.getColor();
        width = options.getWidth();
        alpha = options.getAlpha();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRenreVan(RenreVan renreVan) {
        this.renreVan = renreVan;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** Takes the polyline off its map. */
    public void remove() {
        if (renreVan != null) {
            renreVan.removePolyline(this);
            renreVan = null;
        }
    }
}
