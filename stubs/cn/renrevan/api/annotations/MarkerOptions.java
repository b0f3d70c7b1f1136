// Stand-in for the map SDK's marker options: they build one marker, which getMarker() returns and
// the map adds.
package cn.renrevan.api.annotations;

import cn.renrevan.api.geometry.LatLng;

public class MarkerOptions {

    private final Marker marker = new Marker();

    public MarkerOptions position(LatLng position) {
        marker.setPosition(position);
        return this;
    }

    public MarkerOptions title(String title) {
        marker.setTitle(title);
        return this;
    }

    public MarkerOptions icon(Icon icon) {
        marker.setIcon(icon);
        return this;
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public String getTitle() {
        return marker.getTitle();
    }

    public MarkerOptions setTitle(String title) {
        return title(title);
    }

    public Icon getIcon() {
        return marker.getIcon();
    }

    public MarkerOptions setIcon(Icon icon) {
        return icon(icon);
    }

    /** The marker these options build. */
    public Marker getMarker() {
        return marker;
    }
}
