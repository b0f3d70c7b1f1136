package com.obrinor.meteorology.service;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.auth.RenreVanAuthManager;

import com.obrinor.service.AbstractService;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client for air-quality data, on the configurable API base URL like the other clients.
 */
public class AirqualityClient extends AbstractService<MeteRepsonse> {
  private Call<MeteRepsonse> call;

  private String mLayerName;

  private AirqualityService service;

  /**
   * Builds the Retrofit service once and caches it. A call factory or client set after the first
   * request is therefore not picked up.
   */
  private AirqualityService getService() {
    if (service != null) {
      return service;
    }

    // setup the Retrofit service
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl(Constants.getApiBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));

    // A supplied call factory takes precedence; the OkHttp client is used only when none is set.
    if (getCallFactory() != null) {
      // use the provided call factory
      retrofitBuilder.callFactory(getCallFactory());
    } else {
      // otherwise use the okhttp client
      retrofitBuilder.client(getOkHttpClient());
    }

    Retrofit retrofit = retrofitBuilder.build();

    // create the Retrofit service
    service = retrofit.create(AirqualityService.class);
    return service;
  }

  /**
   * Builds a new Call on every invocation from the current layer name. The access token is read
   * again each time, so a refreshed token is used on the next call.
   */
  public Call<MeteRepsonse> getCall() {
    call = getService().getWeatherData(getayerName(),RenreVanAuthManager.getInstance(RenreVanManager.getApplicationContext()).getAccessToken());
    return call;
  }

  public String getayerName() {
    return mLayerName;
  }

  public void setLayerName(String token){
    mLayerName = token;
  }

  /**
   * The layer name must be set before enqueueing, because getCall reads it when the call is built.
   */
  public void request(String layerName,Callback<MeteRepsonse> callback) {
    setLayerName(layerName);
    enqueueCall(callback);
  }

  @Override
  public Response<MeteRepsonse> executeCall() throws IOException {
    return getCall().execute();
  }

  @Override
  public void enqueueCall(Callback<MeteRepsonse> callback) {
    // Enqueues a clone and keeps it as the stored call, so cancelCall reaches the running call.
    call = getCall().clone();
    call.enqueue(callback);
  }

  @Override
  public void cancelCall() {
    if (call != null) {
      call.cancel();
    }
  }

  @Override
  public Call<MeteRepsonse> cloneCall() {
    return getCall().clone();
  }


}
