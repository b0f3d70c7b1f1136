package com.obrinor.weather.feature.home;

import bi.RouteDispatcher;

import com.obrinor.weather.data.db.dao.WeatherDao;

import dagger.MembersInjector;

public final class HomePagePresenter_MembersInjector implements MembersInjector<HomePagePresenter> {
  private final RouteDispatcher<WeatherDao> weatherDaoProvider;

  public HomePagePresenter_MembersInjector(RouteDispatcher<WeatherDao> weatherDaoProvider) {
    this.weatherDaoProvider = weatherDaoProvider;
  }

  public static MembersInjector<HomePagePresenter> create(
      RouteDispatcher<WeatherDao> weatherDaoProvider) {
    return new HomePagePresenter_MembersInjector(weatherDaoProvider);
  }

  @Override
  public void injectMembers(HomePagePresenter instance) {
    // A null instance is rejected with an explicit message rather than failing at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.weatherDao = weatherDaoProvider.get();
  }

  public static void injectWeatherDao(
      HomePagePresenter instance, RouteDispatcher<WeatherDao> weatherDaoProvider) {
    // This static form has no null check. A null instance throws NullPointerException at this
    // assignment.
    instance.weatherDao = weatherDaoProvider.get();
  }
}
