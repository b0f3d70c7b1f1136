/*
 * Mutable holder for three int codes of a place: adCode, cityAdCode and countryRegionCode. Each
 * starts at 0, the same value as OfflineCountryRegionCode.NULL, until its setter runs. The setters
 * store values without checks.
 */
package com.renrevan.api.navi.offline.model;

public class OfflineCityCodeInfo {
    private int adCode;
    private int cityAdCode;
    private int countryRegionCode;

    public int getCountryRegionCode() {
        return countryRegionCode;
    }

    public void setCountryRegionCode(int countryRegionCode) {
        this.countryRegionCode = countryRegionCode;
    }

    public int getCityAdCode() {
        return cityAdCode;
    }

    public void setCityAdCode(int cityAdCode) {
        this.cityAdCode = cityAdCode;
    }

    public int getAdCode() {
        return adCode;
    }

    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }
}
