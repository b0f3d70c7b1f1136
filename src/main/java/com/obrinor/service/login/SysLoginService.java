/*
 * Retrofit declarations of the login endpoints. Every call except getGetCaptchaCall and
 * postRequestCodeCall sends the session id in an x-sid header; header names are case-insensitive,
 * so X-SID is the same header. Paths that start with a slash replace the base URL's path, while
 * the two without one are resolved relative to it.
 */
package com.obrinor.service.login;

import com.obrinor.service.login.bean.LoginResponse;
import com.obrinor.service.login.bean.UserBean;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SysLoginService {
    /**
     * Being form-encoded, this call's userLogin path is not on EncryptInterceptor's list, so its
     * fields go out as plain form data; Retrofit URL-encodes each value because encoded is false.
     */
    @POST("authentication/v2/login/userLogin")
    @FormUrlEncoded
    Call<LoginResponse> postLoginByPasswordCall(@Header("x-sid") String header, @Field("userName") String userName, @Field(value = "psw", encoded = false) String psw, @Field("captcha") String imgCodeStr);

    /**
     * Returns the raw body, and decoding it is left to the caller.
     */
    @GET("/authentication/captcha")
    Call<ResponseBody> getGetCaptchaCall();

    /**
     * Same endpoint, also sending the session header.
     */
    @GET("/authentication/captcha")
    Call<ResponseBody> getGetCaptchaWithXidCall(@Header("x-sid") String header);

    //json
    @POST("authentication/user/telLogin")
    Call<LoginResponse> postLoginByTelCall(@Header("x-sid") String header, @Body UserBean body);

    //ISC登录
    @POST("/authentication/user/loginByIscAccountId")
    Call<LoginResponse> postLoginByISCCall(@Header("X-SID") String header, @Body UserBean body);

    //注册,json
    @POST("/authentication/user/commonRegister")
    Call<LoginResponse> postRegisterCall(@Body UserBean body, @Header("x-sid") String header);

    //ISC注册
    @POST("/authentication/user/approveInternalPerson")
    Call<LoginResponse> postBindISCCall(@Header("X-SID") String header, @Body UserBean body);

    //ISC解除注册
    @POST("/authentication/user/resetUserApproveInfo")
    Call<LoginResponse> postUnBindISCCall(@Header("X-SID") String header, @Body UserBean body);

    //获取动态密码
    @GET("/authentication/dynamicTelPsw")
    Call<HttpResponse> postRequestCodeCall(@Query("username") String string);

    //获取动态密码
    @GET("/authentication/dynamicTelPsw")
    Call<HttpResponse> postRequestCodeWithSidCall(@Header("x-sid") String header, @Query("username") String string);

    //退出登录
    @POST("/authentication/logout")
    Call<LoginResponse> postLogoutCall(@Header("X-SID") String header);

    //忘记密码
    @POST("/authentication/user/findPwd")
    Call<HttpResponse> postForgetPwdCall(@Body UserBean forgetPwdRequest, @Header("X-SID") String header);
}
