/*
 * Gson-filled forecast day; every value, including the temperatures, uv, pop and visibility, is
 * kept as text, so callers parse it when they need a number.
 */
package com.obrinor.weather.data.db.entities.minimalist;

/**
 * One day of the forecast (date as yyyy-MM-dd).
 */
public class WeatherForecast {

    private String date;
    private String weather;
    private String tempMax;
    private String tempMin;
    private String uv;
    private String pop;
    private String visibility;

    public String getDate() {
        return date;
    }

    public String getWeather() {
        return weather;
    }

    public String getTempMax() {
        return tempMax;
    }

    public String getTempMin() {
        return tempMin;
    }

    public String getUv() {
        return uv;
    }

    public String getPop() {
        return pop;
    }

    public String getVisibility() {
        return visibility;
    }
}
