/*
 * An immutable box of four edges, built either from explicit edges through from() or from a list
 * of points through Builder. from() only checks that north is not below south; east and west are
 * taken as given. contains tests each edge inclusively, so points on the boundary count as inside.
 */
package cn.renrevan.api.geometry;

import java.util.ArrayList;
import java.util.List;

/**
 * A latitude/longitude box given by its north, east, south and west edges.
 */
public class LatLngBounds {

    private final double latitudeNorth;
    private final double longitudeEast;
    private final double latitudeSouth;
    private final double longitudeWest;

    /**
     * Package-private and unchecked; from() and Builder are the public ways to create a box.
     */
    LatLngBounds(double north, double east, double south, double west) {
        this.latitudeNorth = north;
        this.longitudeEast = east;
        this.latitudeSouth = south;
        this.longitudeWest = west;
    }

    public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
        // Equal north and south are allowed and give a box of zero height. Longitudes are not
        // compared.
        if (latNorth < latSouth) {
            throw new IllegalArgumentException("latNorth cannot be less than latSouth");
        }
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    public double getLatNorth() {
        return latitudeNorth;
    }

    public double getLatSouth() {
        return latitudeSouth;
    }

    public double getLonEast() {
        return longitudeEast;
    }

    public double getLonWest() {
        return longitudeWest;
    }

    public LatLng getNorthEast() {
        return new LatLng(latitudeNorth, longitudeEast);
    }

    public LatLng getSouthWest() {
        return new LatLng(latitudeSouth, longitudeWest);
    }

    public LatLng getCenter() {
        // Plain averages: north 40, south 30, east 120 and west 100 give a centre of 35, 110.
        return new LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2);
    }

    public boolean contains(LatLng latLng) {
        // Inclusive on all four edges; when west is greater than east no longitude passes, so such
        // a box contains nothing.
        return latLng.getLatitude() >= latitudeSouth && latLng.getLatitude() <= latitudeNorth
                && latLng.getLongitude() >= longitudeWest && latLng.getLongitude() <= longitudeEast;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds b = (LatLngBounds) o;
        return latitudeNorth == b.latitudeNorth && latitudeSouth == b.latitudeSouth
                && longitudeEast == b.longitudeEast && longitudeWest == b.longitudeWest;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(latitudeNorth, longitudeEast, latitudeSouth, longitudeWest);
    }

    @Override
    public String toString() {
        return "N:" + latitudeNorth + "; E:" + longitudeEast + "; S:" + latitudeSouth + "; W:" + longitudeWest;
    }

    /**
     * Gathers positions; {@link #build()} gives the smallest box holding them all (at least two).
     */
    public static final class Builder {

        private final List<LatLng> latLngs = new ArrayList<>();

        public Builder include(LatLng latLng) {
            latLngs.add(latLng);
            return this;
        }

        public Builder includes(List<LatLng> list) {
            // A null list throws from addAll. Null elements are stored and only fail later, in
            // build.
            latLngs.addAll(list);
            return this;
        }

        public LatLngBounds build() {
            // Two identical points are accepted and give a zero-size box.
            if (latLngs.size() < 2) {
                throw new IllegalStateException("Cannot create a LatLngBounds from fewer than two points");
            }
            // The starting values are the opposite extremes, so the first point replaces all four.
            // For the points (10, 20) and (30, 5) the result is north 30, south 10, east 20, west
            // 5.
            double north = -90;
            double south = 90;
            double east = -180;
            double west = 180;
            for (LatLng latLng : latLngs) {
                north = Math.max(north, latLng.getLatitude());
                south = Math.min(south, latLng.getLatitude());
                east = Math.max(east, latLng.getLongitude());
                west = Math.min(west, latLng.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
