/*
 * Wraps the native offline search engine as a lazily created singleton and relays its data-error
 * callbacks to an optional OfflineObserver. The constructor loads the native library, builds init
 * parameters with AeUtil, and passes them to the engine with this instance as the callback target.
 * Native callbacks then arrive at onDataError and onDataMergeErrorDebugMsg and go to whichever
 * observer is set at that moment. Searches go through makeRequest. destroyAll releases the engine
 * and clears the singleton, so the next getInstance builds and initializes a new one.
 */
package com.bririza.offline.search;

import android.content.Context;

import com.renrevan.api.col.search.SearchLogger;
import com.renrevan.api.offline.search.offline.OfflineCityCodeInfo;
import com.renrevan.api.offline.search.offline.OfflineDataMergeResult;
import com.renrevan.api.offline.search.offline.OfflineDataOperation;
import com.renrevan.api.offline.search.offline.OfflineDataVersionInfo;
import com.renrevan.api.offline.search.offline.OfflineObserver;
import com.bririza.offline.search.bean.OfflineSearchCondition;
import com.bririza.offline.search.bean.OfflineSearchResult;

public class JniSearchHandle implements OfflineObserver {

    /**
     * May stay null, in which case callbacks are dropped.
     */
    private OfflineObserver _observer;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object.
     */
    private volatile static JniSearchHandle instance = null;

    private JniSearchHandle(Context context, OfflineObserver observer) {
        // Failures in any step are printed, logged and swallowed, so the instance is still created
        // and stored when loading or initialization failed.
        try {
            if (observer != null) {
                _observer = observer;
            }
            AeUtil.loadLib();
            JniProperties.InitParam param = AeUtil.initResource(context);
            initNativeOfflineSearch(param);

        } catch (Throwable t) {
            t.printStackTrace();
            SearchLogger.logThrowable(t);
        }
    }

    /**
     * The outer check avoids locking once the singleton exists; the inner check stops two threads
     * from both constructing it. The context matters only on first creation.
     */
    public static JniSearchHandle getInstance(Context context) {
        if (instance == null) {
            synchronized (JniSearchHandle.class) {
                if (instance == null) {
                    instance = new JniSearchHandle(context,null);
                }
            }
        }
        return instance;
    }

    public static JniSearchHandle getInstance(Context context, OfflineObserver observer) {
        if (instance == null) {
            synchronized (JniSearchHandle.class) {
                if (instance == null) {
                    instance = new JniSearchHandle(context,observer);
                }
            }
        }
        // Unlike the one-argument overload, a non-null observer replaces the current one even when
        // the instance already existed; null leaves it unchanged.
        if(observer != null && instance != null) {
            instance.setOfflineObserver(observer);
        }
        return instance;
    }

    private void setOfflineObserver(OfflineObserver observer) {
        _observer = observer;
    }

    private void initNativeOfflineSearch(JniProperties.InitParam InitParam) {
        nativeInitParam(InitParam.mRootPath, InitParam.mConfigContent, InitParam.mOfflineDataPath, InitParam.mP3dCrossPath, this);
    }

    /**
     * A null condition returns null without touching native code; otherwise the static native call
     * does the search.
     */
    public OfflineSearchResult makeRequest(OfflineSearchCondition cond) {
        if (cond == null) {
            return null;
        }
        return nativeMakeRequest(cond);
    }

    /**
     * The guard tests the static singleton, not this object, so a second call returns early
     * without calling native code.
     */
    public void destroyAll() {
        if (instance == null) {
            return;
        }
        nativeDestroyAll();
        instance = null;
    }

    /**
     * Passes both native codes through unchanged.
     */
    @Override
    public void onDataError(int i, int i1) {
        if (_observer != null) {
            _observer.onDataError(i, i1);
        }
    }

    @Override
    public void onDataMergeErrorDebugMsg(String s) {
        if (_observer != null) {
            _observer.onDataMergeErrorDebugMsg(s);
        }
    }

    /**
     * 初始化引擎参数
     *
     * @param rootPath       根目录
     * @param configContent  设置参数信息
     * @param offlineVmap    离线图层信息目录
     * @param p3dCrossDbPath 3D跨层地图信息目录
     */
    private static native void nativeInitParam(String rootPath, String configContent, String offlineVmap, String p3dCrossDbPath, OfflineObserver observer);

    /**
     * Static, so callable without an instance; makeRequest adds the null check in front of it.
     */
    public static native OfflineSearchResult nativeMakeRequest(OfflineSearchCondition condition);

    public native void nativeDestory();

    public native void nativeDestroyAll();

    /**
     * 获取数据版本信息
     */
    public native OfflineDataVersionInfo nativeGetDataVersionInfo(OfflineCityCodeInfo info, int diffVersion);

    public native OfflineCityCodeInfo[] nativeGetPointCityCodeInfo(double lat, double lon);

    /**
     * 获取 全球库 版本信息
     */
    public native int nativeGetGlobalDBVersion();


    /**
     * 数据合并接口，参数以合并后的结果为主
     *
     * @param tick    当前时间
     * @param filName 合并结果输出文件名（合并后的文件名）
     */
    public native OfflineDataMergeResult nativeOfflineDataMerge(int tick, String filName);

    /**
     * 离线数据更改
     *
     * @param ope
     */
    public native boolean nativeOfflineDataUpdate(int oldVersion, int newVersion, OfflineDataOperation ope);
}
