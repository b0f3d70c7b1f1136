/*
 * Queries feature details of one map through PanoramaService.getBeidouDetailCall and returns them
 * as a BeidouResponse. Callers fill in the map id and access token and, optionally, filter,
 * returnGeometry and orderbyFields. They then run the request through the AbstractService methods
 * or executeBeidouDetailCall. getService builds a Gson-backed Retrofit service on first use, and
 * getBeidouDetailCall caches one call from it. Every run method therefore shares that single call,
 * and setter changes are ignored once it exists.
 */
package com.obrinor.service.panorama.v1;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.gson.GeometryDeserializer;
import cn.renrevan.commons.geojson.gson.PointDeserializer;

import com.obrinor.service.AbstractService;
import com.obrinor.service.panorama.v1.model.BeidouResponse;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BeidouDetailClient extends AbstractService<BeidouResponse> {
    @NonNull
    private String baseUrl;

    @NonNull
    private String mapId;

    @Nullable
    private String filter;

    @Nullable
    private String returnGeometry;

    @Nullable
    private String orderbyFields;

    @NonNull
    private String accessToken;

    private PanoramaService service;
    private Call<BeidouResponse> call;

    /**
     * Gson gets the GeoJSON adapters for Point and Geometry so that geometries in the response can
     * be parsed. An AbstractService call factory, when set, replaces the inherited OkHttp client.
     */
    private PanoramaService getService() {
        if (null != service) {
            return service;
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder()
                                .registerTypeAdapter(Point.class, new PointDeserializer())
                                .registerTypeAdapter(Geometry.class, new GeometryDeserializer())
                                .create()));
        if (getCallFactory() != null) {
            builder.callFactory(getCallFactory());
        } else {
            builder.client(getOkHttpClient());
        }
        service = builder.build().create(PanoramaService.class);
        return service;
    }

    /**
     * The three optional values may be null. Retrofit drops a null form field, so the request then
     * carries only mapId and accessToken.
     */
    private Call<BeidouResponse> getBeidouDetailCall() {
        if (null != call) {
            return call;
        }

        call = getService().getBeidouDetailCall(
                getMapId(), getFilter(), getReturnGeometry(), getOrderbyFields(), getAccessToken()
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
    public String getMapId() {
        return mapId;
    }

    public void setMapId(@NonNull String mapId) {
        this.mapId = mapId;
    }

    @Nullable
    public String getFilter() {
        return filter;
    }

    public void setFilter(@Nullable String filter) {
        this.filter = filter;
    }

    @Nullable
    public String getReturnGeometry() {
        return returnGeometry;
    }

    public void setReturnGeometry(@Nullable String returnGeometry) {
        this.returnGeometry = returnGeometry;
    }

    @Nullable
    public String getOrderbyFields() {
        return orderbyFields;
    }

    public void setOrderbyFields(@Nullable String orderbyFields) {
        this.orderbyFields = orderbyFields;
    }

    @NonNull
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(@NonNull String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Does the same as executeBeidouDetailCall: both execute the one cached call, so only the
     * first of them to run succeeds. Use cloneCall for a second request.
     */
    @Override
    public Response<BeidouResponse> executeCall() throws IOException {
        return getBeidouDetailCall().execute();
    }

    public Response<BeidouResponse> executeBeidouDetailCall() throws IOException {
        return getBeidouDetailCall().execute();
    }

    @Override
    public void enqueueCall(final Callback<BeidouResponse> callback) {
        getBeidouDetailCall().enqueue(callback);
    }

    @Override
    public void cancelCall() {
        // Builds the call first if none exists, so cancelling before any run leaves a call whose
        // later runs fail.
        getBeidouDetailCall().cancel();
    }

    @Override
    public Call<BeidouResponse> cloneCall() {
        return getBeidouDetailCall().clone();
    }
}
