/*
 * Retrofit interface for the air-quality request, sending the layer name as the varName query
 * parameter plus an Authorization header.
 */
package com.obrinor.meteorology.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface AirqualityService {
    @GET("/weather/v1/aegis/getWeatherData")
    Call<MeteRepsonse> getWeatherData(
            @Query("varName") String layerName,
            @Header("Authorization") String Authorization);
}
