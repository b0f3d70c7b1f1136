/*
 * Keeps the weather API's Retrofit service and an ApiConfiguration in static fields.
 * getWeatherService reads the current base URL from Constants on each call. It rebuilds the
 * service when that URL differs from the one used last time, so a changed setting takes effect on
 * the next call without a restart.
 */
package com.obrinor.weather.data.http;

import cn.renrevan.commons.Constants;

import com.obrinor.weather.data.db.entities.minimalist.Weather;
import com.obrinor.weather.data.http.configuration.ApiConfiguration;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The weather API: live weather, forecast, life indexes and air quality of one or more cities (by
 * weather city id), on the service base URL (the NET_HEADER setting).
 */
public class ApiClient {

    /**
     * One GET returns a single list for all requested ids, decoded by Gson into Weather objects.
     */
    public interface WeatherService {
        /** cityIds: weather city ids separated by commas. */
        @GET("/weather/v1/aegis/cityWeather")
        Call<List<Weather>> getCitysWeather(@Query("cityIds") String cityIds, @Query("source") int source);
    }

    /**
     * Starts as a default build, so getConfiguration has a value before init runs; init replaces
     * it.
     */
    private static ApiConfiguration configuration = ApiConfiguration.builder().build();
    private static WeatherService weatherService;
    private static String serviceBaseUrl;

    public static void init(ApiConfiguration apiConfiguration) {
        configuration = apiConfiguration;
    }

    public static ApiConfiguration getConfiguration() {
        return configuration;
    }

    /** Built on first use, and again when the base URL setting changes. */
    public static synchronized WeatherService getWeatherService() {
        String base = Constants.getApiBaseUrl();
        if (weatherService == null || !base.equals(serviceBaseUrl)) {
            weatherService = new Retrofit.Builder()
                    .baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(WeatherService.class);
            // Recorded only after a successful build, so an invalid URL that makes the builder
            // throw leaves the old service and URL in place, and the next call tries again.
            serviceBaseUrl = base;
        }
        return weatherService;
    }
}
