/*
 * Hands out GET and POST builders that share one lazily created OkHttpClient whose network
 * interceptor logs every call. get() and post() create the shared HttpClient on first use from
 * getOkHttpClient(), so both reuse the same client and its 20-second timeouts. get(long) instead
 * derives a separate client from that shared one, with its own timeouts but the same logging
 * interceptor.
 */
package cn.renrevan.commons.http;

import android.util.Log;

import cn.renrevan.commons.logger.LocalLogUtil;
import cn.renrevan.commons.logger.LogManager;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class FastHttpClient {

    private static HttpClient httpClient;
    private static OkHttpClient okHttpClient;
    //http日志拦截器
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
            new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i("HttpLog","message --> "+message);
                    LogManager.writeProgramLog(0, "HttpLog  message --> "+message, "FastHttpClient", "HttpLog");
                    LocalLogUtil.saveLocalLog("HttpLog  message --> "+message);
                    LogManager.writeProgramLog(0, "HttpLog  message --> "+message, "", "");
                }
            });

    /**
     * 包含日志拦截
     */
    public static GetBuilder get(){
        if (httpClient == null){
            httpClient = new HttpClient(getOkHttpClient());
        }
        return httpClient.get();
    }

    /**
     * 包含日志拦截
     */
    public static GetBuilder get(long timeoutSeconds){
        // newBuilder() carries over the shared client's interceptors and connection pool, so only
        // the timeouts differ; e.g. get(5) gets 5-second connect and read timeouts while the
        // cached client keeps 20.
        OkHttpClient client = getOkHttpClient().newBuilder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
        return new HttpClient(client).get();
    }


    /**
     * 包含日志拦截
     */
    public static PostBuilder post(){
        if (httpClient == null){
            httpClient = new HttpClient(getOkHttpClient());
        }
        return httpClient.post();
    }


    /**
     * 包含日志拦截
     */
    public static OkHttpClient getOkHttpClient(){
        return getOkHttpClient(20);
    }

    /**
     * 包含日志拦截
     */
    public static OkHttpClient getOkHttpClient(long timeoutSeconds){
        //设置拦截请求日志级别，HttpLoggingInterceptor.Level.BASIC表示只输出请求行和响应行
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // The timeout argument only matters on the first call; once the client is cached, later
        // calls return it unchanged whatever value is passed.
        if (okHttpClient == null){
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .addNetworkInterceptor(loggingInterceptor);
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
