/*
 * View contract whose one method receives the saved cities, each as a Weather entry, for display.
 */
package com.obrinor.renrevan.weather.view;

import com.obrinor.common.base.mvp.IView;
import com.obrinor.weather.data.db.entities.minimalist.Weather;

import java.util.List;

public interface IWeatherCitySaveView extends IView {

    void displaySavedCities(List<Weather> weathers);
}
