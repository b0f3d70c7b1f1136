/*
 * Defines the two sides of the home page: a view that shows one Weather object, and a presenter
 * that fetches weather for a city name or id, optionally forcing a refresh.
 */
package com.obrinor.weather.feature.home;

import com.obrinor.weather.base.BaseView;
import com.obrinor.weather.base.BaseWPresenter;
import com.obrinor.weather.data.db.entities.minimalist.Weather;

public interface HomePageContract {
    interface View extends BaseView<Presenter> {

        /**
         * 显示天气信息
         *
         * @param weather 天气对象
         */
        void displayWeatherInformation(Weather weather);
    }

    interface Presenter extends BaseWPresenter {

        /**
         * 获取天气信息
         *
         * @param location    城市名或者id
         * @param forceUpdate 是否强制刷新
         */
        void loadWeather(String location, boolean forceUpdate);
    }
}
