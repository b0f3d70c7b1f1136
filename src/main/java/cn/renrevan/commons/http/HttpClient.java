/*
 * Hands out a fresh GET or POST builder for each call, all sharing the OkHttpClient given to the
 * constructor.
 */
package cn.renrevan.commons.http;

import okhttp3.OkHttpClient;

/**
 * Makes GET and POST request builders on one OkHttpClient.
 */
public class HttpClient {
    private final OkHttpClient okHttpClient;

    public HttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public GetBuilder get() {
        return new GetBuilder(okHttpClient);
    }

    public PostBuilder post() {
        return new PostBuilder(okHttpClient);
    }
}
