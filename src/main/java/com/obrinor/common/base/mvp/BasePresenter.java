/*
 * Gives every presenter one shared two-thread pool for background work and a main-thread Handler
 * for posting results. When detached, it calls the model's detachPresent.
 */
package com.obrinor.common.base.mvp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Presenter 基类：View 销毁时让 Model 解除绑定
 */
public abstract class BasePresenter<V extends IView, M extends IModel> implements IPresenter {
    /** Runs a presenter's work off the main thread; shared by all presenters. */
    private static final ThreadPoolExecutor EXECUTOR =
            new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    /** Posts results back to the main thread for the view. */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * All presenters share one pool: core and maximum are both 2 and the queue is unbounded, so at
     * most two tasks run at once across all presenters and the rest wait in order.
     */
    protected final ThreadPoolExecutor mThreadPoolExecutor = EXECUTOR;

    protected abstract V getMvpView();

    protected abstract M getModel();

    @Override
    public void detachMvpView() {
        // A null model is skipped, so a presenter without a model can still be detached.
        M model = getModel();
        if (model != null) {
            model.detachPresent();
        }
    }
}
