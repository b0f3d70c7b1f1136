/*
 * Wires the home page fragment's air-quality, advice, ranking and list widgets to its fields from
 * a given root view, and clears them again on unbind. The constructor must run after the layout is
 * inflated, and unbind may run only once per binding.
 */
package com.obrinor.weather.feature.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrinor.weather.R;
import com.obrinor.widget.IndicatorView;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Each lookup searches the source view by id and casts the result; a missing or wrongly typed
    // view makes the constructor throw, and the quoted field name appears in that error.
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
    HomePageFragment target = this.target;
    // Clearing the stored target before nulling the fields makes a second unbind call throw
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the fragment holding no references to these widgets.
    target.aqiTextView = null;
    target.qualityTextView = null;
    target.aqiIndicatorView = null;
    target.adviceTextView = null;
    target.cityRankTextView = null;
    target.detailRecyclerView = null;
    target.forecastRecyclerView = null;
    target.lifeIndexRecyclerView = null;
  }
}
