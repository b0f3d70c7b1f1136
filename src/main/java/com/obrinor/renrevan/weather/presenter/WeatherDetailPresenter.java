/*
 * Loads one city's weather for the detail screen. After a connectivity check, it asks the
 * repository for the city's weather with the caller's refresh flag. On success it updates the
 * view's title and content; on failure it shows a toast with the error message and logs it.
 * Subscriptions collect in a CompositeSubscription that detachMvpView clears, so results arriving
 * after detach do not reach the view. Only the application context is kept, and it serves both the
 * DAO and the toasts.
 */
package com.obrinor.renrevan.weather.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.renrevan.offline.util.NetworkUtil;

import com.obrinor.common.base.mvp.BasePresenter;
import com.obrinor.common.base.mvp.IModel;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.library.util.RxSchedulerUtils;
import com.obrinor.renrevan.weather.view.IWeatherDetailView;
import com.obrinor.weather.data.db.dao.WeatherDao;
import com.obrinor.weather.data.db.entities.minimalist.Weather;
import com.obrinor.weather.data.repository.WeatherDataRepository;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class WeatherDetailPresenter extends BasePresenter<IWeatherDetailView, IModel> implements IWeatherDetailPresenter {

    private IWeatherDetailView mView;
    private Context context;
    WeatherDao weatherDao;

    private CompositeSubscription subscriptions;

    public WeatherDetailPresenter(Context context, IWeatherDetailView mView) {
        this.mView = mView;
        this.context = context.getApplicationContext();
        this.weatherDao = new WeatherDao(context.getApplicationContext());
        subscriptions = new CompositeSubscription();

    }

    @Override
    protected IWeatherDetailView getMvpView() {
        return mView;
    }

    @Override
    protected IModel getModel() {
        return null;
    }


    @Override
    public void loadWeather(String cityId, boolean mRefreshing) {

        // When offline it shows a fixed network-error toast and returns without subscribing, so
        // the view keeps its previous content whatever the refresh flag.
        if (!NetworkUtil.isNetworkConnected(context)) {
            ToastHelper.showToast("网络异常，请检查网络后重试！");
            return;
        }
        Observable<Weather> observable = WeatherDataRepository.getWeather(context, cityId, weatherDao, mRefreshing);
        Subscription subscription = observable.compose(RxSchedulerUtils.normalSchedulersTransformer())
                .subscribe(new Action1<Weather>() {
                    @Override
                    public void call(Weather weather) {
                        // Title and body are both filled from the same Weather object, with the
                        // title updated first.
                        mView.updatePageTitle(weather);
                        mView.displayWeatherInformation(weather);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A throwable with a null message gives an empty toast, and Log.e then
                        // logs the text "null".
                        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_LONG).show();
                        Log.e("network error ", String.valueOf(throwable.getMessage()));
                    }
                });
        // Tracked so detachMvpView can cancel a request still in flight.
        subscriptions.add(subscription);

    }


    @Override
    public void detachMvpView() {
        super.detachMvpView();
        // Unsubscribes pending loads while leaving the composite usable for loads after a later
        // attach.
        subscriptions.clear();
    }
}
