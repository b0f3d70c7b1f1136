/*
 * Wraps a native library behind Java methods for authentication, token lookup and signed HTTP
 * calls. Each public method forwards its arguments to a native counterpart. Authentication hands
 * an OnAuthenticationListener to native code, and the network methods hand it an
 * OnNetworkRequestListener. The class has no fields. Tokens produced by auth are later read back
 * by getters keyed by app id, so that state is held on the native side between calls.
 */
package cn.renrevan.commons.auth;

import android.content.Context;
import android.util.Log;

import cn.renrevan.commons.LibraryLoader;

/**
 * 鉴权客户端类，提供鉴权相关接口
 */
public final class AuthenticationClient {
    static {
        // Loads the native library when the class is initialized, so every native method below is
        // bound before the first call reaches it; without this load the first native call would
        // fail with UnsatisfiedLinkError.
        LibraryLoader.load();
    }
    /**
     * 释放资源，使用JNI编写
     */
    @Override
    protected native void finalize() ;

    public void init(Context context, String appKey, OnAuthenticationListener listener) {

    }

    /**
     * Logs, then starts native authentication of the main app with key and secret; the listener is
     * passed to native code, which reports the outcome through it.
     */
    public void init(Context context, String appKey, String appSecret, OnAuthenticationListener listener) {
        Log.e("SGCommon", "nativeAuthorize");
        auth(context, appKey, appSecret, listener);
    }

    /**
     * Same as the four-argument init but adds appId, going through the five-argument native auth
     * so a sub-app is authenticated alongside the key and secret.
     */
    public void initMicroApp(Context context, String appKey, String appSecret, String appId, OnAuthenticationListener listener) {
        Log.e("SGCommon", "nativeAuthorize");
        auth(context, appKey, appSecret, appId, listener);
    }

    public void Refresh(String appKey, String appSecret,OnAuthenticationListener listener) {
        // Calls native refresh with an empty app id; appKey and appSecret are not forwarded to it.
        refresh("", listener);
    }

    /*
    * 设置鉴权服务的基础地址
    * */
    public void setAuthBaseURL(String base_url) {
        setBaseURL(base_url);
    }

    public String[] getAppAuthIdList(){
        return getAppIdList();
    }
    public boolean isWateMark(){
        // True only when the native value for an empty app id is exactly 0; a native result of 1
        // or -1 gives false.
        return getSuanceValue("") == 0;
    }

    public void deleteAllAuthChild(){
        deleteAllChild();
    }

    /**
     * 释放资源
     */
    protected void authFinalize() {
        Log.e("AuthenticationManager", "Finalize1111");
        // Calls the native finalize directly so native resources are released now; an explicit
        // call does not stop the garbage collector from invoking finalize again later.
        finalize();
    }

    public void setAuthParams(String appKey, String appSecret){
        setParams(appKey,appSecret);
    }

    public void authInitialize(){
        initialize();
    }

    /**
     * 获取token
     * @return token
     */
    public String getAuthAccessToken(String app_id) {
        return getAccessToken(app_id);
    }

    /**
     * 获取第一个有效token
     * @return token
     */
    public String getMainAuthAccessToken() {
        return getAccessToken("");
    }

    /**
     * 获取RefreshToken
     * @return refreshToken
     */
    public String getAuthRefreshToken(String app_id) {
        return getRefreshToken(app_id);
    }

    public void deleteAuthToken(String app_id){
        deleteToken(app_id);
    }

    public long getAuthScopes(String app_id){
        // Uses the long-returning native scope getter, so flag bits above bit 31 survive;
        // RenreVanAuthManager masks this value to test single permissions.
        return getScopesValue(app_id);
    }

    public String getCommonVersion(){
        return getVersion();
    }
    public  String getSdkVersion(){
        // Fixed in Java, whereas getCommonVersion asks the native library, so the two values can
        // differ.
        return "3.3.2";
    }

    public void sgCommonHttpPost(final String url,final String access_key,final String timestamp, final String signature,final String post_data,final String content_type, int time_out,OnNetworkRequestListener listener){
        // Forwards a fully specified request, including URL, access key, timestamp, signature,
        // body, content type and timeout, to native code together with the listener for the reply.
        sgHttpPost(url,access_key,timestamp, signature,post_data,content_type, time_out,listener);
    }
    public void sgCommonHttpGet(final String url,final String access_key,final String timestamp, final String signature,final String get_data, int time_out, OnNetworkRequestListener listener ){
        sgHttpGet(url,access_key,timestamp, signature,get_data, time_out,listener);
    }
    public void initGISService(Context context, String appKey, String appSecret, String token, OnNetworkRequestListener listener){
        // The context travels as Object with key, secret and token to set up the native request
        // layer; the gis and http request methods below carry no URL or key of their own, only a
        // service name, timestamp and signature.
        initNetworkRequest(context,appKey,appSecret,token,listener);
    }

    public void gisPostRequest(String nativeService, String timestamp, String signature, OnNetworkRequestListener listener) {
        postRequest(nativeService,timestamp, signature,listener);
    }

    public void gisGetRequest(String nativeService, String timestamp, String signature, OnNetworkRequestListener listener) {
        getRequest(nativeService,timestamp, signature, listener);
    }

    /**
     * http post请求
     * @param nativeService
     * @param timestamp
     * @param signature
     * @param httpPostData
     * @param networkRequestListener
     */
    public void postHttpRequest(String nativeService, final String timestamp, final String signature, String httpPostData, OnNetworkRequestListener networkRequestListener) {
        httpPost(nativeService,timestamp, signature,httpPostData,networkRequestListener);
    }

    /**
     * http get请求
     * @param nativeService
     * @param timestamp
     * @param signature
     * @param httpGetData
     * @param networkRequestListener
     */
    public void getHttpRequest(String nativeService, final String timestamp, final String signature, String httpGetData, OnNetworkRequestListener networkRequestListener) {
        httpGet(nativeService,timestamp, signature,httpGetData,networkRequestListener);
    }

    private native void initNetworkRequest(Object context, String appKey, String appSecret, String token, OnNetworkRequestListener listener);

    private native void postRequest(String nativeService, final String timestamp, final String signature, OnNetworkRequestListener listener);

    private native void getRequest(String nativeService, final String timestamp, final String signature, OnNetworkRequestListener listener);

    private native void sgHttpPost(final String url,final String access_key,final String timestamp, final String signature,final String post_data,final String content_type, int time_out,OnNetworkRequestListener listener);

    private native void setBaseURL(String base_url);

    private native void setParams(String appKey, String appSecret);
    /**
     * 鉴权，使用JNI编写
     * @param context 上下文信息
     * @param appKey 用户appKey
     * @param appSecret 用户appSecret
     * @param listener 鉴权信息回调监听
     */
    public native void auth(Object context, String appKey, String appSecret, OnAuthenticationListener listener);
    /**
     * Overload with app_id, reached through initMicroApp.
     */
    public native void auth(Object context, String appKey, String appSecret, String app_id, OnAuthenticationListener listener);



    /**
     * 刷新token
     * @param listener 鉴权信息回调监听
     */
    public native void refresh(String app_id, OnAuthenticationListener listener);

    /**
     * 获取token
     * @return token
     */
    private static native String getAccessToken(String app_id);

    /**
     * 获取RefreshToken
     * @return refreshToken
     */
    private static native String getRefreshToken(String app_id);
    /**
     * 获取版本
     * @return 版本
     */
    private native String getVersion();

    /**
     * 清理数据，使用JNI编写
     * @return true 成功，false 失败
     */
    public  native boolean cleanup(String appKey, String appSecret);

    /**
     * 是否开启调试
     * @param enableDebug true 开启、false 关闭
     */
    public native void enableDebug(boolean enableDebug);

    private native void sgHttpGet(final String url,final String access_key,final String timestamp, final String signature,final String get_data, int time_out, OnNetworkRequestListener listener);

    private native void httpPost(String nativeService, final String timestamp, final String signature, String httpPostData, OnNetworkRequestListener networkRequestListener);

    private native void httpGet(String nativeService, final String timestamp, final String signature, String httpGetData, OnNetworkRequestListener networkRequestListener);

    protected native void initialize();

    private native String getToken() ;

    private native String[] getAppIdList();

    private native int getScopes(String app_id);

    private native long getScopesValue(String app_id);

    private native int getSuanceValue(String app_id);

    private native void deleteToken(String app_id);

    private native void deleteAllChild();

    private native void authMicroApp(Object context, final String app_id, OnAuthenticationListener listener);
}
