/*
 * Java entry point to the offline search engine's data management: updating and merging data
 * packages, finding city codes for a point and reading data versions. A lazily created singleton
 * owns one JniSearchHandle and a relay observer that forwards the engine's error callbacks to the
 * caller's observer. Each guarded engine call is synchronized on the instance and returns false,
 * null or 0 once destroyAll has cleared the initialized flag; after that, getInstance builds a new
 * manager.
 */
package com.renrevan.api.offline.search.offline;

import android.content.Context;
import android.text.TextUtils;

import com.renrevan.api.offline.search.core.LatLonPoint;
import com.bririza.config_offsea.SGGISBuildConfig;
import com.bririza.offline.search.AeUtil;
import com.bririza.offline.search.FileUtil;
import com.bririza.offline.search.JniSearchHandle;

import java.io.File;

public class OfflineSearchDataManager {

    /**
     * Set only by the constructor and cleared by destroyAll; the guarded engine calls check it
     * before touching jniSearchHandle.
     */
    private boolean initialized = false;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    private static volatile OfflineSearchDataManager instance; //单例
    private JniSearchHandle jniSearchHandle = null;
    private OfflineObserver mOfflineObserver = null;

    /**
     * Relay given to the engine instead of the caller's observer, so callbacks read
     * mOfflineObserver when they fire and a null observer simply drops them.
     */
    private OfflineObserver mJniOfflineObserver = new OfflineObserver() {
        @Override
        public void onDataError(int dataError, int offlineDataFileType) {
            if (mOfflineObserver != null) {
                mOfflineObserver.onDataError(dataError, offlineDataFileType);
            }
        }

        @Override
        public void onDataMergeErrorDebugMsg(String msg) {
            if (mOfflineObserver != null) {
                mOfflineObserver.onDataMergeErrorDebugMsg(msg);
            }
        }

    };

    /**
     * 获取离线数据目录
     */
    public static String getOfflineDataDir() {
        return SGGISBuildConfig.mOfflineDataFilePath;
    }


    /**
     * Stores the caller's observer, then gets the JniSearchHandle with the relay registered rather
     * than the caller's observer.
     */
    private OfflineSearchDataManager(Context context, OfflineObserver offlineObserver) {

        this.mOfflineObserver = offlineObserver;
        jniSearchHandle = JniSearchHandle.getInstance(context, mJniOfflineObserver);
        initialized = true;
    }


    /**
     * 唯一单例
     */
    public static OfflineSearchDataManager getInstance(Context context, String dataUpdateTempPath,
                                                       OfflineObserver offlineObserver) {
        if (instance == null) {
            synchronized (OfflineSearchDataManager.class) {
                if (instance == null) {
                    // The temp path replaces the data directory only on first creation and only
                    // when it is non-empty and writable; otherwise the configured default stays,
                    // and later calls ignore both the path and the observer.
                    if (!TextUtils.isEmpty(dataUpdateTempPath) && FileUtil.checkCanWrite(new File(dataUpdateTempPath))) {
                        SGGISBuildConfig.mOfflineDataFilePath = dataUpdateTempPath;
                    }
                    instance = new OfflineSearchDataManager(context, offlineObserver);

                }
            }
        }
        return instance;
    }

    /**
     * Unlike the engine calls below, this one neither checks initialized nor is synchronized.
     */
    public String getGlobalDbPath() {
        return AeUtil.getGlobalDbPath();
    }

    /**
     * 更新离线数据文件
     */
    public synchronized boolean offlineDataUpdate(int dataType, int fileAction,
                                                  OfflineDataOperation operation) {
        if (initialized) {
            return jniSearchHandle.nativeOfflineDataUpdate(dataType, fileAction, operation);
        } else {
            return false;
        }

    }

    /**
     * 离线数据合并
     */
    public synchronized OfflineDataMergeResult offlineDataMerge(int dataType, String slicePath) {
        if (initialized) {
            return jniSearchHandle.nativeOfflineDataMerge(dataType, slicePath);
        } else {
            // Callers must handle null, which is returned whenever the manager has been destroyed.
            return null;
        }

    }

    /**
     * 根据经纬度点获取城市国标adCode等信息
     *
     * @param location：点的经纬点
     */
    public synchronized OfflineCityCodeInfo[] getPointCityCodeInfo(LatLonPoint location) {
        if (initialized) {
            // location must be non-null; latitude is passed before longitude.
            return jniSearchHandle.nativeGetPointCityCodeInfo(location.getLatitude(), location.getLongitude());
        } else {
            return null;
        }

    }

    /**
     * 获取全量数据DB文件版本
     */
    public synchronized int getGlobalDBVersion() {
        if (initialized) {
            return jniSearchHandle.nativeGetGlobalDBVersion();
        } else {
            // Returns 0 after destroyAll.
            return 0;
        }

    }

    /**
     * 获取城市编码信息和文件类型对应的数据版本信息
     */
    public synchronized OfflineDataVersionInfo getDataVersionInfo(OfflineCityCodeInfo cityCodeInfo, int fileType) {
        if (initialized) {
            return jniSearchHandle.nativeGetDataVersionInfo(cityCodeInfo, fileType);
        } else {
            return null;
        }

    }

    public OfflineObserver getOfflineObserver() {
        return mOfflineObserver;
    }

    /**
     * 释放引擎资源,释放后,本类的一切方法都将无法再使用,如想再次使用,调用
     * {@link OfflineSearchDataManager#getInstance(Context, String ,OfflineObserver)}重新加载
     */
    protected synchronized void destroyAll() {
        // Returns early once instance has been cleared, so a second call does nothing.
        if (instance == null) {
            return;
        }
        initialized = false;
        if (jniSearchHandle != null) {
            jniSearchHandle.destroyAll();
            jniSearchHandle = null;
        }

        // Clearing the static field lets the next getInstance build a fresh manager and handle.
        instance = null;

    }
}
