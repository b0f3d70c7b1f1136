/*
 * Declares the favourites endpoints as a Retrofit interface: POI favourites under
 * /console/favors/poi/v1 and route favourites under /console/favors/direction. Every method is a
 * POST whose values, including the access token, travel as URL query parameters rather than a
 * body. Retrofit leaves any null argument out of the URL. Paths begin with a slash, so they
 * resolve against the host root and any path in the base URL is dropped.
 */
package com.obrinor.service.user.v1;

import com.obrinor.service.user.v1.model.UserCollectDetailsResponse;
import com.obrinor.service.user.v1.model.UserCollectQueryResponse;
import com.obrinor.service.user.v1.model.UserCollectResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserCollectService {

    /**
     * page and pageSize are strings, so the caller formats the numbers itself, for example "1" and
     * "10".
     */
    @POST("/console/favors/poi/v1/query")
    Call<UserCollectQueryResponse> postQuery(@Query("accessToken") String accessToken
            , @Query("tag") String tag
            , @Query("districtName") String districtName
            , @Query("page") String page
            , @Query("pageSize") String pageSize
    );

    @POST("/console/favors/poi/v1/details")
    Call<UserCollectDetailsResponse> postDetails(@Query("accessToken") String accessToken
            , @Query("id") String id
    );

    /**
     * Argument order matters to callers such as UserCollectCreateClient, which pass their values
     * positionally.
     */
    @POST("/console/favors/poi/v1/create")
    Call<UserCollectResponse> postCreate(@Query("accessToken") String accessToken
            , @Query("name") String name
            , @Query("address") String address
            , @Query("tag") String tag
            , @Query("poiId") String poiId
            , @Query("position") String position
            , @Query("districtName") String districtName
    );

    @POST("/console/favors/poi/v1/update")
    Call<UserCollectResponse> postUpdate(@Query("accessToken") String accessToken
            , @Query("id") String id
            , @Query("name") String name
            , @Query("tag") String tag
    );

    @POST("/console/favors/poi/v1/delete")
    Call<UserCollectResponse> postDelete(@Query("accessToken") String accessToken
            , @Query("id") String id
    );

    /**
     * Same shape as delete: only the token and the item id are sent.
     */
    @POST("/console/favors/poi/v1/top")
    Call<UserCollectResponse> postTop(@Query("accessToken") String accessToken
            , @Query("id") String id
    );

    /**
     * Route queries decode into UserCollectResponse rather than the query response type used for
     * POIs, so only fields in that type are read.
     */
    @POST("/console/favors/direction/query")
    Call<UserCollectResponse> postLineQuery(@Query("accessToken") String accessToken
            , @Query("tag") String tag
            , @Query("districtName") String districtName
            , @Query("page") String page
            , @Query("pageSize") String pageSize
    );

    @POST("/console/favors/direction/details")
    Call<UserCollectResponse> postLineDetails(@Query("accessToken") String accessToken
            , @Query("id") String id
    );

    @POST("/console/favors/direction/create")
    Call<UserCollectResponse> postLineCreate(@Query("accessToken") String accessToken
            , @Query("name") String name
            , @Query("directionUrl") String directionUrl
            , @Query("tag") String tag
    );

    @POST("/console/favors/direction/delete")
    Call<UserCollectResponse> postLineDelete(@Query("accessToken") String accessToken
            , @Query("id") String id
    );

    @POST("/console/favors/direction/top")
    Call<UserCollectResponse> postLineTop(@Query("accessToken") String accessToken
            , @Query("id") String id
    );
}
