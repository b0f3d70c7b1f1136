package cn.renrevan.api.services.gis;

import android.content.Context;

import cn.renrevan.commons.auth.AuthenticationClient;
import cn.renrevan.commons.auth.OnNetworkRequestListener;

import java.util.UUID;

/**
 * GIS通用请求服务
 */

public class GISService {
    /**
     * Set in the constructor and never reassigned, so the null checks below only matter if that
     * changes.
     */
    private AuthenticationClient mAuthenticationClient;
    private Context mContext;


    /**
     * 构造函数
     *
     * @param context 上下文对象
     */
    public GISService(Context context) {
        this.mContext = context;
        mAuthenticationClient = new AuthenticationClient();
    }

    /**
     * 初始化API服务
     *
     * @param aid      API key 申请的aid
     * @param apiKey   API key
     * @param secret   密钥
     * @param listener 回调函数
     */
    public void initGISService(String aid, String apiKey, String secret, OnNetworkRequestListener listener) {
        // The key and secret are handed to the authentication client here; later requests go
        // through the same client instance.
        if (mAuthenticationClient != null) {
            mAuthenticationClient.initGISService(mContext, aid, apiKey, secret, listener);
        }
    }

    /**
     * GIS 通用Get请求(可用于GIS开放平台上的HTTP接口)
     *
     * @param reqUrl   请求url
     * @param params   请求参数 不需要key参数
     * @param listener 请求回调函数
     */
    public void doGet(String reqUrl, String params, OnNetworkRequestListener listener) {

        // Each call gets a fresh random UUID as its request id, so ids never repeat across calls.
        final String reqId = UUID.randomUUID().toString();
        try {
            if (mAuthenticationClient != null) {
                // This overload sends no key, so it relies on initGISService having run first.
                mAuthenticationClient.gisGetRequest(reqUrl, params, reqId, listener);
            }
        } catch (Exception e) {
            // Exceptions thrown while the request is being set up are passed to the listener as a
            // failure with an empty result string, so callers get one callback path for both kinds
            // of error.
            if (listener != null) {
                listener.onNetworkRequest(e.getMessage(), "", false);
            }
            // The exception is still swallowed after the callback, so doGet never throws to its
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * GIS 通用Post请求(可用于GIS开放平台上的HTTP接口)
     *
     * @param reqUrl   请求url
     * @param bodyJson 请求Json-body
     * @param listener 请求回调函数
     */
    public void doPost(String reqUrl, String bodyJson, OnNetworkRequestListener listener) {
        final String reqId = UUID.randomUUID().toString();
        try {
            if (mAuthenticationClient != null) {
                mAuthenticationClient.gisPostRequest(reqUrl, bodyJson, reqId, listener);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onNetworkRequest(e.getMessage(), "", false);
            }
            e.printStackTrace();
        }
    }

    /**
     * HTTP通用GET请求（https接口）
     *
     * @param reqUrl   请求url
     * @param params   请求参数 不需要key参数
     * @param key      key
     * @param listener 响应回调函数
     */
    public void doGet(String reqUrl, String params, String key, OnNetworkRequestListener listener) {

        // Delegates with a generated id; callers that need to match responses to requests should
        // use the overload that takes reqId.
        final String reqId = UUID.randomUUID().toString();
        doGet(reqUrl, params, key, reqId, listener);
    }

    /**
     * HTTP通用GET请求（https接口）
     *
     * @param reqUrl   请求url
     * @param params   请求参数 不需要key参数
     * @param key      key
     * @param reqId    请求id
     * @param listener 响应回调函数
     */
    public void doGet(String reqUrl, String params, String key, String reqId, OnNetworkRequestListener listener) {

        // Unlike the two-argument form, the caller supplies the key directly and no initialization
        // is needed.
        try {
            if (mAuthenticationClient != null) {
                mAuthenticationClient.getHttpRequest(reqUrl, params, key, reqId, listener);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onNetworkRequest(e.getMessage(), "", false);
            }
            e.printStackTrace();
        }
    }

    /**
     * HTTP通用POST请求（https接口）
     *
     * @param reqUrl   请求url
     * @param reqBody  请求body
     * @param key      key
     * @param listener 响应回调函数
     */
    public void doPost(String reqUrl, String reqBody, String key, OnNetworkRequestListener listener) {
        final String reqId = UUID.randomUUID().toString();
        doPost(reqUrl, reqBody, key, reqId, listener);
    }

    /**
     * HTTP通用POST请求（https接口）
     *
     * @param reqUrl   请求url
     * @param reqBody  请求body
     * @param key      key
     * @param reqId    请求id
     * @param listener 响应回调函数
     */
    public void doPost(String reqUrl, String reqBody, String key, String reqId, OnNetworkRequestListener listener) {

        // The same catch-and-report pattern as doGet, so POST failures also reach the listener
        // instead of being thrown.
        try {
            if (mAuthenticationClient != null) {
                mAuthenticationClient.postHttpRequest(reqUrl, reqBody, key, reqId, listener);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onNetworkRequest(e.getMessage(), "", false);
            }
            e.printStackTrace();
        }
    }

    /**
     * HTTP通用POST请求（sgwx接口）
     *
     * @param reqUrl      请求连接
     * @param aid         APPTOKEN对应的aid值
     * @param authApiKey  key值
     * @param reqBody     请求body
     * @param contentType 请求类型
     * @param requestMode 请求方式
     * @param listener    网络请求回调
     */
    public void sgHttpPost(final String reqUrl, final String aid, final String authApiKey, final String reqBody, final String contentType, final int requestMode, final OnNetworkRequestListener listener) {
        // Unlike the other request methods, the sg calls have no try/catch, so an exception here
        // reaches the caller and the listener is not told.
        final String reqId = UUID.randomUUID().toString();
        if (mAuthenticationClient != null) {
            mAuthenticationClient.sgCommonHttpPost(reqUrl, aid, authApiKey, reqId, reqBody, contentType, requestMode, listener);
        }
    }

    /**
     * HTTP通用GET请求（sgwx接口）
     *
     * @param reqUrl      请求连接
     * @param aid         APPTOKEN对应的aid值
     * @param authApiKey  key值
     * @param params      请求参数 不需要key和timestamp
     * @param requestMode 请求方式
     * @param listener    网络请求回调
     */
    public void sgHttpGet(final String reqUrl, final String aid, final String authApiKey, final String params, final int requestMode, final OnNetworkRequestListener listener) {
        // Params should leave out key and timestamp; the client adds them, as the parameter doc
        // notes.
        final String reqId = UUID.randomUUID().toString();
        if (mAuthenticationClient != null) {
            mAuthenticationClient.sgCommonHttpGet(reqUrl, aid, authApiKey, reqId, params, requestMode, listener);
        }
    }
}
