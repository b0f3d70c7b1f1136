/*
 * Fetches a weather layer document over Retrofit and returns it as MeteorologyRepsonse. A caller
 * sets the layer name and token, then runs or enqueues a call, and request does both in that
 * order. Each call is built fresh from those fields, and the last one started is kept for
 * cancelCall.
 */
package com.obrinor.meteorology.service;

import cn.renrevan.commons.Constants;

import com.obrinor.service.AbstractService;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MeteorologyClient extends AbstractService<MeteorologyRepsonse> {
  private Call<MeteorologyRepsonse> call;

  private String mLayerName;
  private String token;

  private MeteorologyService service;

  /**
   * The service is built once and then reused, so the base URL is read only at this first build
   * and later changes never reach this client.
   */
  private MeteorologyService getService() {
    if (service != null) {
      return service;
    }

    // setup the Retrofit service
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl(Constants.getApiBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));


    // An inherited call factory, when set, takes precedence over the inherited OkHttp client.
    if (getCallFactory() != null) {
      // use the provided call factory
      retrofitBuilder.callFactory(getCallFactory());
    } else {
      // otherwise use the okhttp client
      retrofitBuilder.client(getOkHttpClient());
    }

    Retrofit retrofit = retrofitBuilder.build();

    // create the Retrofit service
    service = retrofit.create(MeteorologyService.class);
    return service;
  }

  public Call<MeteorologyRepsonse> getCall() {
    // The layer name and token are read when the call is made, so both must be set before this
    // runs.
    call = getService().getWeatherData(getayerName(), token);
    return call;
  }

  public String getayerName() {
    return mLayerName;
  }

  public void setLayerName(String token){
    mLayerName = token;
  }

  public String getToken(){
    return token;
  }

  public void setToken(String token){
    this.token = token;
  }

  public void request(String layerName,String token,Callback<MeteorologyRepsonse> callback) {
    setLayerName(layerName);
    setToken(token);
    enqueueCall(callback);
  }

  @Override
  public Response<MeteorologyRepsonse> executeCall() throws IOException {
    return getCall().execute();
  }

  @Override
  public void enqueueCall(Callback<MeteorologyRepsonse> callback) {
    // A Retrofit call runs only once, so a clone is enqueued and stored, which lets cancelCall
    // reach the running call.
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
  public Call<MeteorologyRepsonse> cloneCall() {
    return getCall().clone();
  }


}
