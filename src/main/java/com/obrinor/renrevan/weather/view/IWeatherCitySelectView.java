package com.obrinor.renrevan.weather.view;

import com.obrinor.common.base.mvp.IView;
import com.obrinor.weather.data.db.entities.City;

import java.util.List;

/**
 * A interface use to display cities to select.
 */
public interface IWeatherCitySelectView extends IView {

    /**
     * Called with the cities to offer for selection.
     */
    void displayCities(List<City> cities);
}
