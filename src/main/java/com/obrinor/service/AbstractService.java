/*
 * Declares the call operations every service client implements: run now, queue with a callback,
 * cancel and clone. It keeps an optional call factory per instance, plus static helpers for the
 * User-Agent header and a lazily created OkHttp client.
 */
package com.obrinor.service;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the service clients: each builds its Retrofit service over the call factory when one is
 * set, else over the shared OkHttp client, and runs its one request.
 *
 * @param <T> response type of the request
 */
public abstract class AbstractService<T> {

    /**
     * One client shared by all subclasses, created on the first request for it.
     */
    private static OkHttpClient okHttpClient;

    private Call.Factory callFactory;

    public abstract Response<T> executeCall() throws IOException;

    public abstract void enqueueCall(Callback<T> callback);

    public abstract void cancelCall();

    public abstract retrofit2.Call<T> cloneCall();

    public Call.Factory getCallFactory() {
        return callFactory;
    }

    public void setCallFactory(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    /** User-Agent of the requests: the client app's name (if given) and the platform. */
    protected static String getHeaderUserAgent(String clientAppName) {
        String agent = "ObrinorService (" + System.getProperty("os.name") + "; " + System.getProperty("os.arch") + ")";
        // A null or blank app name yields just the platform part; otherwise the trimmed name is
        // put in front, followed by a space.
        return clientAppName == null || clientAppName.trim().isEmpty() ? agent : clientAppName.trim() + " " + agent;
    }

    /**
     * Synchronized so that concurrent first calls do not create two clients.
     */
    protected static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }
}
