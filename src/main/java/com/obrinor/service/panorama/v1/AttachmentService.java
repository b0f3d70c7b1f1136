/*
 * Declares the Retrofit GET that streams one attachment: ids and user name go as query parameters
 * and the token as the Authorization header. @Streaming leaves the body unbuffered, so the caller
 * must read and close it.
 */
package com.obrinor.service.panorama.v1;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface AttachmentService {
    @Headers({"Accept-Encoding:gzip, deflate"})
    @Streaming
    @GET("/aemap/attachment/download")
    Call<ResponseBody> getCall(@Query("username") String userName,
                               @Query("map_id") int mapId,
                               @Query("element_id") int elementId,
                               @Query("attachment_id") int attachmentId,
                               @Header("Authorization") String authorization);
}
