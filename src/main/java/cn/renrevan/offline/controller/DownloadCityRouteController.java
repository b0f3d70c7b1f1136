/*
 * Holds one shared controller for route download-city records kept through greenDAO in an SQLite
 * file. The constructor gets its DAO from OfflineRouteDatabaseHelper's session, and each query or
 * write goes through that single field. When an operation fails with the closed-database message,
 * some methods reopen downloadcity_route.db from the databases directory, replace the field with a
 * fresh DAO, and try once more. Any other failure becomes a DBException. Two CityStatus reads
 * share a ReentrantLock, insertOrUpdateCityItem locks the instance monitor, and the remaining
 * calls use neither.
 */
package cn.renrevan.offline.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.db.DownloadCityRoute;
import cn.renrevan.offline.db.DownloadCityRouteDao;
import cn.renrevan.offline.db.DownloadCityRouteDaoMaster;
import cn.renrevan.offline.db.DownloadCityRouteDaoSession;
import cn.renrevan.offline.init.OfflineRouteDatabaseHelper;
import cn.renrevan.offline.util.FileUtil;
import cn.renrevan.offline.util.OfflineDataFileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 控制类
 */
public class DownloadCityRouteController {

    /**
     * The constant CATEGORY_MAP.
     */
    public static final int CATEGORY_MAP = 0;
    private static final String TAG = "OfflineRouteManager";

    /**
     * Created on first use by getInstance. Being volatile makes the constructor's field writes
     * visible to any thread that reads a non-null value.
     */
    private static volatile DownloadCityRouteController instance = null;

    /**
     * 取得单例实例
     *
     * @param context 上下文
     * @return 离线路径Controller的单例实例
     */
    public static DownloadCityRouteController getInstance(Context context) {
        // Double-checked creation: the outer test avoids the monitor once built, and the inner
        // test under the class lock prevents a second construction. A context passed after
        // creation has no effect.
        if (instance == null) {
            synchronized (DownloadCityRouteController.class) {
                if (instance == null) {
                    instance = new DownloadCityRouteController(context);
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
        // Only drops the static reference. A later getInstance builds a new controller, while
        // objects already obtained keep their own DAO and lock.
        instance = null;
    }

    /**
     * The Download city route dao.
     */
    private DownloadCityRouteDao downloadCityRouteDao;
    /**
     * The M lock.
     */
    private ReentrantLock mLock;

    /**
     * If the helper gives no session, the DAO remains null. Most methods then answer null or
     * false, or skip the work.
     */
    private DownloadCityRouteController(Context context) {
        this.mContext = context;
        OfflineRouteDatabaseHelper helper = OfflineRouteDatabaseHelper.createInstance(context);
        DownloadCityRouteDaoSession dcds = helper.getDownloadCityDaoSession();
        if (dcds != null) {
            downloadCityRouteDao = dcds.getDownloadCityRouteDao();
        }
        // Guards just getAllDownloadingCities and hasDownloadCityNeedUpgrade. Inserts, updates and
        // deletes proceed without it.
        mLock = new ReentrantLock();
    }

    /**
     * 取得所有下载城市
     *
     * @return 表中所有城市 down load citys
     * @throws DBException 数据库异常
     */
    public ArrayList<DownloadCityRoute> getDownloadCitys() throws DBException {
        // Returns all rows. The ArrayList cast depends on list() yielding that class; a different
        // List type would throw ClassCastException, which is caught and wrapped.
        try {
            if (downloadCityRouteDao == null) {
                return null;
            }

            QueryBuilder<DownloadCityRoute> builder = downloadCityRouteDao.queryBuilder();
            return (ArrayList<DownloadCityRoute>) builder.list();
        } catch (Exception e) {
            // The message text is what Android's SQLite classes report when a closed database is
            // used. Only that case is reopened and retried. The retry runs inside the catch, so a
            // repeated failure propagates as the raw exception.
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                // Plain concatenation, so the directory path has to end with a separator before
                // the file name is appended.
                String databasePath = FileUtil.getDatabasesDirPath(mContext)
                    + "downloadcity_route.db";
                DownloadCityRouteDaoMaster.DevOpenHelper helper = new DownloadCityRouteDaoMaster.
                    DevOpenHelper(
                    mContext,
                    databasePath, null);
                // Replacing the field means every later call on this controller works against the
                // newly opened database, not the closed one.
                SQLiteDatabase db = helper.getWritableDatabase();
                DownloadCityRouteDaoMaster mDaoMaster = new DownloadCityRouteDaoMaster(db);
                DownloadCityRouteDaoSession dcds = mDaoMaster.newSession();
                if (dcds != null) {
                    downloadCityRouteDao = dcds.getDownloadCityRouteDao();
                }
                QueryBuilder<DownloadCityRoute> builder = downloadCityRouteDao.queryBuilder();
                return (ArrayList<DownloadCityRoute>) builder.list();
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
    public DownloadCityRoute getDownloadCityByCityId(int cityId) throws DBException {
        try {
            if (downloadCityRouteDao == null) {
                return null;
            }

            // The comparison is on Id, the row key, so cityId picks out at most one row and the
            // first result is returned.
            QueryBuilder<DownloadCityRoute> builder = downloadCityRouteDao.queryBuilder().where(
                    DownloadCityRouteDao.Properties.Id.eq(cityId));
            // list() re-executes the query on each call, so a hit costs two reads: one for the
            // count test and one for the row.
            if (builder != null && builder.list().size() > 0) {
                return builder.list().get(0);
            }
        } catch (Exception e) {
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                String databasePath = FileUtil.getDatabasesDirPath(mContext)
                    + "downloadcity_route.db";
                DownloadCityRouteDaoMaster.DevOpenHelper helper = new DownloadCityRouteDaoMaster.
                    DevOpenHelper(
                    mContext,
                    databasePath, null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DownloadCityRouteDaoMaster mDaoMaster = new DownloadCityRouteDaoMaster(db);
                DownloadCityRouteDaoSession dcds = mDaoMaster.newSession();
                if (dcds != null) {
                    downloadCityRouteDao = dcds.getDownloadCityRouteDao();
                }
                QueryBuilder<DownloadCityRoute> builder = downloadCityRouteDao.queryBuilder().where(
                        DownloadCityRouteDao.Properties.Id.eq(cityId));
                if (builder != null && builder.list().size() > 0) {
                    return builder.list().get(0);
                }
            } else {
                throw new DBException(e);
            }
        }
        // Returned when no row has that id, whether on the first try or after the retry.
        return null;
    }

    /**
     * Gets down load city by city status.
     *
     * @param status 城市状态
     * @return 状态为status的城市
     * @throws DBException 数据库异常
     */
    public ArrayList<DownloadCityRoute> getDownloadCityByCityStatus(int status) throws DBException {
        try {
            if (downloadCityRouteDao == null) {
                return null;
            }

            // Exact CityStatus match. No reopen is tried; every exception is wrapped in
            // DBException.
            QueryBuilder<DownloadCityRoute> builder = downloadCityRouteDao.queryBuilder().where(
                    DownloadCityRouteDao.Properties.CityStatus.eq(status));
            return builder != null ? (ArrayList<DownloadCityRoute>) builder.list() : null;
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
    public ArrayList<DownloadCityRoute> getAllDownloadingCities() throws DBException {
        // Treats a null DAO as failure, wrapping a NullPointerException. The test runs before
        // locking, so the lock is never held on this path.
        if (downloadCityRouteDao == null) {
            throw new DBException(new NullPointerException());
        }

        // finally always releases the lock, even if the query throws. The rows returned are those
        // whose CityStatus differs from 0.
        mLock.lock();
        try {
            return (ArrayList<DownloadCityRoute>) downloadCityRouteDao.queryBuilder()
                .where(DownloadCityRouteDao.Properties.CityStatus.notEq(0))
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
        // Any exception is printed and turned into false, which callers cannot tell apart from an
        // empty match. The result is true when some row has CityStatus 64.
        mLock.lock();
        try {
            if (downloadCityRouteDao == null) {
                return false;
            }
            List<DownloadCityRoute> downloadCities = downloadCityRouteDao.queryBuilder()
                .where(DownloadCityRouteDao.Properties.CityStatus.eq(64))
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
    public void deleteDownloadCity(DownloadCityRoute city) throws DBException {
        // Nothing happens when either the DAO or the city is null.
        try {
            if (downloadCityRouteDao != null && city != null) {
                downloadCityRouteDao.delete(city);
            }
        } catch (Exception e) {
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                String databasePath = FileUtil.getDatabasesDirPath(mContext)
                    + "downloadcity_route.db";
                DownloadCityRouteDaoMaster.DevOpenHelper helper = new DownloadCityRouteDaoMaster.
                    DevOpenHelper(
                    mContext,
                    databasePath, null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DownloadCityRouteDaoMaster mDaoMaster = new DownloadCityRouteDaoMaster(db);
                DownloadCityRouteDaoSession dcds = mDaoMaster.newSession();
                if (dcds != null) {
                    downloadCityRouteDao = dcds.getDownloadCityRouteDao();
                }
                downloadCityRouteDao.delete(city);
            } else {
                throw new DBException(e);
            }
        }
    }

    /**
     * 批量删除下载路径城市
     *
     * @param cities cities 要删除的离线城市
     * @throws DBException the db exception
     */
    public void deleteDownloadCities(List<DownloadCityRoute> cities) throws DBException {
        try {
            // All listed rows are removed in one transaction. A null or empty list is ignored, and
            // closed-database errors are not retried here.
            if (downloadCityRouteDao != null && cities != null && cities.size() > 0) {
                downloadCityRouteDao.deleteInTx(cities);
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
    public void updateDownloadCitiy(DownloadCityRoute city) throws DBException {
        try {
            // Runs insert-or-replace on the single row inside a transaction. A row with the same
            // key is overwritten, otherwise one is added.
            downloadCityRouteDao.insertOrReplaceInTx(city);
        } catch (Exception e) {
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                String databasePath = FileUtil.getDatabasesDirPath(mContext)
                    + "downloadcity_route.db";
                DownloadCityRouteDaoMaster.DevOpenHelper helper = new DownloadCityRouteDaoMaster.
                    DevOpenHelper(
                    mContext,
                    databasePath, null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DownloadCityRouteDaoMaster mDaoMaster = new DownloadCityRouteDaoMaster(db);
                DownloadCityRouteDaoSession dcds = mDaoMaster.newSession();
                if (dcds != null) {
                    downloadCityRouteDao = dcds.getDownloadCityRouteDao();
                }
                downloadCityRouteDao.insertOrReplaceInTx(city);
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
    public void updateCities(List<DownloadCityRoute> cities) throws DBException {
        try {
            // Writes the whole list in one transaction. Empty or null input is skipped, and errors
            // are wrapped without reopening.
            if (downloadCityRouteDao != null && cities != null && cities.size() > 0) {
                downloadCityRouteDao.insertOrReplaceInTx(cities);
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
    public synchronized void insertOrUpdateCityItem(DownloadCityRoute city) throws DBException {
        // The method is synchronized on this object rather than taking mLock, so it does not
        // exclude the two locked reads. A null DAO ends the call silently.
        if (downloadCityRouteDao == null) {
            return;
        }
        try {
            downloadCityRouteDao.insertOrReplace(city);
        } catch (Exception e) {
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                String databasePath = FileUtil.getDatabasesDirPath(mContext)
                    + "downloadcity_route.db";
                DownloadCityRouteDaoMaster.DevOpenHelper helper = new DownloadCityRouteDaoMaster.
                    DevOpenHelper(
                    mContext,
                    databasePath, null);
                SQLiteDatabase db = helper.getWritableDatabase();
                DownloadCityRouteDaoMaster mDaoMaster = new DownloadCityRouteDaoMaster(db);
                DownloadCityRouteDaoSession dcds = mDaoMaster.newSession();
                if (dcds != null) {
                    downloadCityRouteDao = dcds.getDownloadCityRouteDao();
                }
                downloadCityRouteDao.insertOrReplace(city);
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
        // Null or empty input returns before the storage lookup below is reached.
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
    public ArrayList<DownloadCityRoute> getDownloadCityCompletedCityList() throws DBException {
        try {
            if (downloadCityRouteDao == null) {
                return null;
            }

            // Selects rows where MapDownloadStatus is 5 or where it is 64. This uses
            // MapDownloadStatus, not the CityStatus field read by the other status queries.
            QueryBuilder<DownloadCityRoute> builder = downloadCityRouteDao.queryBuilder()
                .whereOr(DownloadCityRouteDao.Properties.MapDownloadStatus.eq(5),
                    DownloadCityRouteDao.Properties.MapDownloadStatus.eq(64));
            return builder != null ? (ArrayList<DownloadCityRoute>) builder.list() : null;
        } catch (Exception e) {
            throw new DBException(e);
        }
    }
}
