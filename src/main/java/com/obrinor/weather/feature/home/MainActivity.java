/*
 * Hosts the weather home page and shows the current city's name, live temperature, weather text
 * and update time in a collapsing toolbar. onCreate lays out the screen, places a
 * HomePageFragment, builds its presenter and asks for the current city's weather, trying the table
 * first. The page calls updatePageTitle back once the weather is shown.
 */
package com.obrinor.weather.feature.home;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrinor.library.util.DateConvertUtils;
import com.obrinor.weather.R;
import com.obrinor.weather.data.db.dao.WeatherDao;
import com.obrinor.weather.data.db.entities.minimalist.Weather;
import com.obrinor.weather.util.WeatherUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The weather module's own screen: the city and its live weather in the toolbar over the home
 * page.
 */
public class MainActivity extends AppCompatActivity implements HomePageFragment.OnFragmentInteractionListener {

    SmartRefreshLayout smartRefreshLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    TextView tempTextView;
    TextView weatherNameTextView;
    TextView realTimeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_main_activity);
        // Binding must follow setContentView, because the views exist only after inflation.
        ButterKnife.bind(this);
        HomePageFragment page = new HomePageFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, page).commit();
        // What the weather module's dagger component did: the presenter with its DAO and view.
        HomePagePresenter presenter = HomePagePresenter_Factory.create(
                HomePagePresenter_MembersInjector.create(() -> new WeatherDao(getApplicationContext())),
                () -> this, HomePageModule_ProvideHomePageContractViewFactory.create(new HomePageModule(page))).get();
        // A null city takes the current city from the settings, and false lets a stored row answer
        // without a network call.
        presenter.loadWeather(null, false);
    }

    @Override
    public void updatePageTitle(Weather weather) {
        collapsingToolbarLayout.setTitle(weather.getCityName());
        tempTextView.setText(WeatherUtil.checkTemp(weather.getWeatherLive().getTemp()));
        weatherNameTextView.setText(weather.getWeatherLive().getWeather());
        // The live timestamp is formatted to the minute, year first.
        realTimeTextView.setText(DateConvertUtils.timeStampToDate(weather.getWeatherLive().getTime(), "yyyy-MM-dd HH:mm"));
        // Ends the pull-to-refresh animation now that new weather is shown.
        smartRefreshLayout.finishRefresh();
    }
}
