/*
 * View contract that shows the details of one Weather entry and can set the page title from the
 * same entry.
 */
package com.obrinor.renrevan.weather.view;

import com.obrinor.common.base.mvp.IView;
import com.obrinor.weather.data.db.entities.minimalist.Weather;

public interface IWeatherDetailView extends IView {

    void displayWeatherInformation(Weather weather);

    void updatePageTitle(Weather weather);
}
