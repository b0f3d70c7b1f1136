/*
 * Binds WeatherCitySelectFragment's views. It stores the city RecyclerView and the search bar in
 * the fragment's fields and sends clicks on the back icon to onViewClicked through a debouncing
 * listener. The back view is kept so unbind can remove its listener. unbind then nulls the
 * fragment's fields and throws if called a second time.
 */
package com.obrinor.renrevan.weather.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrinor.common.widget.SearchEditText;
import com.obrinor.renrevan.R;

public class WeatherCitySelectFragment_ViewBinding implements Unbinder {
  private WeatherCitySelectFragment target;

  private View ivBackView;

  @UiThread
  public WeatherCitySelectFragment_ViewBinding(final WeatherCitySelectFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_city_list, "field 'recyclerView'", RecyclerView.class);
    // findRequiredViewAsType fails if the id is missing from the layout or the view found is not a
    // SearchEditText.
    target.etSearchbar = Utils.findRequiredViewAsType(source, R.id.et_searchbar, "field 'etSearchbar'", SearchEditText.class);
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
    WeatherCitySelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etSearchbar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
