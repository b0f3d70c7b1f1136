/*
 * Supports the offline map module with adcode classification, access to the all-city compile
 * SQLite database, a server-driven refresh of that database, and file copies between app storage,
 * SD card paths and bundled assets. getAllCityDaoSession records the Context that the open calls
 * and path helpers later read, so it must run before the protected helpers can resolve paths. One
 * ReentrantLock guards opening, saving and copying, and because it is reentrant a locked method
 * can call another locked one. checkUpdateDistrict fetches a metadata list, compares its versions
 * with SharedPreferences, then fetches district or city-size data whose rows are written on a
 * background thread before the new version is stored.
 */
package cn.renrevan.offline.init;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import cn.renrevan.api.services.offlinemap.PrMetaSearch;
import cn.renrevan.api.services.offlinemap.model.MetaCity;
import cn.renrevan.api.services.offlinemap.model.MetaDb;
import cn.renrevan.api.services.offlinemap.model.PrCityMetaResult;
import cn.renrevan.api.services.offlinemap.model.PrDistrictMetaResult;
import cn.renrevan.api.services.offlinemap.model.PrMetaResult;
import cn.renrevan.commons.utils.SharedPreferencesUtil;
import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.controller.AllCityMapController;
import cn.renrevan.offline.controller.AllCityPoiController;
import cn.renrevan.offline.controller.AllCityRouteController;
import cn.renrevan.offline.db.AllCityCompile;
import cn.renrevan.offline.db.AllCityCompileDao;
import cn.renrevan.offline.db.AllCityCompileDaoMaster;
import cn.renrevan.offline.db.AllCityCompileDaoSession;
import cn.renrevan.offline.model.OfflineMapCity;
import cn.renrevan.offline.util.FileUtil;
import cn.renrevan.offline.util.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Subclasses reach the database and file state through the protected fields below, while the
 * static adcode helpers need no instance.
 */
public class BaseDatabaseHelper {

    protected static final String TAG = "OfflineManager";
    /**
     * Compiled all-city table file, opened inside the app databases directory by openAllCityDb and
     * saveAllCityDb and mirrored to the SD card by storeAllCityToSdcard.
     */
    protected static final String DB_OFFLINE_NAME_ALL_CITY_COMPILE = "allcitycompile_v1.db";
    public static final String DB_OFFLINE_NAME_DOWNLOAD_CITY = "downloadcity.db";
    /**
     * SQLite in write-ahead-log mode keeps sidecar files named by appending -wal and -shm to the
     * database name, for example downloadcity.db-wal, and finalBackUpToSD copies these next to
     * each main file.
     */
    public static final String DB_OFFLINE_NAME_DOWNLOAD_CITY_WAL = DB_OFFLINE_NAME_DOWNLOAD_CITY + "-wal";
    public static final String DB_OFFLINE_NAME_DOWNLOAD_CITY_SHM = DB_OFFLINE_NAME_DOWNLOAD_CITY + "-shm";
    public static final String DB_OFFLINE_NAME_DOWNLOAD_CITY_POI = "downloadcity_poi.db";
    public static final String DB_OFFLINE_NAME_DOWNLOAD_CITY_POI_WAL = DB_OFFLINE_NAME_DOWNLOAD_CITY_POI + "-wal";
    public static final String DB_OFFLINE_NAME_DOWNLOAD_CITY_POI_SHM = DB_OFFLINE_NAME_DOWNLOAD_CITY_POI + "-shm";
    public static final String DB_OFFLINE_NAME_DOWNLOAD_CITY_ROUTE = "downloadcity_route.db";
    public static final String DB_OFFLINE_NAME_DOWNLOAD_CITY_ROUTE_WAL = DB_OFFLINE_NAME_DOWNLOAD_CITY_ROUTE + "-wal";
    public static final String DB_OFFLINE_NAME_DOWNLOAD_CITY_ROUTE_SHM = DB_OFFLINE_NAME_DOWNLOAD_CITY_ROUTE + "-shm";

    /**
     * The base map uses the single group code BASE_MAP_GROUP as its own adcode and, through
     * getBaseMapProAdCode, as its province code, so refreshed rows for it carry 100000 in both
     * columns.
     */
    public static int getBaseMapAdCode() {
        return BASE_MAP_GROUP;
    }

    public static int getBaseMapProAdCode() {
        return BASE_MAP_GROUP;
    }

    /**
     * Only the single group code counts here, while isBaseZhixiaMap accepts a wider set of codes.
     */
    public static boolean isBaseMap(int adCode) {
        boolean isBaseMap = false;

        if (adCode == BASE_MAP_GROUP) {
            isBaseMap = true;
        }

        return isBaseMap;
    }

    /**
     * True for just the two raw codes that the district refresh folds under SPECIAL_GROUP; the
     * group code itself is tested by isSpecialCityWithPro instead.
     */
    public static boolean isSpecialCity(int adCode) {
        boolean isRegionCity = false;
        if (adCode == 810000 || adCode == 820000) {
            isRegionCity = true;
        }
        return isRegionCity;
    }

    /**
     * Tests the group code only, so the two raw codes accepted by isSpecialCity return false here.
     */
    public static boolean isSpecialCityWithPro(int adCode) {
        boolean isRegionCity = false;
        if (adCode == SPECIAL_GROUP) {
            isRegionCity = true;
        }
        return isRegionCity;
    }

    /**
     * Raw codes for the four entries that the district refresh folds under MUNICIPALITY_GROUP;
     * isMunicipalitiesCityWithPro tests the group code instead.
     */
    public static boolean isMunicipalitiesCity(int adCode) {
        boolean isMunicipalitiesCity = false;

        if (adCode == 110000 || adCode == 120000 ||
                adCode == 310000  || adCode == 500000) {
            isMunicipalitiesCity = true;
        }

        return isMunicipalitiesCity;
    }

    public static boolean isMunicipalitiesCityWithPro(int adCode) {
        boolean isMunicipalitiesCity = false;
        if (adCode == MUNICIPALITY_GROUP) {
            isMunicipalitiesCity = true;
        }
        return isMunicipalitiesCity;
    }

    /**
     * Matches raw codes: the base map, the municipality group code and the four municipality
     * cities, but neither special-region code. isInBaseZhixiaMapWithPro matches the three group
     * codes instead.
     */
    public static boolean isBaseZhixiaMap(int adCode) {
        boolean isBaseZhixiaMap = false;
        if (adCode == 100000//全国概要图
                || adCode == 900000//全国直辖市概要图
                || adCode == 110000//北京
                || adCode == 120000//天津
                || adCode == 310000//上海
                || adCode == 500000) {//重庆
            isBaseZhixiaMap = true;
        }
        return isBaseZhixiaMap;
    }

    public static boolean isInBaseZhixiaMapWithPro(int adCode) {
        boolean isInBaseZhixiaMap = false;
        if (adCode == BASE_MAP_GROUP//全国概要图
                || adCode == MUNICIPALITY_GROUP//全国直辖市概要图
                || adCode == SPECIAL_GROUP) {//全国港澳地区概要图
            isInBaseZhixiaMap = true;
        }
        return isInBaseZhixiaMap;
    }


    /**
     * A code counts when it is a multiple of 10000 and none of the three exclusions applies. For
     * example 330000 % 10000 is 0 and is not excluded, so true, while 330100 leaves 100 and gives
     * false. The group codes SPECIAL_GROUP and MUNICIPALITY_GROUP also pass the modulo test and
     * are not excluded, so they return true as well.
     */
    public static boolean isProvinceCity(int adCode) {
        boolean isProvinceCity = false;

        if (!isMunicipalitiesCity(adCode) && !isSpecialCity(adCode) && !isBaseMap(adCode) && (adCode % 10000 == 0)) {
            isProvinceCity = true;
        }

        return isProvinceCity;

    }

    /**
     * Only zero is treated as not downloadable; any other value, negatives included, returns true.
     */
    public static boolean isDownloadCity(int adCode) {
        boolean isDownloadCity = true;
        if (adCode == 0) {
            isDownloadCity = false;
        }
        return isDownloadCity;
    }

    /**
     * Orders OfflineMapCity by the status codes from getStatus and falls back to pinyin when both
     * are 5. Pairs that match none of the branches compare as equal, so their relative order
     * depends on the stability of the sort.
     */
    private static class DownloadCityComparator implements
            Comparator<OfflineMapCity>, Serializable {

        @Override
        public int compare(OfflineMapCity left, OfflineMapCity right) {
            int s1 = left.getStatus();
            int s2 = right.getStatus();

            // If either status is 1 the statuses are compared numerically, so 1 comes before any
            // larger status; for example (1, 5) gives -1 and (5, 1) gives 1.
            if (s1 == 1 || s2 == 1) {
                return cityCompare(s1, s2);
            } else if (s1 == 5 && s2 == 5) {
                // Two cities with status 5 are ordered by pinyin, and a null pinyin sorts first.
                return cityCompare(left.getPinyin(), right.getPinyin());
            } else if (s1 == 5 || s2 == 5) {
                // With one side 5 and the other 64 the comparison is reversed: (5, 64) becomes
                // cityCompare(64, 5) = 1, so 64 sorts before 5. A 5 paired with any other value
                // uses plain numeric order.
                if (s1 == 64 || s2 == 64) {
                    return cityCompare(s2, s1);
                }
                return cityCompare(s1, s2);
            } else {
                // Neither side is 1 or 5, for example (64, 64) or (3, 7), so the pair is treated
                // as equal.
                return 0;
            }
        }

    }

    public static final int BASE_MAP_GROUP = 100000;//全国概要图
    /**
     * One day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000.
     */
    public static final int CHECK_OFFLINE_DATE = 1000 * 60 * 60 * 24; //检测离线数据更新时间
    /**
     * Read once from SharedPreferences when the class loads and not final, so a later change to
     * the stored URL reaches the requests only if this field is reassigned. The rows built by the
     * refresh read the preference fresh for their source column.
     */
    public static String OFFLINE_DOWNLOAD_BASE_URL = SharedPreferencesUtil.getOfflineDownloadBaseUrl();
    public static final int SPECIAL_GROUP = 800000;//港澳地区
    public static final int MUNICIPALITY_GROUP = 900000;//直辖市

    /**
     * Set by getAllCityDaoSession. Until then the path getters return an empty string and
     * copyAssetOfflineDBToDatabase returns at once.
     */
    protected Context mContext;
    /**
     * Created lazily by openAllCityDb and replaced by saveAllCityDb; null means no open has
     * succeeded yet.
     */
    protected AllCityCompileDaoSession mAllCityCompileDaoSession;
    /**
     * Reentrant so that a method already holding it, such as getAllCityDaoSession or
     * copyAssetOfflineDBToDatabase, can call openAllCityDb or copyDatabase, which take it again on
     * the same thread.
     */
    protected Lock lock;
    /**
     * Volatile so that isDbOpen() on another thread sees the latest open result. It is rewritten
     * only when an open is attempted.
     */
    protected volatile boolean isDbOpen;
    protected final Object waitObj = new Object();
    /**
     * Guards the extra Log calls; it starts false, so those messages appear only if something sets
     * it.
     */
    protected boolean isDebug = false;

    public BaseDatabaseHelper() {
        lock = new ReentrantLock();
        isDbOpen = false;
    }

    /**
     * 获取AllCityCompile查询通用入口
     */
    public AllCityCompileDaoSession getAllCityDaoSession(Context context) {
        // The context is stored before locking and on every call, even when the session already
        // exists, so the last caller's context is what later path lookups use.
        this.mContext = context;
        lock.lock();
        try {
            // Opening happens at most once per helper while it succeeds. After a failed open the
            // session stays null, the caller gets null, and the next call tries again.
            if (mAllCityCompileDaoSession == null) {
                isDbOpen = openAllCityDb();
            }
            return mAllCityCompileDaoSession;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Same lazy open as getAllCityDaoSession, but it stores no context, so it relies on mContext
     * having been set earlier. It returns null rather than throwing when the open fails.
     */
    protected AllCityCompileDao getAllCityDao() {
        AllCityCompileDao dao = null;
        if (mAllCityCompileDaoSession == null) {
            isDbOpen = openAllCityDb();
            // 再次判断非null
            if (mAllCityCompileDaoSession == null) {
                if (isDebug) {
                    Log.e(TAG, "getAllCityDao mAllCityDaoSession is null.");
                }
                return null;
            }
        }
        dao = mAllCityCompileDaoSession.getAllCityCompileDao();
        return dao;
    }

    // 一定要返回是否执行成功与否，打开关闭数据库不能因为没有或者没权限，读取数据库不能成功就吞掉
    protected boolean saveAllCityDb() {
        lock.lock();
        try{
            // The path is built by plain concatenation, so it relies on the directory string from
            // FileUtil ending in a separator.
            String allCityPath = FileUtil.getDatabasesDirPath(mContext) + DB_OFFLINE_NAME_ALL_CITY_COMPILE;
            AllCityCompileDaoMaster.DevOpenHelper helper = new AllCityCompileDaoMaster.DevOpenHelper(mContext,
                    allCityPath, null);
            // The first getWritableDatabase lets the helper create or upgrade the file. After
            // close, the second call opens a new connection, and that connection backs the new
            // session, replacing any earlier one.
            SQLiteDatabase db = helper.getWritableDatabase();
            db.close();
            db = helper.getWritableDatabase();
            AllCityCompileDaoMaster daoMaster = new AllCityCompileDaoMaster(db);
            mAllCityCompileDaoSession = daoMaster.newSession();
        } catch (Throwable throwable) {
            // Any failure, an Error included, returns false and leaves mAllCityCompileDaoSession
            // as it was before the call.
            throwable.printStackTrace();
            return false;
        } finally {
            lock.unlock();
        }
        return true;
    }

    protected boolean openAllCityDb() {
        lock.lock();
        try{
            String allCityPath = FileUtil.getDatabasesDirPath(mContext) + DB_OFFLINE_NAME_ALL_CITY_COMPILE;
            // Unlike saveAllCityDb, it keeps the first connection open for the session. The caller
            // stores the boolean result into isDbOpen.
            AllCityCompileDaoMaster.DevOpenHelper helper = new AllCityCompileDaoMaster.DevOpenHelper(mContext, allCityPath, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            AllCityCompileDaoMaster daoMaster = new AllCityCompileDaoMaster(db);
            mAllCityCompileDaoSession = daoMaster.newSession();
        }  catch (Throwable throwable) {
            // Failures are printed and reported as false so callers can tell an unopened database
            // from success; a null session stays null.
            throwable.printStackTrace();
            return false;
        } finally {
            lock.unlock();
        }
        return true;
    }

    protected void checkUpdateDistrict(Context context, boolean isCheckUpdateDistrict) {

        long currentTime = System.currentTimeMillis();
        // The stored timestamp must parse as a long, otherwise parseLong throws before anything
        // else runs.
        long deltaTime = currentTime - Long.parseLong(SharedPreferencesUtil.getCheckUpdateDistrict());

        // 距上次检测至少10秒
        boolean isNeedCheck = false;
        // Throttle: with the last check stored at 1,000,000 ms, a call at 1,009,000 gives a delta
        // of 9,000 and does nothing, while a call at 1,010,000 gives 10,000, saves the new time
        // and allows the check.
        if (deltaTime >= 1000 * 10) {
            SharedPreferencesUtil.setCheckUpdateDistrict(String.valueOf(currentTime));
            isNeedCheck = true;
        }
        // The timestamp was already saved above, so a call with a null context or a false flag
        // still restarts the ten-second window.
        if (context != null && isNeedCheck && isCheckUpdateDistrict) {
            Log.i(TAG, "checkUpdateDistrict: in");
            SharedPreferencesUtil.setIsPrCheckDistrict(false);
            final PrMetaSearch prMetaSearch = new PrMetaSearch(context);
            // This local shadows the field and is what the nested callbacks capture, so the
            // background work uses the context passed in here rather than whatever the field holds
            // later.
            final Context mContext = context;
            prMetaSearch.setOnMetaSearchListener(new PrMetaSearch.OnPrMetaSearchListener() {
                @Override
                public void onPrResult(PrMetaResult prMetaResult) {
                    // Paths from the list response are saved right away. Versions are saved only
                    // later, after the matching database write succeeds, so a failed write leaves
                    // the old version and the next check sees a mismatch again.
                    if (prMetaResult != null && prMetaResult.getResultValue() != null) {
                        final PrMetaResult.ResultValue.DistrictObj districtObj =
                                prMetaResult.getResultValue().getDistrict();
                        if (prMetaResult.getResultValue().getDistrict() != null && !TextUtils.isEmpty(prMetaResult.getResultValue().getDistrict().getPath())) {
                            SharedPreferencesUtil.setDistrictPath(prMetaResult.getResultValue().getDistrict().getPath());
                        }
                        if (prMetaResult.getResultValue().getCitymeta() != null && !TextUtils.isEmpty(prMetaResult.getResultValue().getCitymeta().getPath())) {
                            SharedPreferencesUtil.setCityMetaPath(prMetaResult.getResultValue().getCitymeta().getPath());
                        }
                        // A second request for district data is made only when the server version
                        // differs from the stored one; equal versions skip it.
                        if (districtObj != null && !SharedPreferencesUtil.getDistrictVersion().equals(districtObj.getVersion())) {
                            PrMetaSearch prMetaSearch1 = new PrMetaSearch(mContext);
                            prMetaSearch1.setOnMetaSearchListener(new PrMetaSearch.OnPrMetaSearchListener() {
                                @Override
                                public void onPrResult(PrMetaResult prMetaResult) {
                                }

                                @Override
                                public void onPrDistrictResult(PrDistrictMetaResult prDistrictMetaResult) {
                                    if (prDistrictMetaResult != null) {
                                        analysisDistrictResultJson(prDistrictMetaResult, districtObj, mContext);
                                    }
                                }

                                @Override
                                public void onPrCityMetaResult(PrCityMetaResult prCityMetaResult) {
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    Log.i(TAG, "checkUpdateDistrict:PrMetaSearch searchDistrictAsync onFailure " + throwable.getLocalizedMessage());
                                    throwable.printStackTrace();
                                }
                            });
                            prMetaSearch1.searchDistrictAsync(OFFLINE_DOWNLOAD_BASE_URL);
                        }

                        final PrMetaResult.ResultValue.CityMetaObj cityMetaObj = prMetaResult.getResultValue().getCitymeta();
                        // Same version test for the city size metadata, done independently of the
                        // district branch, so one response can trigger both follow-up requests.
                        if (cityMetaObj != null && !SharedPreferencesUtil.getCityMetaVersion().equals(cityMetaObj.getVersion())) {
                            PrMetaSearch prMetaSearch1 = new PrMetaSearch(mContext);
                            prMetaSearch1.setOnMetaSearchListener(new PrMetaSearch.OnPrMetaSearchListener() {
                                @Override
                                public void onPrResult(PrMetaResult prMetaResult) {
                                }

                                @Override
                                public void onPrDistrictResult(PrDistrictMetaResult prDistrictMetaResult) {
                                }

                                @Override
                                public void onPrCityMetaResult(PrCityMetaResult prCityMetaResult) {
                                    if (prCityMetaResult != null) {
                                        analysisCityMetaResultJson(prCityMetaResult, cityMetaObj, mContext);
                                    }
                                }

                                @Override
                                public void onFailure(Throwable throwable) {
                                    Log.i(TAG, "checkUpdateDistrict:PrMetaSearch searchCityMetaAsync onFailure " + throwable.getLocalizedMessage());
                                    throwable.printStackTrace();
                                }
                            });
                            // 两次请求之间间隔2秒
                            try {
                                // The sleep runs inside this callback, so whatever thread delivers
                                // onPrResult waits two seconds before the city meta request is
                                // sent.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            prMetaSearch1.searchCityMetaAsync(OFFLINE_DOWNLOAD_BASE_URL);
                        }
                    }
                }

                @Override
                public void onPrDistrictResult(PrDistrictMetaResult prDistrictMetaResult) {
                }

                @Override
                public void onPrCityMetaResult(PrCityMetaResult prCityMetaResult) {
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // A failed list request only prints its stack trace. Nothing is retried until
                    // a later call passes the ten-second window.
                    throwable.printStackTrace();
                }

            });

            // Starts the chain; the list response arrives in onPrResult above, and the follow-up
            // requests start from there.
            prMetaSearch.searchCityListAsync(OFFLINE_DOWNLOAD_BASE_URL);
        }
    }

    /**
     * Turns district metadata into AllCityCompile rows on a new thread and writes them through the
     * controller chosen by the stored update type. The caller returns immediately and no result is
     * reported back.
     */
    private void analysisDistrictResultJson(final PrDistrictMetaResult districtMetaResult,
                                            final PrMetaResult.ResultValue.DistrictObj districtObj, final Context mContext) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A missing or empty data list does nothing, so neither rows nor the stored
                // version change.
                if (mContext != null && districtMetaResult != null
                        && districtMetaResult.getData() != null && districtMetaResult.getData().size() > 0) {
                    int transactionLimit = 0;
                    ArrayList<AllCityCompile> allCityCompileList = new ArrayList<>();
                    for (int i = 0; i < districtMetaResult.getData().size(); i++) {
                        final MetaDb result = districtMetaResult.getData().get(i);
                        //地级市/省
                        if (result != null) {
                            String adcode = result.getAdcode();
                            String name = result.getName();
                            String pinyin = result.getPinyin();
                            String jianpin = result.getJianpin();
                            List<MetaCity> cityList = result.getCity();
                            //判断是不是省
                            if (cityList != null && cityList.size() > 0) {
                                // An entry with a city list is treated as a province: each city
                                // becomes one row, with the entry's own code, name and spellings
                                // copied into the province columns.
                                for (int j = 0; j < cityList.size(); j++) {
                                    // The counter counts only cities inside lists. It passes 100
                                    // at the 101st city, sleeps 50 ms and resets to 0, so the next
                                    // pause comes at city 202.
                                    transactionLimit++;
                                    if (transactionLimit > 100) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        transactionLimit = 0;
                                    }
                                    MetaCity metaCity = cityList.get(j);
                                    if (metaCity != null) {
                                        AllCityCompile compile = new AllCityCompile();
                                        // Each setter runs only for a non-null value, so null
                                        // fields keep the defaults of a new AllCityCompile.
                                        if (metaCity.getAdcode() != null) compile.setAdCode(metaCity.getAdcode());
                                        if (metaCity.getUrcode() != null) compile.setCityCode(metaCity.getUrcode());
                                        if (metaCity.getName() != null) compile.setCityName(metaCity.getName());
                                        if (metaCity.getPinyin() != null) compile.setPinyin(metaCity.getPinyin());
                                        if (metaCity.getJianpin() != null) compile.setJianpin(metaCity.getJianpin());
                                        if (districtObj != null && !TextUtils.isEmpty(districtObj.getVersion())) {
                                            compile.setDistrictVersion(districtObj.getVersion());
                                        }
                                        if (adcode != null) compile.setProAdCode(adcode);
                                        if (name != null) compile.setProName(name);
                                        if (pinyin != null) compile.setProPinyin(pinyin);
                                        if (jianpin != null) compile.setProJianpin(jianpin);
                                        if (metaCity.getBbox() != null) compile.setBbox(metaCity.getBbox());
                                        //下载数据来源
                                        compile.setFromType(SharedPreferencesUtil.getOfflineDownloadBaseUrl());
                                        allCityCompileList.add(compile);
                                    }
                                }
                            } else {//直辖市/港澳地区
                                // An entry without cities becomes a single row whose city columns
                                // come from the entry itself, while its province columns may be
                                // replaced by a group.
                                AllCityCompile compile = new AllCityCompile();
                                // parseInt needs the entry adcode to be numeric. An entry with
                                // code 100000 keeps adCode 100000 and gets proAdCode 100000 named
                                // 全国概要图. A code accepted by isMunicipalitiesCity keeps its adCode
                                // but gets proAdCode 900000, and one accepted by isSpecialCity
                                // gets 800000. Any other code keeps its own values in both sets of
                                // columns.
                                if (isBaseMap(Integer.parseInt(adcode))) {
                                    adcode = String.valueOf(getBaseMapAdCode());
                                    name = "全国概要图";
                                    pinyin = "quanguogaiyaotu";
                                    jianpin = "qggyt";
                                } else if (isMunicipalitiesCity(Integer.parseInt(adcode))) {
                                    adcode = String.valueOf(MUNICIPALITY_GROUP);
                                    name = "直辖市";
                                    pinyin = "zhixiashi";
                                    jianpin = "zxs";
                                } else if (isSpecialCity(Integer.parseInt(adcode))) {
                                    adcode = String.valueOf(SPECIAL_GROUP);
                                    name = "港澳地区";
                                    pinyin = "gangaodiqu";
                                    jianpin = "gadq";
                                }

                                // City columns read the original values from result, not the
                                // possibly rewritten locals, so the group substitution reaches
                                // only the province columns.
                                if (result.getAdcode() != null) compile.setAdCode(result.getAdcode());
                                if (result.getUrcode() != null) compile.setCityCode(result.getUrcode());
                                if (result.getName() != null) compile.setCityName(result.getName());
                                if (result.getPinyin() != null) compile.setPinyin(result.getPinyin());
                                if (result.getJianpin() != null) compile.setJianpin(result.getJianpin());
                                if (districtObj != null && !TextUtils.isEmpty(districtObj.getVersion())) {
                                    compile.setDistrictVersion(districtObj.getVersion());
                                }
                                if (adcode != null) compile.setProAdCode(adcode);
                                if (name != null) compile.setProName(name);
                                if (pinyin != null) compile.setProPinyin(pinyin);
                                if (jianpin != null) compile.setProJianpin(jianpin);
                                if (result.getBbox() != null) compile.setBbox(result.getBbox());

                                //下载数据来源
                                compile.setFromType(SharedPreferencesUtil.getOfflineDownloadBaseUrl());
                                allCityCompileList.add(compile);
                            }
                        }
                    }

                    // Exactly one controller is written, chosen by the stored type. Any value
                    // other than MAP, POI or ROUTE writes nothing but still falls through to
                    // saving the path and version below.
                    try {
                        // UPDATE
                        if (SharedPreferencesUtil.getUpdateDaoType().equals("MAP")) {
                            AllCityMapController.getInstance(mContext).insertOrUpdateInTx(allCityCompileList);
                        } else if (SharedPreferencesUtil.getUpdateDaoType().equals("POI")) {
                            AllCityPoiController.getInstance(mContext).insertOrUpdateInTx(allCityCompileList);
                        } else if (SharedPreferencesUtil.getUpdateDaoType().equals("ROUTE")) {
                            AllCityRouteController.getInstance(mContext).insertOrUpdateInTx(allCityCompileList);
                        }

                        //更新至sharepreference
                        if (districtObj != null) {
                            // Reached only when the insert did not throw DBException, which ties
                            // the stored version to a completed write for the three known types.
                            if (!TextUtils.isEmpty(districtObj.getPath())) {
                                SharedPreferencesUtil.setDistrictPath(districtObj.getPath());
                            }
                            if (!TextUtils.isEmpty(districtObj.getVersion())) {
                                SharedPreferencesUtil.setDistrictVersion(districtObj.getVersion());
                            }
                        }
                    } catch (DBException e) {
                        // A DBException skips the preference update, so the same version is
                        // fetched and applied again on a later check.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Same shape as analysisDistrictResultJson, but the rows carry only the adcode, the poi, route
     * and map sizes, the city meta version and the source, leaving names and province columns
     * unset on the new objects.
     */
    private void analysisCityMetaResultJson(final PrCityMetaResult prCityMetaResult,
                                            final PrMetaResult.ResultValue.CityMetaObj cityMetaObj, final Context mContext) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Nothing happens for a null or empty result list.
                if (mContext != null && prCityMetaResult != null && prCityMetaResult.getResultValue() != null
                        && prCityMetaResult.getResultValue().size() > 0) {
                    int transactionLimit = 0;
                    ArrayList<AllCityCompile> allCityCompileList = new ArrayList<>();
                    for (int i = 0; i < prCityMetaResult.getResultValue().size(); i++) {
                        final PrCityMetaResult.ResultValue result = prCityMetaResult.getResultValue().get(i);
                        //地级市/省
                        if (result != null) {
                            List<PrCityMetaResult.ResultValue.City> cityList = result.getCities();
                            //判断是不是省
                            if (cityList != null && cityList.size() > 0) {
                                for (int j = 0; j < cityList.size(); j++) {
                                    // Same pause rule: 50 ms after every 101 cities taken from
                                    // lists.
                                    transactionLimit++;
                                    if (transactionLimit > 100) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        transactionLimit = 0;
                                    }
                                    PrCityMetaResult.ResultValue.City city = cityList.get(j);
                                    if (city != null) {
                                        AllCityCompile compile = new AllCityCompile();
                                        if (city.getAdcode() != null)
                                            compile.setAdCode(city.getAdcode());
                                        if (city.getPoi_size() != null)
                                            compile.setPoiSize(city.getPoi_size());
                                        if (city.getRoute_size() != null)
                                            compile.setRouteSize(city.getRoute_size());
                                        if (city.getMap_size() != null)
                                            compile.setMapSize(city.getMap_size());
                                        if (cityMetaObj != null && !TextUtils.isEmpty(cityMetaObj.getVersion())) {
                                            compile.setCityMetaVersion(cityMetaObj.getVersion());
                                        }
                                        //下载数据来源
                                        compile.setFromType(SharedPreferencesUtil.getOfflineDownloadBaseUrl());
                                        allCityCompileList.add(compile);
                                    }
                                }
                            } else {//直辖市/港澳地区
                                // Entries without a city list give one row from their own sizes;
                                // no group substitution happens on this path.
                                AllCityCompile compile = new AllCityCompile();
                                if (result.getAdcode() != null)
                                    compile.setAdCode(result.getAdcode());
                                if (result.getPoi_size() != null)
                                    compile.setPoiSize(result.getPoi_size());
                                if (result.getRoute_size() != null)
                                    compile.setRouteSize(result.getRoute_size());
                                if (result.getMap_size() != null)
                                    compile.setMapSize(result.getMap_size());
                                if (cityMetaObj != null && !TextUtils.isEmpty(cityMetaObj.getVersion())) {
                                    compile.setCityMetaVersion(cityMetaObj.getVersion());
                                }

                                //下载数据来源
                                compile.setFromType(SharedPreferencesUtil.getOfflineDownloadBaseUrl());
                                allCityCompileList.add(compile);
                            }
                        }
                    }
                    // Same dispatch as the district path: one controller per stored type, and the
                    // city meta path and version are saved only when no DBException escaped.
                    try {
                        // UPDATE
                        if (SharedPreferencesUtil.getUpdateDaoType().equals("MAP")) {
                            AllCityMapController.getInstance(mContext).insertOrUpdateInTx(allCityCompileList);
                        } else if (SharedPreferencesUtil.getUpdateDaoType().equals("POI")) {
                            AllCityPoiController.getInstance(mContext).insertOrUpdateInTx(allCityCompileList);
                        } else if (SharedPreferencesUtil.getUpdateDaoType().equals("ROUTE")) {
                            AllCityRouteController.getInstance(mContext).insertOrUpdateInTx(allCityCompileList);
                        }

                        //更新至sharepreference
                        if (cityMetaObj != null) {
                            if (!TextUtils.isEmpty(cityMetaObj.getPath())) {
                                SharedPreferencesUtil.setCityMetaPath(cityMetaObj.getPath());
                            }
                            if (!TextUtils.isEmpty(cityMetaObj.getVersion())) {
                                SharedPreferencesUtil.setCityMetaVersion(cityMetaObj.getVersion());
                            }
                        }
                    } catch (DBException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Wraps both paths in File objects. An empty path, as the getters return when mContext is
     * unset, names no existing file, so the copy returns false.
     */
    protected boolean copyDatabase(String type, String sFile, String tFile) {
        return copyDatabase(type,new File(sFile),new File(tFile));
    }

    /**
     * 源文件存在且可读时，拷贝数据到目标文件
     */
    protected boolean copyDatabase(String type, File sFile, File tFile) {

        // A source that is missing, is a directory or is unreadable returns false at once and
        // leaves the target untouched.
        if (sFile.exists() && sFile.isFile() && sFile.canRead()) {
            // 文件不存在或者不是文件，则创建它的路径（忽略了文件是否可写了）
            if (!tFile.exists() || !tFile.isFile()) {
                // Parent directories are made only when the target is not yet a regular file. A
                // failing mkdirs is not treated as an error; opening the output stream then
                // decides the outcome.
                if (!tFile.getParentFile().exists() || !tFile.getParentFile().isDirectory()) {
                    boolean result = tFile.getParentFile().mkdirs();// 创建文件夹
                    if (result && isDebug) {
                        Log.i(TAG, "OfflineDatabaseHelper copyDatabase create target dirs success.");
                    }
                }

            }
            // The lock covers only the stream copy. FileOutputStream truncates an existing target,
            // so the target ends up holding the source bytes rather than having them appended.
            lock.lock();
            InputStream is = null;
            OutputStream os = null;
            try {
                is = new FileInputStream(sFile);
                os = new FileOutputStream(tFile);
                IOUtil.copy(is, os);
            } catch (Exception e) {
                // Any exception while opening or copying returns false; the finally block still
                // releases the lock and closes both streams.
                e.printStackTrace();
                return false;
            } finally {
                lock.unlock();
                IOUtil.closeQuietly(is);
                IOUtil.closeQuietly(os);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns an empty string rather than null when mContext is unset, so callers build a File
     * that never exists instead of passing a null path.
     */
    protected String getCurrentDatabasePath(String dbName) {
        if (mContext == null) {
            return "";
        }
        String filePath = FileUtil.getDatabasesDirPath(mContext) + dbName;
        return filePath;
    }

    /**
     * Resolves the path inside the app's own SD card database folder, which FileUtil derives from
     * the context.
     */
    protected String getCurrentSDCardDbPath(String dbName) {
        if (mContext == null) {
            return "";
        }
        String filePath = FileUtil.getAppSDCardDbPath(mContext) + dbName;
        return filePath;
    }

    /**
     * Resolves the path inside FileUtil's context-free SD card database folder, yet still returns
     * an empty string when mContext is unset.
     */
    protected String getSDCardDbPath(String dbName) {
        if (mContext == null) {
            return "";
        }
        String filePath = FileUtil.getSDCardDbPath() + dbName;
        return filePath;
    }

    /**
     * 拷贝离线静态数据库数据到指定的文件
     *
     * @param dbName 数据库名
     */
    protected void copyAssetOfflineDBToDatabase(String dbName) {
        // Sources in order: an existing internal database is kept as is; otherwise a copy at
        // getCurrentSDCardDbPath wins; only when neither exists is the bundled asset under common/
        // with the same name copied in.
        if (mContext == null) return;
        lock.lock();
        try {
            File file = new File(getCurrentDatabasePath(dbName));
            if (!file.exists() || !file.isFile()) {
                if (!isFileExist(getCurrentSDCardDbPath(dbName))) {
                    // 文件不存在，则创建它的路径（忽略了文件是否可写了）
                    if (!file.getParentFile().exists() ||
                            !file.getParentFile().isDirectory()) {
                        file.getParentFile().mkdirs();// 创建文件夹
                    }
                    InputStream is = null;
                    OutputStream os = null;
                    try {
                        is = mContext.getAssets().open("common/" + dbName);
                        os = new FileOutputStream(file);
                        IOUtil.copy(is, os);
                    } catch (IOException e) {
                        // An asset read or write failure is printed and swallowed, so the caller
                        // gets no sign of failure.
                        e.printStackTrace();
                    } finally {
                        IOUtil.closeQuietly(is);
                        IOUtil.closeQuietly(os);
                    }
                } else {
                    //在sdcard有，则拷贝到目标数据库
                    copyDatabase("", getCurrentSDCardDbPath(dbName), getCurrentDatabasePath(dbName));
                }
            }
        } catch (Exception e) {
            // Other exceptions are logged only when isDebug is set; the finally block releases the
            // lock either way.
            if (isDebug) {
                Log.i(TAG, "OfflineDatabaseHelper copyAssetOfflineDBToDatabase Exception." + e.getLocalizedMessage());
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * With isThread true the lock covers only starting the thread, so storeAllCityToSdcard runs
     * after this method returns and takes the lock itself inside saveAllCityDb and copyDatabase.
     * With false the whole store runs under this lock.
     */
    protected void saveAllCityDbToSdcard(final boolean isThread) {
        lock.lock();
        try{
            if (isThread) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        storeAllCityToSdcard();
                    }
                }).start();
            } else {
                storeAllCityToSdcard();
            }
        } finally {
            lock.unlock();
        }

    }

    /**
     * Callback shape pairing a completion signal with an exception report.
     */
    protected interface updateDateAllCityDbListener {
        void finish();

        void exception(Exception e);
    }

    /**
     * Rewrites the internal all-city database through saveAllCityDb, then copies it to the app's
     * SD card folder. The copy runs whatever saveAllCityDb returned, and the result reflects only
     * the copy.
     */
    private boolean storeAllCityToSdcard() {
        saveAllCityDb();
        return copyDatabase("", getCurrentDatabasePath(DB_OFFLINE_NAME_ALL_CITY_COMPILE), getCurrentSDCardDbPath(DB_OFFLINE_NAME_ALL_CITY_COMPILE));

    }

    /**
     * Reflects the last open attempt made through getAllCityDaoSession or getAllCityDao;
     * saveAllCityDb does not change it.
     */
    public boolean isDbOpen() {
        return isDbOpen;
    }

    /**
     * For each type the -shm and -wal sidecar files are copied before the main file, and a copy
     * whose source is absent simply returns false. The result is true for the three lowercase
     * names map, poi and route whatever the copies returned, and false for any other name. The map
     * branch targets getSDCardDbPath, while poi and route target getCurrentSDCardDbPath.
     */
    private boolean finalBackUpToSD(String type) {
        if (type.equals("map")) {
            copyDatabase("downLoad", getCurrentDatabasePath(DB_OFFLINE_NAME_DOWNLOAD_CITY_SHM), getSDCardDbPath(DB_OFFLINE_NAME_DOWNLOAD_CITY_SHM));
            copyDatabase("downLoad", getCurrentDatabasePath(DB_OFFLINE_NAME_DOWNLOAD_CITY_WAL), getSDCardDbPath(DB_OFFLINE_NAME_DOWNLOAD_CITY_WAL));
            copyDatabase("downLoad", getCurrentDatabasePath(DB_OFFLINE_NAME_DOWNLOAD_CITY), getSDCardDbPath(DB_OFFLINE_NAME_DOWNLOAD_CITY));
            return true;
        } else if (type.equals("poi")) {
            copyDatabase("downLoad", getCurrentDatabasePath(DB_OFFLINE_NAME_DOWNLOAD_CITY_POI_SHM), getCurrentSDCardDbPath(DB_OFFLINE_NAME_DOWNLOAD_CITY_POI_SHM));
            copyDatabase("downLoad", getCurrentDatabasePath(DB_OFFLINE_NAME_DOWNLOAD_CITY_POI_WAL), getCurrentSDCardDbPath(DB_OFFLINE_NAME_DOWNLOAD_CITY_POI_WAL));
            copyDatabase("downLoad", getCurrentDatabasePath(DB_OFFLINE_NAME_DOWNLOAD_CITY_POI), getCurrentSDCardDbPath(DB_OFFLINE_NAME_DOWNLOAD_CITY_POI));
            return true;
        } else if (type.equals("route")) {
            copyDatabase("downLoad", getCurrentDatabasePath(DB_OFFLINE_NAME_DOWNLOAD_CITY_ROUTE_SHM), getCurrentSDCardDbPath(DB_OFFLINE_NAME_DOWNLOAD_CITY_ROUTE_SHM));
            copyDatabase("downLoad", getCurrentDatabasePath(DB_OFFLINE_NAME_DOWNLOAD_CITY_ROUTE_WAL), getCurrentSDCardDbPath(DB_OFFLINE_NAME_DOWNLOAD_CITY_ROUTE_WAL));
            copyDatabase("downLoad", getCurrentDatabasePath(DB_OFFLINE_NAME_DOWNLOAD_CITY_ROUTE), getCurrentSDCardDbPath(DB_OFFLINE_NAME_DOWNLOAD_CITY_ROUTE));
            return true;
        }
        return false;
    }

    /**
     * Same locking pattern as saveAllCityDbToSdcard: with isThread true the lock covers only
     * starting the thread, and the copies inside take the lock on their own.
     */
    public void asyncBackUpToSD(final boolean isThread, final String type) {
        lock.lock();
        try {
            if (isThread) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        finalBackUpToSD(type);
                    }
                }).start();
            } else {
                finalBackUpToSD(type);
            }
        } finally {
            lock.unlock();
        }

    }

    /**
     * True only for an existing, readable regular file; an empty path gives false.
     */
    protected boolean isFileExist(String path) {
        File file = new File(path);
        return file.exists() && file.isFile() && file.canRead();
    }

    private boolean isCurrentDatabaseExist() {
        return false;
    }

    /**
     * Null sorts before any string and two nulls are equal; for example (null, "a") gives -1 and
     * ("b", "a") gives 1. Non-null strings compare by String.compareTo, reduced to -1, 0 or 1.
     */
    private static int cityCompare(String a1, String a2) {
        // !!!考虑为null的情况，可以认为是等于的
        if (a1 == null && a2 == null) {
            return 0;
        }
        if (a1 == null) {
            return -1;
        } else if (a2 == null) {
            return 1;
        } else if (a1.compareTo(a2) < 0) {
            return -1;
        } else {
            return a1.compareTo(a2) == 0 ? 0 : 1;
        }
    }

    /**
     * Three-way compare reduced to -1, 0 or 1; for example (1, 5) gives -1 and (64, 5) gives 1.
     */
    private static int cityCompare(int a1, int a2) {
        if (a1 < a2) {
            return -1;
        }
        return a1 == a2 ? 0 : 1;

    }
}
