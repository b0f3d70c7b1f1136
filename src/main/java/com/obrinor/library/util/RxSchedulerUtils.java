/*
 * Supplies a transformer, applied with compose(), that runs an Observable's subscription work on
 * RxJava's IO scheduler and delivers its items on the Android main thread.
 */
package com.obrinor.library.util;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RxJava 线程切换
 */
public class RxSchedulerUtils {

    /**
     * 在 IO 线程执行，在主线程回调
     */
    public static <T> Observable.Transformer<T, T> normalSchedulersTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn moves the upstream work to IO. observeOn then hands every later
                // operator, and the subscriber, to the main thread.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
