// Stand-in for the map SDK's projection (renderer side): LatLng <-> screen pixels by Web Mercator
// (512-pixel tiles) at the camera's zoom, with the camera target at the centre of the map view.
package cn.renrevan.api.maps;

import android.graphics.PointF;

import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.geometry.LatLngBounds;
import cn.renrevan.api.geometry.VisibleRegion;

public class Projection {

    private static final double TILE_SIZE = 512;
    private static final double EARTH_RADIUS = 6378137;
    private static final double MAX_ZOOM = 22;

    private final RenreVan renreVan;

    Projection(RenreVan renreVan) {
        this.renreVan = renreVan;
    }

    /**
     * Only the camera's target and zoom are used. Bearing and tilt are ignored here, while the
     * SDK's projection accounts for them on a rotated or tilted map.
     */
    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = renreVan.getCameraPosition();
        double[] centre = project(camera.target, camera.zoom);
        double[] p = project(latLng, camera.zoom);
        return new PointF((float) (renreVan.getWidth() / 2.0 + p[0] - centre[0]),
                (float) (renreVan.getHeight() / 2.0 + p[1] - centre[1]));
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = renreVan.getCameraPosition();
        double[] centre = project(camera.target, camera.zoom);
        return unproject(centre[0] + point.x - renreVan.getWidth() / 2.0,
                centre[1] + point.y - renreVan.getHeight() / 2.0, camera.zoom);
    }

    /**
     * The four corners come from the same flat, unrotated projection. With a tilt or bearing, this
     * region is not the area a rendered map would show.
     */
    public VisibleRegion getVisibleRegion() {
        float w = renreVan.getWidth();
        float h = renreVan.getHeight();
        LatLng farLeft = fromScreenLocation(new PointF(0, 0));
        LatLng farRight = fromScreenLocation(new PointF(w, 0));
        LatLng nearLeft = fromScreenLocation(new PointF(0, h));
        LatLng nearRight = fromScreenLocation(new PointF(w, h));
        return new VisibleRegion(farLeft, farRight, nearLeft, nearRight, LatLngBounds.from(farLeft.getLatitude(),
                farRight.getLongitude(), nearLeft.getLatitude(), nearLeft.getLongitude()));
    }

    public double getMetersPerPixelAtLatitude(double latitude) {
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * EARTH_RADIUS
                / worldSize(renreVan.getCameraPosition().zoom);
    }

    /** The camera that shows the bounds inside a view of the given size less its paddings. */
    public static CameraPosition fit(LatLngBounds bounds, int width, int height, int left, int top,
                                     int right, int bottom, double tilt) {
        double[] ne = project(bounds.getNorthEast(), 0);
        double[] sw = project(bounds.getSouthWest(), 0);
        double dx = Math.max(Math.abs(ne[0] - sw[0]), 1e-9);
        double dy = Math.max(Math.abs(sw[1] - ne[1]), 1e-9);
        double scale = Math.min(Math.max(width - left - right, 1) / dx, Math.max(height - top - bottom, 1) / dy);
        double zoom = Math.max(0, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
        double[] neZ = project(bounds.getNorthEast(), zoom);
        double[] swZ = project(bounds.getSouthWest(), zoom);
        LatLng centre = unproject((neZ[0] + swZ[0]) / 2 + (right - left) / 2.0,
                (neZ[1] + swZ[1]) / 2 + (bottom - top) / 2.0, zoom);
        return new CameraPosition(centre, zoom, tilt, 0);
    }

    private static double worldSize(double zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    private static double[] project(LatLng latLng, double zoom) {
        double size = worldSize(zoom);
        double lat = Math.max(-85.0511287798, Math.min(85.0511287798, latLng.getLatitude()));
        double sin = Math.sin(Math.toRadians(lat));
        double x = (latLng.getLongitude() + 180) / 360 * size;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    private static LatLng unproject(double x, double y, double zoom) {
        double size = worldSize(zoom);
        double lng = x / size * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(lat, lng);
    }
}
