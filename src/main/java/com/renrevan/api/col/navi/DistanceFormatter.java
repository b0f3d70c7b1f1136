package com.renrevan.api.col.navi;

/** Distances of the route guide list: metres below 1 km, else kilometres with one decimal. */
public final class DistanceFormatter {
    private DistanceFormatter() {
    }

    public static String format(int meters) {
        if (meters < 1000) {
            return meters + "米";
        }
        int tenths = Math.round(meters / 100f);
        return (tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10)) + "公里";
    }
}
