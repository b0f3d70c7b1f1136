package com.obrinor.renrevan.feekback.request;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 *
 * Description：反馈信息service类<br>
 */
public interface FeedbackService {
    /**
     *
     * Description：反馈消息<br>
     */
    @POST("/sgoc/v1/question/add")
    Call<ResponseBody> postMsgCall(@Body RequestBody info);

    /**
     *
     * Description：反馈文件<br>
     */
    @POST("/sgoc/v1/question/upload")
    Call<ResponseBody> postImageCall(@Header("Authorization") String auth, @Body MultipartBody fileInfo);

}
