package com.renrevan.api.offline.search.offline;

import com.bririza.offline.search.jbinding.JBindingInclude;

/**
 * Passed across the native binding as a plain holder. The three int fields start at 0 until set;
 * adCode stays 0 unless a finer division is known.
 */
@JBindingInclude
public class OfflineCityCodeInfo {
    /**
     * 国家和地区代码
     * CHN china,国内 code=156
     * HKG hong kong,香港 code=344
     * TWN tai wan,台湾 code=158
     * MAC macao,澳门 code=446
     * 其他国家   code=1-1000
     */
    private int countryRegionCode;

    /**
     * 城市国标行政区划代码
     */
    private int cityAdCode;

    /**
     * 细分行政区划代码，默认为0
     */
    private int adCode;

    public int getCountryRegionCode() {
        return this.countryRegionCode;
    }

    public void setCountryRegionCode(int countryRegionCode) {
        this.countryRegionCode = countryRegionCode;
    }

    public int getCityAdCode() {
        return this.cityAdCode;
    }


    public void setCityAdCode(int cityAdCode) {
        this.cityAdCode = cityAdCode;
    }


    public int getAdCode() {
        return this.adCode;
    }


    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }

}
