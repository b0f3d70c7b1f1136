/*
 * Declares the three Retrofit requests used by the clients in this package. Panorama elements come
 * from a POST with query parameters and an Authorization header. The other two requests are
 * form-encoded POSTs that send the access token as a field. Retrofit leaves out a null query or
 * form value, so a null bbox or filter simply vanishes from the request.
 */
package com.obrinor.service.panorama.v1;

import com.obrinor.service.panorama.v1.model.BeidouResponse;
import com.obrinor.service.panorama.v1.model.PanoramaResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PanoramaService {
    @Headers({"Content-Type:application/json"})
    @POST("/aemap/element/polygon")
    Call<PanoramaResponse> getCall(@Header("Authorization") String authorization,
                                   @Query("username") String userName,
                                   @Query("map_id") String mapId,
                                   @Query("bbox") String bbox);

    /**
     * bbox is marked encoded, so its text goes into the form body without further URL encoding,
     * and callers must pass it already encoded.
     */
    @FormUrlEncoded
    @POST("/oceandata/element/polygon")
    Call<PanoramaResponse> getBeidouCall(@Field("username") String userName,
                                         @Field("mapId") String mapId,
                                         @Field(value = "bbox", encoded = true) String bbox,
                                         @Field("accessToken") String accessToken);

    /**
     * filter, like bbox above, is sent without further URL encoding.
     */
    @FormUrlEncoded
    @POST("/bigdipper/map/features/query")
    Call<BeidouResponse> getBeidouDetailCall(@Field("mapId") String mapId,
                                             @Field(value = "filter", encoded = true) String filter,
                                             @Field("returnGeometry") String returnGeometry,
                                             @Field("orderbyFields") String orderbyFields,
                                             @Field("accessToken") String accessToken);
}
