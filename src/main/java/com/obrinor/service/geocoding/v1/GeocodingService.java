package com.obrinor.service.geocoding.v1;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 地理编码服务
 */
public interface GeocodingService {

    /**
     * 地理编码（单个表达式）
     */
    @GET("/geocoding/v1/{mode}/{query}.json")
    Call<GeocodingResponse> getCall(
            @Header("User-Agent") String userAgent,
            @Path("mode") String mode,
            @Path("query") String query,
            @Query("access_token") String accessToken,
            @Query("country") String country,
            @Query("proximity") String proximity,
            @Query("types") String types,
            @Query("autocomplete") Boolean autocomplete,
            @Query("bbox") String bbox,
            @Query("start") String start,
            @Query("limit") String limit,
            @Query("coordtype") String coordtype
    );

    /**
     * 地理编码（多个表达式，以 ";" 分隔）
     */
    @GET("/geocoding/v1/{mode}/{query}.json")
    Call<List<GeocodingResponse>> getBatchCall(
            @Header("User-Agent") String userAgent,
            @Path("mode") String mode,
            @Path("query") String query,
            @Query("access_token") String accessToken,
            @Query("country") String country,
            @Query("proximity") String proximity,
            @Query("types") String types,
            @Query("autocomplete") Boolean autocomplete,
            @Query("bbox") String bbox,
            @Query("start") String start,
            @Query("limit") String limit,
            @Query("coordtype") String coordtype
    );
}
