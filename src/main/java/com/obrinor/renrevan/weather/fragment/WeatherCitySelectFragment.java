/*
 * Lists the cities the presenter loads, filters them by the text typed in the search bar, and on a
 * pick stores the chosen city id as the current city and returns it to the caller. loadCities is
 * requested in onViewCreated, and the results arrive through displayCities, which appends to
 * cities, the list the adapter was built with. Each text change in the search bar runs the
 * adapter's filter, so clicks are resolved against the filtered data. The chosen id is saved
 * through PreferenceHelper as a string and also passed back in a Bundle under SELECT_CITY_ID with
 * result code -1.
 */
package com.obrinor.renrevan.weather.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrinor.common.base.mvp.MvpFragment;
import com.obrinor.common.widget.SearchEditText;
import com.obrinor.library.view.DividerItemDecoration;
import com.obrinor.renrevan.R;
import com.obrinor.renrevan.weather.presenter.IWeatherCitySelectPresenter;
import com.obrinor.renrevan.weather.presenter.WeatherCitySelectPresenter;
import com.obrinor.renrevan.weather.view.IWeatherCitySelectView;
import com.obrinor.weather.data.db.entities.City;
import com.obrinor.weather.data.preference.PreferenceHelper;
import com.obrinor.weather.data.preference.WeatherSettings;
import com.obrinor.weather.feature.selectcity.CityListAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.io.InvalidClassException;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择空间城市页面<br/>
 */
public class WeatherCitySelectFragment extends MvpFragment<IWeatherCitySelectPresenter> implements IWeatherCitySelectView {

    @BindView(R.id.rv_city_list)
    RecyclerView recyclerView;
    @BindView(R.id.et_searchbar)
    SearchEditText etSearchbar;
    public List<City> cities;
    public CityListAdapter cityListAdapter;
    /**
     * Bundle key under which the picked city id is returned to the fragment that started this one.
     */
    public static String SELECT_CITY_ID = "select_city_id";

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_city_select_fragment);
    }

    @Override
    public IWeatherCitySelectPresenter createPresent() {
        return new WeatherCitySelectPresenter(getActivity(), this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mPresenter.loadCities();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        cities = new ArrayList<>();
        cityListAdapter = new CityListAdapter(cities);
        cityListAdapter.setOnItemClickListener((parent, view1, position, id) -> {
            try {
                // position refers to the filtered list shown after searching, so the city is read
                // from mFilterData rather than cities; with a search typed, position 0 is the
                // first match, not the first loaded city.
                City city = cityListAdapter.mFilterData.get(position);
                // The id is stored as text, so an id of 101 is saved as "101".
                PreferenceHelper.savePreference(WeatherSettings.SETTINGS_CURRENT_CITY_ID, city.getCityId() + "");
                Bundle bundle = new Bundle();
                bundle.putInt(SELECT_CITY_ID, city.getCityId());
                // -1 is the result code WeatherCitySaveFragment checks, together with its request
                // code 100, to close itself as well.
                setResult(-1, bundle);
                finish();
            } catch (InvalidClassException ex) {
                ex.printStackTrace();
            }
        });
        recyclerView.setAdapter(cityListAdapter);

        //下面是设置搜索框
        etSearchbar.setHint("搜索城市");
        // textChanges emits the current text on subscription and then on every edit, so the filter
        // runs once at start and again on each keystroke.
        RxTextView.textChanges(etSearchbar).subscribe(text -> cityListAdapter.getFilter().filter(text));
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void displayCities(List<City> cities) {
        // Appends without clearing, so each call adds its cities to those already listed.
        this.cities.addAll(cities);
        cityListAdapter.notifyDataSetChanged();
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchbar.getWindowToken(), 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the keyboard on pause keeps it from staying open after the user leaves this
        // screen, including after a pick that calls finish.
        hideSoftInput();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
