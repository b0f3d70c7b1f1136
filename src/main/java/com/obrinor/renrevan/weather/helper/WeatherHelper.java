/*
 * Turns a map point into weather for that place. It reverse geocodes the point, maps the returned
 * city name to a numeric weather city id, fetches that city's weather through the repository,
 * passes it to the caller's callback and saves the id as the current city preference. A second
 * path loads weather for every stored city in batches on a background thread. It collects the
 * results and fires one callback after the last batch reports, whether that batch succeeded or
 * failed. Callbacks live in fields, so each new request replaces the previous listener. It also
 * picks a weather animation from the live condition text and hour, or from colour-egg flags.
 */
package com.obrinor.renrevan.weather.helper;

import android.content.Context;
import android.text.format.Time;
import android.util.Log;

import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.api.services.geocoder.GeocodeResult;
import cn.renrevan.api.services.geocoder.GeocodeSearch;
import cn.renrevan.api.services.geocoder.RegeocodeResult;
import cn.renrevan.commons.geojson.Point;

import com.annimon.stream.Stream;
import com.obrinor.anim.WeatherDynamicView;
import com.obrinor.common.utils.MapUtils;
import com.obrinor.common.widget.ColourEggDialog;
import com.obrinor.library.util.RxSchedulerUtils;
import com.obrinor.search.module.SearchModuleUtils;
import com.obrinor.renrevan.utilities.ListUtil;
import com.obrinor.renrevan.utilities.WeatherUtil;
import com.obrinor.weather.data.db.dao.CityDao;
import com.obrinor.weather.data.db.dao.WeatherDao;
import com.obrinor.weather.data.db.entities.City;
import com.obrinor.weather.data.db.entities.minimalist.Weather;
import com.obrinor.weather.data.preference.PreferenceHelper;
import com.obrinor.weather.data.preference.WeatherSettings;
import com.obrinor.weather.data.repository.WeatherDataRepository;

import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class WeatherHelper {

    private MapUtils mapUtils;
    private Context mContext;
    private CityDao cityDao;
    private WeatherDao weatherDao;
    private SearchModuleUtils searchModuleUtils;

    /**
     * Replaced on every getCityWeather call, so a lookup still in flight delivers its result to
     * the most recent caller's callback.
     */
    private CityWeatherCallback mCityWeatherCallback;

    /**
     * Static and shared by all instances; holds the string form of the id from the latest
     * reverse-geocoded city with a positive id.
     */
    public static String CURRENT_CITY_ID;

    public WeatherHelper(Context context) {
        this.mContext = context;
        mapUtils = new MapUtils();
        cityDao = new CityDao(context.getApplicationContext());
        weatherDao = new WeatherDao(context.getApplicationContext());
        searchModuleUtils = new SearchModuleUtils(mContext);
    }

    /**
     * 获取指定位置天气信息
     * @param location
     * @param callback
     */
    public void getCityWeather(Point location, CityWeatherCallback callback) {
        this.mCityWeatherCallback = callback;
        Log.d("geocodeCallback", "searchWeather");
        LatLonPoint llPoint = new LatLonPoint(location.latitude(), location.longitude());
        // Only the reverse-geocode callback does work; the forward-geocode callback is left empty,
        // and the second argument of each is not checked.
        searchModuleUtils.resGeoLocation(llPoint, new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                getCityWeather(regeocodeResult);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    private void getCityWeather(RegeocodeResult regeocodeResult) {
        // Proceeds only when a result with a city name arrived; otherwise nothing is loaded and
        // the callback is never called.
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress().getCity() != null) {
            String city = regeocodeResult.getRegeocodeAddress().getCity();
            Log.d("MainMapPresenter", "city " + city);
            int cityId = WeatherUtil.getWeatherCityId(mContext, city);
            Log.d("MainMapPresenter", "cityId " + cityId);
            // An id of zero or below counts as not found, so no weather is requested.
            if (cityId > 0) {
                try {
                    // Set before the request starts, so it changes even if the weather load later
                    // fails.
                    CURRENT_CITY_ID = String.valueOf(cityId);
                    loadWeather(CURRENT_CITY_ID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 加载指定城市天气数据
     *
     * @param cityId 天气检索的城市ID
     */
    private void loadWeather(final String cityId) {
        // Passes true for the same flag that WeatherDetailPresenter forwards as its refresh
        // argument.
        Observable<Weather> observable = WeatherDataRepository.getWeather(mContext, cityId, weatherDao, true);
        Subscription subscription = observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new Action1<Weather>() {
                    @Override
                    public void call(Weather weather) {
                        loadWeatherView(weather, cityId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged, so the callback is not invoked and the caller
                        // gets no signal.
                        Log.e("network error ", "");
                    }
                });
    }

    /**
     * 加载天气信息视图
     *
     * @param weather 天气信息
     *
     * @param cityId 城市id
     */
    private void loadWeatherView(Weather weather, String cityId) {
        // The caller is notified before the city id is persisted; InvalidClassException from the
        // save is only printed.
        if(mCityWeatherCallback != null){
            mCityWeatherCallback.callback(weather);
        }

        try {
            PreferenceHelper.savePreference(WeatherSettings.SETTINGS_CURRENT_CITY_ID, cityId);
        } catch (InvalidClassException e) {
            e.printStackTrace();
        }
    }


    public void getAllCitysWeather(AllCitysWeatherCallback callback) {
        this.mAllCitysWeatherCallback = callback;
        // The same list object is reused and handed to the callback, so a list received from an
        // earlier run is emptied here.
        allCitysWeather.clear();
        // Runs on a plain new thread so the database query and the per-batch sleeps stay off the
        // caller's thread.
        new Thread(() -> {
            loadAllCitysWeatherSync();
        }).start();
    }

    /**
     * Number of batches still to report; set once before any batch runs and decremented in
     * loadMultiCitysWeather.
     */
    private int times = 0;
    private AllCitysWeatherCallback mAllCitysWeatherCallback;

    private List<Weather> allCitysWeather = new ArrayList<>();

    private void loadAllCitysWeatherSync() {
        //获取所有城市
        List<City> cities = new CityDao(mContext.getApplicationContext()).queryCityList();
        Log.d("WeatherDataRepository", "cities.size():" + cities.size());
        List<List<City>> lists = ListUtil.listSubsection(cities, 50);
        // If ListUtil returns no sublists, times stays 0, no batch ever reports, and the callback
        // never fires.
        times = lists.size();
        Stream.of(lists).forEach(data -> {
            loadCitysWeather(data);
        });
    }

    private void loadCitysWeather(List<City> data) {
        try {
            // Pauses 300 ms before each batch, so N batches take at least N × 300 ms; an
            // interruption is printed and the batch still runs.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //加载多城市天气信息
        Observable<List<Weather>> observable = WeatherDataRepository.getCitysWeather(mContext, data);
        observable.subscribe(weather -> {
            loadMultiCitysWeather(weather);
        }, e -> {
            // A failed batch reports an empty list so the countdown still reaches zero and the
            // callback still fires.
            loadMultiCitysWeather(new ArrayList<>());
        });
    }

    private void loadMultiCitysWeather(final List<Weather> weathers) {
        allCitysWeather.addAll(weathers);
        times--;
        // The callback fires only on the last report; with 3 batches, times goes 3, 2, 1, 0 and
        // the third report delivers the full list.
        if (times == 0 && mAllCitysWeatherCallback != null) {
            mAllCitysWeatherCallback.callback(allCitysWeather);
        }
    }

    /**
     * 显示天气动画
     *
     * @param weather
     */
    public void updateWeatherAnim(Weather weather, WeatherDynamicView weatherDynamicView) {
        if (null == weatherDynamicView) {
            return;
        }
        // Matches the Chinese condition text in order rain, snow, cloudy, clear, so text
        // containing both rain and snow starts rain.
        String weatherImg = weather.getWeatherLive().getWeather();
        if (weatherImg != null) {
            if (weatherImg.contains("雨")) {

                weatherDynamicView.startRain();

            } else if (weatherImg.contains("雪")) {

                weatherDynamicView.startSnow();

            } else if (weatherImg.contains("多云")) {

                Time t = new Time();
                t.setToNow();
                int hour = t.hour;
                // Cloudy and clear animations only play for hours 7 through 15; at 16:00 the hour
                // is 16, so nothing starts.
                if ((hour > 6) && (hour < 16)) {
                    weatherDynamicView.startCloudy();
                }
            } else if (weatherImg.contains("晴")) {
                Time t = new Time();
                t.setToNow();
                int hour = t.hour;
                if ((hour > 6) && (hour < 16)) {
                    weatherDynamicView.startSunny();
                }
            }
        }
    }


    /**
     * 彩蛋播放动画
     *
     * @param weatherDynamicView
     */
    public void weatherAnimShow(WeatherDynamicView weatherDynamicView) {
        // The flags are one-shot: each is reset even when the view is null, and rain wins if both
        // are set, leaving snow for the next call.
        if (ColourEggDialog.sIsRainOpen) {
            ColourEggDialog.sIsRainOpen = false;
            if (weatherDynamicView != null) {
                weatherDynamicView.startRain();
            }
        } else if (ColourEggDialog.sIsSnowOpen) {
            ColourEggDialog.sIsSnowOpen = false;
            if (weatherDynamicView != null) {
                weatherDynamicView.startSnow();
            }
        }
    }

    public interface CityWeatherCallback {
        void callback(Weather weather);
    }

    public interface AllCitysWeatherCallback {
        void callback(List<Weather> data);
    }
}
