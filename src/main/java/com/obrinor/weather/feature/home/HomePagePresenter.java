/*
 * Loads weather for a location through WeatherDataRepository, handing it the context, weatherDao
 * and forceUpdate. The result goes to the view on success, and the error message goes to a long
 * toast on failure.
 */
package com.obrinor.weather.feature.home;

import android.content.Context;
import android.widget.Toast;

import com.obrinor.library.util.RxSchedulerUtils;
import com.obrinor.weather.data.db.dao.WeatherDao;
import com.obrinor.weather.data.repository.WeatherDataRepository;

/**
 * Loads a city's weather for the weather home page. weatherDao is injected after construction
 * (HomePagePresenter_MembersInjector).
 */
public class HomePagePresenter implements HomePageContract.Presenter {

    private final Context context;
    private final HomePageContract.View view;
    /**
     * This field is package-private and not final so it can be set after construction; until then
     * it is null and is passed on as null.
     */
    WeatherDao weatherDao;

    public HomePagePresenter(Context context, HomePageContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void loadWeather(String location, boolean forceUpdate) {
        WeatherDataRepository.getWeather(context, location, weatherDao, forceUpdate)
                .compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(view::displayWeatherInformation, throwable -> {
                    // On error the view gets no call, only the printed trace and the toast.
                    throwable.printStackTrace();
                    Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_LONG).show();
                });
    }
}
