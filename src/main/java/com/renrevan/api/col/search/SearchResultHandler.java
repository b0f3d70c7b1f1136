/*
 * Delivers asynchronous search results to listeners on the main thread. Workers post a Message in
 * which arg1 picks the kind (6 for POI, 14 for route), obj is a holder with the listener and
 * result, and the data bundle carries errorCode. handleMessage unpacks the message and calls the
 * listener.
 */
package com.renrevan.api.col.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renrevan.api.offline.search.poisearch.PoiResult;
import com.renrevan.api.offline.search.poisearch.PoiSearch;
import com.renrevan.api.offline.search.routepoisearch.RoutePOISearch;
import com.renrevan.api.offline.search.routepoisearch.RoutePOISearchResult;

public final class SearchResultHandler extends Handler {

    public static final class PoiResultHolder {
        public PoiSearch.OnPoiSearchListener listener;
        public PoiResult result;
    }

    public static final class RouteResultHolder {
        public RoutePOISearch.OnRoutePOISearchListener listener;
        public RoutePOISearchResult result;
    }

    private static SearchResultHandler instance;

    /**
     * The handler is bound to the main looper either way. Off the main thread, or on a thread
     * without a looper, it passes the main looper explicitly; on the main thread the no-argument
     * constructor picks up the current looper, which is the main one.
     */
    public static synchronized SearchResultHandler getInstance() {
        if (instance == null) {
            if (Looper.myLooper() == null || Looper.myLooper() != Looper.getMainLooper()) {
                instance = new SearchResultHandler(Looper.getMainLooper());
            } else {
                instance = new SearchResultHandler();
            }
        }
        return instance;
    }

    /**
     * 默认构造函数
     */
    SearchResultHandler() {
    }

    /**
     * 构造函数
     */
    private SearchResultHandler(Looper loop) {
        super(loop);
    }

    @Override
    public final void handleMessage(Message msg) {
        // Listener exceptions are logged and swallowed, so they do not escape into the main
        // looper.
        try {
            switch (msg.arg1) {
                case 6:
                    handlePoiMessage(msg);
                    break;
                case 14:
                    handleRouteMessage(msg);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            ErrorHandler.logError(e);
        }

    }

    private static void handlePoiMessage(Message msg) {
        // POI messages also need what 600; route messages are not checked for what.
        if (msg.what == 600) {
            PoiResultHolder holder = (PoiResultHolder) msg.obj;
            // A missing holder, listener or bundle drops the message with no callback.
            if (holder == null) {
                return;
            }
            PoiSearch.OnPoiSearchListener listener = holder.listener;
            if (listener == null) {
                return;
            }

            Bundle bundle = msg.getData();
            if (bundle != null) {
                // errorCode reads as 0 when the bundle lacks it.
                int rcode = bundle.getInt("errorCode");
                listener.onPoiSearched(holder.result, rcode);
            }
        }
    }

    private static void handleRouteMessage(Message msg) {
        RouteResultHolder holder = (RouteResultHolder) msg.obj;
        if (holder == null) {
            return;
        }
        RoutePOISearch.OnRoutePOISearchListener listener = holder.listener;
        if (listener == null) {
            return;
        }

        Bundle bundle = msg.getData();
        if (bundle != null) {
            // Same contract as the POI path: the result may be null, and rcode is the errorCode
            // from the bundle.
            int rcode = bundle.getInt("errorCode");
            listener.onRoutePoiSearched(holder.result, rcode);
        }
    }
}
