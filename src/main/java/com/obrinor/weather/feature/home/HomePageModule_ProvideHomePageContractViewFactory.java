/*
 * Bridges the home page module to Dagger's Provider interface so that the graph can obtain the
 * contract view on demand.
 */
package com.obrinor.weather.feature.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomePageModule_ProvideHomePageContractViewFactory implements Factory<HomePageContract.View> {
  private final HomePageModule module;

  public HomePageModule_ProvideHomePageContractViewFactory(HomePageModule module) {
    this.module = module;
  }

  @Override
  public HomePageContract.View get() {
    // If the module was built with a null view, this throws NullPointerException with the given
    // message instead of returning null.
    return Preconditions.checkNotNull(
        module.provideHomePageContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePageContract.View> create(HomePageModule module) {
    return new HomePageModule_ProvideHomePageContractViewFactory(module);
  }

  /** Proxies {@link HomePageModule#provideHomePageContractView()}. */
  public static HomePageContract.View proxyProvideHomePageContractView(HomePageModule instance) {
    // Returns the module's value without the null check that get applies.
    return instance.provideHomePageContractView();
  }
}
