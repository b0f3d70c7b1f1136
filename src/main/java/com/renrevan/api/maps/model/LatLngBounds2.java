/*
 * The constructor stores its corners as given; the builder instead tracks the smallest and largest
 * latitude and longitude it sees and makes the corners from them without normalising.
 */
package com.renrevan.api.maps.model;

/**
 * The rectangle between a south-west and a north-east corner.
 */
public class LatLngBounds2 {
    public final LatLng2 southwest;
    public final LatLng2 northeast;

    public LatLngBounds2(LatLng2 southwest, LatLng2 northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Grows the bounds over every point included; build() needs at least one point. */
    public static final class Builder {
        /**
         * Infinite starting values make the first included point set all four edges; until then
         * south > north, which build() uses to detect that no points were added.
         */
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng2 point) {
            // Null points are skipped. Example: (30, 120) then (31, 119) give south 30, north 31,
            // west 119 and east 120.
            if (point != null) {
                south = Math.min(south, point.latitude);
                north = Math.max(north, point.latitude);
                west = Math.min(west, point.longitude);
                east = Math.max(east, point.longitude);
            }
            return this;
        }

        public LatLngBounds2 build() {
            if (south > north) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds2(new LatLng2(south, west, false), new LatLng2(north, east, false));
        }
    }
}
