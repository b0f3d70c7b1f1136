/*
 * Downloads one package as a raw ResponseBody. setBaseUrl, setAccessToken and setId must be called
 * before first use, because getService and getCall build the Retrofit service and the call once
 * and cache them. A Gson converter is registered, but Retrofit's built-in handling of ResponseBody
 * comes first, so the bytes reach the caller unparsed. The cached call can run only once; use
 * cloneCall to download again.
 */
package com.obrinor.service.version.v1;

import com.obrinor.service.AbstractService;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Downloads an app package (by the id the version check returned) from the version service; the
 * body comes back raw so the caller can stream it.
 */
public class VersionAttributionClient extends AbstractService<ResponseBody> {

    private String baseUrl;
    private String accessToken;
    private String id;

    private VersionAttributionService service;
    private Call<ResponseBody> call;

    private VersionAttributionService getService() {
        if (service != null) {
            return service;
        }
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));
        if (getCallFactory() != null) {
            retrofit.callFactory(getCallFactory());
        } else {
            retrofit.client(getOkHttpClient());
        }
        service = retrofit.build().create(VersionAttributionService.class);
        return service;
    }

    /**
     * Public, so callers get the same one-shot call that executeCall and enqueueCall use.
     */
    public Call<ResponseBody> getCall() {
        if (call != null) {
            return call;
        }
        call = getService().download(getAccessToken(), getId());
        return call;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public Response<ResponseBody> executeCall() throws IOException {
        // For a successful response the caller owns the body and must close it to release the
        // connection.
        return getCall().execute();
    }

    @Override
    public void enqueueCall(Callback<ResponseBody> callback) {
        getCall().enqueue(callback);
    }

    @Override
    public void cancelCall() {
        getCall().cancel();
    }

    @Override
    public Call<ResponseBody> cloneCall() {
        return getCall().clone();
    }
}
