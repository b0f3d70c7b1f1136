/*
 * Supplies the home page view handed in at construction to the dependency graph, as one instance
 * per activity scope.
 */
package com.obrinor.weather.feature.home;

import com.obrinor.weather.di.scope.ActivityScoped;

import dagger.Module;
import dagger.Provides;

@Module
public class HomePageModule {
    private HomePageContract.View view;

    public HomePageModule(HomePageContract.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScoped
    HomePageContract.View provideHomePageContractView() {
        return view;
    }
}
