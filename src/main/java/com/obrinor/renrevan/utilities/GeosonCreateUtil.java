/*
 * Builds a GeoJSON FeatureCollection string by hand with Gson, turning each weather entry into a
 * Point feature; a null list gives an empty collection.
 */
package com.obrinor.renrevan.utilities;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrinor.weather.data.db.entities.minimalist.Weather;

import java.util.List;

/**
 * 把城市天气列表转成 GeoJSON：每个城市一个点，属性 "_symbol" 为天气现象（决定图标），"_name" 为城市名
 */
public class GeosonCreateUtil {

    public static String getJsonFromWeather(List<Weather> weatherList) {
        JsonArray features = new JsonArray();
        if (weatherList != null) {
            for (Weather weather : weatherList) {
                // Entries without live weather are skipped, because the _symbol property comes
                // from it.
                if (weather == null || weather.getWeatherLive() == null) {
                    continue;
                }
                JsonArray coordinates = new JsonArray();
                // GeoJSON puts the longitude first, then the latitude.
                coordinates.add(weather.getLon());
                coordinates.add(weather.getLat());
                JsonObject geometry = new JsonObject();
                geometry.addProperty("type", "Point");
                geometry.add("coordinates", coordinates);
                JsonObject properties = new JsonObject();
                properties.addProperty("_symbol", weather.getWeatherLive().getWeather());
                properties.addProperty("_name", weather.getCityName());
                JsonObject feature = new JsonObject();
                feature.addProperty("type", "Feature");
                feature.add("geometry", geometry);
                feature.add("properties", properties);
                features.add(feature);
            }
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        // With one city the result looks like
        // {"type":"FeatureCollection","features":[{"type":"Feature",...}]}; with no cities,
        // features is an empty array.
        return collection.toString();
    }
}
