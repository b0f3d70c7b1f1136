/*
 * Mirrors a JSON tree of downloadable regions for Gson. The root key
 * offlinemap_with_province_vfour wraps offlinemapinfo_with_province, which holds a version and two
 * lists, provinces and others. Entries in both lists share one set of string fields and may nest a
 * cities list whose entries hold the same fields without further nesting. There are no
 * annotations, so every field name is the JSON key itself, and renaming a field silently stops it
 * from being filled. Any key absent from the JSON leaves its field null, lists included.
 */
package cn.renrevan.api.services.offlinemap.model;

import java.io.Serializable;
import java.util.List;

public class AllCityData implements Serializable{
    /**
     * Field name equals the top-level JSON key; it is null if the reply lacks that key.
     */
    private offlinemap_with_province_vfour offlinemap_with_province_vfour;


    /**
     * Single-field wrapper level in the tree; callers must descend through it to reach the
     * provinces and others lists.
     */
    public class offlinemap_with_province_vfour implements Serializable{
        private offlinemapinfo_with_province offlinemapinfo_with_province;

        public offlinemapinfo_with_province getOfflinemapinfo_with_province() {
            return offlinemapinfo_with_province;
        }

        public void setOfflinemapinfo_with_province(offlinemapinfo_with_province offlinemapinfo_with_province) {
            this.offlinemapinfo_with_province = offlinemapinfo_with_province;
        }
    }

    public class offlinemapinfo_with_province implements Serializable{
        /**
         * Region entries that may each carry a cities list of their own.
         */
        private List<provinces> provinces;
        /**
         * Version string of the whole list, kept as text exactly as received.
         */
        private String version;
        /**
         * Same entry shape as provinces; kept as a separate list because the JSON has a separate
         * "others" key.
         */
        private List<others> others;

        public java.util.List<AllCityData.provinces> getProvinces() {
            return provinces;
        }

        public void setProvinces(java.util.List<AllCityData.provinces> provinces) {
            this.provinces = provinces;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public java.util.List<AllCityData.others> getOthers() {
            return others;
        }

        public void setOthers(java.util.List<AllCityData.others> others) {
            this.others = others;
        }
    }

    /**
     * Field-for-field identical to provinces, including the nested cities list.
     */
    public class others implements Serializable{
        private String citycode;
        private String jianpin;
        private String name;
        private String adcode;
        private String pinyin;
        private String version;
        private String poi_url;
        /**
         * Sizes are kept as strings, so callers must parse them before any arithmetic or
         * comparison.
         */
        private String poi_size;
        private String route_url;
        private String route_size;
        /**
         * Null when the entry has no "cities" key, so check it before iterating.
         */
        private List<cities> cities;

        public java.util.List<AllCityData.cities> getCities() {
            return cities;
        }

        public void setCities(java.util.List<AllCityData.cities> cities) {
            this.cities = cities;
        }

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getJianpin() {
            return jianpin;
        }

        public void setJianpin(String jianpin) {
            this.jianpin = jianpin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getPoi_url() {
            return poi_url;
        }

        public void setPoi_url(String poi_url) {
            this.poi_url = poi_url;
        }

        public String getPoi_size() {
            return poi_size;
        }

        public void setPoi_size(String poi_size) {
            this.poi_size = poi_size;
        }

        public String getRoute_url() {
            return route_url;
        }

        public void setRoute_url(String route_url) {
            this.route_url = route_url;
        }

        public String getRoute_size() {
            return route_size;
        }

        public void setRoute_size(String route_size) {
            this.route_size = route_size;
        }
    }

    /**
     * Leaf level of the tree: the same fields as provinces and others, but no nested list. Unlike
     * its sibling classes it is a static nested class.
     */
    public static class cities implements Serializable{
        private String citycode;
        private String jianpin;
        private String name;
        private String adcode;
        private String pinyin;
        private String version;
        /**
         * The download URLs and sizes come in pairs, poi_url with poi_size and route_url with
         * route_size, all as raw strings.
         */
        private String poi_url;
        private String poi_size;
        private String route_url;
        private String route_size;

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getJianpin() {
            return jianpin;
        }

        public void setJianpin(String jianpin) {
            this.jianpin = jianpin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getPoi_url() {
            return poi_url;
        }

        public void setPoi_url(String poi_url) {
            this.poi_url = poi_url;
        }

        public String getPoi_size() {
            return poi_size;
        }

        public void setPoi_size(String poi_size) {
            this.poi_size = poi_size;
        }

        public String getRoute_url() {
            return route_url;
        }

        public void setRoute_url(String route_url) {
            this.route_url = route_url;
        }

        public String getRoute_size() {
            return route_size;
        }

        public void setRoute_size(String route_size) {
            this.route_size = route_size;
        }
    }

    /**
     * Entries of the provinces list; getCities returns the nested leaf entries or null.
     */
    public class provinces implements Serializable{
        private String citycode;
        private String jianpin;
        private String name;
        private String adcode;
        private String pinyin;
        private String version;
        private String poi_url;
        private String poi_size;
        private String route_url;
        private String route_size;
        private List<cities> cities;

        public java.util.List<AllCityData.cities> getCities() {
            return cities;
        }

        public void setCities(java.util.List<AllCityData.cities> cities) {
            this.cities = cities;
        }

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getJianpin() {
            return jianpin;
        }

        public void setJianpin(String jianpin) {
            this.jianpin = jianpin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAdcode() {
            return adcode;
        }

        public void setAdcode(String adcode) {
            this.adcode = adcode;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getPoi_url() {
            return poi_url;
        }

        public void setPoi_url(String poi_url) {
            this.poi_url = poi_url;
        }

        public String getPoi_size() {
            return poi_size;
        }

        public void setPoi_size(String poi_size) {
            this.poi_size = poi_size;
        }

        public String getRoute_url() {
            return route_url;
        }

        public void setRoute_url(String route_url) {
            this.route_url = route_url;
        }

        public String getRoute_size() {
            return route_size;
        }

        public void setRoute_size(String route_size) {
            this.route_size = route_size;
        }
    }

    /**
     * Entry point into the tree; null if the top-level key was missing.
     */
    public AllCityData.offlinemap_with_province_vfour getOfflinemap_with_province_vfour() {
        return offlinemap_with_province_vfour;
    }

    public void setOfflinemap_with_province_vfour(AllCityData.offlinemap_with_province_vfour offlinemap_with_province_vfour) {
        this.offlinemap_with_province_vfour = offlinemap_with_province_vfour;
    }
}
