/*
 * Root object of the weather API reply and also of the JSON WeatherDao stores. Because the same
 * class is read from the network and written back into the table, a field added here changes both.
 * lat and lon are primitive doubles and read 0.0 when missing.
 */
package com.obrinor.weather.data.db.entities.minimalist;

import java.util.List;

/**
 * One city's weather as the weather API returns it and the weather table keeps it: live weather,
 * air quality, the coming days and the life indexes. lat/lon place the city on the map.
 */
public class Weather {

    /**
     * WeatherDao uses this as the row key, so a Weather must carry it before it is saved.
     */
    private String cityId;
    private String cityName;
    private double lat;
    private double lon;
    private WeatherLive weatherLive;
    private AirQualityLive airQualityLive;
    private List<WeatherForecast> weatherForecasts;
    private List<LifeIndex> lifeIndexes;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public WeatherLive getWeatherLive() {
        return weatherLive;
    }

    public AirQualityLive getAirQualityLive() {
        return airQualityLive;
    }

    public List<WeatherForecast> getWeatherForecasts() {
        return weatherForecasts;
    }

    public List<LifeIndex> getLifeIndexes() {
        return lifeIndexes;
    }
}
