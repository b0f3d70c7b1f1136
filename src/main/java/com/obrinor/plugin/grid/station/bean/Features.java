/*
 * Holds one parsed station: getters expose its properties and geometry, while both type fields are
 * kept without getters. Properties holds the station's attribute values as strings.
 */
package com.obrinor.plugin.grid.station.bean;

import java.util.List;

/**
 * One station of a queryFeatureCollection answer: its properties and its geometry, whose
 * coordinates keep the nesting of the JSON (lists of lists of numbers).
 */
public class Features {
    private String type;
    private Properties properties;
    private Geometry geometry;

    public Properties getProperties() {
        return properties;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public static class Properties {
        private String _name;
        private String sbmc;
        private String uid;
        private String sbzlx;
        private String dydj;

        public String get_name() {
            return _name;
        }

        public String getSbmc() {
            return sbmc;
        }

        public String getUid() {
            return uid;
        }

        public String getSbzlx() {
            return sbzlx;
        }

        public String getDydj() {
            return dydj;
        }
    }

    public static class Geometry {
        private String type;
        /**
         * The elements are untyped and their depth depends on the geometry's type, so callers must
         * cast at each nesting level themselves.
         */
        private List<Object> coordinates;

        public List<Object> getCoordinates() {
            return coordinates;
        }
    }
}
