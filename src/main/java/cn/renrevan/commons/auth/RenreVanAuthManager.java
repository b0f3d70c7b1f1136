/*
 * Drives authentication for the app and its sub-apps on top of AuthenticationClient. getInstance
 * hands out an instance held only through a weak reference, so a fresh one is built once the old
 * one is collected. The initialize methods record base URL, key, secret and app id, then queue
 * processAuthority on a single-thread executor. processAuthority picks the base URL and calls
 * native init or initMicroApp with authCallback. authCallback updates the expiry flags, builds
 * Credentials and forwards the result to the current listener and to every listener added through
 * addOnAuthenticationListener. Token and scope getters read native state for the current mAppId,
 * which switchMicroApp changes.
 */
package cn.renrevan.commons.auth;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.renrevan.commons.Constants;
import cn.renrevan.commons.logger.LocalLogUtil;
import cn.renrevan.commons.logger.LogManager;
import cn.renrevan.commons.utils.LocalLogUitl;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 身份认证以及服务管理类
 * 用于完成身份认证等相关功能
 */
public final class RenreVanAuthManager {
    // ---------------------------单例start-----------------------------------
    // 单例的弱引用
    private static final AtomicReference<WeakReference<RenreVanAuthManager>> mRefInstance
            = new AtomicReference<>(new WeakReference<RenreVanAuthManager>(null));
    // 清单中appKey的meta-data名
    private static final String META_APP_KEY = "com.obrinor.android.APP_KEY";
    // 清单中appSecret的meta-data名
    private static final String META_APP_SECRET = "com.obrinor.android.APP_SECRET";
    // 日志TAG
    private static final String TAG = "RenreVanAuthManager";
    // App上下文信息
    private static Context mContext;
    // 鉴权回调
    private final AtomicReference<RenreVanAuthListener> mOnAuthenticationListener = new AtomicReference<>(null);
    // -----------------------------单例end------------------------------
    private final CopyOnWriteArrayList<RenreVanAuthListener> mOnRenreVanAuthListenerList = new CopyOnWriteArrayList<>();
    // 鉴权类
    private AuthenticationClient mAuthenticationClient;
    // 用户appKey
    private String mAppKey = "";
    // 用户appSecret
    private String mAppSecret = "";
    // 新增baseurl
    private String mBaseURL = "";
    // 当前应用appId
    private String mAppId = "";
    // 是否打开调试
    private boolean mEnableDebug = false;
    RenreVanAuthListener RenreVanAuthListener;
    /**
     * 提供给其他类调用的鉴权信息回调接口
     */
    private RenreVanAuthListener mRenreVanAuthListener;
    /**
     * 鉴权结果回调
     */
    private OnAuthenticationListener authCallback = new OnAuthenticationListener() {
        @Override
        public void onSuccess(final String accessToken, final String refreshToken, final Date expiry, final double scopes) {
            Log.d(TAG, "authCallback onsuccess");

            LocalLogUtil.saveLocalLog("auth onsuccess");
            LogManager.writeProgramLog(0, "Auth Success", "", "");
            mIsHasAuth = true;
            mIsExpired = false;
            // Scopes arrive as double and are truncated to int, so 18.0 becomes 18 and 18.9 would
            // also become 18.
            final Credentials credentials = convertCredentials(accessToken, refreshToken, expiry, (int) scopes);
            // The single listener stored by the latest processAuthority or processRefresh is
            // notified first, then each registered listener; CopyOnWriteArrayList lets listeners
            // be added or removed during this loop without ConcurrentModificationException.
            if (mOnAuthenticationListener != null && mOnAuthenticationListener.get() != null) {
                mOnAuthenticationListener.get().onSuccess(credentials);
            }
            if (null != mOnRenreVanAuthListenerList && mOnRenreVanAuthListenerList.size() > 0) {
                for (RenreVanAuthListener renreVanAuthListener : mOnRenreVanAuthListenerList) {
                    renreVanAuthListener.onSuccess(credentials);
                }
            }
        }

        @Override
        public void onFailure(final int errorCode, final String resultMsg) {
            Log.d(TAG, "authCallback onFailure");

            LocalLogUtil.saveLocalLog("auth onFailure code:" + errorCode + " " + resultMsg);
            mIsExpired = true;
            // Failure also sets mIsHasAuth, so that flag records that an attempt finished, not
            // that it succeeded; mIsExpired becomes true, so isExpired reports true.
            mIsHasAuth = true;
            LogManager.writeProgramLog(errorCode, resultMsg, "auth onFailure code:" + errorCode + " " + resultMsg, "OnAuthenticationListener");
            if (mOnAuthenticationListener.get() != null) {
                mOnAuthenticationListener.get().onFailure(new AuthenticationException(resultMsg));
            }
            if (null != mOnRenreVanAuthListenerList && mOnRenreVanAuthListenerList.size() > 0) {
                for (RenreVanAuthListener renreVanAuthListener : mOnRenreVanAuthListenerList) {
                    // Each listener receives its own AuthenticationException built from resultMsg;
                    // errorCode reaches only the logs.
                    renreVanAuthListener.onFailure(new AuthenticationException(resultMsg));
                }
            }
        }

        @Override
        public void onRefreshSuccess(final String accessToken, final String refreshToken) {
        }
    };
    // 线程池
    private ExecutorService mExecutorService;
    // 临时线程池
    private ScheduledExecutorService mScheduledExecutorServicePool;
    // token是否过期
    private boolean mIsExpired = true;
    //是否获取过Token
    private boolean mIsHasAuth = false;

    /**
     * 初始化
     *
     * @param context 应用上下文
     */
    protected RenreVanAuthManager(Context context) {
        mAuthenticationClient = new AuthenticationClient();
        // Native debug output starts enabled; enableDebug(false) turns it off later.
        mAuthenticationClient.enableDebug(true);
        // One worker thread runs every queued authentication and refresh in submission order, so
        // processAuthority never runs twice at once.
        mExecutorService = Executors.newSingleThreadExecutor();
        mScheduledExecutorServicePool = Executors.newSingleThreadScheduledExecutor();
        mIsExpired = true;
        mIsHasAuth = false;
    }

    /**
     * 获取单例对象
     *
     * @param context 应用上下文
     * @return 鉴权类对象
     */
    public static RenreVanAuthManager getInstance(Context context) {
        // The static context is replaced by the argument on every call, not only when an instance
        // is created.
        mContext = context;
        RenreVanAuthManager instance = mRefInstance.get().get();
        // Once the weakly held instance has been collected, a new one is built with a new client
        // and executors, so mAppId, key, secret and registered listeners from the old instance do
        // not carry over.
        if (instance == null) {
            instance = new RenreVanAuthManager(context.getApplicationContext());
            mRefInstance.set(new WeakReference<RenreVanAuthManager>(instance));
        }
        return instance;
    }

    public void setAuthParams(String appKey, String appSecret) {
        // Passes key and secret straight to native code without storing them in mAppKey or
        // mAppSecret, so initialize still reads the manifest while those fields are empty.
        mAuthenticationClient.setAuthParams(appKey, appSecret);
    }

    public void setAppKey(String appKey) {
        this.mAppKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.mAppSecret = appSecret;
    }

    public void initialize(final RenreVanAuthListener listener) {
        initialize(listener, "");
    }

    /*
     * 传入baseurl初始化服务地址，未设置appKey和appSecret时从清单meta-data读取，然后鉴权
     * */
    public void initialize(final RenreVanAuthListener listener, String baseURL) {
        setBaseUrl(baseURL);
        mRenreVanAuthListener = listener;
        try {
            // Manifest meta-data is read only when both fields are empty; if either was set
            // through setAppKey or setAppSecret, the stored values are used as they are.
            if (mAppKey.length() == 0 && mAppSecret.length() == 0) {
                PackageManager pm = mContext.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    mAppKey = info.metaData.getString(META_APP_KEY);
                    mAppSecret = info.metaData.getString(META_APP_SECRET);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup failure is reported, but execution continues and authentication is still
            // queued with the current key and secret, so this listener can receive a second
            // result.
            if (listener != null) {
                listener.onFailure(new AuthenticationException(e.getLocalizedMessage()));
            }

        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(new AuthenticationException(e.getMessage()));
            }
        }
        // processAuthority runs on the executor, so initialize returns before authentication
        // starts and the result arrives later through the listener.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                processAuthority(listener, false);
            }
        });
        // initLog runs after queuing and uses mAppKey and mAppSecret as resolved above.
        this.initLog();
    }

    public void initialize(final String appKey, final String appSecret,
                           final RenreVanAuthListener listener, String baseURL) {
        setBaseUrl(baseURL);
        mRenreVanAuthListener = listener;
        // Explicit key and secret replace any earlier values and skip the manifest lookup.
        this.mAppKey = appKey;
        this.mAppSecret = appSecret;
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                processAuthority(listener, false);
            }
        });

        this.initLog();
    }

    public void initialize(final String appKey, final String appSecret, final String app_id,
                           final RenreVanAuthListener listener, String baseURL) {
        setBaseUrl(baseURL);
        mRenreVanAuthListener = listener;
        this.mAppKey = appKey;
        // app_id becomes the current mAppId, so later getters called without an id use this app.
        this.mAppId = app_id;
        this.mAppSecret = appSecret;
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                processAuthority(listener, true, app_id);
            }
        });
        this.initLog();
    }

    private void setBaseUrl(String baseURL) {
        // Stored so processAuthority can prefer it over Constants.getApiBaseUrl; the following
        // calls set up local log files and collectors and the service URL in Constants.
        mBaseURL = baseURL;
        LocalLogUitl.createSGFile(mContext);
        LocalLogUitl.createLogCollector();
        LocalLogUitl.createCommonLogCollector();
        Constants.initServiceUrl(baseURL);
    }

    private void initLog() {
        SharedPreferencesUtil.init(mContext);
        LogManager.init(mContext, mAppKey, mAppSecret);
        LogManager.writeDeviceLog();
    }

    public void initializeMicroApp(final String appId, final RenreVanAuthListener listener, String baseURL) {
        // Only stores the URL; unlike the initialize methods it skips setBaseUrl's log and
        // Constants setup and initLog, and it does not check for a main token.
        mBaseURL = baseURL;
        mRenreVanAuthListener = listener;
        this.mAppId = appId;
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                processAuthority(listener, true, appId);
            }
        });
    }

    public void initializeMicroApp(final String appId, final RenreVanAuthListener listener) {
        // With an empty main-app access token the listener gets a failure and nothing is queued;
        // mAppId and mRenreVanAuthListener keep their values.
        if (mAuthenticationClient != null && TextUtils.isEmpty(mAuthenticationClient.getMainAuthAccessToken())) {
            if (listener != null) {
                listener.onFailure(new AuthenticationException("主应用未鉴权成功"));
            }
        } else {
            mRenreVanAuthListener = listener;
            this.mAppId = appId;
            mExecutorService.submit(new Runnable() {
                @Override
                public void run() {
                    processAuthority(listener, true, appId);
                }
            });
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void finalize() {
        // Resets both flags before releasing native resources, so isExpired reports true and the
        // next success is needed to clear it.
        mIsExpired = true;
        mIsHasAuth = false;
        if (mAuthenticationClient != null) {
            mAuthenticationClient.finalize();
        }
    }

    /**
     * 获取权限
     *
     * @return 权限
     */
    public long getAuthScopes() {
        long scopes = 0;
        if (mAuthenticationClient != null) {
            Log.i(TAG, "mAppId:" + mAppId);
            // Scopes are read for the current mAppId, so switchMicroApp changes the result; with
            // no client the method returns 0.
            scopes = mAuthenticationClient.getAuthScopes(mAppId);
            Log.i(TAG, "scopes:" + scopes);
        }
        return scopes;
    }

    public boolean isBdsAuthEnable() {
        // Tests bit 0x10: scopes 0x12 & 0x10 = 0x10, nonzero, gives true; scopes 0x0E & 0x10 = 0
        // gives false.
        long bdsScope = RenreVanAuthManager.getInstance(mContext).getAuthScopes() & 0x10L;
        Log.i(TAG, "bdsScope:" + bdsScope);
        return bdsScope == 0 ? false : true;
    }

    public boolean isGcj02ToSGAuthEnable() {
        // Tests bit 2: scopes 6 & 2 = 2 gives true; scopes 4 & 2 = 0 gives false.
        long gcj02ToSGScope = RenreVanAuthManager.getInstance(mContext).getAuthScopes() & 2L;
        Log.i(TAG, "gcj02ToSGScope:" + gcj02ToSGScope);
        return gcj02ToSGScope == 0 ? false : true;
    }

    public boolean isSGToGcj02AuthEnable() {
        // Tests bit 4: scopes 6 & 4 = 4 gives true; scopes 3 & 4 = 0 gives false.
        long sgToGcj02 = RenreVanAuthManager.getInstance(mContext).getAuthScopes() & 4L;
        Log.i(TAG, "sgToGcj02:" + sgToGcj02);
        return sgToGcj02 == 0 ? false : true;
    }

    /**
     * 是否开放debug
     *
     * @param enableDebug
     */
    public void enableDebug(boolean enableDebug) {
        if (mAuthenticationClient != null) {
            mAuthenticationClient.enableDebug(enableDebug);
        }
    }

    /*
     * 刷新token
     */
    public void refreshToken() {
        // Queued on the same executor as authentication, so a refresh requested right after
        // initialize starts only once processAuthority has returned; it notifies the listener
        // stored by the last initialize.
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                processRefresh(mRenreVanAuthListener);
            }
        });
    }

    public String getRefreshToken() {
        return getRefreshToken(mAppId);
    }

    public String getRefreshToken(String app_id) {
        // Without a client this returns an empty string rather than null.
        if (mAuthenticationClient != null)
            return mAuthenticationClient.getAuthRefreshToken(app_id);
        else
            return "";
    }

    public boolean isExpired() {
        // Starts true, becomes false only in authCallback.onSuccess, and turns true again on
        // failure or finalize.
        return mIsExpired;
    }

    /**
     * 鉴权
     *
     * @param listener 鉴权信息回调监听
     */
    private void processAuthority(final RenreVanAuthListener listener, boolean isMicroApp) {
        processAuthority(listener, isMicroApp, "");
    }

    private void processAuthority(final RenreVanAuthListener listener, boolean isMicroApp, String app_id) {
        // Overwrites the single per-call listener, so a later call redirects a result still
        // pending from an earlier one.
        mOnAuthenticationListener.set(listener);
        if (mAuthenticationClient != null) {
            String version = mAuthenticationClient.getCommonVersion();
            String lisence_sdk_version = mAuthenticationClient.getSdkVersion();
            Log.i("SGCommon", "commonVersion: " + version);
            Log.i("SGCommon", "sdkVersion: " + lisence_sdk_version);

            // A non-empty mBaseURL wins; null or empty falls back to Constants.getApiBaseUrl(), so
            // initialize(listener), which passes an empty string, uses the fallback.
            if (mBaseURL != null && !mBaseURL.isEmpty()) {
                mAuthenticationClient.setAuthBaseURL(mBaseURL);
            } else {
                mAuthenticationClient.setAuthBaseURL(Constants.getApiBaseUrl());
            }

            // Both paths send results to authCallback; the sub-app path also passes app_id.
            if (isMicroApp == true)
                mAuthenticationClient.initMicroApp(mContext, mAppKey, mAppSecret, app_id, authCallback);
            else
                mAuthenticationClient.init(mContext, mAppKey, mAppSecret, authCallback);
        }
    }

    public String getAppKey()
    {
        return mAppKey;
    }
    public String getAppSecret()
    {
        return mAppSecret;
    }

    private void processRefresh(final RenreVanAuthListener listener) {
        mOnAuthenticationListener.set(listener);
        if (mAuthenticationClient != null) {
            // Refresh results reach listeners through authCallback, and only through its onSuccess
            // or onFailure, since its onRefreshSuccess has no body.
            mAuthenticationClient.refresh(mAppId, authCallback);
        }
    }

    /**
     * 根据参数生成Credentials
     *
     * @param accessToken  AccessToken
     * @param refreshToken RefreshToken
     * @param expiry       过期日期
     * @param scopes       Scope
     * @return Credentials
     */
    private Credentials convertCredentials(final String accessToken, final String refreshToken, final Date expiry,
                                           final int scopes) {
        return new Credentials(accessToken, refreshToken, expiry, scopes);
    }

    /**
     * 增加鉴权监听器
     *
     * @param listener
     */
    public void addOnAuthenticationListener(RenreVanAuthListener listener) {

        // Null is ignored; a listener added twice is stored twice and notified twice.
        if (listener != null) {
            this.mOnRenreVanAuthListenerList.add(listener);
        }

    }

    /**
     * 删除鉴权监听器
     *
     * @param listener
     */
    public void removeOnAuthenticationListener(RenreVanAuthListener listener) {

        if (listener != null) {
            // Removes only the first matching entry, so a listener added twice must be removed
            // twice.
            this.mOnRenreVanAuthListenerList.remove(listener);
        }
    }

    public void switchMicroApp(String app_id) {
        // Changes only which app id later getters and refresh use; it does not authenticate that
        // app.
        mAppId = app_id;
    }

    public String getAccessToken() {
        return getAccessToken(mAppId);
    }

    /**
     * 获取token
     *
     * @return token
     */
    public String getAccessToken(String app_id) {
        if (mAuthenticationClient != null)
            return mAuthenticationClient.getAuthAccessToken(app_id);
        else
            return "";
    }

    public String getAppId() {
        return mAppId;
    }

    public void deleteAllAppIds(){
        if (mAuthenticationClient != null){
            mAuthenticationClient.deleteAllAuthChild();
        }
    }

    public String[] getAppIdList() {
        if (mAuthenticationClient != null) {
            String[] appIdList = mAuthenticationClient.getAppAuthIdList();
            return appIdList;
        }
        // Returns null, not an empty array, when there is no client.
        return null;
    }
    public boolean isWateMark() {
        if (mAuthenticationClient != null) {
            return mAuthenticationClient.isWateMark();
        }
        return false;
    }
}
