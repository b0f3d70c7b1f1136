/*
 * Turns spoken text into a weather page for a named city. The constructor starts an asynchronous
 * load of the city list from CityDao, and recognize scans that list for the first city whose name
 * occurs in the text. It then opens WeatherDetailFragment from the owning fragment with that
 * city's id.
 */
package com.obrinor.renrevan.speech.action;

import android.content.Context;
import android.os.Bundle;

import com.obrinor.common.base.NodeFragment;
import com.obrinor.renrevan.weather.fragment.WeatherDetailFragment;
import com.obrinor.weather.data.db.dao.CityDao;
import com.obrinor.weather.data.db.entities.City;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SpeechWeather {

    private NodeFragment nodeFragment;
    /**
     * Null until the background query delivers on the main thread; recognize ignores all text
     * until then.
     */
    private List<City> mCities;
    private CityDao cityDao;
    private Context context;

    public SpeechWeather(Context context, NodeFragment nodeFragment) {
        this.nodeFragment = nodeFragment;
        this.context = context;
        cityDao = new CityDao(context.getApplicationContext());
        // The query is deferred until subscription, so subscribeOn runs it on the io scheduler;
        // the list is delivered on the main thread.
        Observable.defer(() -> Observable.just(cityDao.queryCityList()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<City>>() {
                    @Override
                    public void call(List<City> cities) {
                        mCities = cities;
                    }
                });
    }

    public void recognize(String text) {
        if (mCities != null) {
            for (City city : mCities) {
                // Plain substring match in list order, so the first listed city whose name appears
                // anywhere in the text wins, even if a later city also matches.
                if (text.contains(city.getCityName())) {
                    Bundle bundle = new Bundle();
                    // The id is passed as a string, not a number, under this key.
                    bundle.putString("aegis.action.WEATHER_CITY_ID", String.valueOf(city.getCityId()));
                    NodeFragment nodeFragment = new WeatherDetailFragment();
                    nodeFragment.setArguments(bundle);
                    this.nodeFragment.startFragment(nodeFragment);
                    return;
                }
            }
        }
    }
}
