/*
 * Builds and runs one Retrofit POST request that sends objectid and category as query parameters
 * and parses the reply into DwzyAttributionResponse. Callers set baseUrl, objectid and category
 * first. getService lazily creates the Retrofit service once, and getCall lazily creates one Call
 * from the current objectid and category; both are cached in fields. The execute, enqueue, cancel
 * and clone methods all act on that single cached Call, so setter changes made after the first of
 * them runs do not reach the request.
 */
package com.obrinor.service.dwzy.v1;

import android.support.annotation.NonNull;

import com.obrinor.service.AbstractService;
import com.obrinor.service.dwzy.v1.model.DwzyAttributionResponse;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 地位置 目录编码查询 服务的 Java 客户端
 */
public class DwzyAttributionClient extends AbstractService<DwzyAttributionResponse> {

    /**
     * 服务 URL
     */
    @NonNull
    private String baseUrl;

    /**
     * 几何数据标识号
     */
    @NonNull
    private String objectid;

    /**
     * 目录代码
     */
    @NonNull
    private String category;

    /**
     * retrofit2 服务
     */
    private DwzyAttributionService service;

    /**
     * retrofit2 服务请求 call
     */
    private Call<DwzyAttributionResponse> call;

    /* ======= retrofit 相关方法 ======= */
    /**
     * 获取 retrofit 服务
     */
    private DwzyAttributionService getService() {
        // Returns the service built on first use, so a baseUrl set after that point is ignored.
        if (service != null) {
            return service;
        }

        Retrofit.Builder restAdapterBuilder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(
                        GsonConverterFactory.create(new GsonBuilder().create())
                );
        // A call factory supplied through AbstractService takes precedence, and the OkHttpClient
        // it provides is used only when no call factory is set.
        if (getCallFactory() != null) {
            restAdapterBuilder.callFactory(getCallFactory());
        } else {
            restAdapterBuilder.client(getOkHttpClient());
        }
        service = restAdapterBuilder.build().create(DwzyAttributionService.class);

        return service;
    }

    public Call<DwzyAttributionResponse> getCall() {
        if (call != null) {
            return call;
        }

        call = getService().getCall(getObjectid(), getCategory());
        return call;
    }

    /* ======= getter/setter 相关方法 ======= */
    @NonNull
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(@NonNull String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @NonNull
    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(@NonNull String objectid) {
        this.objectid = objectid;
    }

    @NonNull
    public String getCategory() {
        return category;
    }

    public void setCategory(@NonNull String category) {
        this.category = category;
    }

    /* ======= 请求执行/调用方法 ======= */

    /**
     * 执行请求
     */
    @Override
    public Response<DwzyAttributionResponse> executeCall() throws IOException {
        // A Retrofit Call can run only once, so a second executeCall, or an enqueueCall after it,
        // fails on the same cached Call; cloneCall gives a fresh copy with the same parameters.
        return getCall().execute();
    }

    /**
     * 入队请求，异步执行
     */
    @Override
    public void enqueueCall(Callback<DwzyAttributionResponse> callback) {
        getCall().enqueue(callback);
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelCall() {
        getCall().cancel();
    }

    /**
     * 复制 call
     */
    @Override
    public Call<DwzyAttributionResponse> cloneCall() {
        return getCall().clone();
    }
}
