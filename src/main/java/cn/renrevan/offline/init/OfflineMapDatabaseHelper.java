package cn.renrevan.offline.init;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import cn.renrevan.api.services.offlinemap.DownloadSearch;
import cn.renrevan.api.services.offlinemap.model.DownloadResult;
import cn.renrevan.api.services.offlinemap.util.SharePreferenceUtil;
import cn.renrevan.commons.utils.EncryptUtil;
import cn.renrevan.commons.utils.SharedPreferencesUtil;
import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.api.OfflineAsyncListener;
import cn.renrevan.offline.api.OfflineDownloadListener;
import cn.renrevan.offline.api.OfflineUpdateListener;
import cn.renrevan.offline.controller.AllCityMapController;
import cn.renrevan.offline.controller.DownloadCityMapController;
import cn.renrevan.offline.db.AllCityCompile;
import cn.renrevan.offline.db.DownloadCityMap;
import cn.renrevan.offline.db.DownloadCityMapDao;
import cn.renrevan.offline.db.DownloadCityMapDaoMaster;
import cn.renrevan.offline.db.DownloadCityMapDaoSession;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.model.OfflineMapProvince;
import cn.renrevan.offline.model.OfflineParams;
import cn.renrevan.offline.util.FileUtil;
import cn.renrevan.offline.util.OfflineDataFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class OfflineMapDatabaseHelper extends BaseDatabaseHelper {
    /**
     * One helper per storage path; entries are only added, inside the class lock in
     * createInstance, and never removed here.
     */
    private static Map<String, OfflineMapDatabaseHelper> instanceMap = new HashMap<>();
    /**
     * Holds "id&version" strings for downloaded cities whose status is 64 after the last refresh;
     * it is cleared and refilled in every DownloadSearch callback and written to preferences only
     * when non-empty.
     */
    private volatile CopyOnWriteArraySet<String> UPGRADE_LISTS_MAP = new CopyOnWriteArraySet<>();
    /**
     * Set to true by the finish callback of initOrUpgradeDatabase.
     */
    private boolean isInited = false;
    /**
     * Opened by openDownloadCityDb and released and set back to null by closeDownloadDatabase.
     */
    private SQLiteDatabase database = null;
    DownloadCityMapDaoMaster.DevOpenHelper helper = null;

    /**
     * Static, so all instances share it; the three fixed groups come first, followed by ordinary
     * provinces in the order their first city appears.
     */
    private static ArrayList<OfflineMapProvince> mProvinceList = new ArrayList<OfflineMapProvince>();
    /**
     * Keyed by province adcode, or by 100000, 900000 or 800000 for the fixed groups.
     */
    private static SparseArray<ArrayList<OfflineMapCity>> mCityInfoMap = new SparseArray<ArrayList<OfflineMapCity>>();
    /**
     * Flat list holding every catalogue city once per catalogue record, in catalogue order.
     */
    private static ArrayList<OfflineMapCity> mAllCityList = new ArrayList<OfflineMapCity>();
    /**
     * Holds the same OfflineMapCity objects as the catalogue groups, so a status set on one is
     * visible in both.
     */
    private static ArrayList<OfflineMapCity> mDownloadCityList = new ArrayList<OfflineMapCity>();
    private DownloadCityMapDaoSession mDownloadCityMapDaoSession;
    /**
     * Per-instance guard against rebuilding the catalogue again while this instance is already
     * rebuilding it.
     */
    private boolean isChecking = false;
    /**
     * The storage path this instance was created for, which is also its key in instanceMap.
     */
    private final String mCurrentSDCardPath;
    private OfflineMapDatabaseHelper( String path) {
        mCurrentSDCardPath = path;
    }

    /**
     * The first call for a path stores the context exactly as passed as mContext; later calls for
     * the same path return the existing helper and ignore their context.
     */
    public static OfflineMapDatabaseHelper createInstance(Context context) {
        // Initialises the preference helper with the application context before anything below
        // reads preferences.
        SharePreferenceUtil.getInstance(context.getApplicationContext());
        String path = OfflineDataFileUtil.getCurrentOfflineDataStorage(context);

        OfflineMapDatabaseHelper offlineDBHelper = instanceMap.get(path);
        if (offlineDBHelper == null) {
            synchronized (OfflineMapDatabaseHelper.class) {
                // Checked a second time inside the lock so that two threads racing on the same new
                // path create only one helper.
                offlineDBHelper = instanceMap.get(path);
                if (offlineDBHelper == null) {
                    offlineDBHelper = new OfflineMapDatabaseHelper(path);
                    offlineDBHelper.mContext = context;
                    instanceMap.put(path, offlineDBHelper);
                }
            }
        }
        return offlineDBHelper;
    }

    /***
     * 初始化标识
     */
    public boolean isInited() {
        return isInited;
    }

    /***
     * 初始化标识。
     */
    public void setIsInited(boolean isInited) {
        this.isInited = isInited;
    }

    /**
     * Opens the database lazily and returns null if opening failed; openDownloadCityDb takes the
     * same lock again while it is held here, so this nesting relies on the lock being reentrant.
     */
    public DownloadCityMapDaoSession getDownloadCityDaoSession() {
        lock.lock();
        try {
            if (mDownloadCityMapDaoSession == null) {
                isDbOpen = openDownloadCityDb();
            }
            return mDownloadCityMapDaoSession;
        } finally {
            lock.unlock();
        }

    }

    /**
     * Unlike getDownloadCityDaoSession this does not take the lock before checking the session; it
     * logs and returns null when the database cannot be opened.
     */
    private DownloadCityMapDao getDownloadCityDao() {
        if (mDownloadCityMapDaoSession == null) {
            isDbOpen = openDownloadCityDb();
        }
        if (mDownloadCityMapDaoSession == null) {
            Log.e("OfflineManager", "getDownloadCityDao mDownloadCityDaoSession is null.");
            return null;
        }
        return mDownloadCityMapDaoSession.getDownloadCityMapDao();
    }

    /***
     * 打开已下载城市表
     */
    private boolean openDownloadCityDb() {
        lock.lock();
        try {
            String path =  FileUtil.getDatabasesDirPath(mContext);
            String databasePath = path + "downloadcity.db";

            // The helper and database are kept in fields so that closeDownloadDatabase can close
            // them later.
            helper = new DownloadCityMapDaoMaster.DevOpenHelper(mContext, databasePath, null);
            database = helper.getWritableDatabase();
            DownloadCityMapDaoMaster mDaoMaster = new DownloadCityMapDaoMaster(database);
            mDownloadCityMapDaoSession = mDaoMaster.newSession();
            // Calls the inherited backup with true only after the session exists;
            // closeDownloadDatabase makes the matching call with false.
            asyncBackUpToSD(true, "map");
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            lock.unlock();
        }

    }

    /***
     * 离线地图数据库初始化
     * @param downloadListener 完成后的回调
     */
    public void initOrUpgradeDatabase(OfflineDownloadListener downloadListener, OfflineUpdateListener upgradeListener, boolean isDebug,boolean isNeedChange) {
        // Stores the flag that enables the debug logging branches, then runs the normal
        // initialisation.
        this.isDebug = isDebug;
        initOrUpgradeDatabase(downloadListener, upgradeListener, isNeedChange);
    }

    /***
     * 复制离线数据库文件，并在后台初始化城市列表。
     */
    public void initOrUpgradeDatabase(OfflineDownloadListener downloadListener, OfflineUpdateListener upgradeListener, boolean isNeedChange) {
        // The bundled catalogue database is copied first because the background thread below reads
        // the city list from it.
        copyAssetOfflineDBToDatabase("allcitycompile_v1.db");

        // The SD-card copy, when present, replaces the database files before the background thread
        // loads downloaded cities from them.
        if (isFileExist(getCurrentSDCardDbPath("downloadcity.db"))) {
            copyDatabase("downLoad",getCurrentSDCardDbPath("downloadcity.db"), getCurrentDatabasePath("downloadcity.db"));
            // The -shm and -wal files are SQLite write-ahead-log companions and are copied
            // together with the main file so the restored database stays consistent.
            copyDatabase("downLoad",getCurrentSDCardDbPath("downloadcity.db-shm"), getCurrentDatabasePath("downloadcity.db-shm"));
            copyDatabase("downLoad",getCurrentSDCardDbPath("downloadcity.db-wal"), getCurrentDatabasePath("downloadcity.db-wal"));
        }

        // Runs asynchronously; this method returns before the catalogue or the downloaded list is
        // loaded.
        initAllCityDb(new updateDateAllCityDbListener() {

            @Override
            public void finish() {
                isInited = true;
                try {
                    // notify wakes only one thread waiting on waitObj, and onInitComplete runs
                    // while that monitor is held.
                    synchronized (waitObj) {
                        waitObj.notify();
                        if (downloadListener != null)
                            downloadListener.onInitComplete(isInited, OfflineParams.OFFLINE_MAP);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exception(Exception e) {
                if (downloadListener != null)
                    downloadListener.onFail(e);
            }
        }, upgradeListener,isNeedChange);

    }

    /***
     * 在后台线程中检查行政区划更新，并加载城市列表与已下载城市列表。
     */
    private void initAllCityDb(final updateDateAllCityDbListener updateDateAllCityDbListener, final OfflineUpdateListener upgradeListener, final boolean isNeedChange) {
        // Every call starts a new thread, so calling initialisation twice runs two loads at once.
        new Thread() {

            @Override
            public void run() {
                // The district update check runs before the catalogue is built, so the build below
                // sees whatever that check produced.
                if (SharedPreferencesUtil.isPrCheckDistrict()) {
                    checkUpdateDistrict(mContext ,isNeedChange);
                }
                synchronized (OfflineMapDatabaseHelper.class) {
                    // The rebuild happens only when the province list or the grouped map is still
                    // empty; a filled catalogue from another instance is reused.
                    if (mProvinceList.size() == 0 || mCityInfoMap.size() == 0) {
                        updateAllCityList();
                    }
                }
                //更新下载城市列表。
                updateDownloadCityList(new OfflineAsyncListener() {

                    @Override
                    public void onFinished(boolean b) {
                        updateDateAllCityDbListener.finish();
                    }
                });

            }
        }.start();
    }

    /***
     * 获得离线地图总的省份列表
     */
    public ArrayList<OfflineMapProvince> getOfflineProvinceList() {
        // Returns the shared static list itself rather than a copy, or null when a rebuild still
        // leaves it empty.
        synchronized (OfflineMapDatabaseHelper.class) {
            if (mProvinceList.size() == 0)
                updateAllCityList();
            if (mProvinceList.size() == 0)
                return null;
            return mProvinceList;
        }
    }

    /***
     * 获得离线地图按省份分组的城市集合
     */
    public SparseArray<ArrayList<OfflineMapCity>> getOfflineCityWithProList() {
        // Tries one rebuild when the map is empty; returns the shared map or null.
        synchronized (OfflineMapDatabaseHelper.class) {
            if (mCityInfoMap.size() == 0)
                updateAllCityList();
            if (mCityInfoMap.size() == 0)
                return null;
            return mCityInfoMap;
        }
    }

    /***
     * 获得离线地图总的城市列表
     */
    public ArrayList<OfflineMapCity> getOfflineAllCityList() {
        synchronized (OfflineMapDatabaseHelper.class) {
            // Same pattern as the province list, testing the flat city list instead.
            if (mAllCityList.size() <= 0) {
                updateAllCityList();
            }

            if (mAllCityList.size() <= 0) {
                return null;
            }

            return mAllCityList;
        }
    }

    /***
     * 获得已下载城市列表，列表为空时重新加载。
     */
    public ArrayList<OfflineMapCity> getDownloadCityList() {
        // This check runs without any lock. updateDownloadCityList fills the list only inside the
        // DownloadSearch callbacks, so the second check returns null whenever those callbacks have
        // not added anything yet.
        if (mDownloadCityList.size() <= 0) {
            updateDownloadCityList(null);
        }

        if (mDownloadCityList.size() <= 0) {
            return null;
        }
        return mDownloadCityList;
    }

    /***
     * 将城市添加到已下载城市列表（已存在则不重复添加）。
     */
    public ArrayList<OfflineMapCity> addDownloadCityList(OfflineMapCity city) {
        // Loads the list first so that a city already recorded in the database is not added twice.
        if (mDownloadCityList.size() <= 0) {
            updateDownloadCityList(null);
        }
        boolean isExist = false;
        // Duplicates are detected by adcode value; for example, a city with adcode 110100 is not
        // added when an entry with 110100 is already present.
        for (int i = 0; i < mDownloadCityList.size(); i++) {
            if (mDownloadCityList.get(i).getAdCode().equals(city.getAdCode())) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            mDownloadCityList.add(city);
        }
        if (mDownloadCityList.size() <= 0) {
            return null;
        }
        return mDownloadCityList;
    }

    /***
     * 从已下载城市列表中删除城市。
     */
    public ArrayList<OfflineMapCity> removeDownloadCityList(OfflineMapCity city) {
        // Returns the shared list in every case, whether or not a matching city was found.
        if (mDownloadCityList != null && mDownloadCityList.size() > 0) {
            for (int i = 0; i < mDownloadCityList.size(); i++) {
                if (mDownloadCityList.get(i).getAdCode().equals(city.getAdCode())) {
                    mDownloadCityList.remove(city);
                }
            }
        }
        return mDownloadCityList;
    }

    /***
     * 从全部城市库构建省份列表、按省份分组的城市集合和全部城市列表。
     */
    private void updateAllCityList() {

        // The rebuild runs under the class lock because the lists are static; a second caller
        // waits until the current rebuild has finished.
        synchronized (OfflineMapDatabaseHelper.class) {
        // The flag is cleared on both the normal and the exception path, so a failed rebuild does
        // not block later ones.
        if (!isChecking) {
            isChecking = true;
            try {
                ArrayList<AllCityCompile> allcitys = AllCityMapController.getInstance(mContext).getAllCitys();
                // The old lists are cleared only after a non-empty catalogue is read, so an empty
                // or null read keeps the previous contents.
                if (allcitys != null && allcitys.size() > 0) {
                    if (mProvinceList != null)
                        mProvinceList.clear();

                    if (mCityInfoMap != null)
                        mCityInfoMap.clear();

                    if (mAllCityList != null)
                        mAllCityList.clear();

                    // The three fixed groups are created with empty city lists, so they appear in
                    // the province list even when no city joins them.
                    OfflineMapProvince offlineMapProvince = new OfflineMapProvince();
                    offlineMapProvince.setAdCode(100000);
                    offlineMapProvince.setProvinceName("全国概要图");
                    offlineMapProvince.setPinyin("quanguogaiyaotu");
                    offlineMapProvince.setJianpin("qggyt");
                    mProvinceList.add(offlineMapProvince);
                    mCityInfoMap.put(100000, new ArrayList<OfflineMapCity>());

                    OfflineMapProvince xianshiCity = new OfflineMapProvince();
                    xianshiCity.setAdCode(900000);
                    xianshiCity.setProvinceName("直辖市");
                    xianshiCity.setPinyin("zhixiashi");
                    xianshiCity.setJianpin("zxs");
                    mProvinceList.add(xianshiCity);
                    mCityInfoMap.put(900000, new ArrayList<OfflineMapCity>());

                    OfflineMapProvince gangaoaomenCity = new OfflineMapProvince();
                    gangaoaomenCity.setAdCode(800000);
                    gangaoaomenCity.setProvinceName("港澳地区");
                    gangaoaomenCity.setPinyin("gangaodiqu");
                    gangaoaomenCity.setJianpin("gadq");
                    mProvinceList.add(gangaoaomenCity);
                    mCityInfoMap.put(800000, new ArrayList<OfflineMapCity>());

                    // Each city goes to its own province unless its province code belongs to the
                    // special set; special cities are then tested as base map by city adcode, then
                    // municipality and special region by province code, and one matching none of
                    // these is left out.
                    for (AllCityCompile allcity : allcitys) {
                        // Integer.parseInt throws on a non-numeric code; the outer catch then
                        // stops the loop, leaving the lists only partly built.
                        if (!isInBaseZhixiaMapWithPro(Integer.parseInt(allcity.getProAdCode()))) {//普通省份。
                            buildCityWithProvinceInfo(allcity);
                        } else if (isBaseMap(Integer.parseInt(allcity.getAdCode()))) {//全国概要图。
                            buildSpecialGroup(allcity, 100000);
                        } else if (isMunicipalitiesCityWithPro(Integer.parseInt(allcity.getProAdCode()))) {

                            buildSpecialGroup(allcity, 900000);

                        } else if (isSpecialCityWithPro(Integer.parseInt(allcity.getProAdCode()))) {

                            buildSpecialGroup(allcity, 800000);
                        }
                    }
                } else {
                    if (isDebug)
                        Log.e("OfflineManager", "初始化离线搜索异常，获取所有城市列表为空。");
                }
                isChecking = false;
            } catch (Exception e) {
                isChecking = false;
                e.printStackTrace();
            }
        }
        }
    }

    /***
     * 建立特殊分组：全国概要图、直辖市、港澳地区。
     *
     * @param freekey 分组编码：100000、900000、800000。
     */
    private void buildSpecialGroup(AllCityCompile allcity, int freekey) {
        // Creates the group list on first use, although the three fixed groups already exist after
        // the rebuild above.
        ArrayList<OfflineMapCity> belongCities = mCityInfoMap.get(freekey, null);
        if (belongCities == null) {
            belongCities = new ArrayList<OfflineMapCity>();
            mCityInfoMap.put(freekey, belongCities);
        }
        OfflineMapCity offlineMapCity = new OfflineMapCity(Integer.parseInt(allcity.getAdCode()), allcity.getCityName());
        offlineMapCity.setProCode(Integer.valueOf(allcity.getProAdCode()));
        offlineMapCity.setProCityName(allcity.getProName());
        offlineMapCity.setPinyin(allcity.getPinyin());
        offlineMapCity.setJianpin(allcity.getJianpin());
        // An empty or null map size becomes 0, so a city with no size recorded gets 0 while
        // "1048576" gives 1048576.
        offlineMapCity.setMapSize(TextUtils.isEmpty(allcity.getMapSize()) ? 0L : Long.parseLong(allcity.getMapSize()));
        offlineMapCity.setMapVersion(allcity.getVersion());
        offlineMapCity.setBbox(allcity.getBbox());
        belongCities.add(offlineMapCity);
        // Every city is added both to its group list and to the flat list.
        mAllCityList.add(offlineMapCity);

    }

    /***
     * 建立普通省份下的城市，省份不存在时先添加省份。
     */
    private void buildCityWithProvinceInfo(AllCityCompile allcity) {
        // The first city seen for a province creates that province, taking its name, pinyin and
        // short pinyin from that city's record.
        OfflineMapProvince proInfo = getProvince(Integer.parseInt(allcity.getProAdCode()));
        if (proInfo == null) {
            proInfo = new OfflineMapProvince();
            proInfo.setAdCode(Integer.valueOf(allcity.getProAdCode()));
            proInfo.setProvinceName(allcity.getProName());
            proInfo.setPinyin(allcity.getProPinyin());
            proInfo.setJianpin(allcity.getProJianpin());
            mProvinceList.add(proInfo);
        }
        // The province adcode is the key into mCityInfoMap, the same key buildCityDownloadInfo
        // derives from a city id.
        int proIndex = Integer.parseInt(allcity.getProAdCode());
        ArrayList<OfflineMapCity> belongCities = mCityInfoMap.get(proIndex, null);
        if (belongCities == null)
            belongCities = new ArrayList<OfflineMapCity>();

        OfflineMapCity offlineMapCity = new OfflineMapCity(Integer.parseInt(allcity.getAdCode()), allcity.getCityName());
        offlineMapCity.setProCode(allcity.getProAdCode()!= null ? Integer.parseInt(allcity.getProAdCode()) : 0);
        offlineMapCity.setProCityName(allcity.getProName());
        offlineMapCity.setPinyin(allcity.getPinyin());
        offlineMapCity.setJianpin(allcity.getJianpin());
        offlineMapCity.setMapSize(TextUtils.isEmpty(allcity.getMapSize()) ? 0L : Long.parseLong(allcity.getMapSize()));
        offlineMapCity.setMapVersion(allcity.getVersion());
        offlineMapCity.setBbox(allcity.getBbox());
        belongCities.add(offlineMapCity);
        mAllCityList.add(offlineMapCity);
        // The list is stored back so that a list newly created above is kept in the map.
        mCityInfoMap.put(proIndex, belongCities);
    }

    /**
     * Linear scan of the province list; returns null when no province has the adcode.
     */
    private OfflineMapProvince getProvince(int adcode) {
        OfflineMapProvince proInfo = null;
        for (OfflineMapProvince offlineMapProvince : mProvinceList) {
            if (offlineMapProvince.getAdCode().intValue() == adcode) {
                proInfo = offlineMapProvince;
            }
        }
        return proInfo;
    }

    /***
     * 查询已下载城市的更新信息，并构建已下载城市列表。
     */
    private synchronized void updateDownloadCityList(final OfflineAsyncListener asyncListener) {
        try {
            final List<DownloadCityMap> downloadCitys = DownloadCityMapController.getInstance(mContext).getDownloadCitys();
            if (downloadCitys != null && downloadCitys.size() > 0) {

                DownloadSearch downloadSearch = new DownloadSearch(mContext);

                Map<String, Object> jsonData = new HashMap<>();
                // Builds the request body with one entry per non-null record, keyed by the record
                // id, for example {"110100":{"m1":"0",…,"m5":"0"}}, with every m field set to "0".
                for (int i = 0; i < downloadCitys.size(); i++) {
                    Map<String, Object> map = new HashMap<>();
                    DownloadCityMap downloadCityMap = null;

                    downloadCityMap = downloadCitys.get(i);
                    if (downloadCityMap != null) {

                        map.put("m1", "0");
                        map.put("m2", "0");
                        map.put("m3", "0");
                        map.put("m4", "0");
                        map.put("m5", "0");
                        jsonData.put(downloadCityMap.getId().toString(), map);
                    }

                }
                downloadSearch.setOnDownloadListener(new DownloadSearch.OnDownloadListener() {
                    @Override
                    public void onResult(DownloadResult result) {
                        // Results without a value list skip the version comparison but still
                        // rebuild the download list below.
                        if (result != null && result.getResultValue() != null && result.getResultValue().size() > 0) {
                            for (int i = 0; i < result.getResultValue().size(); i++) {

                                DownloadResult.ResultValue resultValue = result.getResultValue().get(i);
                                if (resultValue != null && resultValue.getMap() != null && resultValue.getMap().getTarget_version() != null) {

                                    String v = resultValue
                                            .getMap().getTarget_version().getSgs();

                                    // A result counts as an update only when it carries a
                                    // non-empty target version and its adcode equals a record id
                                    // as a string.
                                    if (!TextUtils.isEmpty(v)) {
                                        for (int j = 0; j < downloadCitys.size(); j++) {

                                            DownloadCityMap downloadCityMap = downloadCitys.get(j);
                                            if (downloadCityMap != null && downloadCityMap.getId() != null && !TextUtils.isEmpty(resultValue.getAdcode()) && downloadCityMap.getId().toString().equals(resultValue.getAdcode())) {
                                                try {
                                                    // Only a change in the reported zip size marks an
                                                    // update; for example, a stored total of 5000 and a
                                                    // reported "5200" set status 64 and total 5200,
                                                    // while an equal size leaves the record alone even
                                                    // if the version differs.
                                                    if (!resultValue.getMap().getZip_size().equals(downloadCityMap.getMapTotalSize().toString())) {
                                                        downloadCityMap.setMapDownloadStatus(64);
                                                        downloadCityMap.setMapVersionNum(v);
                                                        downloadCityMap.setCityStatus(64);
                                                        // Throws NumberFormatException if the zip size is
                                                        // not numeric; the catch below then goes on with
                                                        // the remaining results.
                                                        downloadCityMap.setMapTotalSize(Long.parseLong(resultValue.getMap().getZip_size()));
                                                        // The literal prefix of the update URL is replaced
                                                        // with the download base URL.
                                                        downloadCityMap.setMapUrl(resultValue.getMap().getUpdate_url().replace("aegis:/", OFFLINE_DOWNLOAD_BASE_URL));
                                                        if (isDebug)
                                                            Log.i("OfflineManager", "OfflineMapDatabaseHelper updateDownloadCityList 有更新：" + resultValue.getAdcode());
                                                    }
                                                } catch (RuntimeException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        // These record changes are made only on the objects in downloadCitys;
                        // nothing in this method writes them back to the database.
                        UPGRADE_LISTS_MAP.clear();
                        for (DownloadCityMap downloadCityMap : downloadCitys) {
                            buildCityDownloadInfo(downloadCityMap, 0);
                            if (downloadCityMap.getMapDownloadStatus().intValue() == 64) {
                                // Each entry is the record id, "&" and its new version, such as
                                // 110100 joined to the version string.
                                UPGRADE_LISTS_MAP.add(downloadCityMap.getId().toString() + "&" + downloadCityMap.getMapVersionNum());
                            }
                        }
                        if (UPGRADE_LISTS_MAP.size() > 0) {
                            // Written only when some city needs an update, so an empty result
                            // leaves the previously stored value in place.
                            SharePreferenceUtil.getInstance(mContext).update("UPGRADE_LISTS_MAP", UPGRADE_LISTS_MAP);
                        }
                        if (asyncListener != null)
                            asyncListener.onFinished(true);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                        // A failed query still rebuilds the download list from the stored statuses
                        // and reports true, so initialisation carries on without version
                        // information.
                        e.printStackTrace();
                        UPGRADE_LISTS_MAP.clear();
                        for (DownloadCityMap downloadCityMap : downloadCitys) {
                            buildCityDownloadInfo(downloadCityMap, 0);
                            if (downloadCityMap.getMapDownloadStatus().intValue() == 64) {
                                UPGRADE_LISTS_MAP.add(downloadCityMap.getId().toString() + "&" + downloadCityMap.getMapVersionNum());
                            }
                        }
                        if (UPGRADE_LISTS_MAP.size() > 0) {
                            SharePreferenceUtil.getInstance(mContext).update("UPGRADE_LISTS_MAP", UPGRADE_LISTS_MAP);
                        }
                        if (asyncListener != null)
                            asyncListener.onFinished(true);
                    }
                });

                JSONObject json = new JSONObject(jsonData);

                // The query is sent with the same base URL that replaces the update URL prefix.
                downloadSearch.downloadCity(json.toString(), OFFLINE_DOWNLOAD_BASE_URL);
            } else {
                // With no downloaded records, mDownloadCityList is left unchanged and the listener
                // is told the refresh succeeded.
                if (asyncListener != null)
                    asyncListener.onFinished(true);
            }
        } catch (DBException e) {

            e.printStackTrace();
            // Reports false, although the init listener in initOrUpgradeDatabase treats false the
            // same as true.
            if (asyncListener != null)
                asyncListener.onFinished(false);
        }
    }

    /***
     * 构建城市的下载信息。
     */
    private void buildCityDownloadInfo(DownloadCityMap downloadCityMap, int indexForLog) {
        if (downloadCityMap == null)
            return;
        //判断是不是基础图
        boolean isBaseMap = isBaseMap(downloadCityMap.getId().intValue());
        // Integer division truncates the city id to its province code, for example 320500 / 10000
        // * 10000 = 320000; the three special cases below override this with the fixed group keys.
        int proCode = downloadCityMap.getId().intValue() / 10000 * 10000;
        if (isBaseMap) {
            proCode = 100000;
        } else if (isMunicipalitiesCity(downloadCityMap.getId().intValue())) {
            proCode = 900000;
        } else if (isSpecialCity(downloadCityMap.getId().intValue())) {
            proCode = 800000;
        }

        // The record is dropped silently when its group is missing or empty, which is the case
        // before the catalogue has been built.
        ArrayList<OfflineMapCity> belongCities = mCityInfoMap.get(proCode);
        if (belongCities == null || belongCities.size() <= 0)
            return;
        for (OfflineMapCity belongCity : belongCities) {
            indexForLog++;
            // The counter starts at the passed value, 0 in both callers, and after every 101 group
            // entries the loop pauses for 50 ms and restarts the count.
            if (indexForLog > 100) {
                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
                indexForLog = 0;
            }
            Boolean isExist = false;
            if (belongCity.getAdCode().intValue() == downloadCityMap.getId().intValue()) {
                if (isDebug)
                    Log.i("OfflineManager", "OfflineMapDatabaseHelper buildCityDownloadInfo belongCities " + "第" + indexForLog + "个" + " :" + belongCity.getAdCode() + "," + belongCity.getCityName());
                // The expected local file is named by the encrypted adcode inside the offline map
                // directory.
                File cityFile = new File(FileUtil.getAppSDCardMapPath(mContext, OfflineParams.OFFLINE_MAP), EncryptUtil.getEncryptName(mContext, String.valueOf(belongCity.getAdCode())));
                long cityFileSize = belongCity.getMapSize();
                // The downloaded size is copied from the record before the status is chosen; only
                // the deleted-file case below resets it.
                belongCity.setDownloadedSize(downloadCityMap.getMapDownloadedSize());
                // Status order: a stored 64 always wins; otherwise an existing file whose length
                // equals the catalogue map size gives 5 and any other length gives 3, so a
                // catalogue size of 1000 and a file of 800 gives 3.
                if (downloadCityMap.getMapDownloadStatus().intValue() == 64) {
                    belongCity.setStatus(64);
                    if (isDebug)
                        Log.i("OfflineManager", "OfflineMapDatabaseHelper buildCityDownloadInfo 本地文件下载已完成但是被删除文件，更新下载状态为：state_undownload");
                } else if (cityFile.exists()) {
                    if (cityFile.length() == cityFileSize) {
                        belongCity.setStatus(5);
                        if (isDebug)
                            Log.i("OfflineManager", "OfflineMapDatabaseHelper buildCityDownloadInfo 本地文件长度一致，说明有效，更新下载状态为：state_download_completed");
                    } else {
                        belongCity.setStatus(3);
                        if (isDebug)
                            Log.i("OfflineManager", "OfflineMapDatabaseHelper buildCityDownloadInfo 本地文件未下载完成或者文件异常，更新下载状态为：state_download_pause");
                    }
                } else {
                    // When the file is missing, a stored 5 becomes 0 with the downloaded size
                    // reset to 0L, and any other stored status is kept as it is.
                    if (downloadCityMap.getMapDownloadStatus().intValue() == 5) {
                        belongCity.setStatus(0);
                        belongCity.setDownloadedSize(0L);
                        if (isDebug)
                            Log.i("OfflineManager", "OfflineMapDatabaseHelper buildCityDownloadInfo 本地文件下载已完成但是被删除文件，更新下载状态为：state_undownload");
                    } else {
                        belongCity.setStatus(downloadCityMap.getMapDownloadStatus());
                        if (isDebug)
                            Log.i("OfflineManager", "OfflineMapDatabaseHelper buildCityDownloadInfo 本地文件不存在，当前状态为：" + downloadCityMap.getMapDownloadStatus());
                    }
                }
                for (int i = 0; i < mDownloadCityList.size(); i++) {
                    OfflineMapCity offlineMapCity = mDownloadCityList.get(i);
                    if (offlineMapCity.getAdCode().equals(belongCity.getAdCode())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    // Adds the catalogue object itself rather than a copy, and only when no entry
                    // has the same adcode yet.
                    mDownloadCityList.add(belongCity);
                }
            }

        }

    }


    /***
     * 更新已下载的城市列表
     */
    public ArrayList<OfflineMapCity> updateDownloadCityToList(OfflineMapCity city) {
        // Copies fields onto every entry with the same adcode; because entries are catalogue
        // objects, the grouped lists see the change too, and a city not yet in the list is not
        // added.
        if (mDownloadCityList != null && mDownloadCityList.size() > 0) {
            for (int i = 0; i < mDownloadCityList.size(); i++) {
                OfflineMapCity offlineMapCity = mDownloadCityList.get(i);
                if (city.getAdCode().equals(offlineMapCity.getAdCode())) {
                    offlineMapCity.setDownloadedSize(city.getDownloadedSize());
                    offlineMapCity.setStatus(city.getStatus());
                    offlineMapCity.setDownloadedSize(city.getDownloadedSize());
                    offlineMapCity.setMapSize(city.getMapSize());
                    offlineMapCity.setMapVersion(city.getMapVersion());
                    offlineMapCity.setBbox(city.getBbox());
                }
            }
        }
        return mDownloadCityList;
    }

    /***
     * 关闭离线地图已下载城市数据库
     */
    public void closeDownloadDatabase() {
        lock.lock();
        try {
            String path = FileUtil.getDatabasesDirPath(mContext);
            String databasePath = path + "downloadcity.db";
            // When no helper exists yet, one is created and the database opened, so the close
            // steps below always have handles to close.
            if (helper == null) {
                helper = new DownloadCityMapDaoMaster.DevOpenHelper(mContext, databasePath, null);
            }
            database = helper.getWritableDatabase();
            if (helper != null) {
                helper.close();
                helper = null;
            }
            if (database != null) {
                database.close();
                database = null;
            }
            // Clearing the session and setting it to null makes the next getDownloadCityDao or
            // getDownloadCityDaoSession call reopen the database.
            if (mDownloadCityMapDaoSession != null) {
                mDownloadCityMapDaoSession.clear();
                mDownloadCityMapDaoSession = null;
            }

            // Runs after the handles are closed, under the same lock as openDownloadCityDb.
            asyncBackUpToSD(false, "map");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }


}
