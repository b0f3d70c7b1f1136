/*
 * Models the offline-map city metadata response: an ApiResponse carrying a list of ResultValue
 * entries, each with an adcode, three size strings for POI, route and map data, and a nested list
 * of City entries with the same four fields. fromJson and toJson each build a fresh Gson with the
 * GeoJSON adapter factory registered, so reading and writing go through the same adapter setup.
 * Field names such as poi_size match the JSON keys because Gson maps fields by their names by
 * default.
 */
package cn.renrevan.api.services.offlinemap.model;

import cn.renrevan.api.services.core.ApiResponse;
import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.List;

public class PrCityMetaResult extends ApiResponse implements Serializable {
    /**
     * Stays null when the JSON has no resultValue key, so callers should check it before
     * iterating.
     */
    private List<ResultValue> resultValue;

    /**
     * Builds a new Gson on every call; any field missing from the JSON, nested ones included, is
     * left null rather than defaulted.
     */
    public static PrCityMetaResult fromJson(String json) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .create();
        return gson.fromJson(json, PrCityMetaResult.class);
    }

    /**
     * Serializes against the declared class, so any fields inherited from ApiResponse are written
     * alongside resultValue.
     */
    public String toJson() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .create();
        return gson.toJson(this, PrCityMetaResult.class);
    }

    public List<ResultValue> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValue> resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * One entry of the result: the sizes for an area identified by adcode, plus the per-city
     * breakdown in cities.
     */
    public static class ResultValue implements Serializable {
        private String adcode;
        /**
         * All three sizes are kept as the strings received; nothing in this class parses them into
         * numbers.
         */
        private String poi_size;
        private String route_size;
        private String map_size;
        private List<City> cities;

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getPoi_size() {
            return poi_size;
        }

        public void setPoi_size(String poi_size) {
            this.poi_size = poi_size;
        }

        public String getRoute_size() {
            return route_size;
        }

        public void setRoute_size(String route_size) {
            this.route_size = route_size;
        }

        public List<City> getCities() {
            return cities;
        }

        public void setCities(List<City> cities) {
            this.cities = cities;
        }

        public String getMap_size() {
            return map_size;
        }

        public void setMap_size(String map_size) {
            this.map_size = map_size;
        }

        /**
         * Per-city entry under a ResultValue; it has no cities list of its own, so the hierarchy
         * stops at two levels.
         */
        public static class City implements Serializable {
            private String adcode;
            private String poi_size;
            private String route_size;
            private String map_size;

            public String getAdcode() {
                return adcode;
            }

            public void setAdcode(String adcode) {
                this.adcode = adcode;
            }

            public String getPoi_size() {
                return poi_size;
            }

            public void setPoi_size(String poi_size) {
                this.poi_size = poi_size;
            }

            public String getRoute_size() {
                return route_size;
            }

            public void setRoute_size(String route_size) {
                this.route_size = route_size;
            }

            public String getMap_size() {
                return map_size;
            }

            public void setMap_size(String map_size) {
                this.map_size = map_size;
            }
        }
    }

}
