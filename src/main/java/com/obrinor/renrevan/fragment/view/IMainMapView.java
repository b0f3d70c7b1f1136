/*
 * Callbacks the main map screen receives: a place's saved state, one city's weather, and a list of
 * city weathers.
 */
package com.obrinor.renrevan.fragment.view;

import com.obrinor.common.base.mvp.IView;
import com.obrinor.weather.data.db.entities.minimalist.Weather;

import java.util.List;

public interface IMainMapView extends IView {
    void onPoiCollectState(boolean active);
    void updateWeatherView(Weather weather);
    void loadCitysWeather(List<Weather> list);
}
