/*
 * Wraps the login service's HTTP endpoints. Each public method builds a fresh SysLoginClient from
 * the stored context, enqueues one asynchronous Retrofit request and reports the outcome through a
 * SysCallback as a code, a message, an optional data object and an optional captcha bitmap.
 * requestCode and getCaptcha read a session value from the response's Set-Cookie header and store
 * it with LoginSPUtil.saveSpXsid. Every other method sends HttpConstants.getXSID() with its
 * request. Successful login-type responses copy the returned user's fields into LoginSPUtil and
 * pass the joined map-area list to LoginHelper.getGridShape. Transport failures are reported as
 * "9999" with the throwable's message, and a null response body as "404".
 */
package com.obrinor.service.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.obrinor.common.utils.MD5Util;
import com.obrinor.service.crypto.util.CryptoUtil;
import com.obrinor.service.crypto.util.LoginSPUtil;
import com.obrinor.service.login.bean.LoginResponse;
import com.obrinor.service.login.bean.UserBean;

import java.io.InputStream;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instance state is only the context and the helper built from it; each request gets its own
 * client and anonymous Retrofit callback, so the lasting effects of a call are the values it
 * writes through LoginSPUtil and the grid request it starts.
 */
public class LoginApi {

    public static final String TAG = "loginApi";
    /**
     * Compared with equals against the server's code in the login, logout and bind handlers, and
     * also sent by both captcha methods as their own result code once the image step finishes.
     */
    public static final String SUCCESS_CODE = "10000";
    public static final String TIMEOUT_SESSION_CODE = "14003";

    /**
     * Used to build a new SysLoginClient on every request and, once in the constructor, the
     * LoginHelper.
     */
    private Context context;
    /**
     * Created once in the constructor and reused by every success handler that stores map areas,
     * which then calls getGridShape on it.
     */
    private LoginHelper loginHelper;

    /**
     * 接口调用结果回调
     */
    public interface SysCallback {
        /**
         * code is the server's result code, or "404" when a body is null and "9999" on transport
         * failure; data is the server's result value where one is passed and null on the failure
         * paths; captcha is only set by getCaptcha and getCaptchaWithXsid, and can be null there
         * too.
         */
        void callback(String code, String message, Object data, Bitmap captcha);
    }

    public LoginApi(Context context) {
        this.context = context;
        loginHelper = new LoginHelper(context);
    }

    /**
     * 用户登录获取短信验证码
     *
     * @param userName 用户名
     */
    public void requestCode(String userName, final SysCallback callback) {
        SysLoginClient client = new SysLoginClient(context);
        // Sends no stored session id; the Set-Cookie header of this response supplies one instead.
        client.enqueueCallRequestCode(userName, new Callback<HttpResponse>() {
            @Override
            public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {

                HttpResponse result = response.body();
                // A null body is answered with the 404 branch below.
                if (callback == null) {
                    return;
                }
                if (result == null) {
                    callback.callback("404", "获取短信验证码失败，服务响应为空", null, null);
                    return;
                }
                Headers headers = response.headers();//注意响应头name对应的value值 赋值给sessionId
                if (headers != null) {
                    // OkHttp's Headers.get returns the last value when several Set-Cookie headers
                    // arrive, so only that cookie is parsed.
                    String value = headers.get("Set-Cookie");
                    if (!TextUtils.isEmpty(value)) {
                        // Takes the text between the first '=' and the first ';', e.g. "k=ab12;
                        // Path=/" yields "ab12"; the header must contain '=' before a ';' for this
                        // substring to succeed.
                        String session = value.substring(value.indexOf("=") + 1, value.indexOf(";"));//截取session
                        if (!TextUtils.isEmpty(session)) {
                            // Saved only when non-empty, so an empty cookie value writes nothing
                            // and leaves whatever was stored before.
                            LoginSPUtil.saveSpXsid(session);
                        }
                        Log.i(TAG, "getCode xsid received");
                    }
                }
                // The server's code, message and result are forwarded unchanged whatever the code
                // is, so the caller decides success by comparing code itself.
                callback.callback(result.getCode(), result.getMessage(), result.getResultValue(), null);
            }

            @Override
            public void onFailure(Call<HttpResponse> call, Throwable t) {
                if (callback != null) {
                    // Throwable.getMessage() may return null, so a "9999" report can arrive with a
                    // null message.
                    callback.callback("9999", t.getMessage(), null, null);
                }
            }
        });
    }

    /**
     * 用户登录获取短信验证码
     *
     * @param userName 用户名
     */
    public void requestCodeWidthXsid(String userName, final SysCallback callback) {
        SysLoginClient client = new SysLoginClient(context);
        // Sends the current HttpConstants.getXSID() value; unlike requestCode, the response
        // headers are not read and no session is saved.
        client.enqueueCallRequestCodeWithXsid(userName, HttpConstants.getXSID(), new Callback<HttpResponse>() {
            @Override
            public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {

                HttpResponse result = response.body();
                if (callback == null) {
                    return;
                }
                if (result == null) {
                    callback.callback("404", "获取短信验证码失败，服务响应为空", null, null);
                    return;
                }
                callback.callback(result.getCode(), result.getMessage(), result.getResultValue(), null);
            }

            @Override
            public void onFailure(Call<HttpResponse> call, Throwable t) {
                if (callback != null) {
                    callback.callback("9999", t.getMessage(), null, null);
                }
            }
        });
    }

    /**
     * 获取图形校验码
     */
    public void getCaptcha(final SysCallback callback) {
        SysLoginClient client = new SysLoginClient(context);
        // The body is read as raw bytes here rather than through HttpResponse, since the endpoint
        // returns an image.
        client.enqueueCallGetCaptcha(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (callback != null) {
                    Bitmap bitmap = null;
                    // A non-successful HTTP status skips decoding and header parsing, leaving
                    // bitmap null, yet still falls through to the SUCCESS_CODE callback at the
                    // end.
                    if (response.isSuccessful()) {

                        // Both 404 returns below exit before the final callback, so the caller
                        // receives exactly one report per response.
                        if (response.body() == null) {

                            callback.callback("404", "获取图形校验码失败，服务响应为空", null, null);
                            return;
                        }
                        InputStream stream = response.body().byteStream();//输入流
                        if (stream == null) {

                            callback.callback("404", "获取图形校验码异常，图片加载失败", null, null);
                            return;
                        }
                        // BitmapFactory.decodeStream returns null for bytes it cannot decode, and
                        // that null also reaches the caller paired with SUCCESS_CODE.
                        bitmap = BitmapFactory.decodeStream(stream);//输入流转化bitmap
                        Headers headers = response.headers();//注意响应头name对应的value值 赋值给sessionId
                        if (headers != null) {
                            String value = headers.get("Set-Cookie");
                            if (!TextUtils.isEmpty(value)) {
                                // Parsed the same way as in requestCode: the text between the
                                // first '=' and the first ';' becomes the stored session.
                                String session = value.substring(value.indexOf("=") + 1, value.indexOf(";"));//截取session
                                if (!TextUtils.isEmpty(session)) {
                                    LoginSPUtil.saveSpXsid(session);
                                }
                                Log.i(TAG, "getCaptcha xsid received");
                            }
                        }
                    }
                    // Reached for every response that did not hit a 404 return, including failed
                    // HTTP statuses, so callers must check the bitmap rather than the code to know
                    // whether an image arrived.
                    callback.callback(SUCCESS_CODE, "success", null, bitmap);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.callback("9999", t.getMessage(), null, null);
                }
            }
        });
    }

    /**
     * 获取图形校验码
     */
    public void getCaptchaWithXsid(final SysCallback callback) {
        SysLoginClient client = new SysLoginClient(context);
        // Sends the stored XSID; the Set-Cookie header of the response is only checked for
        // presence and logged, never parsed or saved.
        client.enqueueCallGetCaptchaWithXsid(HttpConstants.getXSID(), new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (callback != null) {
                    Bitmap bitmap = null;
                    if (response.isSuccessful()) {

                        if (response.body() == null) {

                            callback.callback("404", "获取图形校验码失败，服务响应为空", null, null);
                            return;
                        }
                        InputStream stream = response.body().byteStream();//输入流
                        if (stream == null) {

                            callback.callback("404", "获取图形校验码异常，图片加载失败", null, null);
                            return;
                        }
                        bitmap = BitmapFactory.decodeStream(stream);//输入流转化bitmap
                        Headers headers = response.headers();//get response header
                        if (headers != null) {
                            String value = headers.get("Set-Cookie");
                            if (!TextUtils.isEmpty(value)) {
                                Log.i(TAG, "getCaptcha loginddd xsid received");
                            }
                        }
                    }
                    // As in getCaptcha, the code is SUCCESS_CODE even when the HTTP status failed
                    // or decoding produced no bitmap.
                    callback.callback(SUCCESS_CODE, "success", null, bitmap);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.callback("9999", t.getMessage(), null, null);
                }
            }
        });
    }

    /**
     * 登录
     *
     * @param userName    用户名
     * @param dynamicCode 动态验证码
     * @param sysCallback 登录回调结果
     */
    public void loginByTel(String userName, String dynamicCode, final SysCallback sysCallback) {
        // Read once before the request is built, so a session saved after this point does not
        // change this call.
        String xsid = HttpConstants.getXSID();
        UserBean userBean = new UserBean();
        userBean.setDynamicCode(dynamicCode);
        userBean.setUserName(userName);
        SysLoginClient client = new SysLoginClient(context);
        // The bean carries only the user name and the dynamic code typed by the user; no password
        // or captcha is set.
        client.enqueueCallLoginByTel(userBean, xsid, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResult = response.body();

                // sysCallback is used here before the null check below, so callers of this method
                // must pass a non-null callback.
                if (loginResult == null) {

                    sysCallback.callback("404", "动态码方式登录失败，服务响应为空", null, null);
                    return;
                }
                Log.d(TAG, "Login isSucess code = " + loginResult.getCode() + "message=" + loginResult.getMessage());
                if (sysCallback != null) {

                    // Only the exact SUCCESS_CODE string counts as success; any other code,
                    // TIMEOUT_SESSION_CODE included, goes to the else branch with null data.
                    if (SUCCESS_CODE.equals(loginResult.getCode())) {

                        Log.i(TAG, "loginByTel response is " + loginResult.toString());
                        // getResultValue() is expected to be non-null whenever the code is
                        // SUCCESS_CODE; a null user skips every save below.
                        UserBean login = loginResult.getResultValue().getUser();
                        if (login != null) {
                            // All profile fields are written before the callback fires, so a
                            // caller reacting to success finds them already stored.
                            LoginSPUtil.saveUserName(login.getUserName());
                            LoginSPUtil.saveIscUserId(login.getIscUserid());
                            LoginSPUtil.saveIscRealName(login.getIscRealName());
                            LoginSPUtil.saveIscUserName(login.getIscUserName());
                            LoginSPUtil.saveIscOrg(login.getIscOrg());
                            LoginSPUtil.saveIscState(login.getIscState());

                            // A null or empty list takes the else branch, which keeps sb from
                            // being empty when the trailing comma is cut.
                            if (login.getMapAreas() != null && login.getMapAreas().size() > 0) {
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < login.getMapAreas().size(); i++) {
                                    // Each area's toString() is trimmed and followed by a comma,
                                    // e.g. [" A1", "B2 "] builds "A1,B2,".
                                    sb.append(login.getMapAreas().get(i).toString().trim() + ",");

                                }
                                // Removes the trailing comma, turning "A1,B2," into "A1,B2"; sb
                                // holds at least one comma here, so the end index is never
                                // negative.
                                String mapAreas = sb.substring(0, sb.length() - 1).toString();
                                LoginSPUtil.saveMapAreas(mapAreas);
                                //获取权限作业区的网格数据
                                if (loginHelper != null){
                                    // Called after the joined areas are saved, with the same
                                    // comma-separated string.
                                    loginHelper.getGridShape(mapAreas);
                                }

                            } else {
                                // Storing "" replaces any areas saved by an earlier login, and the
                                // grid request still runs with the empty string.
                                LoginSPUtil.saveMapAreas("");

                                //获取权限作业区的网格数据
                                if (loginHelper != null){
                                    loginHelper.getGridShape("");
                                }
                            }

                            // Set last, after the profile fields and areas have been written.
                            LoginSPUtil.saveIsLogin(true);
                            // This callback sits inside the user null check, so in loginByTel a
                            // success response without a user produces no callback at all.
                            sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), loginResult.getResultValue(), null);
                        }
                    } else {
                        Log.d(TAG, "Login not success code = " + loginResult.getCode() + "message=" + loginResult.getMessage());
                        // A rejected login stores nothing and passes the server's code and message
                        // with null data.
                        sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), null, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {

                Log.d(TAG, "Login failed");
                if (sysCallback != null) {
                    // Transport errors leave all stored login data untouched.
                    sysCallback.callback("9999", t.getMessage(), null, null);
                }
            }
        });
    }

    /**
     * 登录
     *
     * @param userName     用户名
     * @param password     密码
     * @param imageCaptcha 图形校验码
     * @param sysCallback  登录回调结果
     */
    public void loginByPassword(String userName, String password, String imageCaptcha, final SysCallback sysCallback) {
        String xsid = HttpConstants.getXSID();
        UserBean userBean = new UserBean();
        userBean.setUserName(userName);
        // The key comes from createMD5 of userName plus the SM3 digest of the password, keeping
        // characters 5 through 20 (substring(5, 21), 16 characters); it must be set before
        // SM4Encrypt on the next line runs.
        CryptoUtil.setSecretKey(MD5Util.createMD5(userName + CryptoUtil.SM3Digest(password)).substring(5, 21));
        // The password field becomes SM3Digest(userName + SM3Digest(password)) followed directly
        // by the SM4 encryption of that same inner string, so the bean carries only derived
        // values, never the typed password.
        userBean.setPassword(CryptoUtil.SM3Digest(userName + CryptoUtil.SM3Digest(password)) +
                CryptoUtil.SM4Encrypt(userName + CryptoUtil.SM3Digest(password)));
        // Keep any SM4Encrypt that needs the user-derived key between setSecretKey and this call.
        CryptoUtil.resetSecretKey();
        // The captcha text the user read from the image obtained through getCaptcha.
        userBean.setCaptcha(imageCaptcha);
        SysLoginClient client = new SysLoginClient(context);
        client.enqueueCallLoginByPassword(userBean, xsid, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResult = response.body();
                if (loginResult == null) {

                    // As in loginByTel, sysCallback must be non-null because this branch runs
                    // before the null check.
                    sysCallback.callback("404", "登录失败，服务响应为空", null, null);
                    return;
                }
                Log.d(TAG, "Login isSucess loginByPassword code = " + loginResult.getCode() + "message=" + loginResult.getMessage());

                if (sysCallback != null) {

                    // Only the exact SUCCESS_CODE string leads to storing the user; other codes
                    // reach the caller with null data.
                    if (SUCCESS_CODE.equals(loginResult.getCode())) {
                        Log.i(TAG, "loginByPassword response is " + loginResult.toString());
                        // getResultValue() must be non-null on success; only the storage below
                        // depends on the user being present.
                        UserBean login = loginResult.getResultValue().getUser();
                        if (login != null) {
                            LoginSPUtil.saveUserName(login.getUserName());
                            LoginSPUtil.saveIscUserId(login.getIscUserid());
                            LoginSPUtil.saveIscRealName(login.getIscRealName());
                            LoginSPUtil.saveIscUserName(login.getIscUserName());
                            LoginSPUtil.saveIscOrg(login.getIscOrg());
                            LoginSPUtil.saveIscState(login.getIscState());

                            if (login.getMapAreas() != null && login.getMapAreas().size() > 0) {
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < login.getMapAreas().size(); i++) {
                                    sb.append(login.getMapAreas().get(i).toString().trim() + ",");

                                }
                                // Same join as loginByTel: trimmed area strings separated by
                                // commas with the trailing comma removed.
                                String mapAreas = sb.substring(0, sb.length() - 1).toString();
                                LoginSPUtil.saveMapAreas(mapAreas);

                                //获取权限作业区的网格数据
                                if (loginHelper != null){
                                    // Started only after the joined area string has been saved.
                                    loginHelper.getGridShape(mapAreas);
                                }

                            } else {
                                // Clears any previously stored areas when the list is null or
                                // empty.
                                LoginSPUtil.saveMapAreas("");

                                //获取权限作业区的网格数据
                                if (loginHelper != null){
                                    loginHelper.getGridShape("");
                                }
                            }
                            // Marked logged in only when a user was returned and stored.
                            LoginSPUtil.saveIsLogin(true);
                        }
                        // Unlike loginByTel, the success callback fires even when the response
                        // carries no user.
                        sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), loginResult.getResultValue(), null);
                    } else {
                        sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), null, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (sysCallback != null) {
                    sysCallback.callback("9999", t.getMessage(), null, null);
                }
            }
        });
    }

    /**
     * 用ISC账号登录
     *
     * @param isc         ISC用户信息
     * @param sysCallback 登录回调结果
     */
    public void loginByISC(UserBean isc, final SysCallback sysCallback) {
        String xsid = HttpConstants.getXSID();
        SysLoginClient client = new SysLoginClient(context);
        // The ISC bean is sent exactly as the caller built it, with no hashing or key setup,
        // unlike loginByPassword.
        client.enqueueCallLoginByISC(isc, xsid, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResult = response.body();
                // sysCallback must be non-null here as well, since it is called before the later
                // null check.
                if (loginResult == null) {

                    sysCallback.callback("404", "登录失败，服务响应为空", null, null);
                    return;
                }
                Log.d(TAG, "Login isSucess loginByISC code = " + loginResult.getCode() + "message=" + loginResult.getMessage());

                if (sysCallback != null) {

                    // Success handling matches loginByPassword: store profile and areas, fetch
                    // grids, set the login flag, then report.
                    if (SUCCESS_CODE.equals(loginResult.getCode())) {
                        Log.i(TAG, "loginByISC response is " + loginResult.toString());
                        UserBean login = loginResult.getResultValue().getUser();
                        if (login != null) {
                            LoginSPUtil.saveUserName(login.getUserName());
                            LoginSPUtil.saveIscUserId(login.getIscUserid());
                            LoginSPUtil.saveIscRealName(login.getIscRealName());
                            LoginSPUtil.saveIscUserName(login.getIscUserName());
                            LoginSPUtil.saveIscOrg(login.getIscOrg());
                            LoginSPUtil.saveIscState(login.getIscState());

                            if (login.getMapAreas() != null && login.getMapAreas().size() > 0) {
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < login.getMapAreas().size(); i++) {
                                    sb.append(login.getMapAreas().get(i).toString().trim() + ",");

                                }
                                // Trimmed area strings joined with commas, trailing comma removed,
                                // e.g. "A1,B2".
                                String mapAreas = sb.substring(0, sb.length() - 1).toString();
                                LoginSPUtil.saveMapAreas(mapAreas);

                                //获取权限作业区的网格数据
                                if (loginHelper != null){
                                    loginHelper.getGridShape(mapAreas);
                                }

                            } else {
                                // An absent or empty area list stores "" and requests grids with
                                // "".
                                LoginSPUtil.saveMapAreas("");

                                //获取权限作业区的网格数据
                                if (loginHelper != null){
                                    loginHelper.getGridShape("");
                                }
                            }
                            // Set only inside the user null check, after all other writes.
                            LoginSPUtil.saveIsLogin(true);
                        }
                        // Fires on success whether or not a user came back.
                        sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), loginResult.getResultValue(), null);
                    } else {
                        sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), null, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (sysCallback != null) {
                    sysCallback.callback("9999", t.getMessage(), null, null);
                }
            }
        });
    }

    /**
     * 用户登出接口
     */
    public void logOut(final SysCallback sysCallback) {
        String xsid = HttpConstants.getXSID();
        SysLoginClient client = new SysLoginClient(context);
        // Only the session id is sent; no user data goes with the logout request.
        client.enqueueCallLogout(xsid, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResult = response.body();
                if (loginResult == null) {

                    sysCallback.callback("404", "动态码方式登录失败，服务响应为空", null, null);
                    return;
                }
                // LoginSPUtil.clear() runs only on SUCCESS_CODE and only when a callback was
                // given; a rejected logout leaves all stored login data in place.
                if (SUCCESS_CODE.equals(loginResult.getCode())) {
                    if (sysCallback != null) {
                        Log.i(TAG, "loginByTel response is " + loginResult.toString());
                        // Cleared before the callback, so the caller sees the stored state already
                        // emptied.
                        LoginSPUtil.clear();
                        sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), loginResult.getResultValue(), null);
                    }
                } else {
                    if (sysCallback != null) {
                        // A failed logout passes the server's code and message with null data.
                        sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), null, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (sysCallback != null) {
                    sysCallback.callback("9999", t.getMessage(), null, null);
                }
            }
        });
    }

    /**
     * 用户注册
     *
     * @param user        注册参数
     * @param sysCallback 登录回调结果
     */
    public void registerUser(UserBean user, final SysCallback sysCallback) {
        String xsid = HttpConstants.getXSID();
        SysLoginClient client = new SysLoginClient(context);
        // The caller's bean is sent as given; no hashing is applied here.
        client.enqueueCallRegister(user, xsid, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                LoginResponse loginResult = response.body();
                if (loginResult == null) {

                    sysCallback.callback("404", "用户注册失败，服务响应为空", null, null);
                    return;
                }
                if (sysCallback != null) {

                    // A successful registration is treated as a login: same profile storage, map
                    // areas, grid fetch and login flag as loginByPassword.
                    if (SUCCESS_CODE.equals(loginResult.getCode())) {
                        Log.i(TAG, "registerUser response is " + loginResult.toString());
                        UserBean login = loginResult.getResultValue().getUser();
                        if (login != null) {
                            LoginSPUtil.saveUserName(login.getUserName());
                            LoginSPUtil.saveIscUserId(login.getIscUserid());
                            LoginSPUtil.saveIscRealName(login.getIscRealName());
                            LoginSPUtil.saveIscUserName(login.getIscUserName());
                            LoginSPUtil.saveIscOrg(login.getIscOrg());
                            LoginSPUtil.saveIscState(login.getIscState());

                            if (login.getMapAreas() != null && login.getMapAreas().size() > 0) {
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < login.getMapAreas().size(); i++) {
                                    sb.append(login.getMapAreas().get(i).toString().trim() + ",");

                                }
                                // Comma-joined trimmed areas with the last comma cut, e.g. ["A1"]
                                // gives "A1".
                                String mapAreas = sb.substring(0, sb.length() - 1).toString();
                                LoginSPUtil.saveMapAreas(mapAreas);

                                //获取权限作业区的网格数据
                                if (loginHelper != null){
                                    loginHelper.getGridShape(mapAreas);
                                }

                            } else {
                                LoginSPUtil.saveMapAreas("");

                                //获取权限作业区的网格数据
                                if (loginHelper != null){
                                    loginHelper.getGridShape("");
                                }
                            }
                            // The login flag is set only when the response returned a user.
                            LoginSPUtil.saveIsLogin(true);
                        }
                        // Success is reported with the result value even when no user was
                        // returned.
                        sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), loginResult.getResultValue(), null);
                    } else {
                        sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), null, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (sysCallback != null) {
                    sysCallback.callback("9999", t.getMessage(), null, null);
                }
            }
        });
    }

    /**
     * 忘记密码
     *
     * @param userBean    参数
     * @param sysCallback 登录回调结果
     */
    public void forgetPwd(UserBean userBean, final SysCallback sysCallback) {
        String xsid = HttpConstants.getXSID();
        SysLoginClient client = new SysLoginClient(context);
        // Uses HttpResponse rather than LoginResponse and stores nothing locally; the reply is
        // forwarded whatever its code.
        client.enqueueCallForgerPwd(userBean, xsid, new Callback<HttpResponse>() {
            @Override
            public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {

                HttpResponse result = response.body();
                if (result == null) {

                    // The callback must be non-null for this branch, which runs before the null
                    // check.
                    sysCallback.callback("404", "修改密码失败，服务响应为空", null, null);
                    return;
                }
                Log.i(TAG, "registerUser response is " + result.toString());
                if (sysCallback != null) {

                    // Code, message and result value are passed through without comparison to
                    // SUCCESS_CODE.
                    sysCallback.callback(result.getCode(), result.getMessage(), result.getResultValue(), null);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse> call, Throwable t) {
                if (sysCallback != null) {
                    sysCallback.callback("9999", t.getMessage(), null, null);
                }
            }
        });
    }

    /**
     * 用户绑定ISC账号
     *
     * @param userBean    参数
     * @param sysCallback 登录回调结果
     */
    public void bindISC(UserBean userBean, final SysCallback sysCallback) {
        String xsid = HttpConstants.getXSID();
        SysLoginClient client = new SysLoginClient(context);
        client.enqueueCallBindISC(userBean, xsid, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse loginResult = response.body();
                if (loginResult == null) {

                    sysCallback.callback("404", "登录失败，服务响应为空", null, null);
                    return;
                }
                // Success stores the returned profile and map areas like a login but never calls
                // saveIsLogin, so the login flag keeps its earlier value.
                if (SUCCESS_CODE.equals(loginResult.getCode())) {
                    if (sysCallback != null) {
                        Log.i(TAG, "loginByPassword response is " + loginResult.toString());
                        // getResultValue() must be non-null when the code is SUCCESS_CODE.
                        UserBean login = loginResult.getResultValue().getUser();
                        if (login != null) {
                            LoginSPUtil.saveUserName(login.getUserName());
                            LoginSPUtil.saveIscUserId(login.getIscUserid());
                            LoginSPUtil.saveIscRealName(login.getIscRealName());
                            LoginSPUtil.saveIscUserName(login.getIscUserName());
                            LoginSPUtil.saveIscOrg(login.getIscOrg());
                            LoginSPUtil.saveIscState(login.getIscState());

                            if (login.getMapAreas() != null && login.getMapAreas().size() > 0) {
                                StringBuffer sb = new StringBuffer();
                                for (int i = 0; i < login.getMapAreas().size(); i++) {
                                    sb.append(login.getMapAreas().get(i).toString().trim() + ",");

                                }
                                // Same comma join of trimmed area strings, trailing comma removed.
                                String mapAreas = sb.substring(0, sb.length() - 1).toString();
                                LoginSPUtil.saveMapAreas(mapAreas);

                                //获取权限作业区的网格数据
                                if (loginHelper != null){
                                    loginHelper.getGridShape(mapAreas);
                                }

                            } else {
                                // No areas in the reply replaces any stored list with "".
                                LoginSPUtil.saveMapAreas("");

                                //获取权限作业区的网格数据
                                if (loginHelper != null){
                                    loginHelper.getGridShape("");
                                }
                            }
                        }
                        // Reported on success even when no user came back, in which case nothing
                        // was stored.
                        sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), loginResult.getResultValue(), null);
                    }
                } else {
                    if (sysCallback != null) {
                        sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), null, null);
                    }
                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (sysCallback != null) {
                    sysCallback.callback("9999", t.getMessage(), null, null);
                }
            }
        });
    }

    /**
     * 用户解绑ISC账号
     *
     * @param userBean    参数
     * @param sysCallback 登录回调结果
     */
    public void unBindISC(UserBean userBean, final SysCallback sysCallback) {
        String xsid = HttpConstants.getXSID();
        SysLoginClient client = new SysLoginClient(context);
        client.enqueueCallUnBindISC(userBean, xsid, new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // sysCallback must be non-null if the body can be null, since this check calls it
                // first.
                LoginResponse loginResult = response.body();
                if (loginResult == null) {

                    sysCallback.callback("404", "登录失败，服务响应为空", null, null);
                    return;
                }
                if (SUCCESS_CODE.equals(loginResult.getCode())) {
                    if (sysCallback != null) {
                        Log.i(TAG, "loginByPassword response is " + loginResult.toString());
                        // The returned user is only tested for null; none of its fields are read.
                        UserBean login = loginResult.getResultValue().getUser();

                        if (login != null) {

                            // Clears only the ISC-related values by writing "" and 0; the user
                            // name, map areas and login flag stay as stored.
                            LoginSPUtil.saveIscUserId("");
                            LoginSPUtil.saveIscRealName("");
                            LoginSPUtil.saveIscUserName("");
                            LoginSPUtil.saveIscOrg("");
                            LoginSPUtil.saveIscState(0);
                        }
                        // Fires on success whether or not the fields above were cleared.
                        sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), loginResult.getResultValue(), null);
                    }
                } else {
                    if (sysCallback != null) {
                        sysCallback.callback(loginResult.getCode(), loginResult.getMessage(), null, null);
                    }
                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (sysCallback != null) {
                    // A transport failure leaves the stored ISC values unchanged.
                    sysCallback.callback("9999", t.getMessage(), null, null);
                }
            }
        });
    }
}
