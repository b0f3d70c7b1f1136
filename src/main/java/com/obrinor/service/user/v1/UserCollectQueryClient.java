/*
 * Wraps one favourites query as an AbstractService. The setters fill the request parameters. The
 * first execute, enqueue, cancel or clone then builds the Retrofit service and the call once and
 * reuses both. Parameters set after that first use therefore never reach the request. A Retrofit
 * Call can run only once, so a second request needs cloneCall or a new client.
 */
package com.obrinor.service.user.v1;

import com.obrinor.service.AbstractService;
import com.obrinor.service.user.v1.model.UserCollectQueryResponse;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the user's favourite points (one page, optionally of one tag) from the favourites service.
 */
public class UserCollectQueryClient extends AbstractService<UserCollectQueryResponse> {

    private String baseUrl;
    private String accessToken;
    private String tag;
    private String districtName;
    private String page;
    private String pageSize;

    private Call<UserCollectQueryResponse> collectCall;
    private UserCollectService collectService;

    /**
     * Built lazily from baseUrl, which must already be set to a valid URL, or Retrofit.Builder
     * throws.
     */
    private UserCollectService getCollectService() {
        if (collectService != null) {
            return collectService;
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));

        // Only one of the two is applied. A custom call factory from AbstractService takes
        // precedence over its OkHttp client, because client() is itself just another call factory
        // setting.
        if (getCallFactory() != null) {
            retrofitBuilder.callFactory(getCallFactory());
        } else {
            retrofitBuilder.client(getOkHttpClient());
        }

        collectService = retrofitBuilder.build().create(UserCollectService.class);
        return collectService;
    }

    /**
     * Reads the parameters once, at build time; later setter calls do not change a call that
     * already exists.
     */
    private Call<UserCollectQueryResponse> postQueryCall() {
        if (collectCall != null) {
            return collectCall;
        }
        collectCall = getCollectService().postQuery(getAccessToken()
                , getTag()
                , getDistrictName()
                , getPage()
                , getPageSize());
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

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public Response<UserCollectQueryResponse> executeCall() throws IOException {
        return postQueryCall().execute();
    }

    @Override
    public void enqueueCall(Callback<UserCollectQueryResponse> callback) {
        postQueryCall().enqueue(callback);
    }

    @Override
    public void cancelCall() {
        // With no call yet, this still builds one and cancels it, so a later execute or enqueue on
        // this client fails as canceled.
        postQueryCall().cancel();
    }

    @Override
    public Call<UserCollectQueryResponse> cloneCall() {
        // Returns a fresh, unexecuted copy with the same parameters; this is how to repeat the
        // query after the cached call has run.
        return postQueryCall().clone();
    }
}
