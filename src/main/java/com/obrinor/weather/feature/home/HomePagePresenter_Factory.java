/*
 * Builds a home page presenter from a context and the contract view, then fills its injected
 * fields through the supplied members injector.
 */
package com.obrinor.weather.feature.home;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Factory;

public final class HomePagePresenter_Factory implements Factory<HomePagePresenter> {
  private final MembersInjector<HomePagePresenter> homePagePresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<HomePageContract.View> viewProvider;

  public HomePagePresenter_Factory(
      MembersInjector<HomePagePresenter> homePagePresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<HomePageContract.View> viewProvider) {
    this.homePagePresenterMembersInjector = homePagePresenterMembersInjector;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomePagePresenter get() {
    // Construction comes first and field injection second, so the presenter's constructor cannot
    // yet use injected fields such as weatherDao; this factory keeps no instance, so each get call
    // constructs a new presenter and queries both providers again.
    return MembersInjectors.injectMembers(
        homePagePresenterMembersInjector,
        new HomePagePresenter(contextProvider.get(), viewProvider.get()));
  }

  public static Factory<HomePagePresenter> create(
      MembersInjector<HomePagePresenter> homePagePresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<HomePageContract.View> viewProvider) {
    return new HomePagePresenter_Factory(
        homePagePresenterMembersInjector, contextProvider, viewProvider);
  }
}
