/*
 * Keeps the offline route data for one storage path: one instance exists per path, and each owns a
 * downloadcity_route.db session that is opened lazily under the inherited lock. Initialization
 * copies the bundled all-city database. It then works on a background thread: it may check
 * districts, rebuilds the province, grouped-city and flat-city lists, and reconciles downloaded
 * cities with a server check before reporting completion. The city lists are static, so every
 * instance shares them. The read methods rebuild them under the class lock when they are empty and
 * return the live lists. Downloaded entries found during reconciliation are the same
 * OfflineMapCity objects held in the grouped lists.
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
import cn.renrevan.offline.controller.AllCityRouteController;
import cn.renrevan.offline.controller.DownloadCityRouteController;
import cn.renrevan.offline.db.AllCityCompile;
import cn.renrevan.offline.db.DownloadCityRoute;
import cn.renrevan.offline.db.DownloadCityRouteDao;
import cn.renrevan.offline.db.DownloadCityRouteDaoMaster;
import cn.renrevan.offline.db.DownloadCityRouteDaoSession;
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

public class OfflineRouteDatabaseHelper extends BaseDatabaseHelper {

    /**
     * One helper per offline-data storage path, filled by createInstance. Two paths give two
     * helpers that still share the static city lists below.
     */
    private static Map<String, OfflineRouteDatabaseHelper> map = new HashMap<>();
    private DownloadCityRouteDaoSession mDownloadCityRouteDaoSession;// 已下载城市的dao
    /**
     * Province headers in insertion order. The three fixed groups are added first on every
     * rebuild, followed by real provinces as their first city is met.
     */
    private static ArrayList<OfflineMapProvince> mProvinceList = new ArrayList<>();// 所有省
    /**
     * Maps a group key (a province ad code or one of the three fixed keys) to the cities in that
     * group. The same city objects also appear in mAllCityList.
     */
    private static SparseArray<ArrayList<OfflineMapCity>> mCityInfoMap = new SparseArray<>(); // 所有城市，包含按省分组
    private static ArrayList<OfflineMapCity> mAllCityList = new ArrayList<>();// 所有城市，不按省分组， 根据cityCode 修改
    /**
     * Filled from the DownloadSearch callbacks and by addDownloadCityList, deduplicated by ad
     * code. Entries found on reconciliation are the same objects as in mCityInfoMap, so status
     * changes show in both.
     */
    private static ArrayList<OfflineMapCity> mDownloadCityList = new ArrayList<>();// 已下载的list
    private OfflineUpdateListener offlineUpdateListener;
    /**
     * Holds the ad codes the last server check marked for upgrade. Each check clears it first, and
     * it is written to shared preferences under the same name only when non-empty.
     */
    private volatile CopyOnWriteArraySet<String> UPGRADE_LISTS_ROUTE = new CopyOnWriteArraySet<>();// 可更新的城市列表

    private final String mCurrentSDCardPath;
    /**
     * Set true only by the finish callback of initOrUpgradeDatabase, or from outside through
     * setIsInited.
     */
    private boolean isInited = false;
    private SQLiteDatabase database = null;
    DownloadCityRouteDaoMaster.DevOpenHelper helper = null;
    /**
     * Guards updateAllCityList against re-entry. It is reset on both its normal and exception
     * paths, so a later call can rebuild again.
     */
    private boolean isChecking = false;

    /**
     * Returns the helper for the current storage path, creating it on first use. Two threads
     * asking for the same path get one instance because the second lookup happens under the class
     * lock. The first caller's Context is the one kept for that path.
     */
    public static OfflineRouteDatabaseHelper createInstance(Context context) {
        // The preference helper is obtained with the application context before any instance
        // exists, ahead of the later getInstance(mContext) calls made from the callbacks.
        SharePreferenceUtil.getInstance(context.getApplicationContext());
        String currentFilePath = OfflineDataFileUtil.getCurrentOfflineDataStorage(context);
        OfflineRouteDatabaseHelper offlineDatabaseHelper = map.get(currentFilePath);
        if (offlineDatabaseHelper == null) {
            synchronized (OfflineRouteDatabaseHelper.class) {
                offlineDatabaseHelper = map.get(currentFilePath);
                if (offlineDatabaseHelper == null) {
                    offlineDatabaseHelper = new OfflineRouteDatabaseHelper(currentFilePath);
                    offlineDatabaseHelper.mContext = context;
                    map.put(currentFilePath, offlineDatabaseHelper);
                }
            }
        }

        return offlineDatabaseHelper;
    }

    private OfflineRouteDatabaseHelper(String sdCardPath) {
        mCurrentSDCardPath = sdCardPath;
    }


    /**
     * 数据库是否初始化完成
     */
    public boolean isInited() {
        return isInited;
    }

    /**
     * 设置数据库初始化状态
     */
    public void setIsInited(boolean state) {
        isInited = state;
    }

    /**
     * Opens the database on first use. Once the session is non-null it is returned as is until
     * closeDownloadDatabase clears it. If opening fails, null is returned and isDbOpen records the
     * failure.
     */
    public DownloadCityRouteDaoSession getDownloadCityDaoSession() {
        lock.lock();
        try {
            if (mDownloadCityRouteDaoSession == null) {
                isDbOpen = openDownloadCityDb();
            }
            return mDownloadCityRouteDaoSession;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlike getDownloadCityDaoSession this takes no lock itself; only openDownloadCityDb locks. A
     * null return means the open attempt failed, and callers must handle it.
     */
    private DownloadCityRouteDao getDownloadCityDao() {
        if (mDownloadCityRouteDaoSession == null) {
            isDbOpen = openDownloadCityDb();
            if (mDownloadCityRouteDaoSession == null) {
                if (isDebug) {
                    Log.e("OfflineManager", "getDownloadCityDao mDownloadCityDaoSession is null.");
                }
                return null;
            }
        }
        return mDownloadCityRouteDaoSession.getDownloadCityRouteDao();
    }

    /**
     * 打开downloadcity_route.db 并初始化
     */
    private boolean openDownloadCityDb() {
        lock.lock();
        try {
            String dbPath = FileUtil.getDatabasesDirPath(mContext) + "downloadcity_route.db";
            helper = new DownloadCityRouteDaoMaster.DevOpenHelper(mContext, dbPath, null);
            database = helper.getWritableDatabase();
            mDownloadCityRouteDaoSession = new DownloadCityRouteDaoMaster(database).newSession();
            // The backup starts only after the session exists, so the open has already succeeded
            // when it runs.
            asyncBackUpToSD(true, "route");
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        } finally {
            lock.unlock();
        }

        return true;
    }

    /**
     * 复制assets下的离线数据库到数据库目录并初始化
     */
    public void initOrUpgradeDatabase(final OfflineDownloadListener firstInitListener, OfflineUpdateListener offlineUpdateListener, boolean isDebug, boolean checkDis) {
        // Stores the debug flag and listener before delegating, so the internal overload and the
        // background thread see them.
        this.isDebug = isDebug;
        this.offlineUpdateListener = offlineUpdateListener;
        initOrUpgradeDatabase(firstInitListener, offlineUpdateListener, checkDis);
    }


    /**
     * 复制assets下的离线数据库到数据库目录并初始化, 供内部调用
     */
    public void initOrUpgradeDatabase(final OfflineDownloadListener firstInitListener, OfflineUpdateListener offlineUpdateListener, boolean checkDis) {
        /**
         * 复制全国城市数据库
         */
        copyAssetOfflineDBToDatabase("allcitycompile_v1.db");
        this.offlineUpdateListener = offlineUpdateListener;
        initAllCityDb(new updateDateAllCityDbListener() {
            @Override
            public void finish() {
                // Set before notify so that a thread woken from waitObj already sees
                // initialization as done.
                isInited = true;
                try {
                    // The notify and the completion callback both run while waitObj is held. A
                    // waiting thread therefore resumes only after onInitComplete has returned.
                    synchronized (waitObj) {
                        waitObj.notify();
                        /**
                         * 初始化完成回调。
                         */
                        if (firstInitListener != null) {
                            firstInitListener.onInitComplete(isInited, OfflineParams.OFFLINE_ROUTE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void exception(Exception e) {
                if (firstInitListener != null)
                    firstInitListener.onFail(e);
            }
        }, offlineUpdateListener, checkDis);
    }

    /**
     * 初始化定制allcitydb, 可更新初始化全部city列表的数据
     * 这里的值为异步
     */
    private void initAllCityDb(final updateDateAllCityDbListener listener, final OfflineUpdateListener offlineUpdateListener, final boolean checkDis) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OfflineRouteDatabaseHelper.this.offlineUpdateListener = offlineUpdateListener;
                if (SharedPreferencesUtil.isPrCheckDistrict()) {
                    checkUpdateDistrict(mContext, checkDis);
                }

                // The province and grouped lists are rebuilt if either is empty, so a half-filled
                // state is also redone.
                synchronized (OfflineRouteDatabaseHelper.class) {
                    if (mProvinceList.size() == 0 || mCityInfoMap.size() == 0) {
                        updateAllCityList();
                    }
                }
                // The finish callback runs whether the reconciliation reports success or failure,
                // so initialization always ends as inited once this stage is reached.
                updateDownloadCityList(new OfflineAsyncListener() {
                    @Override
                    public void onFinished(boolean success) {
                        listener.finish();
                    }
                });
            }
        }).start();
    }

    /**
     * 获取全部省市，供前端调用
     */
    public ArrayList<OfflineMapProvince> getOfflineProvinceList() {
        // Rebuilds the lists on demand if they are empty, and returns null when the all-city
        // database yields nothing. The list returned is the shared static one, which a later
        // rebuild clears and refills in place.
        synchronized (OfflineRouteDatabaseHelper.class) {
            if (mProvinceList.size() == 0) {
                updateAllCityList();
            }
            if (mProvinceList.size() == 0) {
                return null;
            }
            return mProvinceList;
        }
    }

    /**
     * 获取全部省或城市下的城市
     * 供前端调用
     *
     * @return map
     */
    public SparseArray<ArrayList<OfflineMapCity>> getOfflineCityWithProList() {
        // Keyed by group code. For example, 900000 holds the municipality group, and an ordinary
        // province such as 320000 holds its own cities. The map is the shared one, not a copy.
        synchronized (OfflineRouteDatabaseHelper.class) {
            if (mCityInfoMap.size() == 0) {
                updateAllCityList();
            }
            if (mCityInfoMap.size() == 0) {
                return null;
            }
            return mCityInfoMap;
        }
    }

    /**
     * 获取全部城市，供前端调用
     * 列表为空时从数据库读取
     */
    public ArrayList<OfflineMapCity> getOfflineAllCityList() {
        // This is the flat list of every grouped city, in the order they were read. It is empty or
        // null under the same conditions as the other two lists, because one rebuild fills all
        // three.
        synchronized (OfflineRouteDatabaseHelper.class) {
            if (mAllCityList.size() <= 0) {
                updateAllCityList();
            }
            if (mAllCityList.size() <= 0) {
                return null;
            }

            return mAllCityList;
        }
    }

    /**
     * 获取下载城市列表
     */
    public ArrayList<OfflineMapCity> getDownloadCityList() {
        // Without the class lock. The list is filled only inside the DownloadSearch callbacks, so
        // it is non-empty here only if those have already run.
        if (mDownloadCityList.size() <= 0) {
            updateDownloadCityList(null);
        }
        if (mDownloadCityList.size() <= 0) {
            return null;
        }
        return mDownloadCityList;
    }

    /**
     * 添加下载城市
     */
    public ArrayList<OfflineMapCity> addDownloadCityList(OfflineMapCity cityCode) {
        if (mDownloadCityList.size() <= 0) {
            updateDownloadCityList(null);
        }
        boolean isExist = false;
        for (int i = 0; i < mDownloadCityList.size(); i++) {
            if (mDownloadCityList.get(i).getAdCode().equals(cityCode.getAdCode())) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            mDownloadCityList.add(cityCode);
        }
        if (mDownloadCityList.size() <= 0) {
            return null;
        }
        return mDownloadCityList;
    }

    /**
     * 移除下载城市
     */
    public ArrayList<OfflineMapCity> removeDownloadCityList(OfflineMapCity cityCode) {
        if (mDownloadCityList != null && mDownloadCityList.size() > 0) {
            for (int i = 0; i < mDownloadCityList.size(); i++) {
                if (mDownloadCityList.get(i).getAdCode().equals(cityCode.getAdCode())) {
                    mDownloadCityList.remove(cityCode);
                }
            }
        }
        return mDownloadCityList;
    }

    /**
     * 获取全部城市
     */
    protected void updateAllCityList() {
        // The rebuild runs under the class lock because the lists are static; a second caller
        // waits until the current rebuild has finished.
        synchronized (OfflineRouteDatabaseHelper.class) {
        if (isChecking) return;
        isChecking = true;
        try {
            // Reads every row of the bundled all-city database. An empty or null result leaves the
            // current lists untouched rather than clearing them.
            ArrayList<AllCityCompile> list = AllCityRouteController.getInstance(mContext).getAllCitys();
            if (list != null && list.size() > 0) {
                if (mProvinceList != null)
                    mProvinceList.clear();
                if (mCityInfoMap != null)
                    mCityInfoMap.clear();
                if (mAllCityList != null)
                    mAllCityList.clear();

                // 构建全国概要图、直辖市、港澳地区
                final OfflineMapProvince baseCountryDiv = new OfflineMapProvince();
                baseCountryDiv.setAdCode(100000);
                baseCountryDiv.setProvinceName("全国概要图");
                baseCountryDiv.setPinyin("quanguogaiyaotu");
                baseCountryDiv.setJianpin("qggyt");
                mProvinceList.add(baseCountryDiv);
                mCityInfoMap.put(100000, new ArrayList<>());

                // 直辖市
                final OfflineMapProvince MuniDiv = new OfflineMapProvince();
                MuniDiv.setAdCode(900000);
                MuniDiv.setProvinceName("直辖市");
                MuniDiv.setPinyin("zhixiashi");
                MuniDiv.setJianpin("zxs");
                mProvinceList.add(MuniDiv);
                mCityInfoMap.put(900000, new ArrayList<>());

                // 港澳地区
                final OfflineMapProvince specialRegionDiv = new OfflineMapProvince();
                specialRegionDiv.setAdCode(800000);
                specialRegionDiv.setProvinceName("港澳地区");
                specialRegionDiv.setPinyin("gangaodiqu");
                specialRegionDiv.setJianpin("gadq");
                mProvinceList.add(specialRegionDiv);
                mCityInfoMap.put(800000, new ArrayList<>());

                for (AllCityCompile mapCity : list) {
                    // Cities whose province code is in the base/municipality set go to one of the
                    // three fixed groups, tested in order: base map, then municipality province,
                    // then special-region province. A city in that set matching none of the three
                    // is not added anywhere. Every other city is grouped under its own province.
                    if(isInBaseZhixiaMapWithPro(Integer.parseInt(mapCity.getProAdCode()))){
                        if(isBaseMap(Integer.parseInt(mapCity.getAdCode()))){
                            buildSpecialGroup(mapCity, 100000);
                        }else if(isMunicipalitiesCityWithPro(Integer.parseInt(mapCity.getProAdCode()))){
                            buildSpecialGroup(mapCity, 900000);
                        }else if(isSpecialCityWithPro(Integer.parseInt(mapCity.getProAdCode()))){
                            buildSpecialGroup(mapCity, 800000);
                        }
                    }else {
                        buildCityWithProvinceInfo(mapCity);
                    }
                }

            } else {
                if (isDebug) {
                    Log.e("OfflineManager", "初始化离线搜索异常，获取所有城市列表为空。");
                }
            }
            // Reached only on the normal path. The catch below also resets the flag, so a code
            // that fails to parse ends the loop early while the cities already added stay in the
            // lists.
            isChecking = false;
        } catch (Exception e) {
            isChecking = false;
            e.printStackTrace();
        }
        }
    }

    /**
     * Adds one city to the fixed group with key code and to the flat list. An empty route size
     * becomes 0, and any other value must parse as a long.
     */
    private void buildSpecialGroup(AllCityCompile mapCity, int code){
        ArrayList<OfflineMapCity> offlineMapCities = mCityInfoMap.get(code, null);
        if (offlineMapCities == null) {
            offlineMapCities = new ArrayList<>();
            mCityInfoMap.put(code, offlineMapCities);
        }

        OfflineMapCity city = new OfflineMapCity(Integer.parseInt(mapCity.getAdCode()), mapCity.getCityName());
        city.setProCode(Integer.valueOf(mapCity.getProAdCode()));
        city.setProCityName(mapCity.getProName());
        city.setPinyin(mapCity.getPinyin());
        city.setJianpin(mapCity.getJianpin());
        city.setMapSize(TextUtils.isEmpty(mapCity.getRouteSize()) ? 0 : Long.parseLong(mapCity.getRouteSize()));
        city.setMapVersion(mapCity.getCityMetaVersion());
        city.setBbox(mapCity.getBbox());

        offlineMapCities.add(city);
        mAllCityList.add(city);
    }

    /**
     * 构建访问所需要的省市信息
     */
    private void buildCityWithProvinceInfo(AllCityCompile mapCity) {
        //先构建省信息
        if (getProvince(Integer.parseInt(mapCity.getProAdCode())) == null) {
            OfflineMapProvince province = new OfflineMapProvince();
            province.setAdCode(Integer.valueOf(mapCity.getProAdCode()));
            province.setProvinceName(mapCity.getProName());
            province.setPinyin(mapCity.getProPinyin());
            province.setJianpin(mapCity.getProJianpin());
            mProvinceList.add(province);
        }
        // 再构建城市
        int pCityCode = Integer.parseInt(mapCity.getProAdCode());
        ArrayList<OfflineMapCity> offlineMapCities = mCityInfoMap.get(pCityCode, null);
        if (offlineMapCities == null) {
            offlineMapCities = new ArrayList<>();
        }
        OfflineMapCity city = new OfflineMapCity(Integer.parseInt(mapCity.getAdCode()), mapCity.getCityName());
        city.setProCode(Integer.valueOf(mapCity.getProAdCode()));
        city.setProCityName(mapCity.getProName());
        city.setPinyin(mapCity.getPinyin());
        city.setJianpin(mapCity.getJianpin());
        city.setMapSize(TextUtils.isEmpty(mapCity.getRouteSize()) ? 0 : Long.parseLong(mapCity.getRouteSize()));
        city.setMapVersion(mapCity.getCityMetaVersion());
        city.setBbox(mapCity.getBbox());

        offlineMapCities.add(city);
        mAllCityList.add(city);

        // The put is needed because a newly created list is not yet in the map. For an existing
        // list it just stores the same reference again.
        mCityInfoMap.put(pCityCode, offlineMapCities);
    }

    /**
     * 获取一个省信息
     */
    private OfflineMapProvince getProvince(int provinceCode) {
        OfflineMapProvince infoProvince = null;
        for (OfflineMapProvince province : mProvinceList) {
            if (province.getAdCode() == provinceCode) {
                infoProvince = province;
            }
        }
        return infoProvince;
    }


    /**
     * 更新下载城市列表
     */
    private synchronized void updateDownloadCityList(final OfflineAsyncListener asyncListener) {
        try {
            final List<DownloadCityRoute> dbCityList = DownloadCityRouteController.getInstance(mContext).getDownloadCitys();
            if (dbCityList != null && dbCityList.size() > 0) {
                DownloadSearch downloadSearch = new DownloadSearch(mContext);
                Map<String, Object> map = new HashMap<String, Object>();
                Map<String, Object> map1 = new HashMap<String, Object>();
                map1.put("m1", "0");
                map1.put("m2", "0");
                map1.put("m3", "0");
                map1.put("m4", "0");
                map1.put("m5", "0");
                for (int i = 0; i < dbCityList.size(); i++) {
                    map.put(dbCityList.get(i).getId().toString(), map1);
                }

                downloadSearch.setOnDownloadListener(new DownloadSearch.OnDownloadListener() {
                    @Override
                    public void onResult(DownloadResult downloadResult) {
                        // Cleared first so that the set reflects only this response.
                        UPGRADE_LISTS_ROUTE.clear();
                        if (downloadResult != null) {
                            if (downloadResult.getResultValue() != null && downloadResult.getResultValue().size() > 0) {
                                for (int i = 0; i < downloadResult.getResultValue().size(); i++) {
                                    DownloadResult.ResultValue resultValue = downloadResult.getResultValue().get(i);
                                    // 如果服务器数据丢包。
                                    if (resultValue != null && resultValue.getRoute() != null && !TextUtils.isEmpty(resultValue.getRoute().getZip_size())) {
                                        for (int k = 0; k < dbCityList.size(); k++) {
                                            DownloadCityRoute downloadCity = dbCityList.get(k);
                                            if(downloadCity != null && downloadCity.getId() != null && !TextUtils.isEmpty(resultValue.getAdcode()) && downloadCity.getId().toString().equals(resultValue.getAdcode())){
                                                // 数据有更新
                                                try {
                                                    // An update is detected by comparing the server zip
                                                    // size string with the stored total size as text.
                                                    // For example, "52431" against a stored 52431
                                                    // matches, while any difference marks the city with
                                                    // status 64 and the new size and URL.
                                                    if (!resultValue.getRoute().getZip_size().equals(downloadCity.getMapTotalSize().toString())) {
                                                        downloadCity.setCityStatus(64);
                                                        downloadCity.setMapDownloadStatus(64);
                                                        long mapsize = TextUtils.isEmpty(resultValue.getRoute().getZip_size()) ? 0 : Long.parseLong(resultValue.getRoute().getZip_size());
                                                        downloadCity.setMapTotalSize(mapsize);
                                                        // The URL's "aegis:/" prefix is replaced with the
                                                        // shared download base URL before it is stored.
                                                        downloadCity.setMapUrl(resultValue.getRoute().getUpdate_url().replace("aegis:/", BaseDatabaseHelper.OFFLINE_DOWNLOAD_BASE_URL));
                                                        UPGRADE_LISTS_ROUTE.add(resultValue.getAdcode());
                                                        if (isDebug)
                                                            Log.i("OfflineManager", "OfflinePoiDatabaseHelper updateDownloadCityList 有更新：" + resultValue.getAdcode());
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
                        // Runs after all status changes, so the OfflineMapCity objects copy the
                        // updated status, size and URL.
                        for (DownloadCityRoute city : dbCityList) {
                            buildCityDownloadInfo(city, 0);
                        }
                        //保存状态为升级的数据列表
                        if (UPGRADE_LISTS_ROUTE.size() > 0 ) {
                            SharePreferenceUtil.getInstance(mContext).update("UPGRADE_LISTS_ROUTE", UPGRADE_LISTS_ROUTE);
                        }

                        if (asyncListener != null) {
                            asyncListener.onFinished(true);
                        }

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        error.printStackTrace();
                        // Without a server answer, the upgrade set is rebuilt from cities whose
                        // stored status is already 64. The listener still receives true.
                        UPGRADE_LISTS_ROUTE.clear();
                        for (DownloadCityRoute city : dbCityList) {
                            buildCityDownloadInfo(city, 0);
                            if(city.getMapDownloadStatus().intValue() == 64 ){
                                UPGRADE_LISTS_ROUTE.add(city.getId().toString());
                            }
                        }

                        //保存状态为升级的数据列表
                        if (UPGRADE_LISTS_ROUTE.size() > 0 ) {
                            SharePreferenceUtil.getInstance(mContext).update("UPGRADE_LISTS_ROUTE", UPGRADE_LISTS_ROUTE);
                        }
                        if (asyncListener != null) {
                            asyncListener.onFinished(true);
                        }
                    }

                });

                downloadSearch.downloadCity(new JSONObject(map).toString(), OFFLINE_DOWNLOAD_BASE_URL);
            } else {
                if (asyncListener != null) {
                    asyncListener.onFinished(true);
                }
            }
        } catch (DBException e) {
            e.printStackTrace();
            if (asyncListener != null) {
                asyncListener.onFinished(false);
            }
        }
    }

    /**
     * Locates the grouped city for a downloaded id, copies its download state onto it and adds it
     * to mDownloadCityList once. Ordinary ids are keyed by province through integer division. For
     * example, 320105 / 10000 * 10000 gives 320000.
     */
    private void buildCityDownloadInfo(DownloadCityRoute mapCity, int count) {
        if(mapCity != null){
            int cityCode = mapCity.getId().intValue();
            int key = -1;
            if(isBaseMap(cityCode)){
                key = 100000;
            }else if(isMunicipalitiesCity(cityCode)){
                key = 900000;
            }else if(isSpecialCity((cityCode))){
                key = 800000;
            }else {
                key = cityCode / 10000 * 10000;
            }

            List<OfflineMapCity> list = mCityInfoMap.get(key);
            if (list != null && list.size() > 0) {
                for (OfflineMapCity city : list) {
                    // count counts the cities scanned. Each time it passes 100 the thread sleeps
                    // 50 ms and count restarts. With 250 cities and a start of 0, the sleeps
                    // happen at the 101st and 202nd city.
                    count++;
                    if (count > 100) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        count = 0;
                    }
                    // Both sides are compared as int values, since the group entry holds an ad
                    // code and the download row holds an id.
                    if (city.getAdCode().intValue() == mapCity.getId().intValue()) {
                        if (isDebug)
                            Log.i("OfflineManager", "OfflineDatabaseHelper buildCityDownloadInfo belongCities 第" + count + "个 :" + city.getAdCode() + "," + city.getCityName());
                        city.setStatus(mapCity.getMapDownloadStatus());
                        city.setDownloadedSize(mapCity.getMapDownloadedSize());
                        city.setBaseUrl(mapCity.getMapUrl());
                        boolean isExist = false;
                        for (int i = 0; i < mDownloadCityList.size(); i++) {
                            if (mDownloadCityList.get(i).getAdCode().equals(city.getAdCode())) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            mDownloadCityList.add(city);
                        }
                    }
                }
            }
        }
    }


    /**
     * 更新下载列表进度
     * 特意更新这里的值， 数据库专门保存下载信息
     */
    public ArrayList<OfflineMapCity> updateDownloadCityToList(OfflineMapCity offlineMapCity) {
        if (mDownloadCityList != null && mDownloadCityList.size() > 0) {
            for (int i = 0; i < mDownloadCityList.size(); i++) {
                OfflineMapCity mapCity = mDownloadCityList.get(i);
                if (offlineMapCity.getAdCode().equals(mapCity.getAdCode())) {
                    mapCity.setDownloadedSize(offlineMapCity.getDownloadedSize());
                    mapCity.setStatus(offlineMapCity.getStatus());
                    mapCity.setDownloadedSize(offlineMapCity.getDownloadedSize());
                    mapCity.setMapSize(offlineMapCity.getMapSize());
                    mapCity.setMapVersion(offlineMapCity.getMapVersion());

                }
            }
        }
        return mDownloadCityList;
    }

    /**
     * 关闭已下载City的db
     */
    public void closeDownloadDatabase() {
        lock.lock();
        try {
            String dbPath = FileUtil.getDatabasesDirPath(mContext) + "downloadcity_route.db";
            if (helper == null) {
                helper = new DownloadCityRouteDaoMaster.DevOpenHelper(mContext, dbPath, null);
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

            // Nulling the session is what makes later getters reopen the database, instead of
            // using a session whose database was closed.
            if (mDownloadCityRouteDaoSession != null) {
                mDownloadCityRouteDaoSession.clear();
                mDownloadCityRouteDaoSession = null;
            }
            asyncBackUpToSD(false, "route");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

}
