/*
 * Acts as the process-wide entry point for offline route data. One lazily created instance fronts
 * two objects: a database helper that supplies the province, city and downloaded-city lists, and a
 * download-record controller that stores one row per saved city. The list getters refresh shared
 * static caches from the helper. The lookup methods search those caches and load them only while
 * they are still null, so a lookup sees whatever list was last fetched or last returned by a
 * write. Each write first changes the download-record row, then replaces the downloaded-city cache
 * with the list the helper returns.
 */
package cn.renrevan.offline.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import cn.renrevan.commons.utils.SharedPreferencesUtil;
import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.api.OfflineDownloadListener;
import cn.renrevan.offline.api.OfflineUpdateListener;
import cn.renrevan.offline.db.DownloadCityRoute;
import cn.renrevan.offline.init.OfflineRouteDatabaseHelper;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineMapProvince;
import cn.renrevan.offline.model.OfflineParams;

import java.util.ArrayList;

public class OfflineRouteDownloadController {
    /**
     * Static caches shared by every caller. Each getter below overwrites its field from the
     * helper, and the lookup methods read these same fields, so a returned list is the object the
     * lookups search.
     */
    private static ArrayList<OfflineMapProvince> mProvinceList;
    private static SparseArray<ArrayList<OfflineMapCity>> mCityHashMap;
    private static ArrayList<OfflineMapCity> mCityList;
    private static ArrayList<OfflineMapCity> mDownloadCityList;
    /**
     * Static and assigned only in the constructor. While it is null, the getters fall back to
     * empty lists, the lookups return null, and the private initOrUpgrade reports failure.
     */
    private static OfflineRouteDatabaseHelper mOfflineRouteDatabaseHelper;
    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile OfflineRouteDownloadController instance;
    private DownloadCityRouteController mDownloadCityRouteController;
    /**
     * Gates the Log calls and is passed to the helper's database setup. It starts as true until
     * the public initOrUpgrade overload replaces it.
     */
    private boolean isDebug = true;
    private static final String TAG = "OfflineRouteManager";

    private OfflineRouteDownloadController(Context context) {
        mOfflineRouteDatabaseHelper = OfflineRouteDatabaseHelper.createInstance(context);
        mDownloadCityRouteController = DownloadCityRouteController.getInstance(context);
    }

    /**
     * The first check avoids locking once the instance exists, and the second check inside the
     * lock stops two threads from both constructing it. Only the first caller's Context reaches
     * the constructor, and later contexts are ignored.
     */
    public static OfflineRouteDownloadController getInstance(Context context) {
        if (instance == null) {
            synchronized (OfflineRouteDownloadController.class) {
                if (instance == null) {
                    instance = new OfflineRouteDownloadController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns false only when there is no database helper, after reporting failure to the
     * listener. Otherwise it returns true, both when the database was already inited (success is
     * reported right away) and when setup has just been started.
     */
    private boolean initOrUpgrade(OfflineDownloadListener downloadListener, OfflineUpdateListener updateListener, boolean isAllData) {
        if (mOfflineRouteDatabaseHelper == null) {
            if (downloadListener != null) {
                downloadListener.onInitComplete(false, OfflineParams.OFFLINE_ROUTE);
            }
            return false;
        }
        if (mOfflineRouteDatabaseHelper.isInited()) {
            if (downloadListener != null) {
                downloadListener.onInitComplete(true, OfflineParams.OFFLINE_ROUTE);
            }
        } else {
            // Resets three stored preference values and then builds or upgrades the database while
            // holding this instance's lock, so two callers never run the setup at the same time.
            synchronized (this) {
                SharedPreferencesUtil.setIsPrCheckDistrict(true);
                SharedPreferencesUtil.setCheckOfflineDate("0");
                SharedPreferencesUtil.setCheckUpdateDistrict("0");
                mOfflineRouteDatabaseHelper.initOrUpgradeDatabase(downloadListener, updateListener, isDebug, isAllData);
            }
        }
        return true;
    }

    /**
     * 初始化
     *
     * @param downloadListener offlineDownloadListener
     * @param updateListener   offlineUpdateListener
     * @param isDebug          isDebug
     * @param isAllData        是否所有数据
     */
    public boolean initOrUpgrade(OfflineDownloadListener downloadListener, OfflineUpdateListener updateListener, boolean isDebug, boolean isAllData) {
        // Stored on the instance, so it also governs logging in every later insert call, not just
        // in this setup.
        this.isDebug = isDebug;
        return initOrUpgrade(downloadListener, updateListener, isAllData);
    }

    /**
     * Forces the helper's inited flag, which decides whether the next initOrUpgrade reports
     * success immediately or runs the setup again.
     */
    public void setIsInited(boolean inited) {
        if (mOfflineRouteDatabaseHelper != null) {
            mOfflineRouteDatabaseHelper.setIsInited(inited);
        }
    }

    /*离线路线省份列表*/
    public ArrayList<OfflineMapProvince> getOfflineRouteProvinceList() {
        // Re-queries on every call and replaces the static cache. A null result becomes an empty
        // list, so callers never receive null.
        if (mOfflineRouteDatabaseHelper != null) {
            mProvinceList = mOfflineRouteDatabaseHelper.getOfflineProvinceList();
        }
        if (mProvinceList == null) {
            mProvinceList = new ArrayList<>();
        }
        return mProvinceList;
    }

    /*离线路线城市列表Map*/
    public SparseArray<ArrayList<OfflineMapCity>> getOfflineCityWithProList() {
        // Uses the same refresh-then-empty-fallback pattern as the province list, with the cities
        // grouped under int keys in a SparseArray.
        if (mOfflineRouteDatabaseHelper != null) {
            mCityHashMap = mOfflineRouteDatabaseHelper.getOfflineCityWithProList();
        }
        if (mCityHashMap == null) {
            mCityHashMap = new SparseArray<>();
        }
        return mCityHashMap;
    }

    /*离线路线所有城市列表*/
    public ArrayList<OfflineMapCity> getOfflineAllCityList() {
        if (mOfflineRouteDatabaseHelper != null) {
            mCityList = mOfflineRouteDatabaseHelper.getOfflineAllCityList();
        }
        if (mCityList == null) {
            mCityList = new ArrayList<>();
        }
        return mCityList;
    }

    /*获取已下载的城市*/
    public ArrayList<OfflineMapCity> getDownloadCityList(boolean isAllData) {
        // Also refreshes the cache that getDownloadCityByCityCode and getDownloadCityByCityName
        // search.
        if (mOfflineRouteDatabaseHelper != null) {
            mDownloadCityList = mOfflineRouteDatabaseHelper.getDownloadCityList();
        }
        if (mDownloadCityList == null) {
            mDownloadCityList = new ArrayList<>();
        }
        return mDownloadCityList;
    }

    /**
     * Replaces the downloaded-city cache with the list the helper returns after adding the city.
     * It writes no download-record row itself and does nothing without a helper.
     */
    public void download(OfflineMapCity offlineMapCity) {
        if (mOfflineRouteDatabaseHelper != null) {
            mDownloadCityList = mOfflineRouteDatabaseHelper.addDownloadCityList(offlineMapCity);
        }
    }

    /*根据城市code获取已下载的item*/
    public OfflineMapCity getDownloadCityByCityCode(String cityCode) {
        if (!TextUtils.isEmpty(cityCode)) {
            // Queries the helper only if the cache was never filled. An existing cache, even an
            // empty one, is searched as it is.
            if (mDownloadCityList == null && mOfflineRouteDatabaseHelper != null) {
                mDownloadCityList = mOfflineRouteDatabaseHelper.getDownloadCityList();
            }
            if (mDownloadCityList != null && mDownloadCityList.size() > 0) {
                for (int i = 0; i < mDownloadCityList.size(); i++) {
                    OfflineMapCity offlineMapCity = mDownloadCityList.get(i);
                    // Parses cityCode with Integer.valueOf and compares it to the city's adcode
                    // with equals. For example, "110000" matches a city whose adcode is the
                    // Integer 110000. A non-numeric code throws NumberFormatException, and the
                    // first match wins.
                    if (offlineMapCity.getAdCode().equals(Integer.valueOf(cityCode))) {
                        return offlineMapCity;
                    }
                }
            }
        }
        return null;
    }

    /*根据城市名称获取已下载的item*/
    public OfflineMapCity getDownloadCityByCityName(String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            if (mDownloadCityList == null && mOfflineRouteDatabaseHelper != null) {
                mDownloadCityList = mOfflineRouteDatabaseHelper.getDownloadCityList();
            }
            if (mDownloadCityList != null && mDownloadCityList.size() > 0) {
                for (int i = 0; i < mDownloadCityList.size(); i++) {
                    OfflineMapCity offlineMapCity = mDownloadCityList.get(i);
                    // Exact, case-sensitive name match, and the first match is returned.
                    if (offlineMapCity.getCityName().equals(cityName)) {
                        return offlineMapCity;
                    }
                }
            }
        }
        return null;
    }

    /*根据城市code获取城市item*/
    public OfflineMapCity getAllOfflineCityByAdCode(String cityCode) {
        if (!TextUtils.isEmpty(cityCode)) {
            if (mCityList == null && mOfflineRouteDatabaseHelper != null) {
                mCityList = mOfflineRouteDatabaseHelper.getOfflineAllCityList();
            }
            if (mCityList != null && mCityList.size() > 0) {
                for (int i = 0; i < mCityList.size(); i++) {
                    OfflineMapCity offlineMapCity = mCityList.get(i);
                    // Compares the adcode's string form, so a non-numeric code simply finds
                    // nothing here. Cities without an adcode are skipped.
                    if (offlineMapCity.getAdCode() != null && offlineMapCity.getAdCode().toString().equals(cityCode)) {
                        return offlineMapCity;
                    }
                }
            }
        }
        return null;
    }

    /*根据城市名称获取城市item*/
    public OfflineMapCity getAllOfflineCityByCityName(String cityName) {
        if (!TextUtils.isEmpty(cityName)) {
            if (mCityList == null && mOfflineRouteDatabaseHelper != null) {
                mCityList = mOfflineRouteDatabaseHelper.getOfflineAllCityList();
            }
            if (mCityList != null && mCityList.size() > 0) {
                for (int i = 0; i < mCityList.size(); i++) {
                    OfflineMapCity offlineMapCity = mCityList.get(i);
                    // Null entries are skipped, and the name must match exactly.
                    if (offlineMapCity != null && offlineMapCity.getCityName().equals(cityName)) {
                        return offlineMapCity;
                    }
                }
            }
        }
        return null;
    }

    /*添加或更新城市文件*/
    public void insertOrUpdateCityInDb(OfflineMapCity item) throws DBException {
        try {
            if (mDownloadCityRouteController != null) {
                // Reuses the existing row for this adcode when there is one, so repeated saves for
                // the same city overwrite it instead of adding rows.
                DownloadCityRoute downloadCityRoute = mDownloadCityRouteController.getDownloadCityByCityId(item.getAdCode());
                if (downloadCityRoute == null) {
                    downloadCityRoute = new DownloadCityRoute();
                }
                // The item's status is written to both the city-status and the download-status
                // columns.
                downloadCityRoute.setCityStatus(item.getStatus());
                // The row id is the adcode widened to long. A null adcode throws
                // NullPointerException before anything is stored.
                downloadCityRoute.setId((long) item.getAdCode().intValue());
                downloadCityRoute.setMapDownloadedSize(item.getDownloadedSize());
                downloadCityRoute.setMapDownloadStatus(item.getStatus());
                // Stamps the save time in milliseconds on every insert or update.
                downloadCityRoute.setMapTime(System.currentTimeMillis());
                downloadCityRoute.setMapTotalSize(item.getMapSize());
                downloadCityRoute.setMapVersionNum(item.getMapVersion());
                downloadCityRoute.setMapUrl(item.getBaseUrl());
                downloadCityRoute.setFileName(item.getFileName());
                downloadCityRoute.setMapMd5(item.getMd5());
                if (isDebug) {
                    Log.i(TAG, "OfflineRouteDownloadController insertOrUpdateCityInDb " + downloadCityRoute.getId());
                }
                mDownloadCityRouteController.insertOrUpdateCityItem(downloadCityRoute);

            }

            // Runs only after the row is saved, so a DBException from the row write leaves the
            // cached list unchanged.
            if (mOfflineRouteDatabaseHelper != null) {
                mDownloadCityList = mOfflineRouteDatabaseHelper.updateDownloadCityToList(item);
            }
        } catch (DBException e) {
            if (isDebug) {
                Log.i(TAG, "insertOrUpdateCityInDb 更新表数据 DBException " + e.getMessage());
            }
            // Rewraps the exception in a new DBException, so callers see only that type.
            throw new DBException(e);
        }
    }

    /*更新大小版本*/
    public void update(OfflineMapCity item) throws DBException {
        // Changes only the total size and version of an existing row. A city with no row is left
        // untouched, and no row is created.
        if (mDownloadCityRouteController != null) {
            DownloadCityRoute downloadCityRoute = mDownloadCityRouteController.getDownloadCityByCityId(item.getAdCode());
            if (downloadCityRoute != null) {
                downloadCityRoute.setMapTotalSize(item.getMapSize());
                downloadCityRoute.setMapVersionNum(item.getMapVersion());
                mDownloadCityRouteController.updateDownloadCitiy(downloadCityRoute);
            }
        }
    }

    /*删除城市item*/
    public void deleteOfflineMapCity(OfflineMapCity item) throws DBException {
        try {
            if (mDownloadCityRouteController != null) {
                // Deletes the row only if one exists, then removes the city from the helper's
                // downloaded list and caches the list it returns.
                DownloadCityRoute downloadCityRoute = mDownloadCityRouteController.getDownloadCityByCityId(item.getAdCode());
                if (downloadCityRoute != null) {
                    mDownloadCityRouteController.deleteDownloadCity(downloadCityRoute);
                }
            }
            if (mOfflineRouteDatabaseHelper != null) {
                mDownloadCityList = mOfflineRouteDatabaseHelper.removeDownloadCityList(item);
            }
        } catch (DBException e) {
            throw new DBException(e);
        }
    }

    /**
     * 备份下载列表到sd卡
     *
     * @param context
     * @param isAllData 是否所有数据
     */
    public void backupToSdcard(Context context, boolean isAllData) {
        // Runs the backup on a new thread, so the caller returns at once. Any Throwable is printed
        // rather than rethrown, so the caller never learns of a failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        if (mOfflineRouteDatabaseHelper != null) {
                            mOfflineRouteDatabaseHelper.asyncBackUpToSD(false, "route");
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }
}
