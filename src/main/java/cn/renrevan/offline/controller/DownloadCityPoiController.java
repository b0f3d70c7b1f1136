/*
 * Keeps one shared object that reads and writes download-city records in a greenDAO table backed
 * by SQLite. The constructor takes the DAO from the session that OfflinePoiDatabaseHelper
 * supplies. The query and write methods then run through that one DAO field. Several methods watch
 * for the closed-database error: they rebuild the DAO over downloadcity_poi.db in the databases
 * directory, store it back in the shared field, and repeat the call once. Other failures are
 * wrapped in DBException. A ReentrantLock covers only the two CityStatus scans, and
 * insertOrUpdateCityItem is synchronized on the instance, so the remaining methods run without
 * either guard.
 */
package cn.renrevan.offline.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.db.DownloadCityPoi;
import cn.renrevan.offline.db.DownloadCityPoiDao;
import cn.renrevan.offline.db.DownloadCityPoiDaoMaster;
import cn.renrevan.offline.db.DownloadCityPoiDaoSession;
import cn.renrevan.offline.init.OfflinePoiDatabaseHelper;
import cn.renrevan.offline.util.FileUtil;
import cn.renrevan.offline.util.OfflineDataFileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 控制类
 */
public class DownloadCityPoiController {

    /**
     * The constant CATEGORY_MAP.
     */
    public static final int CATEGORY_MAP = 0;
    private static final String TAG = "OfflinePoiManager";

    /**
     * Built lazily by getInstance. It is volatile so that a thread seeing it non-null also sees
     * the DAO and lock that the constructor assigned.
     */
    private static volatile DownloadCityPoiController instance = null;

    /**
     * 取得单例实例
     *
     * @param context 上下文
     * @return 离线POIController的单例实例
     */
    public static DownloadCityPoiController getInstance(Context context) {
        // The unlocked check lets callers skip the class monitor once the instance exists. The
        // second check, made under the monitor, stops two threads that both saw null from each
        // building one. Later calls ignore their context argument, so the first caller's context
        // is kept.
        if (instance == null) {
            synchronized (DownloadCityPoiController.class) {
                if (instance == null) {
                    instance = new DownloadCityPoiController(context);
                }
            }
        }
        return instance;
    }

    /**
     * The M context.
     */
    private Context mContext;

    /**
     * 重置单例实例
     */
    public static void resetInstance() {
        // The next getInstance call builds a new controller with its own DAO and lock. References
        // already handed out keep pointing at the old object.
        instance = null;
    }

    /**
     * The Download city poi dao.
     */
    private DownloadCityPoiDao downloadCityPoiDao;
    /**
     * The M lock.
     */
    private ReentrantLock mLock;

    /**
     * The DAO stays null when the helper returns no session. Most methods test for that and return
     * null or false, or do nothing, instead of querying.
     */
    private DownloadCityPoiController(Context context) {
        this.mContext = context;
        OfflinePoiDatabaseHelper helper = OfflinePoiDatabaseHelper.createInstance(context);
        DownloadCityPoiDaoSession dcds = helper.getDownloadCityDaoSession();
        if (dcds != null) {
            downloadCityPoiDao = dcds.getDownloadCityPoiDao();
        }
        // This lock is taken only by getAllDownloadingCities and hasDownloadCityNeedUpgrade. The
        // write methods never acquire it.
        mLock = new ReentrantLock();
    }

    /**
     * 取得所有下载城市
     *
     * @return 表中所有城市 down load citys
     * @throws DBException 数据库异常
     */
    public ArrayList<DownloadCityPoi> getDownloadCitys() throws DBException {
        // Lists every row with no filter. The cast to ArrayList holds only while list() returns
        // that concrete type; any other List would raise ClassCastException, which the catch
        // wraps.
        try {
            if (downloadCityPoiDao == null) {
                return null;
            }

            QueryBuilder<DownloadCityPoi> builder = downloadCityPoiDao.queryBuilder();
            return (ArrayList<DownloadCityPoi>) builder.list();
        } catch (Exception e) {
            // Android's SQLite objects give this message when used after close, and only this
            // message triggers the rebuild. The retried query sits inside the catch, so a second
            // failure escapes unwrapped rather than as DBException.
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                // The directory path and file name are joined with no separator, so the directory
                // string must already end with one.
                String databasePath = FileUtil.getDatabasesDirPath(mContext)
                    + "downloadcity_poi.db";
                DownloadCityPoiDaoMaster.DevOpenHelper helper = new DownloadCityPoiDaoMaster.
                    DevOpenHelper(
                    mContext,
                    databasePath, null);
                // The fresh session's DAO overwrites the shared field, so every later call on this
                // instance uses the reopened database rather than the closed one.
                SQLiteDatabase db = helper.getWritableDatabase();
                DownloadCityPoiDaoMaster mDaoMaster = new DownloadCityPoiDaoMaster(db);
                DownloadCityPoiDaoSession dcds = mDaoMaster.newSession();
                if (dcds != null) {
                    downloadCityPoiDao = dcds.getDownloadCityPoiDao();
                }
                QueryBuilder<DownloadCityPoi> builder = downloadCityPoiDao.queryBuilder();
                return (ArrayList<DownloadCityPoi>) builder.list();
            } else {
                throw new DBException(e);
            }
        }
    }

    /**
     * 根据城市id取得下载城市
     *
     * @param cityId 城市id
     * @return 对应的下载城市，不存在时为null
     * @throws DBException 数据库异常
     */
    public DownloadCityPoi getDownloadCityByCityId(int cityId) throws DBException {
        try {
            if (downloadCityPoiDao == null) {
                return null;
            }

            // Matches cityId against the Id property, that is, the row key, so at most one row is
            // expected and the first is returned.
            QueryBuilder<DownloadCityPoi> builder = downloadCityPoiDao.queryBuilder().where(
                    DownloadCityPoiDao.Properties.Id.eq(cityId));
            // Each list() call runs the query, so a matching row is read twice: once for the size
            // test and once for get(0).
            if (builder != null && builder.list().size() > 0) {
                return builder.list().get(0);
            }
        } catch (Exception e) {
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                String databasePath = FileUtil.getDatabasesDirPath(mContext)
                    + "downloadcity_poi.db";
                DownloadCityPoiDaoMaster.DevOpenHelper helper = new DownloadCityPoiDaoMaster.
                    DevOpenHelper(
                    mContext,
                    databasePath, null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DownloadCityPoiDaoMaster mDaoMaster = new DownloadCityPoiDaoMaster(db);
                DownloadCityPoiDaoSession dcds = mDaoMaster.newSession();
                if (dcds != null) {
                    downloadCityPoiDao = dcds.getDownloadCityPoiDao();
                }
                QueryBuilder<DownloadCityPoi> builder = downloadCityPoiDao.queryBuilder().where(
                        DownloadCityPoiDao.Properties.Id.eq(cityId));
                if (builder != null && builder.list().size() > 0) {
                    return builder.list().get(0);
                }
            } else {
                throw new DBException(e);
            }
        }
        // Reached when nothing matches, including after a successful retry that also finds no row.
        return null;
    }

    /**
     * Gets down load city by city status.
     *
     * @param status 城市状态
     * @return 状态为status的城市
     * @throws DBException 数据库异常
     */
    public ArrayList<DownloadCityPoi> getDownloadCityByCityStatus(int status) throws DBException {
        try {
            if (downloadCityPoiDao == null) {
                return null;
            }

            // An exact match on CityStatus. There is no closed-database retry here; any failure
            // comes back as DBException.
            QueryBuilder<DownloadCityPoi> builder = downloadCityPoiDao.queryBuilder().where(
                    DownloadCityPoiDao.Properties.CityStatus.eq(status));
            return builder != null ? (ArrayList<DownloadCityPoi>) builder.list() : null;
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Gets all downloading cities.
     *
     * @return 状态不为0的城市列表 all downloading cities
     * @throws DBException 数据库异常
     */
    public ArrayList<DownloadCityPoi> getAllDownloadingCities() throws DBException {
        // A missing DAO counts as an error here, not a null result. It is checked before the lock
        // is taken, so this path never holds the lock.
        if (downloadCityPoiDao == null) {
            throw new DBException(new NullPointerException());
        }

        // Unlock sits in finally, so a failing query cannot leave the lock held. The result holds
        // every row whose CityStatus is anything other than 0.
        mLock.lock();
        try {
            return (ArrayList<DownloadCityPoi>) downloadCityPoiDao.queryBuilder()
                .where(DownloadCityPoiDao.Properties.CityStatus.notEq(0))
                .list();
        } catch (Exception e) {
            throw new DBException(e);
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 判断是否有下载的地图需要升级
     *
     * @return 是否有下载的地图需要升级 has download city need upgrade
     */
    public boolean hasDownloadCityNeedUpgrade() {
        // Errors are printed and reported as false, the same answer as "no rows". It is true once
        // at least one row has CityStatus 64.
        mLock.lock();
        try {
            if (downloadCityPoiDao == null) {
                return false;
            }
            List<DownloadCityPoi> downloadCities = downloadCityPoiDao.queryBuilder()
                .where(DownloadCityPoiDao.Properties.CityStatus.eq(64))
                .list();

            return null != downloadCities && downloadCities.size() > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            mLock.unlock();
        }
    }

    /**
     * 删除下载城市
     *
     * @param city 城市 delete download city
     * @throws DBException 数据库异常
     */
    public void deleteDownloadCity(DownloadCityPoi city) throws DBException {
        // A null city or a missing DAO makes the call a silent no-op.
        try {
            if (downloadCityPoiDao != null && city != null) {
                downloadCityPoiDao.delete(city);
            }
        } catch (Exception e) {
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                String databasePath = FileUtil.getDatabasesDirPath(mContext)
                    + "downloadcity_poi.db";
                DownloadCityPoiDaoMaster.DevOpenHelper helper = new DownloadCityPoiDaoMaster.
                    DevOpenHelper(
                    mContext,
                    databasePath, null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DownloadCityPoiDaoMaster mDaoMaster = new DownloadCityPoiDaoMaster(db);
                DownloadCityPoiDaoSession dcds = mDaoMaster.newSession();
                if (dcds != null) {
                    downloadCityPoiDao = dcds.getDownloadCityPoiDao();
                }
                downloadCityPoiDao.delete(city);
            } else {
                throw new DBException(e);
            }
        }
    }

    /**
     * 批量删除下载POI城市
     *
     * @param cities cities 要删除的离线城市
     * @throws DBException the db exception
     */
    public void deleteDownloadCities(List<DownloadCityPoi> cities) throws DBException {
        try {
            // deleteInTx removes all the given rows in a single transaction. A null or empty list
            // does nothing, and no closed-database retry is attempted.
            if (downloadCityPoiDao != null && cities != null && cities.size() > 0) {
                downloadCityPoiDao.deleteInTx(cities);
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * 更新下载城市
     *
     * @param city 城市 update download city
     * @throws DBException 数据库异常
     */
    public void updateDownloadCitiy(DownloadCityPoi city) throws DBException {
        try {
            // insertOrReplaceInTx writes the row inside a transaction and replaces any row with
            // the same key. That lets one call serve both new and existing cities.
            downloadCityPoiDao.insertOrReplaceInTx(city);
        } catch (Exception e) {
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                String databasePath = FileUtil.getDatabasesDirPath(mContext)
                    + "downloadcity_poi.db";
                DownloadCityPoiDaoMaster.DevOpenHelper helper = new DownloadCityPoiDaoMaster.
                    DevOpenHelper(
                    mContext,
                    databasePath, null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DownloadCityPoiDaoMaster mDaoMaster = new DownloadCityPoiDaoMaster(db);
                DownloadCityPoiDaoSession dcds = mDaoMaster.newSession();
                if (dcds != null) {
                    downloadCityPoiDao = dcds.getDownloadCityPoiDao();
                }
                downloadCityPoiDao.insertOrReplaceInTx(city);
            } else {
                throw new DBException(e);
            }
        }
    }

    /**
     * 批量更新下载城市
     *
     * @param cities cities
     * @throws DBException db exception
     */
    public void updateCities(List<DownloadCityPoi> cities) throws DBException {
        try {
            if (downloadCityPoiDao != null && cities != null && cities.size() > 0) {
                // Batch form of the write above, committed as one transaction. A null or empty
                // list is skipped, and failures are wrapped without any retry.
                downloadCityPoiDao.insertOrReplaceInTx(cities);
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Insert or update city item.
     *
     * @param city the city
     * @throws DBException Database exception
     */
    public synchronized void insertOrUpdateCityItem(DownloadCityPoi city) throws DBException {
        // Synchronized on the instance, which is a separate guard from mLock, so this write can
        // overlap the two locked reads. A missing DAO returns quietly.
        if (downloadCityPoiDao == null) {
            return;
        }
        try {
            downloadCityPoiDao.insertOrReplace(city);
        } catch (Exception e) {
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                String databasePath = FileUtil.getDatabasesDirPath(mContext)
                    + "downloadcity_poi.db";
                DownloadCityPoiDaoMaster.DevOpenHelper helper = new DownloadCityPoiDaoMaster.
                    DevOpenHelper(
                    mContext,
                    databasePath, null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DownloadCityPoiDaoMaster mDaoMaster = new DownloadCityPoiDaoMaster(db);
                DownloadCityPoiDaoSession dcds = mDaoMaster.newSession();
                if (dcds != null) {
                    downloadCityPoiDao = dcds.getDownloadCityPoiDao();
                }
                downloadCityPoiDao.insertOrReplace(city);
            } else {
                throw new DBException(e);
            }
        }
    }

    /**
     * 删除地图数据
     *
     * @param mapDownloadDir the map download dir
     */
    public void deleteMapData(String mapDownloadDir) {
        // A null or empty directory name returns before any storage lookup is made.
        if (mapDownloadDir == null || mapDownloadDir.length() == 0) {
            return;
        }
        OfflineDataFileUtil.getCurrentOfflineDataStorage(mContext);
    }

    /**
     * 查询下载完成的城市
     *
     * @return 离线城市信息
     * @throws DBException 数据库异常
     */
    public ArrayList<DownloadCityPoi> getDownloadCityCompletedCityList() throws DBException {
        try {
            if (downloadCityPoiDao == null) {
                return null;
            }
            // whereOr keeps rows whose MapDownloadStatus is 5 or 64. This filters on
            // MapDownloadStatus, unlike the status methods above, which filter on CityStatus.
            QueryBuilder<DownloadCityPoi> builder = downloadCityPoiDao.queryBuilder()
                .whereOr(DownloadCityPoiDao.Properties.MapDownloadStatus.eq(5),
                    DownloadCityPoiDao.Properties.MapDownloadStatus.eq(64));
            return builder != null ? (ArrayList<DownloadCityPoi>) builder.list() : null;
        } catch (Exception e) {
            throw new DBException(e);
        }
    }
}
