/*
 * Static geometry for the navigation map on a sphere of the equatorial radius. Range tests reduce
 * to distance, and lines go through nearestOnLine's projection onto a local flat plane. Screen
 * work uses ProjectionUtil's world pixels at level 20. toScreenPoint scales a Mercator offset by
 * 2^(zoom-20) and rotates it by the bearing, fitBounds inverts that to choose a zoom, and
 * applyUpdate turns a CameraUpdate2 into the next CameraPosition.
 */
package com.renrevan.api.col.navi;

import android.graphics.Point;
import android.util.Pair;

import com.renrevan.api.maps.model.CameraPosition;
import com.renrevan.api.maps.model.LatLng;
import com.renrevan.api.maps.model.LatLng2;
import com.renrevan.api.maps.model.LineItem;
import com.renrevan.api.maps.model.PointItem;
import com.renrevan.api.maps.model.RouteDispatcher;

import java.util.List;

/**
 * Geometry of the navigation map: distances, circle range tests, the nearest point of a line,
 * and the camera's projection to screen pixels (Web Mercator, 256-pixel tiles).
 */
public final class GeometryUtil {
    private static final double EARTH_RADIUS = 6378137.0;
    /** ProjectionUtil's world pixels are those of this zoom level. */
    private static final int PIXEL_LEVEL = 20;

    private GeometryUtil() {
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng2 a, LatLng2 b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Same haversine as DisplayUtil2.getDistance but kept in double; the clamp guards asin
        // against rounding above 1.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** True when the point lies within radius metres of center. */
    public static boolean isInRange(double radius, LatLng2 center, List<RouteDispatcher> accepted, PointItem item) {
        // A null item, point or centre gives false rather than throwing.
        return item != null && item.point != null && center != null && distance(center, item.point) <= radius;
    }

    /** True when some part of the line comes within radius metres of center. */
    public static boolean isInRange(double radius, LatLng2 center, LineItem item) {
        // Null or empty geometry is never in range. The emptiness check also keeps nearestOnLine
        // from reading the first element of an empty list.
        if (item == null || item.points == null || item.points.isEmpty() || center == null) {
            return false;
        }
        LatLng2 nearest = nearestOnLine(item.points, center).second;
        return distance(center, nearest) <= radius;
    }

    /** True when the list already holds an item of the same geometry. */
    public static boolean containsItem(List<RouteDispatcher> list, RouteDispatcher item) {
        for (RouteDispatcher other : list) {
            // Identity comes first, then equal geometry: points compare by equals and lines by
            // List.equals on their vertex lists. A point and a line never match each other.
            if (other == item) {
                return true;
            }
            if (other instanceof PointItem && item instanceof PointItem
                    && equal(((PointItem) other).point, ((PointItem) item).point)) {
                return true;
            }
            if (other instanceof LineItem && item instanceof LineItem
                    && equal(((LineItem) other).points, ((LineItem) item).points)) {
                return true;
            }
        }
        return false;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The point of the line nearest to p, with the index of the segment's first vertex. A line of
     * one vertex gives that vertex (index 0).
     */
    public static Pair<Integer, LatLng> getNearestPoint(List<LatLng> line, LatLng p) {
        Pair<Integer, LatLng2> r = nearestOnLine(line, p);
        return new Pair<>(r.first, new LatLng(r.second.latitude, r.second.longitude));
    }

    private static Pair<Integer, LatLng2> nearestOnLine(List<? extends LatLng2> line, LatLng2 p) {
        // Local plane around p: x east and y north in metres, good at the scale of a route link.
        double kx = Math.toRadians(1) * EARTH_RADIUS * Math.cos(Math.toRadians(p.latitude));
        double ky = Math.toRadians(1) * EARTH_RADIUS;
        int bestIndex = 0;
        LatLng2 best = line.get(0);
        double bestD = Double.MAX_VALUE;
        // A one-vertex line still runs once, with a and b the same vertex, so the result is that
        // vertex. The line must hold at least one point.
        for (int i = 0; i < Math.max(1, line.size() - 1); i++) {
            LatLng2 a = line.get(i);
            LatLng2 b = line.get(Math.min(i + 1, line.size() - 1));
            double ax = (a.longitude - p.longitude) * kx, ay = (a.latitude - p.latitude) * ky;
            double bx = (b.longitude - p.longitude) * kx, by = (b.latitude - p.latitude) * ky;
            double dx = bx - ax, dy = by - ay;
            double len = dx * dx + dy * dy;
            // t is the projection of p, which is the origin here, onto the segment, clamped to its
            // ends. With a at (-5, 3) and b at (5, 3) metres, t is 0.5 and the nearest point (0,
            // 3) lies 3 m away. A zero-length segment uses a.
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / len));
            double x = ax + t * dx, y = ay + t * dy;
            double d = x * x + y * y;
            // Comparing squared distances is enough, and strict less-than keeps the earlier
            // segment on ties, such as at a shared vertex.
            if (d < bestD) {
                bestD = d;
                bestIndex = i;
                best = new LatLng2(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude), false);
            }
        }
        return new Pair<>(bestIndex, best);
    }

    /** Metres one screen pixel spans at this latitude and zoom level. */
    public static double metersPerPixel(double latitude, float zoom) {
        // At the equator and zoom 0 this is about 156,543 m. It halves with each zoom level and
        // shrinks with the cosine of latitude.
        return Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * EARTH_RADIUS / (256 * Math.pow(2, zoom));
    }

    /**
     * Screen pixel of p for a camera drawn at (centerX, centerY) of the view: the Mercator offset
     * from the camera target, scaled to the camera's zoom and turned by its bearing.
     */
    public static Point toScreenPoint(CameraPosition camera, int centerX, int centerY, LatLng2 p) {
        ScreenPoint t = new ScreenPoint();
        ScreenPoint q = new ScreenPoint();
        ProjectionUtil.latLngToPixels(camera.target.latitude, camera.target.longitude, t);
        ProjectionUtil.latLngToPixels(p.latitude, p.longitude, q);
        // At zoom 18 the scale is 0.25, so 100 world pixels at level 20 become 25 screen pixels.
        double scale = Math.pow(2, camera.zoom - PIXEL_LEVEL);
        double dx = ((double) q.x - t.x) * scale;
        double dy = ((double) q.y - t.y) * scale;
        // Rotating by minus the bearing turns the map so that the camera's heading points up.
        double r = Math.toRadians(-camera.bearing);
        double x = dx * Math.cos(r) - dy * Math.sin(r);
        double y = dx * Math.sin(r) + dy * Math.cos(r);
        return new Point((int) Math.round(centerX + x), (int) Math.round(centerY + y));
    }

    /**
     * The camera that shows the whole bounds inside a width x height view less the padding
     * (left, top, right, bottom), clamped to [minZoom, maxZoom]; tilt and bearing are reset.
     */
    public static CameraPosition fitBounds(LatLng2 southwest, LatLng2 northeast, int width, int height, int[] padding,
                                           float minZoom, float maxZoom) {
        ScreenPoint sw = new ScreenPoint();
        ScreenPoint ne = new ScreenPoint();
        ProjectionUtil.latLngToPixels(southwest.latitude, southwest.longitude, sw);
        ProjectionUtil.latLngToPixels(northeast.latitude, northeast.longitude, ne);
        // Padding larger than the view still leaves at least one pixel, which keeps the ratio
        // finite.
        int w = Math.max(1, width - padding[0] - padding[2]);
        int h = Math.max(1, height - padding[1] - padding[3]);
        // The floor of 1e-6 keeps a single-point bounds from dividing by zero; the huge zoom that
        // results is then clamped to maxZoom.
        double spanX = Math.max(1e-6, Math.abs((double) ne.x - sw.x));
        double spanY = Math.max(1e-6, Math.abs((double) sw.y - ne.y));
        // Zoom is level 20 plus log2 of the tighter fit ratio: a span of 4000 world pixels fitted
        // into 1000 view pixels gives 20 + log2(0.25) = 18.
        double zoom = PIXEL_LEVEL + Math.log(Math.min(w / spanX, h / spanY)) / Math.log(2);
        float z = (float) Math.max(minZoom, Math.min(maxZoom, zoom));
        // The bounds' centre goes to the centre of the padded area, shifted from the view's.
        double scale = Math.pow(2, PIXEL_LEVEL - z);
        // Worked case: left 100 and right 0 at scale 4 move the centre 200 world pixels west. The
        // bounds then land 50 screen pixels right of the view centre, in the middle of the padded
        // area.
        double cx = (sw.x + (double) ne.x) / 2 - (padding[0] - padding[2]) / 2.0 * scale;
        double cy = (sw.y + (double) ne.y) / 2 - (padding[1] - padding[3]) / 2.0 * scale;
        // The result's x is the longitude and y the latitude, hence LatLng2(c.y, c.x).
        DoublePoint c = ProjectionUtil.pixelsToLatLng(cx, cy);
        CameraPosition camera = new CameraPosition(new LatLng2(c.y, c.x), z, 0, 0);
        // The pooled point goes back only after its coordinates have been copied into the camera.
        c.recycle();
        return camera;
    }

    /** The camera after the update, for a width x height view, zoom kept in [minZoom, maxZoom]. */
    public static CameraPosition applyUpdate(CameraPosition camera, CameraUpdate2 update, int width, int height,
                                             float minZoom, float maxZoom) {
        switch (update.kind) {
            case ZOOM_IN:
                // Zoom steps by exactly one level and is then clamped, so zooming in at maxZoom
                // leaves the zoom unchanged.
                return withZoom(camera, camera.zoom + 1, minZoom, maxZoom);
            case ZOOM_OUT:
                return withZoom(camera, camera.zoom - 1, minZoom, maxZoom);
            case ZOOM_TO:
                return withZoom(camera, update.value, minZoom, maxZoom);
            case TILT:
                // Tilt is clamped to 0 through 90.
                return new CameraPosition(camera.target, camera.zoom, Math.max(0, Math.min(90, update.value)), camera.bearing);
            case BEARING:
                // Normalised into 0 up to 360: -30 gives 330 and 725 gives 5.
                return new CameraPosition(camera.target, camera.zoom, camera.tilt, ((update.value % 360) + 360) % 360);
            case POSITION:
                CameraPosition p = update.position;
                // A null target keeps the current one. Zoom is clamped, while the given tilt and
                // bearing are taken as they are.
                return new CameraPosition(p.target != null ? p.target : camera.target,
                        Math.max(minZoom, Math.min(maxZoom, p.zoom)), p.tilt, p.bearing);
            case BOUNDS:
                // Padding is the four-entry left, top, right, bottom array built by CameraUpdates.
                return fitBounds(update.bounds.southwest, update.bounds.northeast, width, height, update.padding, minZoom, maxZoom);
            default:
                return camera;
        }
    }

    private static CameraPosition withZoom(CameraPosition camera, float zoom, float minZoom, float maxZoom) {
        return new CameraPosition(camera.target, Math.max(minZoom, Math.min(maxZoom, zoom)), camera.tilt, camera.bearing);
    }
}
