/*
 * Binds WeatherCitySaveFragment's views. It finds the add-city button and the city RecyclerView in
 * the given root view and stores them in the fragment's fields. Clicks on the add button and the
 * back icon are routed to onViewClicked through debouncing listeners. The clickable views are kept
 * in fields so unbind can detach their listeners and drop every reference to the fragment.
 */
package com.obrinor.renrevan.weather.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.renrevan.R;

public class WeatherCitySaveFragment_ViewBinding implements Unbinder {
  private WeatherCitySaveFragment target;

  private View addCityBtnView;
  private View ivBackView;

  @UiThread
  public WeatherCitySaveFragment_ViewBinding(final WeatherCitySaveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.add_city_btn, "field 'addCityButton' and method 'onViewClicked'");
    target.addCityButton = Utils.castView(view, R.id.add_city_btn, "field 'addCityButton'", Button.class);
    addCityBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cityManagerRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_city_manager, "field 'cityManagerRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherCitySaveFragment target = this.target;
    // Nulling target first makes a second unbind call throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addCityButton = null;
    target.cityManagerRecyclerView = null;

    // Listeners are removed before the views are dropped, so the views no longer call into the
    // fragment after unbind.
    addCityBtnView.setOnClickListener(null);
    addCityBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
