/*
 * Holds the reply to the download-address query used by DownloadSearch.downloadCity. It is an
 * ApiResponse with a resultValue list, and each entry pairs an adcode with poi, route and map file
 * descriptors. All three descriptors carry a checksum pair (crc and md5), a download URL, update
 * fields and a zip size, all as strings. Only Map adds a target_version holding a single sgs
 * string. JSON keys match field names exactly, and fromJson and toJson use Gson with the GeoJSON
 * adapter factory.
 */
package cn.renrevan.api.services.offlinemap.model;

import cn.renrevan.api.services.core.ApiResponse;
import cn.renrevan.commons.geojson.gson.GeoJsonAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.List;

public class DownloadResult extends ApiResponse implements Serializable{

    /**
     * One entry per requested area; null when the reply has no "resultValue" key, which fromJson
     * leaves unset.
     */
    private List<ResultValue> resultValue;

    public static DownloadResult fromJson(String jsonStr){
        // A new Gson is built on every call; fields absent from the JSON stay null.
        Gson gson=new GsonBuilder().registerTypeAdapterFactory(GeoJsonAdapterFactory.create()).create();
        return gson.fromJson(jsonStr,DownloadResult.class);
    }

    public String toJson(){
        Gson gson=new GsonBuilder().registerTypeAdapterFactory(GeoJsonAdapterFactory.create()).create();
        return gson.toJson(this,DownloadResult.class);
    }

    public List<ResultValue> getResultValue() {
        return resultValue;
    }

    public void setResultValue(List<ResultValue> resultValue) {
        this.resultValue = resultValue;
    }

    /**
     * Every part is optional: poi, route or map is null when its key is missing from this entry.
     */
    public static class ResultValue implements Serializable{
        private String adcode;
        private Poi poi;
        private Route route;
        /**
         * Inside ResultValue the simple name Map means the nested class below, not java.util.Map,
         * so any code here needing the collection type must use its full name.
         */
        private Map map;

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public Poi getPoi() {
            return poi;
        }

        public void setPoi(Poi poi) {
            this.poi = poi;
        }

        public Route getRoute() {
            return route;
        }

        public void setRoute(Route route) {
            this.route = route;
        }

        public Map getMap() {
            return map;
        }

        public void setMap(Map map) {
            this.map = map;
        }

        /**
         * Descriptor for the poi file: durl is the download URL, while crc and md5 are checksum
         * strings to verify against after download.
         */
        public static class Poi implements Serializable{
            private String crc;
            private String update_type;
            private String update_url;
            private String md5;
            private String durl;
            /**
             * Size as a string; parse it before comparing with bytes received.
             */
            private String zip_size;

            public String getZip_size() {
                return zip_size;
            }

            public void setZip_size(String zip_size) {
                this.zip_size = zip_size;
            }

            public String getCrc() {
                return crc;
            }

            public void setCrc(String crc) {
                this.crc = crc;
            }

            public String getDurl() {
                return durl;
            }

            public void setDurl(String durl) {
                this.durl = durl;
            }

            public String getUpdate_type() {
                return update_type;
            }

            public void setUpdate_type(String update_type) {
                this.update_type = update_type;
            }

            public String getUpdate_url() {
                return update_url;
            }

            public void setUpdate_url(String update_url) {
                this.update_url = update_url;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }
        }

        /**
         * Same fields and meaning as Poi, for the route file.
         */
        public static class Route implements Serializable{
            private String crc;
            private String update_type;
            private String update_url;
            private String md5;
            private String durl;
            private String zip_size;

            public String getZip_size() {
                return zip_size;
            }

            public void setZip_size(String zip_size) {
                this.zip_size = zip_size;
            }

            public String getCrc() {
                return crc;
            }

            public void setCrc(String crc) {
                this.crc = crc;
            }

            public String getDurl() {
                return durl;
            }

            public void setDurl(String durl) {
                this.durl = durl;
            }

            public String getUpdate_type() {
                return update_type;
            }

            public void setUpdate_type(String update_type) {
                this.update_type = update_type;
            }

            public String getUpdate_url() {
                return update_url;
            }

            public void setUpdate_url(String update_url) {
                this.update_url = update_url;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }
        }

        /**
         * Same fields as Poi and Route, plus target_version, which is null when the reply omits
         * it.
         */
        public static class Map implements Serializable{
            private String crc;
            private String update_type;
            private String update_url;
            private String md5;
            private String durl;
            private String zip_size;
            private TargetVersion target_version;

            public String getZip_size() {
                return zip_size;
            }

            public void setZip_size(String zip_size) {
                this.zip_size = zip_size;
            }

            public String getCrc() {
                return crc;
            }

            public void setCrc(String crc) {
                this.crc = crc;
            }

            public String getDurl() {
                return durl;
            }

            public void setDurl(String durl) {
                this.durl = durl;
            }

            public String getUpdate_type() {
                return update_type;
            }

            public void setUpdate_type(String update_type) {
                this.update_type = update_type;
            }

            public String getUpdate_url() {
                return update_url;
            }

            public void setUpdate_url(String update_url) {
                this.update_url = update_url;
            }

            public String getMd5() {
                return md5;
            }

            public void setMd5(String md5) {
                this.md5 = md5;
            }

            public TargetVersion getTarget_version() {
                return target_version;
            }

            public void setTarget_version(TargetVersion target_version) {
                this.target_version = target_version;
            }

            /**
             * Single-field object under the "target_version" key; sgs is kept as an opaque string.
             */
            public static  class TargetVersion implements Serializable{
                private String sgs;

                public String getSgs() {
                    return sgs;
                }

                public void setSgs(String sgs) {
                    this.sgs = sgs;
                }
            }
        }
    }

}
