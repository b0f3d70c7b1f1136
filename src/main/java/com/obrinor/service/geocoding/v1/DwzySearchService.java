package com.obrinor.service.geocoding.v1;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 地位置搜索服务
 */
public interface DwzySearchService {

    /**
     * 搜索单个表达式
     */
    @GET("/dwzysearch/v1/{mode}/{searchText}.json")
    Call<GeocodingResponse> getCall(
            @Header("User-Agent") String userAgent,
            @Path("mode") String mode,
            @Path("searchText") String searchText,
            @Query("access_token") String access_token,
            @Query("country") String country,
            @Query("proximity") String proximity,
            @Query("types") String types,
            @Query("autocomplete") Boolean autocomplete,
            @Query("bbox") String bbox,
            @Query("start") String start,
            @Query("limit") String limit
    );

    /**
     * 搜索多个表达式
     */
    @GET("/dwzysearch/v1/{mode}/{query}.json")
    Call<List<GeocodingResponse>> getBatchCall(
            @Header("User-Agent") String userAgent,
            @Path("mode") String mode,
            @Path("query") String query,
            @Query("access_token") String access_token,
            @Query("country") String country,
            @Query("proximity") String proximity,
            @Query("types") String types,
            @Query("autocomplete") Boolean autocomplete,
            @Query("bbox") String bbox,
            @Query("start") String start,
            @Query("limit") String limit
    );
}
