// Stand-in for the map SDK's PropertyFactory (renderer side): makes the named property values that
// layers keep; colours given as ints are kept as "rgba(r, g, b, a)" text.
package cn.renrevan.api.style.layers;

import cn.renrevan.api.style.expressions.Expression;

import java.util.Locale;

public class PropertyFactory {

    public static PropertyValue<Boolean> allowClip(boolean value) {
        return new PropertyValue<>("allow-clip", value);
    }

    public static PropertyValue<String> backgroundPattern(String value) {
        return new PropertyValue<>("background-pattern", value);
    }

    public static PropertyValue<Expression> circleColor(Expression value) {
        return new PropertyValue<>("circle-color", value);
    }

    public static PropertyValue<Float> circleRadius(float value) {
        return new PropertyValue<>("circle-radius", value);
    }

    public static PropertyValue<Expression> esymbolColor(Expression value) {
        return new PropertyValue<>("esymbol-color", value);
    }

    public static PropertyValue<Expression> esymbolOpacity(Expression value) {
        return new PropertyValue<>("esymbol-opacity", value);
    }

    public static PropertyValue<String> fillColor(String value) {
        return new PropertyValue<>("fill-color", value);
    }

    public static PropertyValue<String> fillColor(int value) {
        return new PropertyValue<>("fill-color", colorToRgba(value));
    }

    public static PropertyValue<String> fillExtrusionColor(String value) {
        return new PropertyValue<>("fill-extrusion-color", value);
    }

    public static PropertyValue<Expression> fillExtrusionHeight(Expression value) {
        return new PropertyValue<>("fill-extrusion-height", value);
    }

    public static PropertyValue<Float> fillExtrusionOpacity(float value) {
        return new PropertyValue<>("fill-extrusion-opacity", value);
    }

    public static PropertyValue<Boolean> fillMask(boolean value) {
        return new PropertyValue<>("fill-mask", value);
    }

    public static PropertyValue<Float> fillOpacity(float value) {
        return new PropertyValue<>("fill-opacity", value);
    }

    public static PropertyValue<String> fillOutlineColor(String value) {
        return new PropertyValue<>("fill-outline-color", value);
    }

    public static PropertyValue<String> fillOutlineColor(int value) {
        return new PropertyValue<>("fill-outline-color", colorToRgba(value));
    }

    public static PropertyValue<String> fillPattern(String value) {
        return new PropertyValue<>("fill-pattern", value);
    }

    public static PropertyValue<Expression> heatmapColor(Expression value) {
        return new PropertyValue<>("heatmap-color", value);
    }

    public static PropertyValue<Expression> heatmapIntensity(Expression value) {
        return new PropertyValue<>("heatmap-intensity", value);
    }

    public static PropertyValue<Expression> heatmapOpacity(Expression value) {
        return new PropertyValue<>("heatmap-opacity", value);
    }

    public static PropertyValue<Expression> heatmapRadius(Expression value) {
        return new PropertyValue<>("heatmap-radius", value);
    }

    public static PropertyValue<Expression> heatmapWeight(Expression value) {
        return new PropertyValue<>("heatmap-weight", value);
    }

    public static PropertyValue<Boolean> iconAllowOverlap(boolean value) {
        return new PropertyValue<>("icon-allow-overlap", value);
    }

    public static PropertyValue<String> iconAnchor(String value) {
        return new PropertyValue<>("icon-anchor", value);
    }

    public static PropertyValue<Boolean> iconIgnorePlacement(boolean value) {
        return new PropertyValue<>("icon-ignore-placement", value);
    }

    public static PropertyValue<Expression> iconImage(Expression value) {
        return new PropertyValue<>("icon-image", value);
    }

    public static PropertyValue<String> iconImage(String value) {
        return new PropertyValue<>("icon-image", value);
    }

    public static PropertyValue<Expression> iconOffset(Expression value) {
        return new PropertyValue<>("icon-offset", value);
    }

    public static PropertyValue<String> lineCap(String value) {
        return new PropertyValue<>("line-cap", value);
    }

    public static PropertyValue<Expression> lineColor(Expression value) {
        return new PropertyValue<>("line-color", value);
    }

    public static PropertyValue<String> lineColor(String value) {
        return new PropertyValue<>("line-color", value);
    }

    public static PropertyValue<String> lineColor(int value) {
        return new PropertyValue<>("line-color", colorToRgba(value));
    }

    public static PropertyValue<Float[]> lineDasharray(Float[] value) {
        return new PropertyValue<>("line-dasharray", value);
    }

    public static PropertyValue<String> lineJoin(String value) {
        return new PropertyValue<>("line-join", value);
    }

    public static PropertyValue<Expression> lineOffset(Expression value) {
        return new PropertyValue<>("line-offset", value);
    }

    public static PropertyValue<Float> lineOffset(float value) {
        return new PropertyValue<>("line-offset", value);
    }

    public static PropertyValue<Expression> lineOpacity(Expression value) {
        return new PropertyValue<>("line-opacity", value);
    }

    public static PropertyValue<Float> lineOpacity(float value) {
        return new PropertyValue<>("line-opacity", value);
    }

    public static PropertyValue<Expression> lineWidth(Expression value) {
        return new PropertyValue<>("line-width", value);
    }

    public static PropertyValue<Float> lineWidth(float value) {
        return new PropertyValue<>("line-width", value);
    }

    public static PropertyValue<Float> rasterOpacity(float value) {
        return new PropertyValue<>("raster-opacity", value);
    }

    public static PropertyValue<Boolean> textAllowOverlap(boolean value) {
        return new PropertyValue<>("text-allow-overlap", value);
    }

    public static PropertyValue<String> textAnchor(String value) {
        return new PropertyValue<>("text-anchor", value);
    }

    public static PropertyValue<String> textColor(int value) {
        return new PropertyValue<>("text-color", colorToRgba(value));
    }

    public static PropertyValue<String> textField(String value) {
        return new PropertyValue<>("text-field", value);
    }

    public static PropertyValue<String[]> textFont(String[] value) {
        return new PropertyValue<>("text-font", value);
    }

    public static PropertyValue<Expression> textOffset(Expression value) {
        return new PropertyValue<>("text-offset", value);
    }

    public static PropertyValue<Expression> textSize(Expression value) {
        return new PropertyValue<>("text-size", value);
    }

    public static PropertyValue<Float> textSize(float value) {
        return new PropertyValue<>("text-size", value);
    }

    public static PropertyValue<String> visibility(String value) {
        return new PropertyValue<>("visibility", value);
    }

    /** An Android colour int as "rgba(r, g, b, a)". */
    public static String colorToRgba(int color) {
        return String.format(Locale.US, "rgba(%d, %d, %d, %.3f)", (color >> 16) & 0xff, (color >> 8) & 0xff,
                color & 0xff, ((color >> 24) & 0xff) / 255f);
    }
}
