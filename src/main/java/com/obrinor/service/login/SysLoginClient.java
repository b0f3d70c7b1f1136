/*
 * Thin asynchronous wrappers over SysLoginService. Each method builds a new Retrofit through
 * getRetrofit, creates the service proxy and enqueues the call on the instance's cached client
 * with EncryptInterceptor. Success and failure are left to the caller's Callback. The xsid
 * argument goes straight into the session header. Of these calls, telLogin, loginByIscAccountId,
 * commonRegister, approveInternalPerson, resetUserApproveInfo and findPwd are paths
 * EncryptInterceptor encrypts when LoginSPUtil.needSM4() is true; the others are sent as they are.
 */
package com.obrinor.service.login;

import android.content.Context;
import android.util.Log;

import com.obrinor.service.login.bean.LoginResponse;
import com.obrinor.service.login.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class SysLoginClient extends HttpBaseClient {
    private Context context;

    public SysLoginClient(Context context) {
        this.context = context;
    }

    /**
     * The UserBean is sent as a JSON body, which is SM4-encrypted when enabled, while the reply is
     * passed on undecrypted.
     */
    public void enqueueCallLoginByTel(UserBean userBean, String xsid, Callback<LoginResponse> callback) {
        SysLoginService sysLoginService = getRetrofit().create(SysLoginService.class);

        Call<LoginResponse> responseCall = sysLoginService
                .postLoginByTelCall(xsid, userBean);
        responseCall.enqueue(callback);
    }

    /**
     * Only the user name, password and captcha are sent, as form fields; other UserBean fields are
     * dropped.
     */
    public void enqueueCallLoginByPassword(UserBean userBean, String xsid, Callback<LoginResponse> callback) {
        SysLoginService sysLoginService = getRetrofit().create(SysLoginService.class);
        Call<LoginResponse> responseCall = sysLoginService
                .postLoginByPasswordCall(xsid, userBean.getUserName(), userBean.getPassword(),  userBean.getCaptcha());
        responseCall.enqueue(callback);

    }

    public void enqueueCallLoginByISC(UserBean userBean, String xsid, Callback<LoginResponse> callback) {
        SysLoginService sysLoginService = getRetrofit().create(SysLoginService.class);
        Call<LoginResponse> responseCall = sysLoginService
                .postLoginByISCCall(xsid, userBean);
        responseCall.enqueue(callback);
    }

    /**
     * Sends no parameters besides the session header.
     */
    public void enqueueCallLogout(String xsid, Callback<LoginResponse> callback) {
        SysLoginService sysLoginService = getRetrofit().create(SysLoginService.class);
        Call<LoginResponse> responseCall = sysLoginService
                .postLogoutCall(xsid);
        responseCall.enqueue(callback);
    }

    public void enqueueCallBindISC(UserBean userBean, String xsid, Callback<LoginResponse> callback) {
        SysLoginService sysLoginService = getRetrofit().create(SysLoginService.class);
        Log.d(TAG, "bindisc xsid ="+xsid);
        Call<LoginResponse> responseCall = sysLoginService.postBindISCCall(xsid, userBean);
        responseCall.enqueue(callback);
    }

    public void enqueueCallUnBindISC(UserBean userBean, String xsid, Callback<LoginResponse> callback) {
        SysLoginService sysLoginService = getRetrofit().create(SysLoginService.class);

        Call<LoginResponse> responseCall = sysLoginService
                .postUnBindISCCall(xsid, userBean);
        responseCall.enqueue(callback);
    }

    /**
     * GET with the phone number as the username query parameter and no session header;
     * enqueueCallRequestCodeWithXsid is the variant that sends one.
     */
    public void enqueueCallRequestCode(String tel, Callback<HttpResponse> callback) {
        SysLoginService sysLoginService = getRetrofit().create(SysLoginService.class);
        Call<HttpResponse> responseCall = sysLoginService
                .postRequestCodeCall(tel);
        responseCall.enqueue(callback);
    }

    public void enqueueCallRequestCodeWithXsid(String tel, String xsid, Callback<HttpResponse> callback) {
        SysLoginService sysLoginService = getRetrofit().create(SysLoginService.class);
        Call<HttpResponse> responseCall = sysLoginService
                .postRequestCodeWithSidCall(xsid, tel);
        responseCall.enqueue(callback);
    }

    /**
     * The callback gets the raw response body, because ResponseBody bypasses the Gson converter.
     */
    public void enqueueCallGetCaptcha(Callback<ResponseBody> callback) {
        SysLoginService sysLoginService = getRetrofit().create(SysLoginService.class);
        Call<ResponseBody> responseCall = sysLoginService
                .getGetCaptchaCall();
        responseCall.enqueue(callback);
    }

    public void enqueueCallGetCaptchaWithXsid(String xsid, Callback<ResponseBody> callback) {
        SysLoginService sysLoginService = getRetrofit().create(SysLoginService.class);
        Log.d(TAG, "enqueueCallGetCaptchaWithXsid xsid ="+xsid);
        Call<ResponseBody> responseCall = sysLoginService
                .getGetCaptchaWithXidCall(xsid);
        responseCall.enqueue(callback);
    }

    /**
     * The argument order follows postRegisterCall, with the body before the header.
     */
    public void enqueueCallRegister(UserBean userBean, String xsid, Callback<LoginResponse> callback) {
        SysLoginService sysLoginService = getRetrofit().create(SysLoginService.class);

        Call<LoginResponse> responseCall = sysLoginService
                .postRegisterCall(userBean, xsid);
        responseCall.enqueue(callback);
    }

    public void enqueueCallForgerPwd(UserBean userBean, String xsid, Callback<HttpResponse> callback) {
        SysLoginService sysLoginService = getRetrofit().create(SysLoginService.class);

        Call<HttpResponse> httpResponseCall = sysLoginService
                .postForgetPwdCall(userBean, xsid);
        httpResponseCall.enqueue(callback);
    }

    /**
     * 把map转换成RequestBody
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> maps) {
        // Each value becomes a multipart/form-data part and a null value is sent as an empty
        // string, e.g. {"tel": null} gives a "tel" part with an empty body; a null map throws
        // NullPointerException at keySet.
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        RequestBody requestBody = null;
        for (String key : maps.keySet()) {
            String value = maps.get(key);
            requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), value == null ? "" : value);
            requestBodyMap.put(key, requestBody);
        }
        return requestBodyMap;
    }
}
