/*
 * Declares a presenter that loads the city list for a selection view.
 */
package com.obrinor.renrevan.weather.presenter;

import com.obrinor.common.base.mvp.IPresenter;

public interface IWeatherCitySelectPresenter extends IPresenter {

    void loadCities();
}
