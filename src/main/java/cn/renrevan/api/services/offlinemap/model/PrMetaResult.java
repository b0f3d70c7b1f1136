/*
 * Parses the resource list reply into a small tree: ResultValue holds one path and version pair
 * for the district data and another for the city metadata. fromJson builds everything with a new
 * Gson instance, which fills fields by name. Each field must therefore keep the reply key's
 * spelling, such as citymeta, and any fields ApiResponse declares are filled by the same call.
 */
package cn.renrevan.api.services.offlinemap.model;

import cn.renrevan.api.services.core.ApiResponse;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 离线数据资源清单（/offlinemap/v1/resource/citylist）：行政区元数据与城市元数据的地址和版本。
 */
public class PrMetaResult extends ApiResponse implements Serializable {
    private ResultValue resultValue;

    /**
     * Keys missing from the JSON leave their fields null. Malformed JSON makes Gson throw
     * JsonSyntaxException, which is not caught here.
     */
    public static PrMetaResult fromJson(String json) {
        return new Gson().fromJson(json, PrMetaResult.class);
    }

    public ResultValue getResultValue() {
        return resultValue;
    }

    public static class ResultValue implements Serializable {
        private DistrictObj district;
        private CityMetaObj citymeta;

        public DistrictObj getDistrict() {
            return district;
        }

        public CityMetaObj getCitymeta() {
            return citymeta;
        }

        /**
         * DistrictObj and CityMetaObj have the same two fields but are separate types, each
         * matched to its own key.
         */
        public static class DistrictObj implements Serializable {
            private String path;
            private String version;

            public String getPath() {
                return path;
            }

            public String getVersion() {
                return version;
            }
        }

        public static class CityMetaObj implements Serializable {
            private String path;
            private String version;

            public String getPath() {
                return path;
            }

            public String getVersion() {
                return version;
            }
        }
    }
}
