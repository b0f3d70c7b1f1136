/*
 * Deletes one POI favourite, identified by id, on behalf of the holder of the access token. The
 * base URL, token and id must be set before the first operation. The Retrofit service and the Call
 * are each built once and reused for every execute, enqueue, cancel and clone that follows.
 */
package com.obrinor.service.user.v1;

import com.obrinor.service.AbstractService;
import com.obrinor.service.user.v1.model.UserCollectResponse;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserCollectDeleteClient extends AbstractService<UserCollectResponse> {

    private String baseUrl;
    private String accessToken;
    private String id;

    private Call<UserCollectResponse> collectCall;
    private UserCollectService collectService;


    /**
     * The base URL is read only on this first build. The parent's call factory takes precedence
     * over its OkHttp client.
     */
    private UserCollectService getCollectService() {
        if (collectService != null) {
            return collectService;
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));

        if (getCallFactory() != null) {
            retrofitBuilder.callFactory(getCallFactory());
        } else {
            retrofitBuilder.client(getOkHttpClient());
        }

        collectService = retrofitBuilder.build().create(UserCollectService.class);
        return collectService;
    }

    private Call<UserCollectResponse> postDeleteCall() {
        if (collectCall != null) {
            return collectCall;
        }
        // Sends accessToken and id as query parameters; Retrofit leaves null values out of the
        // URL.
        collectCall = getCollectService().postDelete(getAccessToken(), getId());
        return collectCall;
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
    public Response<UserCollectResponse> executeCall() throws IOException {
        return postDeleteCall().execute();
    }

    @Override
    public void enqueueCall(Callback<UserCollectResponse> callback) {
        postDeleteCall().enqueue(callback);
    }

    @Override
    public void cancelCall() {
        // Acts on the cached Call, building it first if nothing was sent yet.
        postDeleteCall().cancel();
    }

    @Override
    public Call<UserCollectResponse> cloneCall() {
        // Returns a fresh copy of the same request, which can be sent again.
        return postDeleteCall().clone();
    }
}
