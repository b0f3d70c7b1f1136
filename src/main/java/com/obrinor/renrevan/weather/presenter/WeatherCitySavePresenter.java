/*
 * Backs the saved-city screen. loadSavedCities reads every saved city from WeatherDao on an io
 * thread and hands the list to the view on the main thread. deleteCity removes a row and then
 * reloads, so the view always shows the table after the change. The view and the DAO are fixed at
 * construction, and subscriptions collects each load so detachMvpView can cancel loads still in
 * flight. Choosing a city only writes its id to the current-city preference.
 */
package com.obrinor.renrevan.weather.presenter;

import android.content.Context;

import com.obrinor.common.base.mvp.BasePresenter;
import com.obrinor.common.base.mvp.IModel;
import com.obrinor.renrevan.weather.view.IWeatherCitySaveView;
import com.obrinor.weather.data.db.dao.WeatherDao;
import com.obrinor.weather.data.preference.PreferenceHelper;
import com.obrinor.weather.data.preference.WeatherSettings;

import java.io.InvalidClassException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The saved cities (the weather table) for the saved-city screen: list, delete, make current.
 */
public class WeatherCitySavePresenter extends BasePresenter<IWeatherCitySaveView, IModel> implements IWeartherCitySavePresenter {

    private IWeatherCitySaveView mView;
    private WeatherDao weatherDao;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public WeatherCitySavePresenter(Context context, IWeatherCitySaveView view) {
        this.mView = view;
        // The application context is used so the DAO does not hold on to the screen's context.
        this.weatherDao = new WeatherDao(context.getApplicationContext());
    }

    @Override
    protected IWeatherCitySaveView getMvpView() {
        return mView;
    }

    @Override
    protected IModel getModel() {
        return null;
    }

    @Override
    public void loadSavedCities() {
        // Each call adds a new subscription to the composite. Errors are only printed, so the view
        // gets no callback when the query fails.
        subscriptions.add(Observable.fromCallable(weatherDao::queryAllSaveCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mView::displaySavedCities, Throwable::printStackTrace));
    }

    @Override
    public void deleteCity(String cityId) {
        // The delete runs on the calling thread before the reload is queued, so the reload's query
        // already sees the row gone.
        weatherDao.deleteById(cityId);
        loadSavedCities();
    }

    @Override
    public void saveCurrentCityToPreference(String cityId) throws InvalidClassException {
        PreferenceHelper.savePreference(WeatherSettings.SETTINGS_CURRENT_CITY_ID, cityId);
    }

    @Override
    public void detachMvpView() {
        super.detachMvpView();
        // clear unsubscribes pending loads so displaySavedCities is not called on a detached view,
        // and it leaves the composite usable if loads start again.
        subscriptions.clear();
    }
}
