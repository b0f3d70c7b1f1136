/*
 * Holds the result of reverse geocoding: the formatted address and its administrative parts down
 * to township and towncode, plus the street number and lists of nearby roads, crossroads and POIs.
 * Every field is stored and returned exactly as given, with no checks and no copies. The list a
 * caller passes to a setter is therefore the same object the getter later returns.
 */
package cn.renrevan.api.services.geocoder;

import cn.renrevan.api.services.core.PoiItem;

import java.util.List;

/**
 * 逆地理编码结果：结构化地址及附近的道路、交叉口和 POI。
 */
public class RegeocodeAddress {
    private String formatAddress;
    private String country;
    private String province;
    private String city;
    private String district;
    /**
     * This field is named adCode here but adcode in GeocodeAddress, so code that copies between
     * the two must map the field explicitly.
     */
    private String adCode;
    private String township;
    private String towncode;
    private StreetNumber streetNumber;
    /**
     * roads, crossroads and pois have no initial value and stay null until their setters run, so
     * check them before iterating.
     */
    private List<RegeocodeRoad> roads;
    private List<Crossroad> crossroads;
    private List<PoiItem> pois;

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public String getTowncode() {
        return towncode;
    }

    public void setTowncode(String towncode) {
        this.towncode = towncode;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(StreetNumber streetNumber) {
        this.streetNumber = streetNumber;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }

    /**
     * Keeps the given list itself, so later changes to that list show through getRoads.
     */
    public void setRoads(List<RegeocodeRoad> roads) {
        this.roads = roads;
    }

    public List<Crossroad> getCrossroads() {
        return crossroads;
    }

    public void setCrossroads(List<Crossroad> crossroads) {
        this.crossroads = crossroads;
    }

    public List<PoiItem> getPois() {
        return pois;
    }

    public void setPois(List<PoiItem> pois) {
        this.pois = pois;
    }
}
