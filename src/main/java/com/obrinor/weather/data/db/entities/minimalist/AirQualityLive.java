/*
 * Gson-filled live air quality with getters only. aqi is a primitive int and reads 0 when the
 * member is missing, while the text fields read null.
 */
package com.obrinor.weather.data.db.entities.minimalist;

/**
 * Live air quality of a city: AQI, its quality text, advice, the city's rank and the primary
 * pollutant.
 */
public class AirQualityLive {

    private int aqi;
    private String quality;
    private String advice;
    private String cityRank;
    private String primary;

    public int getAqi() {
        return aqi;
    }

    public String getQuality() {
        return quality;
    }

    public String getAdvice() {
        return advice;
    }

    public String getCityRank() {
        return cityRank;
    }

    public String getPrimary() {
        return primary;
    }
}
