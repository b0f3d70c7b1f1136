package com.obrinor.service.user.v1;

import com.obrinor.service.user.v1.model.UserLoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {

    @GET("/authentication/captcha")
    Call<UserLoginResponse> getCaptchaCall();

    /**
     * 获取短信
     *
     * @param userName 手机号;
     */
    @GET("/authentication/dynamicPsw")
    Call<UserLoginResponse> getDynamicPswCall(@Query("userName") String userName);

    /**
     * 用户使用用户密码登陆
     *
     * @param userName 用户
     * @param psw      密码
     * @param captcha  验证码
     * @return 返回accessToken
     */
    @FormUrlEncoded
    @POST("/authentication/login/userLogin")
    Call<UserLoginResponse> postLoginCall(@Field("userName") String userName
            , @Field("psw") String psw
            , @Field("captcha") String captcha
    );

    @FormUrlEncoded
    @POST("/authentication/login/userLoginNoCaptcha")
    Call<UserLoginResponse> postLoginNoCaptchaCall(@Field("userName") String userName
            , @Field("psw") String psw
    );

    /**
     * 用户使用手机密码登陆
     *
     * @param userName   用户
     * @param captcha    验证码
     * @param dynamicPsw 短信密码
     * @return 返回accessToken
     */
    @POST("/authentication/login/userDynamicPswLogin")
    Call<UserLoginResponse> postDyPswLoginCall(@Query("userName") String userName
            , @Query("captcha") String captcha
            , @Query("dynamicPsw") String dynamicPsw
    );

    /**
     * 用户使用密码短息密码登陆 登陆忘记原密码
     *
     * @param userName   用户
     * @param psw        密码
     * @param captcha    验证码
     * @param dynamicPsw 短息密码
     * @return 返回accessToken
     */
    @FormUrlEncoded
    @POST("/authentication/login/userPswDynamicPswLogin")
    Call<UserLoginResponse> postPswDyPswLoginCall(@Field("userName") String userName
            , @Field("psw") String psw
            , @Field("captcha") String captcha
            , @Field("dynamicPsw") String dynamicPsw
    );

    /**
     * 系统使用accessToken
     *
     * @param ssoticket 票据
     * @return 返回accessToken
     */
    @POST("/authentication/login/sysLogin")
    Call<UserLoginResponse> postSysLoginCall(@Body String ssoticket
    );

    /**
     * 校验accessToken是否有效
     *
     * @param authorization Authorization
     * @param accessToken   accessToken
     * @return 返回校验信息
     */
    @POST("/authentication/login/check")
    Call<UserLoginResponse> postCheckCall(@Header("Authorization") String authorization
            , @Body String accessToken
    );

    /**
     * 刷新accessToken
     *
     * @param accessToken accessToken
     * @return 返回刷新信息
     */
    @POST("/authentication/login/refresh")
    Call<UserLoginResponse> postRefreshCall(@Body String accessToken
    );

}
