/*
 * Sets up process-wide services when the app starts and keeps a foreground flag from activity
 * lifecycle callbacks. onCreate initializes the offline search database, logging, the preference
 * stores, toasts, the config and text-to-speech helpers, the map API manager, the navigation key
 * and the offline search engine. The same instance registers itself as its own lifecycle listener.
 * activityCount and the static isForeground are updated in those callbacks on the main thread, and
 * other code reads the flag through isForegroundApp.
 */
package com.obrinor.renrevan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.navi.BririZa;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import com.obrinor.common.utils.SPreferencesUtil;
import com.obrinor.common.utils.ToastHelper;
import com.obrinor.search.db.GreenDaoManager;
import com.obrinor.service.crypto.util.LoginSPUtil;
import com.obrinor.renrevan.maphelper.helper.ConfigerHelper;
import com.obrinor.renrevan.maphelper.helper.TTSHelper;
import com.obrinor.renrevan.utilities.SPUtil;
import com.renrevan.api.offline.search.offline.OfflineObserver;
import com.renrevan.api.offline.search.offline.OfflineSearchDataManager;

import java.io.File;

import timber.log.Timber;

public class AegisApplication extends WeatherApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Counts activities between onActivityStarted and onActivityStopped. Because it counts start
     * and stop rather than create and destroy, the app counts as background once every activity is
     * stopped.
     */
    private int activityCount;

    /**
     * True while activityCount is above zero. It is public and static so it can be read without a
     * reference to the application.
     */
    public static boolean isForeground;

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化离线搜索的数据库
        GreenDaoManager.getInstance(getApplicationContext());
        // The debug tree is planted unconditionally, so Timber output reaches Logcat in every
        // build type.
        Timber.plant(new Timber.DebugTree());
        SharedPreferencesUtil.init(this);
        SPreferencesUtil.init(this);
        ToastHelper.init(this);
        ConfigerHelper.getInstance(this).init();
        TTSHelper.getInstance(this).init();
        Log.d("AegisApplication", "channel: " + ConfigerHelper.getInstance(this).getChannel());
        SPUtil.init(getApplicationContext());
        // A failure while creating the API manager is printed and swallowed, so the rest of
        // start-up still runs.
        try {
            RenreVanManager.getInstance(getApplicationContext(), Constants.getApiBaseUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ConfigerHelper.getInstance(this).getChannel();

        // This registration is what makes the counting callbacks below run at all.
        registerActivityLifecycleCallbacks(this);
        LoginSPUtil.init(this);

        /**
         * 设置SGMapNavi的appkey
         */
        BririZa.setApiKey(this, "YOUR_RENREVAN_NAVI_API_KEY");

        /* 离线搜索数据解析引擎接口初始化 */
        OfflineSearchDataManager.getInstance(this, "/mnt/sdcard/offline/map",
                new OfflineObserver() {
                    // Errors from the offline search engine are only logged under the mapcore tag;
                    // nothing is retried or shown to the user.
                    @Override
                    public void onDataError(int errorCode, int errorDetail) {
                        android.util.Log.e("mapcore", "onDataError " + errorCode + " " + errorDetail);
                    }

                    @Override
                    public void onDataMergeErrorDebugMsg(String msg) {
                        android.util.Log.e("mapcore", "onDataMergeErrorDebugMsg " + msg);
                    }
                });

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded by the time the initializers use them.
        MultiDex.install(this);
    }

    private void initErrorReport() {
        String logPath;
        String errorDirPath;
        if (!"mounted".equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable()
                || getExternalCacheDir() == null) {
            errorDirPath = getCacheDir().getPath() + File.separator + " RenreVanLog";
            logPath = getCacheDir().getPath() + File.separator + " RenreVanLog";
        } else {
            errorDirPath = getExternalCacheDir().getPath() + File.separator + " RenreVanError";
            logPath = getExternalCacheDir().getPath() + File.separator + " RenreVanLog";
        }
        errorDirPath = Environment.getExternalStorageDirectory() + File.separator + " RenreVanError";
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only counts up; the flag is recomputed in onActivityResumed, which follows start.
        activityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isForeground();
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: A starts (1), B starts (2), A stops (1), so the flag stays true; B stops (0)
        // and the flag turns false.
        activityCount--;
        isForeground();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void isForeground() {
        isForeground = activityCount > 0;
    }

    /**
     * Returns the primitive flag autoboxed, so the result is never null.
     */
    public static Boolean isForegroundApp() {
        return isForeground;
    }
}
