/*
 * Declares a saved-cities presenter: loading saved cities, deleting one by id, and storing the
 * current city id.
 */
package com.obrinor.renrevan.weather.presenter;

import com.obrinor.common.base.mvp.IPresenter;

import java.io.InvalidClassException;

public interface IWeartherCitySavePresenter extends IPresenter {

    void loadSavedCities();
    void deleteCity(String cityId);
    void saveCurrentCityToPreference(String cityId) throws InvalidClassException;
}
