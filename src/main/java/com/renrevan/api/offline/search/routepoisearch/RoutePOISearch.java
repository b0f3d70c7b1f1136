/*
 * Runs a route POI search over the stored query in one of two ways. The synchronous way logs a
 * failure and rethrows it. The asynchronous way runs on the shared SearchExecutor and always sends
 * one message to SearchResultHandler, carrying the listener, the result (null on failure) and an
 * error code. The listener and query are read only when the worker runs, so changing them before
 * then affects the pending search.
 */
package com.renrevan.api.offline.search.routepoisearch;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.renrevan.api.col.search.ErrorHandler;
import com.renrevan.api.col.search.RoutePoiSearchTask;
import com.renrevan.api.col.search.SearchExecutor;
import com.renrevan.api.col.search.SearchResultHandler;
import com.renrevan.api.offline.search.core.SGGISException;
import com.renrevan.api.offline.search.interfaces.IRoutePOISearch;

/**
 * Searches the offline data for POIs of one type (gas station, toilet, ...) along the roads of a
 * route, at once or on a worker thread with the result posted to the main thread.
 */
public class RoutePOISearch implements IRoutePOISearch {
    private final Context context;
    private final Handler handler;
    private RoutePOISearchQuery query;
    private OnRoutePOISearchListener listener;

    public RoutePOISearch(Context context, RoutePOISearchQuery query) {
        // Only the application context is kept, so the search holds no reference to a passed
        // activity.
        this.context = context.getApplicationContext();
        this.query = query;
        this.handler = SearchResultHandler.getInstance();
    }

    public void setPoiSearchListener(OnRoutePOISearchListener listener) {
        // Same as setRoutePOISearchListener.
        setRoutePOISearchListener(listener);
    }

    @Override
    public void setRoutePOISearchListener(OnRoutePOISearchListener listener) {
        this.listener = listener;
    }

    /** A missing query fails with code -2. */
    @Override
    public RoutePOISearchResult searchRoutePOI() throws SGGISException {
        // Task errors are caught only to be logged, then rethrown unchanged.
        try {
            if (query == null) {
                throw new SGGISException("参数错误", -2);
            }
            return new RoutePoiSearchTask(context, query).execute();
        } catch (SGGISException e) {
            ErrorHandler.logError(e);
            throw e;
        }
    }

    /** The listener gets the result and error code (0 on success) on the main thread. */
    @Override
    public void searchRoutePOIAsyn() {
        SearchExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                msg.arg1 = 14;
                Bundle bundle = new Bundle();
                RoutePOISearchResult result = null;
                try {
                    result = searchRoutePOI();
                    bundle.putInt("errorCode", 0);
                } catch (SGGISException e) {
                    bundle.putInt("errorCode", e.getErrorCode());
                } finally {
                    SearchResultHandler.RouteResultHolder holder = new SearchResultHandler.RouteResultHolder();
                    // The listener is read now, at send time, not when searchRoutePOIAsyn was
                    // called.
                    holder.listener = listener;
                    holder.result = result;
                    msg.obj = holder;
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public void setQuery(RoutePOISearchQuery query) {
        this.query = query;
    }

    @Override
    public RoutePOISearchQuery getQuery() {
        return query;
    }

    public interface OnRoutePOISearchListener {
        void onRoutePoiSearched(RoutePOISearchResult result, int errorCode);
    }

    /** What is searched for along the route. */
    public enum RoutePOISearchType {
        TypeATM,
        TypeFillingStation,
        TypeGasStation,
        TypeMaintenanceStation,
        TypeServiceArea,
        TypeToilet
    }
}
