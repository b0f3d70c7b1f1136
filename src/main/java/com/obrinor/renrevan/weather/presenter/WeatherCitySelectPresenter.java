/*
 * Feeds the city selection screen. loadCities reads every city from the local city table on the io
 * scheduler and hands the list to the view on the main thread. Each subscription goes into a
 * CompositeSubscription, and detachMvpView clears it so a pending query no longer reaches a
 * detached view. No model is used; getModel returns null.
 */
package com.obrinor.renrevan.weather.presenter;

import android.content.Context;

import com.obrinor.common.base.mvp.BasePresenter;
import com.obrinor.common.base.mvp.IModel;
import com.obrinor.renrevan.weather.view.IWeatherCitySelectView;
import com.obrinor.weather.data.db.dao.CityDao;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WeatherCitySelectPresenter extends BasePresenter<IWeatherCitySelectView, IModel> implements
        IWeatherCitySelectPresenter {

    private IWeatherCitySelectView mView;
    private Context mContext;
    CityDao cityDao;
    private CompositeSubscription subscriptions;

    public WeatherCitySelectPresenter(Context context, IWeatherCitySelectView mView) {
        this.mContext = context;
        this.mView = mView;
        subscriptions = new CompositeSubscription();
        // Built on the application context rather than the context passed in.
        cityDao = new CityDao(context.getApplicationContext());
    }

    @Override
    protected IWeatherCitySelectView getMvpView() {
        return mView;
    }

    @Override
    protected IModel getModel() {
        return null;
    }


    // 获取城市列表
    @Override
    public void loadCities() {
        // The query is deferred until subscription, so subscribeOn runs it on the io scheduler.
        Observable observable = Observable.defer(() -> Observable.just(cityDao.queryCityList()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The raw cast passes whatever queryCityList returned straight to the view, and no error
        // handler is given.
        Subscription subscription = observable.subscribe(o -> mView.displayCities((List) o));
        subscriptions.add(subscription);
    }


    @Override
    public void detachMvpView() {
        super.detachMvpView();
        // clear() unsubscribes pending work but keeps the composite usable, so loadCities can run
        // again after a later attach.
        subscriptions.clear();
    }


}
