/*
 * Builds and runs the version-check request on top of AbstractService. Callers set the access
 * token, app name, version, version code and os through the setters, then use executeCall,
 * enqueueCall, cancelCall or cloneCall. All four go through getCall, which creates the Retrofit
 * service and the Call once and reuses them. The setters must run before the first of these calls,
 * because the cached Call does not pick up later changes.
 */
package com.obrinor.service.version.v1;

import android.support.annotation.NonNull;

import com.obrinor.common.Constants;
import com.obrinor.service.AbstractService;
import com.obrinor.service.version.v1.model.VersionCheckAttributionResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VersionCheckAttributionClient extends AbstractService<VersionCheckAttributionResponse> {

    @android.support.annotation.NonNull
    private String baseUrl;
    @android.support.annotation.NonNull
    private String accessToken;
    @android.support.annotation.NonNull
    private String appName;
    @android.support.annotation.NonNull
    private String appVersion;
    @android.support.annotation.NonNull
    private int versionCode;
    @android.support.annotation.NonNull
    private String os;

    // Service
    private VersionAttributionService service;
    // Call
    private Call<VersionCheckAttributionResponse> call;

    /**
     * Lazily creates the Retrofit service against Constants.VERSION_BASE_UPDATE_API_URL with a
     * plain Gson converter and caches it in the field. A call factory from the parent is used in
     * preference to its OkHttp client when one is set.
     */
    private VersionAttributionService getService() {
        if (service != null) {
            return service;
        }
        // Initializing adapter
        Gson gson = new GsonBuilder()
                .create();
        Retrofit.Builder retrofit  = new Retrofit.Builder()
                .baseUrl(Constants.VERSION_BASE_UPDATE_API_URL)
                .addConverterFactory(GsonConverterFactory.create(gson));
        // Set CallFactory or Client
        if (getCallFactory() != null) {
            retrofit.callFactory(getCallFactory());
        } else {
            retrofit.client(getOkHttpClient());
        }
        // Initializing service
        service = retrofit.build().create(VersionAttributionService.class);
        return service;
    }

    /**
     * Built from the field values at the moment of the first call. If creating it throws, the
     * exception is printed, null is returned, and the next call tries again.
     */
    public Call<VersionCheckAttributionResponse> getCall() {
        if (call != null) {
            return call;
        }
        try {
            call= getService().checkVersion(
                    getAccessToken(),
                    getAppName(),
                    getAppVersion(),
                    getVersionCode(),
                    getOs());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return call;
    }

    @android.support.annotation.NonNull
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(@android.support.annotation.NonNull String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @android.support.annotation.NonNull
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(@android.support.annotation.NonNull String accessToken) {
        this.accessToken = accessToken;
    }

    @android.support.annotation.NonNull
    public String getAppName() {
        return appName;
    }

    public void setAppName(@android.support.annotation.NonNull String appName) {
        this.appName = appName;
    }

    @android.support.annotation.NonNull
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(@android.support.annotation.NonNull String appVersion) {
        this.appVersion = appVersion;
    }

    @android.support.annotation.NonNull
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(@android.support.annotation.NonNull int versionCode) {
        this.versionCode = versionCode;
    }

    @android.support.annotation.NonNull
    public String getOs() {
        return os;
    }


    public void setOs(@android.support.annotation.NonNull String os) {
        this.os = os;
    }

    // Override Method
    @Override
    public Response<VersionCheckAttributionResponse> executeCall() throws IOException {
        // Synchronous, so it blocks the calling thread until the response arrives.
        return getCall().execute();
    }

    @Override
    public void enqueueCall(Callback<VersionCheckAttributionResponse> callback) {
        // Asynchronous; Retrofit delivers the result to the callback, which on Android runs on the
        // main thread.
        getCall().enqueue(callback);
    }

    @Override
    public void cancelCall() {
        getCall().cancel();
    }

    @Override
    public Call<VersionCheckAttributionResponse> cloneCall() {
        // A Retrofit Call runs only once, so repeating the request needs this clone, which carries
        // the same parameters.
        return getCall().clone();
    }
}
