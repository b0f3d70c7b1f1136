/*
 * Same lazy shared-client pattern as the logging client but with no interceptor. Every builder it
 * returns sends Accept-Encoding: identity, so the server is asked for an uncompressed body and
 * OkHttp does not add gzip on its own.
 */
package cn.renrevan.commons.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * http请求,不包含日志拦截
 */
public class NewHttpClient {

    private static HttpClient httpClient;
    private static OkHttpClient okHttpClient;

    public static GetBuilder get(){
        if (httpClient == null){
            httpClient = new HttpClient(getOkHttpClient());
        }
        return httpClient.get().addHeader("Accept-Encoding", "identity");
    }

    public static PostBuilder post(){
        if (httpClient == null){
            httpClient = new HttpClient(getOkHttpClient());
        }
        return httpClient.post().addHeader("Accept-Encoding", "identity");
    }
    public static OkHttpClient getOkHttpClient(){
        if (okHttpClient == null){
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .connectTimeout(20L, TimeUnit.SECONDS)
                    .readTimeout(20L, TimeUnit.SECONDS);
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
