/*
 * Finds layer ids in a style so new layers can be placed relative to existing lines or labels, and
 * measures distances between LatLng positions. The three layer lookups share firstOf, which scans
 * the style's layer list from the bottom or from the top and returns the id of the first layer of
 * the requested type. calculateLineDistance converts each LatLng to a Point, longitude first, and
 * leaves the measuring to PointUtils.
 */
package cn.renrevan.api.utils;

import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.Style;
import cn.renrevan.api.style.layers.Layer;
import cn.renrevan.api.style.layers.LineLayer;
import cn.renrevan.api.style.layers.SymbolLayer;
import cn.renrevan.commons.coordinate.PointUtils;
import cn.renrevan.commons.geojson.Point;

import java.util.List;

/**
 * Helpers for placing layers in a style, and distances between positions.
 */
public final class RenreVanUtils {

    private RenreVanUtils() {
    }

    /** The id of the bottom-most line layer, or null: layers added below it go under the roads. */
    public static String getFirstLine(Style style) {
        return firstOf(style, LineLayer.class, false);
    }

    /** The id of the topmost line layer, or null. */
    public static String getLastLine(Style style) {
        return firstOf(style, LineLayer.class, true);
    }

    /** The id of the bottom-most symbol layer, or null: layers added below it go under the labels. */
    public static String getFirstSymbol(Style style) {
        return firstOf(style, SymbolLayer.class, false);
    }

    /** The distance between two positions in metres. */
    public static double calculateLineDistance(LatLng from, LatLng to) {
        // Point.fromLngLat takes longitude before latitude, so each LatLng is unpacked in that
        // order.
        return PointUtils.calculateLineDistance(Point.fromLngLat(from.getLongitude(), from.getLatitude()),
                Point.fromLngLat(to.getLongitude(), to.getLatitude()));
    }

    /**
     * A null style and an empty layer list both yield null, and isInstance also matches subclasses
     * of the type. With layers [fill, line A, line B], a scan from the bottom stops at index 1 and
     * returns A. A scan from the top checks index 2 first and returns B.
     */
    private static String firstOf(Style style, Class<? extends Layer> type, boolean fromTop) {
        if (style == null) {
            return null;
        }
        List<Layer> layers = style.getLayers();
        for (int i = 0; i < layers.size(); i++) {
            Layer layer = layers.get(fromTop ? layers.size() - 1 - i : i);
            if (type.isInstance(layer)) {
                return layer.getId();
            }
        }
        return null;
    }
}
