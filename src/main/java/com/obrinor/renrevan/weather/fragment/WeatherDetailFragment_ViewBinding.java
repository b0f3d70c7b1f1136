/*
 * Connects WeatherDetailFragment's annotated fields to the inflated layout. ButterKnife.bind
 * builds this binding in onViewCreated, and the constructor looks up each required view, casts it
 * and assigns it into the fragment's package-visible fields. It also wires city_select to
 * onCitySelectClick. unbind, called from onDestroyView, reverses all of this: it nulls every field
 * and detaches that click listener.
 */
package com.obrinor.renrevan.weather.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;
import com.obrinor.widget.IndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WeatherDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; it is set to null by unbind, which marks the
     * binding as spent.
     */
    private WeatherDetailFragment target;

    /**
     * Keeps the city_select view so unbind can remove the click listener it was given.
     */
    private View view7f09014a;

    @UiThread
    public WeatherDetailFragment_ViewBinding(final WeatherDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name is used in that error message.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        View view;
        // Looked up once and used both as the citySelect field and as the click target, so the
        // message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.city_select, "field 'citySelect' and method 'onCitySelectClick'");
        target.citySelect = Utils.castView(view, R.id.city_select, "field 'citySelect'", ViewGroup.class);
        view7f09014a = view;
        // The debouncing listener suppresses rapid repeat clicks, so one tap opens one city-select
        // page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCitySelectClick();
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageButton.class);
        target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
        target.backDrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'backDrop'", ViewGroup.class);
        target.tempTextView = Utils.findRequiredViewAsType(source, R.id.temp_text_view, "field 'tempTextView'", TextView.class);
        target.weatherNameTextView = Utils.findRequiredViewAsType(source, R.id.weather_text_view, "field 'weatherNameTextView'", TextView.class);
        target.realTimeTextView = Utils.findRequiredViewAsType(source, R.id.publish_time_text_view, "field 'realTimeTextView'", TextView.class);
        target.weatherIconImageView = Utils.findRequiredViewAsType(source, R.id.weather_icon_image_view, "field 'weatherIconImageView'", ImageView.class);
        target.aqiTextView = Utils.findRequiredViewAsType(source, R.id.tv_aqi, "field 'aqiTextView'", TextView.class);
        target.qualityTextView = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'qualityTextView'", TextView.class);
        target.aqiIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view_aqi, "field 'aqiIndicatorView'", IndicatorView.class);
        target.adviceTextView = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'adviceTextView'", TextView.class);
        target.cityRankTextView = Utils.findRequiredViewAsType(source, R.id.tv_city_rank, "field 'cityRankTextView'", TextView.class);
        target.detailRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'detailRecyclerView'", RecyclerView.class);
        target.forecastRecyclerView = Utils.findRequiredViewAsType(source, R.id.forecast_recycler_view, "field 'forecastRecyclerView'", RecyclerView.class);
        target.lifeIndexRecyclerView = Utils.findRequiredViewAsType(source, R.id.life_index_recycler_view, "field 'lifeIndexRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeatherDetailFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are, so the binding no longer holds the
        // fragment.
        this.target = null;

        target.smartRefreshLayout = null;
        target.citySelect = null;
        target.ivBack = null;
        target.cityName = null;
        target.backDrop = null;
        target.tempTextView = null;
        target.weatherNameTextView = null;
        target.realTimeTextView = null;
        target.weatherIconImageView = null;
        target.aqiTextView = null;
        target.qualityTextView = null;
        target.aqiIndicatorView = null;
        target.adviceTextView = null;
        target.cityRankTextView = null;
        target.detailRecyclerView = null;
        target.forecastRecyclerView = null;
        target.lifeIndexRecyclerView = null;

        // Removing the listener drops the anonymous listener's reference to the fragment before
        // the view reference itself is released.
        view7f09014a.setOnClickListener(null);
        view7f09014a = null;
    }
}
