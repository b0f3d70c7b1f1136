/*
 * Performs a password login without captcha through Retrofit, exposing the execute, enqueue,
 * cancel and clone operations of AbstractService. Callers set the base URL, user name and password
 * first. The first operation builds and caches both the Retrofit service and the Call, so later
 * setter changes do not reach a request that is already built.
 */
package com.obrinor.service.user.v1;

import com.obrinor.service.AbstractService;
import com.obrinor.service.user.v1.model.UserLoginResponse;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserClient extends AbstractService<UserLoginResponse> {

    private String baseUrl;
    private String userName;
    private String psw;

    private Call<UserLoginResponse> call;
    private UserService service;

    /**
     * Built once, and the base URL is read only here. The parent's call factory wins over its
     * OkHttp client when it returns one.
     */
    private UserService getService() {
        if (service != null) {
            return service;
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));

        if (getCallFactory() != null) {
            retrofitBuilder.callFactory(getCallFactory());
        } else {
            retrofitBuilder.client(getOkHttpClient());
        }

        service = retrofitBuilder.build().create(UserService.class);
        return service;
    }

    /**
     * Every operation below goes through this one cached Call, so execute, enqueue and cancel all
     * act on the same request. cloneCall is the way to send it again.
     */
    public Call<UserLoginResponse> postLoginNoCaptchaCall() {
        if (call != null) {
            return call;
        }
        call = getService().postLoginNoCaptchaCall(getUserName(), getPsw());
        return call;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    @Override
    public Response<UserLoginResponse> executeCall() throws IOException {
        return postLoginNoCaptchaCall().execute();
    }

    @Override
    public void enqueueCall(Callback<UserLoginResponse> callback) {
        postLoginNoCaptchaCall().enqueue(callback);
    }

    @Override
    public void cancelCall() {
        postLoginNoCaptchaCall().cancel();
    }

    @Override
    public Call<UserLoginResponse> cloneCall() {
        return postLoginNoCaptchaCall().clone();
    }
}
