/*
 * Retrofit interface for the version-update console. One GET asks whether a newer app version
 * exists, and another downloads a package by id as a raw body.
 */
package com.obrinor.service.version.v1;

import com.obrinor.service.version.v1.model.VersionCheckAttributionResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface VersionAttributionService {
    /**
     * All five values are sent as query parameters, and the reply is parsed into
     * VersionCheckAttributionResponse by the client's Gson converter.
     */
    @GET("/console/apps/v1/versionCheck?")
    Call<VersionCheckAttributionResponse> checkVersion(@Query("accessToken") String accessToken , @Query("appName") String appName, @Query("appVersion") String appVersion,
                                                          @Query("versionCode") int versionCode, @Query("os") String os);
    /**
     * Returns the raw ResponseBody so the caller can stream the file instead of having it parsed.
     */
    @Headers("Accept-Encoding:gzip, deflate")
    @GET("/console/apps/v1/download")
    Call<ResponseBody> download(@Query("accessToken") String accessToken  , @Query("id") String id);
}
