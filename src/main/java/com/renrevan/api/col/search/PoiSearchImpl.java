/*
 * Runs POI searches in one of two ways. Synchronously, it returns a PoiResult or throws
 * SGGISException. Asynchronously, it runs on the shared single-thread SearchExecutor and posts the
 * outcome to SearchResultHandler, which delivers it to the listener on the main thread. Both paths
 * build a fresh PoiSearchTask from the current query on each call.
 */
package com.renrevan.api.col.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.renrevan.api.offline.search.core.SGGISException;
import com.renrevan.api.offline.search.interfaces.IPoiSearch;
import com.renrevan.api.offline.search.poisearch.PoiResult;
import com.renrevan.api.offline.search.poisearch.PoiSearch;

public final class PoiSearchImpl implements IPoiSearch {


    private Context context;
    private Handler handler = null;
    private PoiSearch.OnPoiSearchListener listener;
    private PoiSearch.Query query;

    /**
     * 构造函数
     */
    public PoiSearchImpl(Context context, PoiSearch.Query query) {
        // Keeps the application context, so a null context fails here with NullPointerException.
        this.context = context.getApplicationContext();
        setQuery(query);
        handler = SearchResultHandler.getInstance(); //执行异步
    }

    @Override
    public final void setOnPoiSearchListener(
            PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;

    }

    @Override
    public final PoiResult searchPOI() throws SGGISException {
        try {
            if (query == null) {
                // A null query fails with code -2 before any native request, and is logged and
                // rethrown like task errors.
                throw new SGGISException("参数错误", -2);
            } else {
                PoiSearchTask task = new PoiSearchTask(context, query);
                return task.execute();
            }
        } catch (SGGISException e) {
            ErrorHandler.logError(e);
            throw e;
        }
    }

    @Override
    public final void searchPOIAsyn() {
        try {
            SearchExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Message msg = handler.obtainMessage();
                    // arg1 6 and what 600 route the message to handlePoiMessage.
                    msg.arg1 = 6;
                    msg.what = 600;
                    Bundle bundle = new Bundle();

                    PoiResult result = null;
                    try {
                        result = searchPOI();
                        // errorCode 0 marks success; an SGGISException passes its own code and
                        // leaves result null.
                        bundle.putInt("errorCode", 0);
                    } catch (SGGISException e) {
                        bundle.putInt("errorCode", e.getErrorCode());
                    } finally {
                        SearchResultHandler.PoiResultHolder holder = new SearchResultHandler.PoiResultHolder();
                        holder.listener = listener;
                        holder.result = result;
                        msg.obj = holder;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setQuery(PoiSearch.Query query) {
        this.query = query;
    }

    @Override
    public final PoiSearch.Query getQuery() {
        return query;
    }


}
