/*
 * Keeps one helper per offline-data storage path, holding a download-records SQLite database and
 * static in-memory province, city and downloaded-city lists for offline POI data.
 * initOrUpgradeDatabase copies the asset all-city database and then starts a worker thread. That
 * thread may check for district updates, rebuilds the city lists from the all-city records if they
 * are empty, and compares the download records against the DownloadSearch service. Records whose
 * server POI size differs are given status 64 and their adcodes are stored in UPGRADE_LISTS_POI.
 * The finish callback then sets isInited and notifies waitObj. The city lists are static, so every
 * instance shares them; the getters and the rebuild take the class lock, and closeDownloadDatabase
 * closes the session so the next call reopens it.
 */
package cn.renrevan.offline.init;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import cn.renrevan.api.services.offlinemap.DownloadSearch;
import cn.renrevan.api.services.offlinemap.model.DownloadResult;
import cn.renrevan.api.services.offlinemap.util.SharePreferenceUtil;
import cn.renrevan.commons.utils.SharedPreferencesUtil;
import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.api.OfflineAsyncListener;
import cn.renrevan.offline.api.OfflineDownloadListener;
import cn.renrevan.offline.api.OfflineUpdateListener;
import cn.renrevan.offline.controller.AllCityPoiController;
import cn.renrevan.offline.controller.DownloadCityPoiController;
import cn.renrevan.offline.db.AllCityCompile;
import cn.renrevan.offline.db.DownloadCityPoi;
import cn.renrevan.offline.db.DownloadCityPoiDao;
import cn.renrevan.offline.db.DownloadCityPoiDaoMaster;
import cn.renrevan.offline.db.DownloadCityPoiDaoSession;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineMapProvince;
import cn.renrevan.offline.model.OfflineParams;
import cn.renrevan.offline.util.FileUtil;
import cn.renrevan.offline.util.OfflineDataFileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * Each storage path gets its own instance, but the province, city and download lists below are
 * static and shared by all instances.
 */
public class OfflinePoiDatabaseHelper extends BaseDatabaseHelper {
    /**
     * Instances are cached here by storage path and are never removed, so each path keeps one
     * helper for the life of the process.
     */
    private static Map<String, OfflinePoiDatabaseHelper> map = new HashMap<>();//支持多个数据库
    //离线地图可用城市列表
    private static ArrayList<OfflineMapProvince> mProvinceList = new ArrayList<OfflineMapProvince>();
    //key:省 to value:城市(1 to n) 即 一个省包含n个城市
    private static SparseArray<ArrayList<OfflineMapCity>> mCityInfoMap = new SparseArray<ArrayList<OfflineMapCity>>();
    //所有可用城市
    private static ArrayList<OfflineMapCity> mAllCityList = new ArrayList<OfflineMapCity>();
    //下载历史城市
    private static ArrayList<OfflineMapCity> mDownloadCityList = new ArrayList<OfflineMapCity>();
    /**
     * This is the storage path used as the key in the instance map; the download database file
     * itself is placed in the app's databases directory.
     */
    private final String mCurrentSDCardPath;
    //离线POI新版城市可升级列表(adcode)
    private volatile CopyOnWriteArraySet<String> UPGRADE_LISTS_POI = new CopyOnWriteArraySet<>();
    /**
     * This becomes true only in the finish callback, after the city lists are built and the
     * download records have been reconciled.
     */
    private boolean isInited = false;
    private DownloadCityPoiDaoSession mDownloadCityPoiDaoSession;
    private SQLiteDatabase database = null;
    /**
     * This open helper is kept so that closeDownloadDatabase can close the same helper that opened
     * the session.
     */
    DownloadCityPoiDaoMaster.DevOpenHelper helper = null;
    private OfflineUpdateListener offlineUpdateListener;
    /**
     * Set while updateAllCityList is rebuilding the lists, and reset on both the normal and the
     * exception path.
     */
    private boolean isChecking = false;

    public static OfflinePoiDatabaseHelper createInstance(Context context) {
        // Touches the preference singleton with the application context before any other code in
        // this class calls getInstance(mContext).
        SharePreferenceUtil.getInstance(context.getApplicationContext());
        String sdcardPath = OfflineDataFileUtil.getCurrentOfflineDataStorage(context);
        // Fast path without the lock; the lookup is repeated inside the class lock so that two
        // threads cannot both create an instance for the same path.
        OfflinePoiDatabaseHelper classz = map.get(sdcardPath);
        if (classz == null) {
            synchronized (OfflinePoiDatabaseHelper.class) {
                classz = map.get(sdcardPath);
                if (classz == null) {
                    classz = new OfflinePoiDatabaseHelper(sdcardPath);
                    // The context of the first caller for a path is kept; later calls for the same
                    // path return the cached instance and leave mContext unchanged.
                    classz.mContext = context;
                    map.put(sdcardPath, classz);
                }
            }
        }
        return classz;
    }

    private OfflinePoiDatabaseHelper(String sdcardPath) {
        mCurrentSDCardPath = sdcardPath;
    }

    /**
     * 判断数据库是否已经初始化完成
     */
    public boolean isInited() {
        return isInited;
    }

    /**
     * 设置数据库初始化状态
     */
    public void setIsInited(boolean isInited) {
        this.isInited = isInited;
    }

    /**
     * 获取下载历史记录Dao
     */
    public DownloadCityPoiDaoSession getDownloadCityDaoSession() {
        // Opens the download database lazily on first use. If opening fails the session stays null
        // and null is returned, so callers must check the result.
        lock.lock();
        try {
            if (mDownloadCityPoiDaoSession == null) {
                isDbOpen = openDownloadCityDb();
            }
            return mDownloadCityPoiDaoSession;
        } finally {
            lock.unlock();
        }
    }

    /**
     * 获取下载历史记录Dao
     */
    private DownloadCityPoiDao getDownloadCityPoiDao() {
        // Unlike the public getter, this method does not take the lock itself. It tries to open
        // the database once and returns null, with a debug log, if the session still cannot be
        // created.
        if (mDownloadCityPoiDaoSession == null) {
            isDbOpen = openDownloadCityDb();
            if (mDownloadCityPoiDaoSession == null) {
                if (isDebug) {
                    Log.e("OfflineManager", "getDownloadCityDao mDownloadCityDaoSession is null.");
                }
                return null;
            }
        }
        return mDownloadCityPoiDaoSession.getDownloadCityPoiDao();
    }

    /**
     * 初始化下载记录库
     */
    private boolean openDownloadCityDb() {
        lock.lock();
        try {
            // The file name is fixed, so every instance opens the same downloadcity_poi.db in the
            // app databases directory; closeDownloadDatabase builds the same path.
            String dbName = FileUtil.getDatabasesDirPath(mContext) + "downloadcity_poi.db";
            helper = new DownloadCityPoiDaoMaster.DevOpenHelper(mContext, dbName, null);
            database = helper.getWritableDatabase();
            DownloadCityPoiDaoMaster daoMaster = new DownloadCityPoiDaoMaster(database);
            mDownloadCityPoiDaoSession = daoMaster.newSession();
            // After each successful open, a backup of the POI database is started with true;
            // closeDownloadDatabase starts one with false.
            asyncBackUpToSD(true, "poi");
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
        return false;
    }

    /**
     * 数据库初始化
     *
     */
    public void initOrUpgradeDatabase(final OfflineDownloadListener listener, final OfflineUpdateListener offlineUpdateListener, boolean isDebug, final boolean forceUpdate) {
        // The debug flag is stored before initialisation starts, so the log calls made on the
        // worker thread follow it.
        this.isDebug = isDebug;
        this. offlineUpdateListener = offlineUpdateListener;
        initOrUpgradeDatabase(listener, offlineUpdateListener, forceUpdate);
    }

    /**
     * 数据库初始化
     *  @param forceUpdata 强制刷新
     */
    public void initOrUpgradeDatabase(final OfflineDownloadListener listener,  final OfflineUpdateListener offlineUpdateListener, final boolean forceUpdata) {
        // Runs on the caller's thread before the worker thread is started, so the asset database
        // is copied before the city lists are read.
        copyAssetOfflineDBToDatabase("allcitycompile_v1.db");
        this.offlineUpdateListener = offlineUpdateListener;
        initAllCityDb(new BaseDatabaseHelper.updateDateAllCityDbListener() {
            @Override
            public void finish() {
                // The flag is set before notify so that a thread woken from waitObj sees the
                // database as initialised.
                isInited = true;
                try {
                    // notify wakes only one thread waiting on waitObj. The listener's
                    // onInitComplete is called while that monitor is still held.
                    synchronized (waitObj) {
                        waitObj.notify();
                        if (listener != null) {
                            listener.onInitComplete(isInited, OfflineParams.OFFLINE_POI);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exception(Exception e) {
                if (listener != null) {
                    listener.onFail(e);
                }
            }
        }, offlineUpdateListener, forceUpdata);
    }

    /**
     * 在后台线程初始化城市数据库
     */
    private void initAllCityDb(final updateDateAllCityDbListener listener, final OfflineUpdateListener offlineUpdateListener, final boolean forceUpdate) {
        //耗时操作 {检测县级是否更新、刷新全国城市列表}
        new Thread() {
            @Override
            public void run() {
                // The listener field is assigned again on the worker thread so that the district
                // check below can see it.
                OfflinePoiDatabaseHelper.this.offlineUpdateListener = offlineUpdateListener;
                // The district update check runs only when the shared preference flag enables it,
                // and it finishes before the city lists are touched.
                if(SharedPreferencesUtil.isPrCheckDistrict()) {
                    //更新县级数据
                    checkUpdateDistrict(mContext, forceUpdate);
                }
                // The city lists are rebuilt only when the province list or the city map is empty.
                // A rebuild from an earlier getter call is therefore reused.
                synchronized (OfflinePoiDatabaseHelper.class) {
                    if (mProvinceList.size() == 0 || mCityInfoMap.size() == 0) {
                        updateAllCityList();
                    }
                }
                //耗时操作 {检测下载列表是否有更新}
                updateDownloadCityList(new OfflineAsyncListener() {
                    @Override
                    public void onFinished(boolean result) {
                        // finish() runs on the background thread, or on whatever thread
                        // DownloadSearch calls back. If the download records lookup throws
                        // DBException, the listener is called with false.
                        listener.finish();
                    }
                });
            }
        }.start();
    }

    /**
     * 获取可用省级列表
     */
    public ArrayList<OfflineMapProvince> getOfflineProvinceList() {
        // Builds the lists on demand under the class lock. An empty result is returned as null,
        // and otherwise the shared static list itself is returned, so callers see later clears and
        // refills.
        synchronized (OfflinePoiDatabaseHelper.class) {
            if(mProvinceList.size() == 0) {
                updateAllCityList();
            }
            return mProvinceList.size() == 0 ? null : mProvinceList;
        }
    }

    /**
     * 获取可用区域(省 to 市)map
     */
    public SparseArray<ArrayList<OfflineMapCity>> getOfflineCityWithProList() {
        // Keys are province adcodes or the group keys 100000, 900000 and 800000; each value is the
        // list of cities in that group.
        synchronized (OfflinePoiDatabaseHelper.class) {
            if(mCityInfoMap.size() == 0) {
                updateAllCityList();
            }
            return mCityInfoMap.size() == 0 ? null : mCityInfoMap;
        }
    }

    /**
     * 获取全部城市列表
     */
    public ArrayList<OfflineMapCity> getOfflineAllCityList() {
        // Holds every city added by the rebuild, in the order the all-city records were read,
        // including cities in the three fixed groups.
        synchronized (OfflinePoiDatabaseHelper.class) {
            if(mAllCityList.size() <= 0) {
                updateAllCityList();
            }
            return mAllCityList.size() <= 0 ? null : mAllCityList;
        }
    }

    /**
     * 获取所有下载历史列表信息
     */
    public ArrayList<OfflineMapCity> getDownloadCityList() {
        // Unlike the city getters, this method does not take the class lock. It triggers a
        // reconciliation with no listener when the download list is empty.
        if(mDownloadCityList.size() <= 0) {
            updateDownloadCityList(null);
        }
        return mDownloadCityList.size() <= 0 ? null : mDownloadCityList;
    }

    /**
     * 添加下载记录
     */
    public ArrayList<OfflineMapCity> addDownloadCityList(OfflineMapCity downloadCity) {
        // Cities are matched by adcode, so adding a city whose adcode is already present leaves
        // the list unchanged. For example, adding 110000 twice keeps a single entry.
        boolean isIncluded = false;
        if(mDownloadCityList.size() <= 0) {
            updateDownloadCityList(null);
        }
        for (int i = 0; i < mDownloadCityList.size(); i++) {
            if (mDownloadCityList.get(i).getAdCode().equals(downloadCity.getAdCode())) {
                isIncluded = true;
                break;
            }
        }
        if (!isIncluded) {
            mDownloadCityList.add(downloadCity);
        }
        return mDownloadCityList.size() <= 0 ? null : mDownloadCityList;
    }

    /**
     * 移除下载记录
     */
    public ArrayList<OfflineMapCity> removeDownloadCityList(OfflineMapCity downloadCity) {
        // Returns the shared list even when it is empty, while the add method returns null in that
        // case.
        if (mDownloadCityList != null && mDownloadCityList.size() > 0) {
            for (int i = 0; i < mDownloadCityList.size(); i++) {
                if (mDownloadCityList.get(i).getAdCode().equals(downloadCity.getAdCode())) {
                    mDownloadCityList.remove(downloadCity);
                }
            }
        }
        return mDownloadCityList;
    }

    /**
     * 与接口校对下载记录,更新下载列表
     */
    private synchronized void updateDownloadCityList(final OfflineAsyncListener listener) {
        try {
            final List<cn.renrevan.offline.db.DownloadCityPoi> downloadCitys = DownloadCityPoiController.getInstance(mContext).getDownloadCitys();
            if (downloadCitys != null && downloadCitys.size() > 0) {
                DownloadSearch mDownloadSearch = new DownloadSearch(mContext);
                // The request maps each record id, which is its adcode, to the same status map of
                // five keys all set to "0". For example, records 110000 and 310000 produce
                // {"110000":{"m1":"0",...},"310000":{"m1":"0",...}}, with key order left to
                // HashMap.
                Map<String, Map<String, String>> map = new HashMap<String, Map<String, String>>();
                Map<String, String> statusMap = new HashMap<>();
                statusMap.put("m1", "0");
                statusMap.put("m2", "0");
                statusMap.put("m3", "0");
                statusMap.put("m4", "0");
                statusMap.put("m5", "0");
                for (int i = 0; i < downloadCitys.size(); i++) {
                    map.put(downloadCitys.get(i).getId().toString(), statusMap);
                }
                mDownloadSearch.setOnDownloadListener(new DownloadSearch.OnDownloadListener() {
                    @Override
                    public void onResult(DownloadResult result) {
                        // The set is cleared before the comparison loop, so the adcodes added
                        // there are kept and persisted below.
                        UPGRADE_LISTS_POI.clear();
                        //对比版本，回调给UI
                        if (result != null && result.getResultValue() != null && result.getResultValue().size() > 0) {
                            // Results whose POI part is missing or has an empty zip size are
                            // skipped, so those cities are never marked for upgrade.
                            DownloadResult.ResultValue resultValue;
                            for (int i = 0; i < result.getResultValue().size(); i++) {
                                resultValue = result.getResultValue().get(i);
                                //判断版本
                                if (resultValue != null && resultValue.getPoi() != null && !TextUtils.isEmpty(resultValue.getPoi().getZip_size())) {
                                    DownloadCityPoi downloadCity;
                                    for (int j = 0; j < downloadCitys.size(); j++) {
                                        downloadCity = downloadCitys.get(j);
                                        try {
                                            // The sizes are compared as strings, so any textual
                                            // difference counts as a change. For example, a stored
                                            // total size of 52428800 and a server zip_size of
                                            // "52428801" mark the record, while "52428800" does
                                            // not.
                                            if (downloadCity != null && downloadCity.getId() != null && !TextUtils.isEmpty(resultValue.getAdcode())
                                                    && downloadCity.getId().toString().equals(resultValue.getAdcode())
                                                    && !resultValue.getPoi().getZip_size().equals(downloadCity.getMapTotalSize().toString())) {
                                                // The status 64 set here is what onFailure later
                                                // reads to rebuild the upgrade set when the service
                                                // cannot be reached.
                                                downloadCity.setCityStatus(64);
                                                downloadCity.setMapDownloadStatus(64);
                                                // The new total size and URL are read from getPoi(),
                                                // the same part the change test above compares.
                                                // Parsing throws NumberFormatException if the POI
                                                // size is not numeric.
                                                downloadCity.setMapTotalSize(Long.parseLong(resultValue.getPoi().getZip_size()));//更新版本为当前版本大小
                                                downloadCity.setMapUrl(resultValue.getPoi().getUpdate_url().replace("aegis:/", OFFLINE_DOWNLOAD_BASE_URL));//取出新版本地址
                                                UPGRADE_LISTS_POI.add(resultValue.getAdcode());
                                                if (isDebug) {
                                                    Log.i("OfflineManager", "OfflinePoiDatabaseHelper updateDownloadCityList 有更新：" + resultValue.getAdcode());
                                                }
                                            }
                                        } catch (RuntimeException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                        // Every record, changed or not, is merged into the in-memory city lists
                        // and the download list, with the throttle counter starting at 0.
                        for (DownloadCityPoi downloadCity: downloadCitys) {
                            buildCityDownloadInfo(downloadCity, 0);
                        }
                        if (UPGRADE_LISTS_POI.size() > 0) {
                            SharePreferenceUtil.getInstance(mContext).update("UPGRADE_LISTS_POI", UPGRADE_LISTS_POI);
                        }
                        if (listener != null) {
                            listener.onFinished(true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable tr) {
                        tr.printStackTrace();
                        // Without a server answer, the upgrade set is rebuilt from the records
                        // that already have status 64 from an earlier comparison.
                        UPGRADE_LISTS_POI.clear();
                        for (DownloadCityPoi downloadCity: downloadCitys) {
                            buildCityDownloadInfo(downloadCity, 0);
                            if (downloadCity.getMapDownloadStatus().intValue() == 64) {
                                UPGRADE_LISTS_POI.add(downloadCity.getId().toString());
                            }
                        }
                        if (UPGRADE_LISTS_POI.size() > 0) {
                            SharePreferenceUtil.getInstance(mContext).update("UPGRADE_LISTS_POI", UPGRADE_LISTS_POI);
                        }
                        if (listener != null) {
                            listener.onFinished(true);
                        }
                    }
                });
                mDownloadSearch.downloadCity(new JSONObject(map).toString(), OFFLINE_DOWNLOAD_BASE_URL);
            } else {
                // With no download records there is nothing to compare, so the listener reports
                // success at once and the upgrade set is left untouched.
                if (listener != null) {
                    listener.onFinished(true);
                }
            }
        } catch (DBException e) {
            // A failure to read the records is printed and reported as false; the download list
            // and upgrade set keep their earlier contents.
            e.printStackTrace();
            if (listener != null) {
                listener.onFinished(false);
            }
        }
    }

    protected void updateAllCityList() {
        // The isChecking flag keeps this method from being re-entered while a rebuild is running.
        // The rebuild runs under the class lock, since the lists it fills are static.
        synchronized (OfflinePoiDatabaseHelper.class) {
        if(!isChecking) {
            isChecking = true;
            try {
                //获取所有城市列表
                ArrayList<AllCityCompile> allCity = AllCityPoiController.getInstance(mContext).getAllCitys();
                // The lists are cleared only when the all-city records are not empty, so an empty
                // lookup keeps the previous lists.
                if (allCity != null && allCity.size() > 0) {
                    if (mProvinceList != null) {
                        mProvinceList.clear();
                    }
                    if (mCityInfoMap != null) {
                        mCityInfoMap.clear();
                    }
                    if (mAllCityList != null) {
                        mAllCityList.clear();
                    }
                    //add 全国概要图
                    OfflineMapProvince province = new OfflineMapProvince();
                    // The three fixed groups are added first, so the province list always starts
                    // with 100000, 900000 and 800000 in that order, each with an empty city list.
                    province.setAdCode(100000);
                    province.setProvinceName("全国概要图");
                    province.setPinyin("quanguogaiyaotu");
                    province.setJianpin("qggyt");
                    mProvinceList.add(province);
                    mCityInfoMap.put(100000, new ArrayList<OfflineMapCity>());

                    //add 直辖市
                    province = new OfflineMapProvince();
                    province.setAdCode(900000);
                    province.setProvinceName("直辖市");
                    province.setPinyin("zhixiashi");
                    province.setJianpin("zxs");
                    mProvinceList.add(province);
                    mCityInfoMap.put(900000, new ArrayList<OfflineMapCity>());

                    //add 港澳地区
                    province = new OfflineMapProvince();
                    province.setAdCode(800000);
                    province.setProvinceName("港澳地区");
                    province.setPinyin("gangaodiqu");
                    province.setJianpin("gadq");
                    mProvinceList.add(province);
                    mCityInfoMap.put(800000, new ArrayList<OfflineMapCity>());
                    //其他城市
                    for (AllCityCompile city : allCity) {
                        //特殊城市单独分组处理

                        if (isInBaseZhixiaMapWithPro(Integer.parseInt(city.getProAdCode()))) {
                            if (isBaseMap(Integer.parseInt(city.getAdCode()))) {
                                buildSpecialGroup(city, 100000);
                            } else if (isMunicipalitiesCityWithPro(Integer.parseInt(city.getProAdCode()))) {
                                buildSpecialGroup(city, 900000);
                            } else if (isSpecialCityWithPro(Integer.parseInt(city.getProAdCode()))) {
                                buildSpecialGroup(city, 800000);
                            }
                        } else {
                            buildCityWithProvinceInfo(city);
                        }
                    }
                } else {
                    if (isDebug) {
                        Log.e("OfflineManager", "初始化离线搜索异常，获取所有城市列表为空。");
                    }
                }
                // If parsing a code throws, the catch below resets the flag as well, and the lists
                // keep whatever was added before the exception.
                isChecking = false;
            } catch (Exception e) {
                isChecking = false;
                e.printStackTrace();
            }
        }
        }
    }

    private void buildSpecialGroup(AllCityCompile city, int key) {
        // The fixed group lists already exist after the rebuild's setup; a new list is created
        // only if the key is missing.
        ArrayList<OfflineMapCity> group = mCityInfoMap.get(key, null);
        if (group == null) {
            group = new ArrayList<OfflineMapCity>();
            mCityInfoMap.put(key, group);
        }
        OfflineMapCity offlineMapCity = new OfflineMapCity(Integer.parseInt(city.getAdCode()), city.getCityName());
        offlineMapCity.setProCode(Integer.valueOf(city.getProAdCode()));
        offlineMapCity.setProCityName(city.getProName());
        offlineMapCity.setPinyin(city.getPinyin());
        offlineMapCity.setJianpin(city.getJianpin());
        // An empty POI size gives a map size of 0; otherwise the text must parse as a long, or the
        // exception ends the rebuild.
        offlineMapCity.setMapSize(cn.renrevan.commons.utils.TextUtils.isEmpty(city.getPoiSize()) ? 0 : Long.parseLong(city.getPoiSize()));
        offlineMapCity.setMapVersion(city.getCityMetaVersion());
        offlineMapCity.setBbox(city.getBbox());
        group.add(offlineMapCity);
        mAllCityList.add(offlineMapCity);
    }

    private void buildCityWithProvinceInfo(AllCityCompile city) {
        //setProvinceList
        if (getProvince(Integer.parseInt(city.getProAdCode())) == null) {
            OfflineMapProvince province = new OfflineMapProvince();
            province.setAdCode(Integer.valueOf(city.getProAdCode()));
            province.setProvinceName(city.getProName());
            province.setPinyin(city.getProPinyin());
            province.setJianpin(city.getProJianpin());
            mProvinceList.add(province);
        }
        //setCityInfoMap
        int key = Integer.parseInt(city.getProAdCode());
        ArrayList<OfflineMapCity> group = mCityInfoMap.get(key, null);
        if (group == null) {
            group = new ArrayList<>();
        }
        OfflineMapCity offlineMapCity = new OfflineMapCity(Integer.parseInt(city.getAdCode()), city.getCityName());
        offlineMapCity.setProCode(Integer.valueOf(city.getProAdCode()));
        offlineMapCity.setProCityName(city.getProName());
        offlineMapCity.setPinyin(city.getPinyin());
        offlineMapCity.setJianpin(city.getJianpin());
        offlineMapCity.setMapSize(cn.renrevan.commons.utils.TextUtils.isEmpty(city.getPoiSize()) ? 0 : Long.parseLong(city.getPoiSize()));
        offlineMapCity.setMapVersion(city.getCityMetaVersion());
        offlineMapCity.setBbox(city.getBbox());
        group.add(offlineMapCity);
        //全部城市列表
        mAllCityList.add(offlineMapCity);
        // Putting the list back under its key stores it the first time; later puts replace the key
        // with the same list object.
        mCityInfoMap.put(key, group);
    }

    private OfflineMapProvince getProvince(int adcode) {
        // Scans the whole list without stopping early and returns the last match, or null when no
        // province has that adcode.
        OfflineMapProvince getProvince = null;
        for (OfflineMapProvince poiInfo : mProvinceList) {
            if(poiInfo.getAdCode() == adcode) {
                getProvince = poiInfo;
            }
        }
        return getProvince;
    }

    private void buildCityDownloadInfo(DownloadCityPoi data, int time) {
        if (data != null) {
            ArrayList<OfflineMapCity> list;
            // The group is chosen by the record id: the three special categories first, and
            // otherwise the province key, found by cutting the last four digits. For example,
            // 320583 / 10000 * 10000 = 320000.
            if (isBaseMap(data.getId().intValue())) {
                list = mCityInfoMap.get(100000);
            } else if (isMunicipalitiesCity(data.getId().intValue())) {
                //直辖市北京、上海、天津、重庆
                list = mCityInfoMap.get(900000);
            } else if (isSpecialCity(data.getId().intValue())) {
                //港澳
                list = mCityInfoMap.get(800000);
            } else {
                list = mCityInfoMap.get(data.getId().intValue() / 10000 * 10000);
            }
            if (list != null && list.size() > 0) {
                for (OfflineMapCity cityItem : list) {
                    // Every city scanned counts, and once the count passes 100 the thread sleeps
                    // 50 ms and the count starts again. With a group of 250 cities and a start of
                    // 0, the sleeps happen at the 101st and 202nd cities.
                    time++;
                    int j = 0;
                    if(time > 100) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        time = 0;
                    }
                    // The matching city receives the record's status, downloaded size and URL. It
                    // is then added to the download list unless a city with the same adcode is
                    // already there.
                    if(cityItem.getAdCode() == data.getId().intValue()) {
                        cityItem.setStatus(data.getMapDownloadStatus());
                        cityItem.setDownloadedSize(data.getMapDownloadedSize());
                        cityItem.setBaseUrl(data.getMapUrl());
                        for (int i = 0; i < mDownloadCityList.size(); i++) {
                            if (mDownloadCityList.get(i).getAdCode().equals(cityItem.getAdCode())) {
                                j++;
                                break;
                            }
                        }
                        if (j == 0) {
                            mDownloadCityList.add(cityItem);
                        }
                    }
                }

            }
        }
    }

    /**
     * 用传入城市的下载信息更新下载列表中的同一城市
     */
    public ArrayList<OfflineMapCity> updateDownloadCityToList(OfflineMapCity city) {
        if (mDownloadCityList != null && mDownloadCityList.size() > 0) {
            for (int i = 0; i < mDownloadCityList.size(); i++) {
                OfflineMapCity cityItem = mDownloadCityList.get(i);
                // Every entry with the same adcode receives the status, sizes and version of the
                // passed city; the list is returned even when it is empty.
                if (city.getAdCode().equals(cityItem.getAdCode())) {
                    cityItem.setDownloadedSize(city.getDownloadedSize());
                    cityItem.setStatus(city.getStatus());
                    cityItem.setDownloadedSize(city.getDownloadedSize());
                    cityItem.setMapSize(city.getMapSize());
                    cityItem.setMapVersion(city.getMapVersion());
                }
            }
        }
        return mDownloadCityList;
    }

    /**
     * 关闭连接并备份于SDCard
     */
    public void closeDownloadDatabase() {
        lock.lock();
        try {
            String dbName = FileUtil.getDatabasesDirPath(mContext) + "downloadcity_poi.db";
            // If the database was never opened, a helper is created here and opened once, so the
            // same close sequence runs in both cases.
            if (helper == null) {
                helper = new DownloadCityPoiDaoMaster.DevOpenHelper(mContext, dbName, null);
            }
            database = helper.getWritableDatabase();
            if (helper != null) {
                // The helper is closed before the database, and both fields are set to null so the
                // next open creates fresh objects.
                helper.close();
                helper = null;
            }
            if (database != null) {
                database.close();
                database = null;
            }
            if (mDownloadCityPoiDaoSession != null) {
                // The session is cleared and dropped, so the next call to
                // getDownloadCityDaoSession or getDownloadCityPoiDao opens the database again.
                mDownloadCityPoiDaoSession.clear();
                mDownloadCityPoiDaoSession = null;
            }
            // The backup is started only after the connection is closed, and it is skipped if an
            // earlier step threw. The lock is released in every case.
            asyncBackUpToSD(false, "poi");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }
}
