/*
 * Declares a presenter that loads one city's weather, with a refresh flag.
 */
package com.obrinor.renrevan.weather.presenter;

import com.obrinor.common.base.mvp.IPresenter;

public interface IWeatherDetailPresenter extends IPresenter {

    void loadWeather(String cityId, boolean refresh);
}
