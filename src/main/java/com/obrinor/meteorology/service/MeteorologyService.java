/*
 * Retrofit interface that puts the layer name in the path, so layer "temp" requests
 * /weather/v1/temp.json with an Authorization header.
 */
package com.obrinor.meteorology.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface MeteorologyService {
    @GET("/weather/v1/{layerName}.json")
    Call<MeteorologyRepsonse> getWeatherData(
            @Path("layerName") String layerName,
            @Header("Authorization") String Authorization);
}
