/*
 * Maps the full-text search reply field by field: the status envelope, a count and a list of Poi
 * entries. Gson fills fields by name, so each must keep the reply key's spelling; for example,
 * typecode, cityname and adname are all lower case. count and Poi.distance stay strings, so
 * callers parse them before doing arithmetic. The envelope has setters, but Poi is read-only.
 */
package cn.renrevan.api.services.poisearch;

import java.util.List;

/**
 * 全文搜索（/rest/v1/place/union）结果，由 Gson 直接解析应答而来。
 */
public class FtsResult {
    private String status;
    private String info;
    private String infocode;
    /**
     * count is kept as the text sent. Integer.parseInt throws NumberFormatException on an empty or
     * non-numeric value, so guard any conversion.
     */
    private String count;
    private List<Poi> pois;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfocode() {
        return infocode;
    }

    public void setInfocode(String infocode) {
        this.infocode = infocode;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<Poi> getPois() {
        return pois;
    }

    public void setPois(List<Poi> pois) {
        this.pois = pois;
    }

    /**
     * 一条结果；location 为 "经度,纬度"。
     */
    public static class Poi {
        /**
         * Poi has no setters, so its values only come from parsing the reply.
         */
        private String id;
        private String name;
        private String address;
        /**
         * Both coordinates share one string, longitude first. For example, "116.4,39.9" split at
         * the comma gives longitude 116.4 and latitude 39.9.
         */
        private String location;
        private String type;
        private String typecode;
        private String cityname;
        private String adname;
        private String adcode;
        private String tel;
        /**
         * distance is a string and reads as null when the reply omits it.
         */
        private String distance;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLocation() {
            return location;
        }

        public String getType() {
            return type;
        }

        public String getTypecode() {
            return typecode;
        }

        public String getCityname() {
            return cityname;
        }

        public String getAdname() {
            return adname;
        }

        public String getAdcode() {
            return adcode;
        }

        public String getTel() {
            return tel;
        }

        public String getDistance() {
            return distance;
        }
    }
}
