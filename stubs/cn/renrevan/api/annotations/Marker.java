// Stand-in for the map SDK's marker: keeps its position, title, icon and pixel offset; the map
// controller keeps the list of markers.
package cn.renrevan.api.annotations;

import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.RenreVan;

public class Marker {

    private long id = -1;
    private RenreVan renreVan;
    private LatLng position;
    private String title;
    private Icon icon;
    private int offsetX;
    private int offsetY;

    Marker() {
    }

    /** A marker with the options' position, title and icon. */
    public Marker(MarkerOptions options) {
        position = options.getPosition();
        title = options.getTitle();
        icon = options.getIcon();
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

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setMarkerOffsetPixels(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    /** Takes the marker off its map. */
    public void remove() {
        if (renreVan != null) {
            renreVan.removeMarker(this);
            renreVan = null;
        }
    }
}
