/*
 * Requests map elements inside an optional bounding box as a PanoramaResponse, over two endpoints
 * of PanoramaService. The AbstractService methods all work from getCall, while only
 * executeBeidouCall uses the form-encoded getBeidouCall path. The Retrofit service is built once
 * against Constants.getApiBaseUrl() with the shared NewHttpClient client, so neither the baseUrl
 * field nor an AbstractService call factory affects requests. Set user name, map id, bbox and
 * token before the first request, because each call is cached with the values read at that moment.
 */
package com.obrinor.service.panorama.v1;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.Geometry;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.geojson.gson.GeometryDeserializer;
import cn.renrevan.commons.geojson.gson.PointDeserializer;
import cn.renrevan.commons.http.NewHttpClient;

import com.obrinor.service.AbstractService;
import com.obrinor.service.panorama.v1.model.PanoramaResponse;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches panorama elements either by getCall or getBeidouCall, and each method keeps its own
 * cached call field.
 */
public class PanoramaClient extends AbstractService<PanoramaResponse> {
    private static final String TAG = PanoramaClient.class.getSimpleName();
    @NonNull
    private String baseUrl;
    @NonNull
    private String userName;
    @NonNull
    private String mapId;

    @Nullable
    private String bbox;

    @NonNull
    private String accessToken;

    private PanoramaService service;
    private Call<PanoramaResponse> call;
    /**
     * Holds the clone last started by enqueueCall so that cancelCall can stop it. It stays null
     * until enqueueCall runs.
     */
    private Call<PanoramaResponse> enqueuedCall;
    private Call<PanoramaResponse> beidouCall;

    /**
     * Gson is given the GeoJSON Point and Geometry deserializers so that response geometries parse
     * into those types.
     */
    private PanoramaService getService() {
        if (null != service) {
            return service;
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Constants.getApiBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder()
                                .registerTypeAdapter(Point.class, new PointDeserializer())
                                .registerTypeAdapter(Geometry.class, new GeometryDeserializer())
                                .create()));
        builder.client(NewHttpClient.getOkHttpClient());
        service = builder.build().create(PanoramaService.class);
        return service;
    }

    /**
     * The token is read from RenreVanManager when the call is first built. A token refreshed later
     * is not picked up by the cached call.
     */
    public Call<PanoramaResponse> getCall() {
        if (null != call) {
            return call;
        }

        // The Authorization header comes from RenreVanManager, not from this client's accessToken
        // field, which only getBeidouCall sends.
        call = getService().getCall(
                RenreVanManager.getAccessToken(),
                getUserName(), getMapId(), getBbox()
        );
        Log.d(TAG, "getCall()  by devuser");

        return call;
    }

    /**
     * Keeps its own cached call, so it is independent of the call returned by getCall.
     */
    private Call<PanoramaResponse> getBeidouCall() {
        if (null != beidouCall) {
            return beidouCall;
        }

        // If bbox is null, Retrofit leaves it out, so the form body then has no bbox field.
        beidouCall = getService().getBeidouCall(getUserName(), getMapId(), getBbox(), getAccessToken());

        return beidouCall;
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
    public String getMapId() {
        return mapId;
    }

    public void setMapId(@NonNull String mapId) {
        this.mapId = mapId;
    }

    @Nullable
    public String getBbox() {
        return bbox;
    }

    public void setBbox(@Nullable String bbox) {
        this.bbox = bbox;
    }

    @NonNull
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(@NonNull String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public Response<PanoramaResponse> executeCall() throws IOException {
        // Executes the cached call directly, so a second executeCall fails in Retrofit.
        // enqueueCall keeps working because it uses clones.
        return getCall().execute();
    }

    public Response<PanoramaResponse> executeBeidouCall() throws IOException {
        return getBeidouCall().execute();
    }

    @Override
    public void enqueueCall(final Callback<PanoramaResponse> callback) {
        // Enqueues a clone, so the cached call stays unused and this method can be called more
        // than once; cancelCall stops the clone enqueued last.
        enqueuedCall = getCall().clone();
        enqueuedCall.enqueue(callback);
    }

    @Override
    public void cancelCall() {
        // Also cancels the cached call, building it first if needed, so a later executeCall fails
        // as cancelled. enqueueCall still works afterwards because it clones, and of the earlier
        // clones only the last one is stopped.
        getCall().cancel();
        if (enqueuedCall != null) {
            enqueuedCall.cancel();
        }
    }

    @Override
    public Call<PanoramaResponse> cloneCall() {
        return getCall().clone();
    }
}
