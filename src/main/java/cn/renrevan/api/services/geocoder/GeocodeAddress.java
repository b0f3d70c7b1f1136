/*
 * Holds one address matched by forward geocoding. The address is split into country, province,
 * city, district, street and number, and the full formatted text, adcode, match level and
 * coordinate sit beside those parts. Each getter and setter stores and returns its value as is, so
 * any part left unset reads as null. Nothing links formatAddress to the separate parts, so a
 * caller that changes one must update the other itself.
 */
package cn.renrevan.api.services.geocoder;

import cn.renrevan.api.services.core.LatLonPoint;

/**
 * 地理编码结果中的一个地址。
 */
public class GeocodeAddress {
    private String formatAddress;
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String number;
    private String adcode;
    /**
     * level is free text and is not checked against any fixed set.
     */
    private String level;
    /**
     * The setter keeps the reference it is given and makes no copy.
     */
    private LatLonPoint latLonPoint;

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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }
}
