/*
 * Shows a city's air quality: the AQI indicator, advice text and city rank, filled in by
 * displayWeatherInformation from the presenter. The indicator's listener, registered when the view
 * is created, writes the AQI number and the level text, so both follow every setIndicatorValue
 * call. After filling the page, it passes the same Weather to the host activity when that activity
 * implements OnFragmentInteractionListener.
 */
package com.obrinor.weather.feature.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrinor.weather.R;
import com.obrinor.weather.data.db.entities.minimalist.Weather;
import com.obrinor.widget.IndicatorView;

/**
 * The weather home page: air quality of the city; tells the activity which weather it shows.
 */
public class HomePageFragment extends Fragment implements HomePageContract.View {

    /** The activity that hosts the page, told of each weather shown. */
    public interface OnFragmentInteractionListener {
        void updatePageTitle(Weather weather);
    }

    TextView aqiTextView;
    TextView qualityTextView;
    IndicatorView aqiIndicatorView;
    TextView adviceTextView;
    TextView cityRankTextView;
    RecyclerView detailRecyclerView;
    RecyclerView forecastRecyclerView;
    RecyclerView lifeIndexRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_weather_detail_fragment, container, false);
        ButterKnife.bind(this, view);
        // The listener gets the value as passed, before IndicatorView clamps it, so 600 is shown
        // as 600 while the pointer stops at 500.
        aqiIndicatorView.setIndicatorValueChangeListener((value, levelText, color) -> {
            aqiTextView.setText(String.valueOf(value));
            qualityTextView.setText(levelText);
        });
        return view;
    }

    @Override
    public void displayWeatherInformation(Weather weather) {
        aqiIndicatorView.setIndicatorValue(weather.getAirQualityLive().getAqi());
        adviceTextView.setText(weather.getAirQualityLive().getAdvice());
        cityRankTextView.setText(weather.getAirQualityLive().getCityRank());
        // A detached fragment has a null activity, which fails instanceof, so the title update is
        // skipped.
        if (getActivity() instanceof OnFragmentInteractionListener) {
            ((OnFragmentInteractionListener) getActivity()).updatePageTitle(weather);
        }
    }
}
