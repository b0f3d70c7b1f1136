/*
 * Mutable holder for three integer codes that place a city: the country code, the area code kept
 * in cityAdCode and the city code kept in adCode, going by the field comments rather than the
 * names.
 */
package cn.renrevan.api.navi.offline.model;

/**
 * 城市码及其所属区域码、所属国家码
 */

public class OfflineCityCodeInfo {
    /**
     * 所属国家码
     */
    private int countryRegionCode;

    /**
     * 区域码
     */
    private int cityAdCode;

    /**
     * 城市码
     */
    private int adCode;

    /**
     * Each getter and setter reads or writes its field directly with no validation, and unset
     * fields stay 0.
     */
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
