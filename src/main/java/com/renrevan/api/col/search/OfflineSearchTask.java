/*
 * Runs one offline search through the native search handle: a subclass turns its query into a
 * condition, the handle answers it, the status is checked and the subclass converts the answer.
 * execute returns null for a null query. Otherwise executeWithRetry makes up to maxRetries
 * attempts and reports each failure to the SDK logger. Once the attempts run out, it rethrows an
 * SGGISException as is and turns any other failure into one with code -1.
 */
package com.renrevan.api.col.search;

import android.content.Context;

import com.renrevan.api.offline.search.core.OfflineServiceSettings;
import com.renrevan.api.offline.search.core.SGGISException;
import com.renrevan.api.offline.search.log.SGGISSearchInfoLoggerInfo;
import com.bririza.offline.search.JniSearchHandle;
import com.bririza.offline.search.bean.OfflineSearchCondition;
import com.bririza.offline.search.bean.OfflineSearchResult;

public abstract class OfflineSearchTask<T, V> {
    protected T query;
    protected Context context;
    /**
     * Attempts per execute; the constructor sets it to 1, so by default a failure is not retried.
     */
    protected int maxRetries = 1;

    public OfflineSearchTask(Context context, T query) {
        this.context = context;
        this.query = query;
        this.maxRetries = 1;
    }

    /**
     * 构建请求
     */
    protected abstract OfflineSearchCondition buildCondition(T query);

    /**
     * 解析请求结果
     */
    protected abstract V convertResult(OfflineSearchResult result) throws SGGISException;

    /**
     * 校验状态并解析请求结果
     */
    private V parseResult(OfflineSearchResult result) throws SGGISException {
        // Runs first, so convertResult only sees results whose status is 0; a null or failed
        // result becomes an SGGISException here.
        SearchResultConverter.checkStatus(result);
        return convertResult(result);
    }

    /**
     * 执行请求
     *
     * @return 结果
     * @throws SGGISException
     */
    public final V execute() throws SGGISException {
        if (query != null) {
            try {
                return executeWithRetry();
            } catch (SGGISException e) {
                SearchLogger.logThrowable(e);
                throw e;
            }
        } else {
            return null;
        }
    }

    private V executeWithRetry() throws SGGISException {
        try {
            V result = null;
            int count = 0;
            while (count < maxRetries) {
                try {
                    JniSearchHandle jniSearchHandle = JniSearchHandle.getInstance(context);
                    OfflineSearchCondition condition = buildCondition(query);
                    OfflineSearchResult offlineSearchResult = jniSearchHandle.makeRequest(condition);
                    result = parseResult(offlineSearchResult);
                    count = maxRetries;
                    // The SDK logger gets the condition and raw result only after a successful
                    // parse.
                    if (OfflineServiceSettings.getInstance().getSDKLogger() != null) {
                        OfflineServiceSettings.getInstance().getSDKLogger().onLog(new SGGISSearchInfoLoggerInfo(condition, offlineSearchResult));
                    }
                    return result;
                } catch (Exception ioe) {
                    SearchLogger.logThrowable(ioe);
                    count++;
                    // With maxRetries 1, the first failure makes count 1, so it is rethrown at
                    // once.
                    if (count >= maxRetries) {
                        throw ioe;
                    }
                }
            }
            // Reached only when maxRetries is 0 or less, returning null without making a request.
            return result;
        } catch (SGGISException e) {
            throw e;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        throw new SGGISException("离线搜索返回为空", -1);
    }


}
