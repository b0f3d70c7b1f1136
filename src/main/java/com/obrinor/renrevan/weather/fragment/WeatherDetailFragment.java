/*
 * Shows one city's weather detail page. onViewCreated binds the views and builds three
 * RecyclerView lists (a detail grid, the daily forecast and a life-index grid) over lists the
 * fragment owns, and onResume asks the presenter to load weather for currentCityId. The presenter
 * answers through updatePageTitle, which fills the header and records the city id, and through
 * displayWeatherInformation, which stores the Weather, drives the AQI indicator and refills the
 * three lists. Picking a city (request 100) or coming back from the saved-cities page (request
 * 101) changes currentCityId and reloads. View fields are only valid between the bind in
 * onViewCreated and the unbind in onDestroyView.
 */
package com.obrinor.renrevan.weather.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrinor.common.base.mvp.MvpFragment;
import com.obrinor.library.util.DateConvertUtils;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.weather.presenter.WeatherDetailPresenter;
import com.obrinor.renrevan.weather.view.IWeatherDetailView;
import com.obrinor.weather.data.WeatherDetail;
import com.obrinor.weather.data.db.entities.minimalist.AirQualityLive;
import com.obrinor.weather.data.db.entities.minimalist.LifeIndex;
import com.obrinor.weather.data.db.entities.minimalist.Weather;
import com.obrinor.weather.data.db.entities.minimalist.WeatherForecast;
import com.obrinor.weather.feature.home.DetailAdapter;
import com.obrinor.weather.feature.home.ForecastAdapter;
import com.obrinor.weather.feature.home.HomePageFragment;
import com.obrinor.weather.feature.home.LifeIndexAdapter;
import com.obrinor.weather.util.WeatherUtil;
import com.obrinor.widget.IndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class WeatherDetailFragment extends MvpFragment<WeatherDetailPresenter> implements IWeatherDetailView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.city_select)
    ViewGroup citySelect;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.city_name)
    TextView cityName;
    @BindView(R.id.backdrop)
    ViewGroup backDrop;
    @BindView(R.id.temp_text_view)
    TextView tempTextView;
    @BindView(R.id.weather_text_view)
    TextView weatherNameTextView;
    @BindView(R.id.publish_time_text_view)
    TextView realTimeTextView;
    @BindView(R.id.weather_icon_image_view)
    ImageView weatherIconImageView;
    @BindView(R.id.tv_aqi)
    TextView aqiTextView;
    @BindView(R.id.tv_quality)
    TextView qualityTextView;
    @BindView(R.id.indicator_view_aqi)
    IndicatorView aqiIndicatorView;
    @BindView(R.id.tv_advice)
    TextView adviceTextView;
    @BindView(R.id.tv_city_rank)
    TextView cityRankTextView;
    @BindView(R.id.detail_recycler_view)
    RecyclerView detailRecyclerView;
    private DetailAdapter detailAdapter;
    /**
     * Owned here and handed to detailAdapter; displayWeatherInformation refills it in place with
     * the six entries from createDetails.
     */
    private List<WeatherDetail> weatherDetails;

    @BindView(R.id.forecast_recycler_view)
    RecyclerView forecastRecyclerView;
    private ForecastAdapter forecastAdapter;
    private List<WeatherForecast> weatherForecasts;
    @BindView(R.id.life_index_recycler_view)
    RecyclerView lifeIndexRecyclerView;
    private LifeIndexAdapter lifeIndexAdapter;
    private List<LifeIndex> lifeIndices;

    /**
     * Latest weather from displayWeatherInformation; the AQI listener reads its air quality, so it
     * is null until the first load arrives.
     */
    private Weather weather;
    private boolean isCityIdOutside;
    /**
     * City id passed to every loadWeather call. It is set from the arguments, then replaced by
     * updatePageTitle with the city actually shown, by a pick from the city-select page, or set
     * back to null after the saved-cities page.
     */
    private String currentCityId;
    private Unbinder mUnbinder;
    private Unbinder unbinder;
    private HomePageFragment.OnFragmentInteractionListener onFragmentInteractionListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.app_weather_detail_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the @BindView fields and the city_select click through
        // WeatherDetailFragment_ViewBinding, so it must run before any bound view is used below.
        mUnbinder = ButterKnife.bind(this, view);
        // Request code 101 marks the saved-cities page in onFragmentResult, kept apart from 100,
        // which is used for city selection.
        view.findViewById(R.id.city_manage).setOnClickListener(v -> startFragmentForResult(WeatherCitySaveFragment.class, 101));

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A city id given in the arguments makes the first onResume load that city instead of
            // passing null.
            currentCityId = bundle.getString("aegis.action.WEATHER_CITY_ID");
            if (currentCityId != null) {
                isCityIdOutside = true;
            }
        }
        final ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setPrimaryColors(getResources().getColor(R.color.colorPrimary), Color.WHITE);
        smartRefreshLayout.setRefreshHeader(header);

        detailRecyclerView.setNestedScrollingEnabled(false);
        // Three columns, so the six entries from createDetails lay out as two rows of three.
        detailRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        weatherDetails = new ArrayList<>();
        detailAdapter = new DetailAdapter(weatherDetails);
        detailAdapter.setOnItemClickListener((adapter, view1, position, id) -> {
        });
        forecastRecyclerView.setItemAnimator(new DefaultItemAnimator());
        detailRecyclerView.setAdapter(detailAdapter);

        forecastRecyclerView.setNestedScrollingEnabled(false);
        forecastRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        weatherForecasts = new ArrayList<>();
        forecastAdapter = new ForecastAdapter(weatherForecasts, this.getActivity());
        forecastAdapter.setOnItemClickListener((adapter, view1, position, id) -> {
        });
        forecastRecyclerView.setItemAnimator(new DefaultItemAnimator());
        forecastRecyclerView.setAdapter(forecastAdapter);

        lifeIndexRecyclerView.setNestedScrollingEnabled(false);
        lifeIndexRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        lifeIndices = new ArrayList<>();
        lifeIndexAdapter = new LifeIndexAdapter(this.getActivity(), lifeIndices);
        // Tapping a life-index cell shows that index's details text in a long toast; position
        // indexes lifeIndices, the same list the adapter displays.
        lifeIndexAdapter.setOnItemClickListener((adapter, view1, position, id) -> Toast.makeText(getContext(), lifeIndices.get(position).getDetails(), Toast.LENGTH_LONG).show());
        lifeIndexRecyclerView.setItemAnimator(new DefaultItemAnimator());
        lifeIndexRecyclerView.setAdapter(lifeIndexAdapter);

        // Called with the indicator's value, level text and color. It shows the number and prefers
        // the quality text from the loaded air data, falling back to levelText when that is null
        // or empty. For example, an empty quality with levelText "good" shows "good".
        aqiIndicatorView.setIndicatorValueChangeListener((value, levelText, color) -> {
            aqiTextView.setText(String.valueOf(value));
            qualityTextView.setText(TextUtils.isEmpty(weather.getAirQualityLive().getQuality()) ? levelText : weather.getAirQualityLive().getQuality());
            aqiTextView.setTextColor(color);
            qualityTextView.setTextColor(color);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the page reloads each time it returns to the foreground; a null
        // currentCityId is passed through as is.
        mPresenter.loadWeather(currentCityId, true);
    }

    /**
     * 绑定显示并初始化
     */
    @Override
    public WeatherDetailPresenter createPresent() {
        // The host activity and this fragment, as the IWeatherDetailView it reports to, are handed
        // to the presenter.
        return new WeatherDetailPresenter(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field and the city_select listener; a second unbind on the same
        // binding throws IllegalStateException.
        mUnbinder.unbind();
    }

    @Override
    public void updatePageTitle(Weather weather) {
        // Remembering the shown city makes later onResume calls reload this city, even when the
        // first load started with a null id.
        currentCityId = weather.getCityId();
        // Ends the pull-to-refresh animation once data has arrived.
        smartRefreshLayout.finishRefresh();
        // The back button finishes the page; the listener is set again on each update, replacing
        // the previous one.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        cityName.setText(weather.getCityName());
        weatherIconImageView.setImageResource(WeatherUtil.getWeatherResource(weather.getWeatherLive().getWeather(), getActivity()));
        tempTextView.setText(WeatherUtil.checkTemp(weather.getWeatherLive().getTemp()));

        String weatherString = weather.getWeatherLive().getWeather();
        // The background is chosen by the first substring that matches, in the order sun, cloudy,
        // snow, rain, with cloudy as the default. Text containing both the snow and rain
        // characters therefore gets the snow background. Empty or null text leaves the previous
        // background in place.
        if (weatherString != null && weatherString.length() > 0) {
            if (weatherString.contains("晴")) {
                backDrop.setBackgroundResource(R.drawable.weather_background_sun);
            } else if (weatherString.contains("多云")) {
                backDrop.setBackgroundResource(R.drawable.weather_background_cloudy);
            } else if (weatherString.contains("雪")) {
                backDrop.setBackgroundResource(R.drawable.weather_background_snow);
            } else if (weatherString.contains("雨")) {
                backDrop.setBackgroundResource(R.drawable.weather_background_rain);
            } else {
                backDrop.setBackgroundResource(R.drawable.weather_background_cloudy);
            }
        }
        weatherNameTextView.setText(weatherString);
        // Publish-time label followed by the live timestamp formatted with the pattern yyyy-MM-dd
        // HH:mm.
        realTimeTextView.setText(getString(R.string.string_publish_time)+ DateConvertUtils.timeStampToDate(weather.getWeatherLive().getTime(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void displayWeatherInformation(Weather weather) {
        // Stored before the indicator value is set, because the AQI listener from onViewCreated
        // reads this field.
        this.weather = weather;
        AirQualityLive airQualityLive = weather.getAirQualityLive();
        aqiIndicatorView.setIndicatorValue(airQualityLive.getAqi());
        adviceTextView.setText(airQualityLive.getAdvice());
        String rankText = airQualityLive.getCityRank();
        // An empty or null city rank falls back to the primary-pollutant label followed by
        // getPrimary().
        cityRankTextView.setText(TextUtils.isEmpty(rankText) ? "首要污染物: "+airQualityLive.getPrimary() : rankText);

        // Each list is cleared and refilled in place, not reassigned, because its adapter was
        // built around this same list object; notifyDataSetChanged then redraws all rows.
        weatherDetails.clear();
        weatherDetails.addAll(createDetails(weather));
        detailAdapter.notifyDataSetChanged();

        weatherForecasts.clear();
        weatherForecasts.addAll(weather.getWeatherForecasts());
        forecastAdapter.notifyDataSetChanged();

        lifeIndices.clear();
        lifeIndices.addAll(weather.getLifeIndexes());
        lifeIndexAdapter.notifyDataSetChanged();
    }

    /**
     * Builds six detail cells, all with the same icon. Feels-like temperature and humidity come
     * from the live data, rain gets an mm suffix, and UV, precipitation chance and visibility come
     * from the first forecast, so getWeatherForecasts() must hold at least one entry.
     */
    private List<WeatherDetail> createDetails(Weather weather) {
        List<WeatherDetail> list = new ArrayList<>();
        list.add(new WeatherDetail(R.drawable.ic_index_sunscreen, "体感温度", WeatherUtil.checkTemp(weather.getWeatherLive().getFeelsTemperature())));
        String humidity = weather.getWeatherLive().getHumidity();
        // Humidity must be non-null. The exact text "9999.0" shows as "- -", and anything else
        // gets a percent sign, so "65" becomes "65%".
        if(humidity.equalsIgnoreCase("9999.0"))
            humidity = "- -";
        else
            humidity += "%";
        list.add(new WeatherDetail(R.drawable.ic_index_sunscreen, "湿度", humidity));
        list.add(new WeatherDetail(R.drawable.ic_index_sunscreen, "紫外线指数", weather.getWeatherForecasts().get(0).getUv()));
        list.add(new WeatherDetail(R.drawable.ic_index_sunscreen, "降水量", weather.getWeatherLive().getRain()+"mm"));
        list.add(new WeatherDetail(R.drawable.ic_index_sunscreen, "降水概率", weather.getWeatherForecasts().get(0).getPop()+"%"));
        list.add(new WeatherDetail(R.drawable.ic_index_sunscreen, "能见度", weather.getWeatherForecasts().get(0).getVisibility()+"km"));
        return list;
    }

    /**
     * Called from the binding's debounced listener on city_select; request code 100 routes the
     * chosen city back to onFragmentResult.
     */
    @OnClick(R.id.city_select)
    void onCitySelectClick(){
        startFragmentForResult(WeatherCitySelectFragment.class, 100);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // The saved-cities page keeps the city picked there as the current one.
            currentCityId = null;
            // Passing null leaves the city choice to the presenter; updatePageTitle then records
            // the shown city's id.
            mPresenter.loadWeather(null, true);
        }
        if(requestCode==100){
            // Only an OK result reloads; any other result keeps the current city.
            if(resultCode==Activity.RESULT_OK){
                // If data is null the lookup throws, and the catch only logs the stack trace, so
                // no reload happens.
                try {
                    currentCityId = String.valueOf(data.get(WeatherCitySelectFragment.SELECT_CITY_ID));
                    mPresenter.loadWeather(currentCityId, true);
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
    }
}
