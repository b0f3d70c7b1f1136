/*
 * Updates the name and tag of one POI favourite by id, using the build-once pattern shared with
 * the create and delete clients. Base URL, token, id, name and tag are read when the first
 * operation builds the cached Retrofit Call, so they must be set beforehand. Later setter calls do
 * not change that Call.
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

public class UserCollectUpdateClient extends AbstractService<UserCollectResponse> {

    private String baseUrl;
    private String accessToken;
    private String name;
    private String id;
    private String tag;

    private Call<UserCollectResponse> collectCall;
    private UserCollectService collectService;


    private UserCollectService getCollectService() {
        if (collectService != null) {
            return collectService;
        }

        // Built once and cached. The parent's call factory is used when present, otherwise its
        // OkHttp client.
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

    private Call<UserCollectResponse> postUpdateCall() {
        if (collectCall != null) {
            return collectCall;
        }
        // Values are passed in interface order: token, id, name, tag.
        collectCall = getCollectService().postUpdate(getAccessToken()
                , getId()
                , getName()
                , getTag());
        return collectCall;
    }

    /**
     * A public overload with the same effect as enqueueCall. Both enqueue the one cached Call
     * built by the private method of the same name.
     */
    public void postUpdateCall(Callback<UserCollectResponse> callback) {
        postUpdateCall().enqueue(callback);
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    @Override
    public Response<UserCollectResponse> executeCall() throws IOException {
        return postUpdateCall().execute();
    }

    @Override
    public void enqueueCall(Callback<UserCollectResponse> callback) {
        postUpdateCall().enqueue(callback);
    }

    @Override
    public void cancelCall() {
        // Builds the Call first when nothing was sent, then cancels it; the cached Call stays
        // cancelled for later operations.
        postUpdateCall().cancel();
    }

    @Override
    public Call<UserCollectResponse> cloneCall() {
        // Gives a fresh copy of the request for sending again.
        return postUpdateCall().clone();
    }
}
