/*
 * Downloads one attachment of a map element as a streamed raw body through AttachmentService.
 * Callers set the base URL, user name, map, element and attachment ids and the access token, then
 * use executeCall, enqueueCall, cancelCall or cloneCall. Each of these goes through getCall, which
 * builds the Retrofit service on first use and caches both the service and the call. Because both
 * are cached, the setters take effect only before the first of those calls.
 */
package com.obrinor.service.panorama.v1;

import android.support.annotation.NonNull;

import cn.renrevan.commons.http.NewHttpClient;

import com.obrinor.service.AbstractService;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AttachmentClient extends AbstractService<ResponseBody> {

    @NonNull
    private String baseUrl;

    @NonNull
    private String userName;

    @NonNull
    private int mapId;

    @NonNull
    private int elementId;

    @NonNull
    private int attachmentId;

    @NonNull
    private String accessToken;

    private AttachmentService service;
    private Call<ResponseBody> call;

    /**
     * Builds the Retrofit service once from getBaseUrl. No converter is added, so responses stay
     * as raw ResponseBody. A call factory from AbstractService is used when set; otherwise the
     * shared NewHttpClient client is used.
     */
    private AttachmentService getService() {
        if (service != null) {
            return service;
        }

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl());

        if (getCallFactory() != null) {
            builder.callFactory(getCallFactory());
        } else {
            builder.client(NewHttpClient.getOkHttpClient());
        }

        service = builder.build().create(AttachmentService.class);
        return service;
    }

    /**
     * The call is cached, so executeCall, enqueueCall, cancelCall and cloneCall all act on the
     * same Call. A Retrofit Call runs only once, so a repeated request needs cloneCall.
     */
    public Call<ResponseBody> getCall() {
        if (call != null) {
            return call;
        }

        call = getService().getCall(
                getUserName(),
                getMapId(),
                getElementId(),
                getAttachmentId(),
                getAccessToken()
        );

        return call;
    }

    @NonNull
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(@NonNull String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @NonNull
    public String getUserName() {
        return userName;
    }

    public void setUserName(@NonNull String userName) {
        this.userName = userName;
    }

    @NonNull
    public int getMapId() {
        return mapId;
    }

    public void setMapId(@NonNull int mapId) {
        this.mapId = mapId;
    }

    @NonNull
    public int getElementId() {
        return elementId;
    }

    public void setElementId(@NonNull int elementId) {
        this.elementId = elementId;
    }

    @NonNull
    public int getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(@NonNull int attachmentId) {
        this.attachmentId = attachmentId;
    }

    @NonNull
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(@NonNull String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Response<ResponseBody> executeCall() throws IOException {
        return getCall().execute();
    }

    @Override
    public void enqueueCall(final Callback<ResponseBody> callback) {
        getCall().enqueue(callback);
    }

    @Override
    public void cancelCall() {
        // If no call exists yet, this builds one only to cancel it.
        getCall().cancel();
    }

    @Override
    public Call<ResponseBody> cloneCall() {
        return getCall().clone();
    }
}
