/*
 * Retrofit interface for a style document: layer "bingqu" requests
 * /styles/v1/aegis/Thematic_bingqu, with the token sent first as the Authorization header.
 */
package com.obrinor.meteorology.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface ThematicService {
    @GET("/styles/v1/aegis/Thematic_{layerName}")
    Call<ThematicRepsonse> getThematicData(
            @Header("Authorization") String Authorization,
            @Path("layerName") String layerName);
}
