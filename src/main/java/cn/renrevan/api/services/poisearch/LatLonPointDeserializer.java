/*
 * Gson deserializer that turns a JSON string of the form "lon,lat" into a LatLonPoint, returning
 * null when the string has fewer than two comma-separated parts.
 */
package cn.renrevan.api.services.poisearch;

import android.text.TextUtils;

import cn.renrevan.api.services.core.LatLonPoint;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class LatLonPointDeserializer implements JsonDeserializer<LatLonPoint> {


    @Override
    public LatLonPoint deserialize(final JsonElement json, final Type typeOfT,
                                   final JsonDeserializationContext context) {

        // getAsString requires a JSON primitive; an object or array here makes Gson throw before
        // any parsing starts.
        final String coordinatesStr = json.getAsString();
        LatLonPoint point = null;
        if (coordinatesStr != null) {
            point = getLatLonPoint(coordinatesStr);
        }
        return point;
    }

    /**
     * parse a {@code LatLonPoint} from string
     *
     * @param point the string value, "111.123,34.567"
     */
    private LatLonPoint getLatLonPoint(final String point) {
        LatLonPoint latLonPoint = null;
        if (!TextUtils.isEmpty(point)) {
            // The first part is longitude and the second latitude: "111.123,34.567" gives lat
            // 34.567 and lon 111.123. Parts after the second are ignored, and "111.123" or
            // "111.123," split into a single element, so the result is null.
            final String[] geoObjStringArray = point.split(",");
            if (geoObjStringArray != null && geoObjStringArray.length > 1) {
                // A non-numeric part makes parseDouble throw NumberFormatException, which
                // propagates out of deserialize.
                final double lat = Double.parseDouble(geoObjStringArray[1]);
                final double lon = Double.parseDouble(geoObjStringArray[0]);
                latLonPoint = new LatLonPoint(lat, lon);
            }
        }
        return latLonPoint;
    }
}
