/*
 * Plain data holder for a region tree three levels deep: the root list holds Province objects,
 * each Province holds City objects, and each City holds AreaStreet districts. All three levels
 * extend Region, so code reading names, codes or area figures can treat any level the same way.
 * Every field is a String with a getter and a setter. The lists are returned as stored, so changes
 * made through a getter change the tree. A list that was never set stays null.
 */
package com.obrinor.meteorology;

import java.util.ArrayList;

/**
 * The photovoltaic statistics regions as a tree: provinces, their cities, and the cities'
 * districts (area streets). Each region has its 6-digit ad code, its feature type, its name and
 * its area figures.
 */
public class ProvinceWithCityBean {

    private ArrayList<Province> provinceList;

    public ArrayList<Province> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(ArrayList<Province> provinceList) {
        this.provinceList = provinceList;
    }

    /** The fields every region level has. */
    public static class Region {
        /**
         * Every figure here is text, so callers must parse the area values before doing any
         * arithmetic.
         */
        private String ad_code;
        private String json_featuretype;
        private String name;
        private String district_area;
        private String area;
        private String area1;
        private String area2;
        private String area3;
        private String area4;

        public String getAd_code() {
            return ad_code;
        }

        public void setAd_code(String ad_code) {
            this.ad_code = ad_code;
        }

        public String getJson_featuretype() {
            return json_featuretype;
        }

        public void setJson_featuretype(String json_featuretype) {
            this.json_featuretype = json_featuretype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDistrict_area() {
            return district_area;
        }

        public void setDistrict_area(String district_area) {
            this.district_area = district_area;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getArea1() {
            return area1;
        }

        public void setArea1(String area1) {
            this.area1 = area1;
        }

        public String getArea2() {
            return area2;
        }

        public void setArea2(String area2) {
            this.area2 = area2;
        }

        public String getArea3() {
            return area3;
        }

        public void setArea3(String area3) {
            this.area3 = area3;
        }

        public String getArea4() {
            return area4;
        }

        public void setArea4(String area4) {
            this.area4 = area4;
        }
    }

    /**
     * A province's cities. cityList stays null until it is set.
     */
    public static class Province extends Region {
        private ArrayList<City> cityList;

        public ArrayList<City> getCityList() {
            return cityList;
        }

        public void setCityList(ArrayList<City> cityList) {
            this.cityList = cityList;
        }

        /**
         * Nested inside Province, so code outside this file refers to it as Province.City.
         */
        public static class City extends Region {
            private ArrayList<AreaStreet> areaStreetList;

            public ArrayList<AreaStreet> getAreaStreetList() {
                return areaStreetList;
            }

            public void setAreaStreetList(ArrayList<AreaStreet> areaStreetList) {
                this.areaStreetList = areaStreetList;
            }

            /** A district; sorts by ad code. other carries the district's GeoJSON once loaded. */
            public static class AreaStreet extends Region implements Comparable<AreaStreet> {
                private String other;

                public String getOther() {
                    return other;
                }

                public void setOther(String other) {
                    this.other = other;
                }

                @Override
                public int compareTo(AreaStreet o) {
                    // String.valueOf turns a null code into the text "null", so sorting does not
                    // throw on a missing code. Codes compare as text: "110102" comes before
                    // "110105", but "1102" comes after "110105", because the fourth characters
                    // give '2' > '1'.
                    return String.valueOf(getAd_code()).compareTo(String.valueOf(o.getAd_code()));
                }
            }
        }
    }
}
