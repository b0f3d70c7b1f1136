/*
 * Shows the saved weather cities in a list and lets the user pick one as current, delete one, or
 * go add a new one. The presenter from createPresent loads the cities on every onResume and hands
 * them back through displaySavedCities, which refills weatherList. Picking a city saves its id
 * through the presenter and closes the fragment. Adding opens WeatherCitySelectFragment with
 * request code 100, and a result of -1 from it closes this fragment too.
 */
package com.obrinor.renrevan.weather.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrinor.common.base.mvp.MvpFragment;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.weather.presenter.IWeartherCitySavePresenter;
import com.obrinor.renrevan.weather.presenter.WeatherCitySavePresenter;
import com.obrinor.renrevan.weather.view.IWeatherCitySaveView;
import com.obrinor.weather.data.db.entities.minimalist.Weather;
import com.obrinor.weather.feature.home.drawer.CityManagerAdapter;

import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.List;

public class WeatherCitySaveFragment extends MvpFragment<IWeartherCitySavePresenter> implements IWeatherCitySaveView {

    @BindView(R.id.add_city_btn)
    Button addCityButton;
    @BindView(R.id.rv_city_manager)
    RecyclerView cityManagerRecyclerView;
    private Unbinder unbinder;

    private CityManagerAdapter cityManagerAdapter;
    private List<Weather> weatherList;

    @Override
    public IWeartherCitySavePresenter createPresent() {
        return new WeatherCitySavePresenter(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_weather_city_save_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Context context = view.getContext();
        cityManagerRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        cityManagerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // displaySavedCities clears and refills this same list object instead of assigning a new
        // one, since it is the list passed to the adapter below.
        weatherList = new ArrayList<>();
        cityManagerAdapter = new CityManagerAdapter(weatherList, getActivity());
        cityManagerAdapter.setOnItemClickListener(new CityManagerAdapter.OnCityManagerItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes weatherList, which holds what the adapter shows; if saving
                    // throws InvalidClassException, the error is only printed and the fragment
                    // stays open.
                    mPresenter.saveCurrentCityToPreference(weatherList.get(position).getCityId());
                    finish();
                } catch (InvalidClassException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onDeleteClick(String cityName) {

                mPresenter.deleteCity(cityName);
            }
        });
        cityManagerRecyclerView.setAdapter(cityManagerAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list whenever the user comes back to this screen.
        mPresenter.loadSavedCities();
    }

    @OnClick({R.id.iv_back, R.id.add_city_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add_city_btn:
                startFragmentForResult(WeatherCitySelectFragment.class, 100);
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 100 matches the request code used to open WeatherCitySelectFragment, and -1 is the code
        // that fragment passes to setResult after a city is picked; any other result leaves this
        // fragment open.
        if (requestCode == 100&&resultCode ==-1) {

            finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onViewCreated; they stay null until the view is created
        // again.
        unbinder.unbind();
    }

    @Override
    public void displaySavedCities(List<Weather> weathers) {
        weatherList.clear();
        weatherList.addAll(weathers);
        cityManagerAdapter.notifyDataSetChanged();
    }

}
