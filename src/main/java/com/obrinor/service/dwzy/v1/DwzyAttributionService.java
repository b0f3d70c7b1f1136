package com.obrinor.service.dwzy.v1;

import com.obrinor.service.dwzy.v1.model.DwzyAttributionResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 地位置 目录编码查询 服务
 */
public interface DwzyAttributionService {

    /**
     * 请求获取地位置基本信息
     *
     * @param objectid 几何数据标识号
     * @param category 目录代码
     */
    @POST("/sggis_fj_o/rest/demo/gis/MapServer/queryObject/json")
    Call<DwzyAttributionResponse> getCall(
            @Query("objectid") String objectid,
            @Query("category") String category
    );
}
