/*
 * Turns feedback bodies into FeedbackService calls on the Retrofit instance from HttpBaseClient
 * and enqueues them, so results reach the Callback asynchronously.
 */
package com.obrinor.renrevan.feekback.request;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.commons.auth.RenreVanAuthManager;

import com.obrinor.service.login.HttpBaseClient;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * Description：反馈信息<br>
 */
public class FeedbackClient extends HttpBaseClient {

    /**
     * @param body 反馈信息
     */
    public void enqueueMsgCall(RequestBody body, Callback<ResponseBody> callback) {
        getRetrofit().create(FeedbackService.class).postMsgCall(body).enqueue(callback);
    }

    public void enqueueImageCall(MultipartBody body, Callback<ResponseBody> callback) {
        // The image upload reads the current access token at call time and sends it as the
        // Authorization header; the text message call sends no such header.
        String accessToken = RenreVanAuthManager.getInstance(RenreVanManager.getApplicationContext())
            .getAccessToken();
        getRetrofit().create(FeedbackService.class).postImageCall(accessToken, body)
            .enqueue(callback);
    }
}
