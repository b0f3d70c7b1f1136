// Stand-in for the map SDK's camera update factory (renderer side). Fields left unset (-1 or null)
// keep the map's current value; fitting bounds uses the Web Mercator projection and the view size.
package cn.renrevan.api.camera;

import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.geometry.LatLngBounds;
import cn.renrevan.api.maps.Projection;
import cn.renrevan.api.maps.RenreVan;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(RenreVan renreVan) {
                CameraPosition current = renreVan.getCameraPosition();
                return new CameraPosition(position.target != null ? position.target : current.target,
                        position.zoom >= 0 ? position.zoom : current.zoom,
                        position.tilt >= 0 ? position.tilt : current.tilt,
                        position.bearing >= 0 ? position.bearing : current.bearing);
            }
        };
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return newCameraPosition(new CameraPosition(latLng, -1, -1, -1));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, double zoom) {
        return newCameraPosition(new CameraPosition(latLng, zoom, -1, -1));
    }

    public static CameraUpdate zoomTo(double zoom) {
        return newCameraPosition(new CameraPosition(null, zoom, -1, -1));
    }

    public static CameraUpdate bearingTo(double bearing) {
        return newCameraPosition(new CameraPosition(null, -1, -1, bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBounds(bounds, padding, padding, padding, padding);
    }

    /** The camera that shows the bounds inside the view less the paddings (in pixels). */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int paddingLeft,
                                               final int paddingTop, final int paddingRight,
                                               final int paddingBottom) {
        return new CameraUpdate() {
            @Override
            public CameraPosition getCameraPosition(RenreVan renreVan) {
                CameraPosition current = renreVan.getCameraPosition();
                return Projection.fit(bounds, renreVan.getWidth(), renreVan.getHeight(), paddingLeft,
                        paddingTop, paddingRight, paddingBottom, current.tilt);
            }
        };
    }
}
