/*
 * Fetches a thematic style document for a layer over Retrofit. request stores the layer name and
 * enqueues a call. Each call is built fresh from that name and from the access token read from
 * RenreVanManager at that moment, so a changed token applies to the next call. The last call
 * started is kept for cancelCall. The main method is a small demo that requests layer "bingqu" and
 * logs the result.
 */
package com.obrinor.meteorology.service;

import android.util.Log;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.commons.Constants;

import com.obrinor.service.AbstractService;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client for thematic style documents. The access token comes from RenreVanManager rather than from
 * the caller.
 */
public class ThematicClient extends AbstractService<ThematicRepsonse> {
  private static final String TAG = "ThematicClient";

  private Call<ThematicRepsonse> call;

  private String mLayerName;

  private ThematicService service;

  /**
   * Built on first use and then reused, with the base URL read only at that build; a set call
   * factory wins over the OkHttp client.
   */
  private ThematicService getService() {
    if (service != null) {
      return service;
    }

    // setup the Retrofit service
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl(Constants.getApiBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));


    if (getCallFactory() != null) {
      // use the provided call factory
      retrofitBuilder.callFactory(getCallFactory());
    } else {
      // otherwise use the okhttp client
      retrofitBuilder.client(getOkHttpClient());
    }

    Retrofit retrofit = retrofitBuilder.build();

    // create the Retrofit service
    service = retrofit.create(ThematicService.class);
    return service;
  }

  public Call<ThematicRepsonse> getCall() {

    // The token comes first here to match the Authorization-then-path parameter order of
    // getThematicData.
    call = getService().getThematicData(RenreVanManager.getAccessToken(),getayerName());

    return call;
  }

  public ThematicClient() {

  }

  public String getayerName() {
    return mLayerName;
  }

  public void setLayerName(String token){
    mLayerName = token;
  }

  public void request(String layerName,Callback<ThematicRepsonse> callback) {
    setLayerName(layerName);
    enqueueCall(callback);
  }

  @Override
  public Response<ThematicRepsonse> executeCall() throws IOException {
    return getCall().execute();
  }

  @Override
  public void enqueueCall(Callback<ThematicRepsonse> callback) {
    // A clone is enqueued because a Retrofit call runs only once, and it is stored so that
    // cancelCall stops the running call.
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
  public Call<ThematicRepsonse> cloneCall() {
    return getCall().clone();
  }


  /**
   * Runs a one-off request outside any app flow; the callback logs the response, then the metadata
   * and sources of its body.
   */
  public static void main(String[] arg){
    new ThematicClient().request("bingqu",new Callback<ThematicRepsonse>() {
      @Override
      public void onResponse(Call<ThematicRepsonse> call, Response<ThematicRepsonse> response) {
        Log.i(TAG, response.toString());
        if (response!=null){
          JsonObject metadata=response.body().getMetadata();
          JsonObject source=response.body().getSources();
          Log.d(TAG, "onResponse() metadata="+metadata.toString()+" , source="+source.toString());
        }
      }

      @Override
      public void onFailure(Call<ThematicRepsonse> call, Throwable t) {
        Log.e(TAG, t.toString());
      }
    });
  }
}
