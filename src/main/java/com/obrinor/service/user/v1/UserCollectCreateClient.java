/*
 * Creates a POI favourite on the server from the fields set on this object, using the same
 * build-once pattern as the other clients in this package. All seven request values plus the base
 * URL must be set before the first execute, enqueue, cancel or clone, because that first call
 * freezes them into a cached Retrofit Call. The service is cached as well, so a later base URL
 * change is ignored.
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

public class UserCollectCreateClient extends AbstractService<UserCollectResponse> {

    private String baseUrl;
    private String accessToken;
    private String name;
    private String address;
    private String tag;
    private String poiid;
    /**
     * Passed through unchanged as a string; no coordinate format is checked here.
     */
    private String position;
    private String districtName;

    private Call<UserCollectResponse> collectCall;
    private UserCollectService collectService;

    private UserCollectService getCollectService() {
        if (collectService != null) {
            return collectService;
        }

        // The Gson converter decodes the reply into UserCollectResponse. The parent's call factory
        // is used when present, otherwise its OkHttp client.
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

    private Call<UserCollectResponse> postCreateCall() {
        if (collectCall != null) {
            return collectCall;
        }
        // Arguments go in the interface's parameter order, so the poiid field is sent under the
        // query name poiId.
        collectCall = getCollectService().postCreate(getAccessToken()
                , getName()
                , getAddress()
                , getTag()
                , getPoiid()
                , getPosition()
                , getDistrictName());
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getPoiid() {
        return poiid;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    @Override
    public Response<UserCollectResponse> executeCall() throws IOException {
        return postCreateCall().execute();
    }

    @Override
    public void enqueueCall(Callback<UserCollectResponse> callback) {
        postCreateCall().enqueue(callback);
    }

    @Override
    public void cancelCall() {
        // Cancelling before anything was sent still builds the cached Call, and later operations
        // reuse that same cancelled Call; cloneCall returns an uncancelled copy.
        postCreateCall().cancel();
    }

    @Override
    public Call<UserCollectResponse> cloneCall() {
        // A clone is a fresh Call with the same arguments, which is how to repeat the request,
        // since a Retrofit Call runs only once.
        return postCreateCall().clone();
    }
}
