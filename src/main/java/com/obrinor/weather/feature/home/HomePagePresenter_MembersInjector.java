/*
 * Sets the home page presenter's weather DAO field from a provider once the presenter already
 * exists.
 */
package com.obrinor.weather.feature.home;

import javax.inject.Provider;

import com.obrinor.weather.data.db.dao.WeatherDao;

import dagger.MembersInjector;

public final class HomePagePresenter_MembersInjector implements MembersInjector<HomePagePresenter> {
  private final Provider<WeatherDao> weatherDaoProvider;

  public HomePagePresenter_MembersInjector(Provider<WeatherDao> weatherDaoProvider) {
    this.weatherDaoProvider = weatherDaoProvider;
  }

  public static MembersInjector<HomePagePresenter> create(
      Provider<WeatherDao> weatherDaoProvider) {
    return new HomePagePresenter_MembersInjector(weatherDaoProvider);
  }

  @Override
  public void injectMembers(HomePagePresenter instance) {
    // Rejects a null target up front with a clear message rather than failing later on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.weatherDao = weatherDaoProvider.get();
  }

  /**
   * This static form injects the single field without the null check, and the caller passes the
   * provider on each call.
   */
  public static void injectWeatherDao(
      HomePagePresenter instance, Provider<WeatherDao> weatherDaoProvider) {
    instance.weatherDao = weatherDaoProvider.get();
  }
}
