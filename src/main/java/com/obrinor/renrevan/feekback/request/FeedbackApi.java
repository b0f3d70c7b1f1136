/*
 * Sends user feedback to the server through FeedbackClient. postMsg encrypts a plain string with
 * CryptoUtil.SM4Encrypt and posts the result as a text/plain body. postImageFeedback forwards a
 * ready multipart body unchanged. Each call builds a fresh FeedbackClient, which enqueues the
 * Retrofit call, so the caller's Callback receives the raw ResponseBody asynchronously. doJson
 * reads a whole response body into a string decoded with the declared charset.
 */
package com.obrinor.renrevan.feekback.request;

import android.util.Log;

import com.obrinor.service.crypto.util.CryptoUtil;
import com.obrinor.service.login.HttpBaseClient;
import com.obrinor.renrevan.feekback.request.bean.FeedbackResult;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Callback;

/**
 * Description：意见反馈api接口<br>
 */
public class FeedbackApi extends HttpBaseClient {

    /**
     * Default charset for doJson when the response declares none or names one the runtime can't
     * load.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public FeedbackApi() {
        super();
    }

    /**
     * 网络数据回调
     */
    public interface FeedbackCallback {
        void onFailure(String msg, String code);

        void onSucess(FeedbackResult msg);
    }

    /**
     * Description：反馈信息调用<br>
     * @param body 反馈信息
     */
    public void postMsg(String body, Callback<ResponseBody> callback) {

        FeedbackClient feedbackClient = new FeedbackClient();
        Log.i("HttpLog", "body: " + body);

        // The SM4 output replaces the body, so callers pass plaintext and the wire carries only
        // the encrypted string.
        String content = CryptoUtil.SM4Encrypt(body);
        Log.i("HttpLog", "SM4Encrypt input: " + content);
        // The encrypted string is posted with a text/plain media type.
        MediaType json = MediaType.parse("text/plain");
        RequestBody requestBody = RequestBody.create(json, content);
        feedbackClient.enqueueMsgCall(requestBody, callback);
    }

    /**
     * Description：反馈信息调用<br>
     * @param body 反馈信息
     */
    public void postImageFeedback(MultipartBody body, Callback<ResponseBody> callback) {
        FeedbackClient feedbackClient = new FeedbackClient();
        feedbackClient.enqueueImageCall(body, callback);
    }

    private String doJson(ResponseBody response) {
        long contentLength = response.contentLength();
        BufferedSource source = response.source();
        try {
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }
        // After request, the buffer holds the body read so far; if reading failed, only the part
        // that arrived is decoded.
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = response.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }

        // OkHttp reports -1 for an unknown length, so only an explicit zero gives an empty string;
        // reading a clone leaves the source buffer untouched.
        if (contentLength != 0) {
            return buffer.clone().readString(charset);
        } else {
            return "";
        }
    }
}
