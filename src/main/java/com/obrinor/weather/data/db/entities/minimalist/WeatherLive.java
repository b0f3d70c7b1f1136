/*
 * Gson-filled live weather. The values are text except time, a long that reads 0 when missing.
 */
package com.obrinor.weather.data.db.entities.minimalist;

/**
 * Live weather of a city. time is the publish time in milliseconds; humidity "9999.0" means no
 * data.
 */
public class WeatherLive {

    private String weather;
    private String temp;
    private String feelsTemperature;
    /**
     * Check for the no-data text before parsing, otherwise 9999.0 would show as a real humidity.
     */
    private String humidity;
    private String rain;
    private long time;

    public String getWeather() {
        return weather;
    }

    public String getTemp() {
        return temp;
    }

    public String getFeelsTemperature() {
        return feelsTemperature;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getRain() {
        return rain;
    }

    public long getTime() {
        return time;
    }
}
