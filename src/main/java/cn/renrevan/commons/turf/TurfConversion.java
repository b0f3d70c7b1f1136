/*
 * Converts distances between named length units and arcs on a sphere of radius EARTH_RADIUS. Every
 * conversion goes through metres, so lengthToRadians and radiansToLength undo each other for the
 * same unit. Unit names must match one of the case labels exactly, including case.
 */
package cn.renrevan.commons.turf;

/**
 * Units of length and angles for the turf classes.
 */
final class TurfConversion {

    /** Mean earth radius in metres. */
    static final double EARTH_RADIUS = 6371008.8;

    private TurfConversion() {
    }

    /** Metres per one of the named unit. */
    static double metresPer(String units) {
        // A null unit falls back to kilometres. Any other name not listed, including a different
        // capitalisation, throws IllegalArgumentException.
        switch (units == null ? "kilometers" : units) {
            case "meters":
            case "metres":
                return 1;
            case "kilometers":
            case "kilometres":
                return 1000;
            case "miles":
                return 1609.344;
            case "nauticalmiles":
                return 1852;
            case "feet":
                return 0.3048;
            case "yards":
                return 0.9144;
            case "inches":
                return 0.0254;
            case "centimeters":
            case "centimetres":
                return 0.01;
            case "radians":
                return EARTH_RADIUS;
            case "degrees":
                // One degree of arc is EARTH_RADIUS·π/180, about 111195 metres, so a length of 2
                // "degrees" is about 222 km.
                return EARTH_RADIUS * Math.PI / 180;
            default:
                throw new IllegalArgumentException("Unknown unit " + units);
        }
    }

    static double lengthToRadians(double distance, String units) {
        // Example: 111.195 km gives 111195 / 6371008.8 ≈ 0.01745 rad, which is one degree.
        return distance * metresPer(units) / EARTH_RADIUS;
    }

    static double radiansToLength(double radians, String units) {
        return radians * EARTH_RADIUS / metresPer(units);
    }
}
