/*
 * Builds lazy Observables that, once subscribed, either read a city's weather from WeatherDao or
 * ask the weather service through a blocking Retrofit call. getWeather stores each fetched result
 * in the table, while getCitysWeather only returns the service's list. Both route failures through
 * request, which throws IOException for HTTP errors and empty bodies, so subscribers receive them
 * in onError.
 */
package com.obrinor.weather.data.repository;

import android.content.Context;
import android.text.TextUtils;

import com.obrinor.weather.data.db.dao.WeatherDao;
import com.obrinor.weather.data.db.entities.City;
import com.obrinor.weather.data.db.entities.minimalist.Weather;
import com.obrinor.weather.data.http.ApiClient;
import com.obrinor.weather.data.preference.PreferenceHelper;
import com.obrinor.weather.data.preference.WeatherSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import rx.Observable;

/**
 * Weather of the cities: from the weather table when it holds the city and no refresh is asked,
 * else from the weather API, and then kept in the table (which makes it a saved city).
 */
public class WeatherDataRepository {

    /**
     * @param cityId  weather city id; null takes the current city of the settings
     * @param refresh true asks the API even when the table holds the city
     */
    public static Observable<Weather> getWeather(Context context, String cityId, WeatherDao weatherDao, boolean refresh) {
        // fromCallable defers all work to subscription, so the blocking DAO and network calls run
        // on whatever scheduler the caller subscribes on.
        return Observable.fromCallable(() -> {
            String id = cityId != null ? cityId : PreferenceHelper.getString(WeatherSettings.SETTINGS_CURRENT_CITY_ID);
            // With refresh set, the table is never read, so the service is always asked.
            Weather weather = refresh ? null : weatherDao.queryWeather(id);
            if (weather == null) {
                List<Weather> list = request(id);
                if (list.isEmpty()) {
                    throw new IOException("没有城市 " + id + " 的天气");
                }
                // Only the first element is kept, since the request names a single id.
                weather = list.get(0);
                weatherDao.insertOrUpdateWeather(weather);
            }
            return weather;
        });
    }

    /** The weather of each of the cities that the API knows, in one request. */
    public static Observable<List<Weather>> getCitysWeather(Context context, List<City> cities) {
        return Observable.fromCallable(() -> {
            List<String> ids = new ArrayList<>();
            for (City city : cities) {
                ids.add(String.valueOf(city.getCityId()));
            }
            // Ids are joined by commas, so cities 1 and 2 give "1,2" and are sent in one request.
            return request(TextUtils.join(",", ids));
        });
    }

    private static List<Weather> request(String cityIds) throws IOException {
        // execute blocks until the response arrives.
        Response<List<Weather>> response = ApiClient.getWeatherService()
                .getCitysWeather(cityIds, ApiClient.getConfiguration().getDataSourceType()).execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("天气服务错误 " + response.code());
        }
        return response.body();
    }
}
