/*
 * Keeps the DownloadCityMap records of the offline map database behind one lazily created
 * controller, using a greenDAO DAO resolved once in the constructor. It reads records by id, by
 * city status or by map download status, and inserts, replaces and deletes them. Five of the
 * methods catch an exception whose message contains "attempt to re-open an already-closed", open
 * downloadcity.db again through a new DevOpenHelper and session, swap the cached DAO for the new
 * one, and retry their operation once; other errors become DBException. The ReentrantLock is taken
 * by two of the queries, and one write method is synchronized.
 */
package cn.renrevan.offline.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.db.DownloadCityMap;
import cn.renrevan.offline.db.DownloadCityMapDao;
import cn.renrevan.offline.db.DownloadCityMapDaoMaster;
import cn.renrevan.offline.db.DownloadCityMapDaoSession;
import cn.renrevan.offline.init.OfflineMapDatabaseHelper;
import cn.renrevan.offline.util.FileUtil;
import cn.renrevan.offline.util.OfflineDataFileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 管理离线地图数据
 */
public class DownloadCityMapController {

    public static final int CATEGORY_MAP = 0;
    private static final String TAG = "OfflineMapManager";
    /**
     * Volatile for the double-checked locking in getInstance, so an unsynchronized reader never
     * sees a half-built controller.
     */
    private static volatile DownloadCityMapController instance;

    private Context mContext;
    private ReentrantLock mLock;
    private DownloadCityMapDao downloadCityMapDao;

    /**
     * The context only matters on the first call; later calls return the existing instance.
     */
    public static DownloadCityMapController getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadCityMapController.class) {
                if (instance == null) {
                    instance = new DownloadCityMapController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Clears the cached instance so the next getInstance builds a fresh controller and DAO.
     */
    public static void resetInstance() {
        instance = null;
    }

    private DownloadCityMapController(Context context) {
        mContext = context;
        OfflineMapDatabaseHelper mOfflineMapDatabaseHelper = OfflineMapDatabaseHelper.createInstance(mContext);
        DownloadCityMapDaoSession mDownloadCityDaoSession = mOfflineMapDatabaseHelper.getDownloadCityDaoSession();
        // A null session leaves downloadCityMapDao null; most methods then return null or do
        // nothing rather than throw.
        if (mDownloadCityDaoSession != null) {
            downloadCityMapDao = mDownloadCityDaoSession.getDownloadCityMapDao();
        }
        mLock = new ReentrantLock();
    }

    /**
     * 返回全部下载城市数据
     *
     * @return
     * @throws DBException
     */
    public ArrayList<DownloadCityMap> getDownloadCitys() throws DBException {
        try {
            if (downloadCityMapDao == null) {
                return null;
            }
            // Returns every record, unsorted, with no filter.
            return (ArrayList<DownloadCityMap>) downloadCityMapDao.queryBuilder().list();
        } catch (Exception e) {
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                // Recovery builds a new writable connection to downloadcity.db in the app's
                // databases directory, wraps it in a new DaoMaster and session, and replaces the
                // cached DAO so later calls use the new connection too.
                String path = FileUtil.getDatabasesDirPath(mContext) + "downloadcity.db";
                SQLiteDatabase db = new DownloadCityMapDaoMaster.DevOpenHelper(mContext, path, null).getWritableDatabase();
                DownloadCityMapDaoMaster DaoMaster = new DownloadCityMapDaoMaster(db);
                DownloadCityMapDaoSession mDownloadCityDaoSession = DaoMaster.newSession();
                if (mDownloadCityDaoSession != null) {
                    downloadCityMapDao = mDownloadCityDaoSession.getDownloadCityMapDao();
                }
                // Single retry on the new DAO; an exception thrown here is not wrapped and escapes
                // as is.
                return (ArrayList<DownloadCityMap>) downloadCityMapDao.queryBuilder().list();
            } else {
                throw new DBException(e);
            }
        }
    }

    public DownloadCityMap getDownloadCityByCityId(int cityId) throws DBException {
        try {
            if (downloadCityMapDao != null) {
                // Matches on the Id column; list() runs the query once for the size test and again
                // to fetch, returning the first record, or null when there is no DAO or no match.
                QueryBuilder<DownloadCityMap> queryBuilder = downloadCityMapDao.queryBuilder().where(DownloadCityMapDao.Properties.Id.eq(cityId));
                if (queryBuilder != null && queryBuilder.list().size() > 0) {
                    return queryBuilder.list().get(0);
                }
            }
        } catch (Exception e) {
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                String path = FileUtil.getDatabasesDirPath(mContext) + "downloadcity.db";
                SQLiteDatabase db = new DownloadCityMapDaoMaster.DevOpenHelper(mContext, path, null).getWritableDatabase();
                DownloadCityMapDaoMaster DaoMaster = new DownloadCityMapDaoMaster(db);
                DownloadCityMapDaoSession mDownloadCityDaoSession = DaoMaster.newSession();
                if (mDownloadCityDaoSession != null) {
                    downloadCityMapDao = mDownloadCityDaoSession.getDownloadCityMapDao();
                }
                QueryBuilder<DownloadCityMap> queryBuilder = downloadCityMapDao.queryBuilder().where(DownloadCityMapDao.Properties.Id.eq(cityId));
                if (queryBuilder != null && queryBuilder.list().size() > 0) {
                    return queryBuilder.list().get(0);
                }
            } else {
                throw new DBException(e);
            }
        }
        return null;
    }

    public ArrayList<DownloadCityMap> getDownloadCityByCityStatus(int cityStatus) throws DBException {
        try {
            if (downloadCityMapDao == null) {
                return null;
            }
            // Returns null when the DAO is missing, otherwise the records with that exact status,
            // possibly an empty list.
            QueryBuilder queryBuilder = downloadCityMapDao.queryBuilder().where(DownloadCityMapDao.Properties.CityStatus.eq(cityStatus));
            if (queryBuilder != null) {
                return (ArrayList<DownloadCityMap>) queryBuilder.list();
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
        return null;
    }

    /**
     * 返回正在下载的数据
     *
     * @return
     * @throws DBException
     */
    public ArrayList<DownloadCityMap> getAllDownloadingCities() throws DBException {
        // This method throws on a missing DAO instead of returning null, and the check sits before
        // the lock so the throw never leaves the lock held.
        if (downloadCityMapDao == null) {
            throw new DBException(new NullPointerException());
        }
        // Unlocked in finally, so a failing query still releases the lock; the filter keeps every
        // record whose CityStatus is not 0.
        mLock.lock();
        try {
            return (ArrayList<DownloadCityMap>) downloadCityMapDao.
                    queryBuilder().where(DownloadCityMapDao.Properties.CityStatus.notEq(0)).list();
        } catch (Exception e) {
            throw new DBException(e);
        } finally {
            mLock.unlock();
        }
    }

    /* 数据库查找判断是否存在需要升级的城市 */
    public boolean hasDownloadCityNeedUpgrade() {
        // Any exception is printed and reported as false, so false means either no record with
        // CityStatus 64 or a failed query.
        mLock.lock();
        try {
            if (downloadCityMapDao != null) {
                List<DownloadCityMap> upgradeCitys = downloadCityMapDao.queryBuilder()
                        .where(DownloadCityMapDao.Properties.CityStatus.eq(64)).list();
                if ((upgradeCitys != null) && (upgradeCitys.size() > 0)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLock.unlock();
        }
        return false;
    }

    /**
     * A missing DAO or a null record is a silent no-op; delete removes the row matching the
     * record's key.
     */
    public void deleteDownloadCity(DownloadCityMap downloadCity) throws DBException {
        try {
            if (downloadCityMapDao == null) {
                return;
            }
            if (downloadCity == null) {
                return;
            }
            downloadCityMapDao.delete(downloadCity);
        } catch (Exception e) {
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                String path = FileUtil.getDatabasesDirPath(mContext) + "downloadcity.db";
                SQLiteDatabase db = new DownloadCityMapDaoMaster.DevOpenHelper(mContext, path, null).getWritableDatabase();
                DownloadCityMapDaoMaster DaoMaster = new DownloadCityMapDaoMaster(db);
                DownloadCityMapDaoSession mDownloadCityDaoSession = DaoMaster.newSession();
                if (mDownloadCityDaoSession != null) {
                    downloadCityMapDao = mDownloadCityDaoSession.getDownloadCityMapDao();
                }
                downloadCityMapDao.delete(downloadCity);
            } else {
                throw new DBException(e);
            }
        }
    }

    public void deleteDownloadCities(List<DownloadCityMap> iDownloadCityMapList) throws DBException {
        try {
            if (downloadCityMapDao == null) {
                return;
            }

            if (iDownloadCityMapList != null && iDownloadCityMapList.size() > 0) {
                // All records go in one transaction; a null or empty list writes nothing.
                downloadCityMapDao.deleteInTx(iDownloadCityMapList);
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    public void updateDownloadCitiy(DownloadCityMap downloadCity) throws DBException {
        try {
            // There is no null check on the DAO here, unlike the other write methods; each call
            // replaces the row with the record's key or inserts it, in its own transaction.
            downloadCityMapDao.insertOrReplaceInTx(downloadCity);
        } catch (Exception e) {
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                String path = FileUtil.getDatabasesDirPath(mContext) + "downloadcity.db";
                SQLiteDatabase db = new DownloadCityMapDaoMaster.DevOpenHelper(mContext, path, null).getWritableDatabase();
                DownloadCityMapDaoMaster DaoMaster = new DownloadCityMapDaoMaster(db);
                DownloadCityMapDaoSession mDownloadCityDaoSession = DaoMaster.newSession();
                if (mDownloadCityDaoSession != null) {
                    downloadCityMapDao = mDownloadCityDaoSession.getDownloadCityMapDao();
                }
                downloadCityMapDao.insertOrReplaceInTx(downloadCity);
            } else {
                throw new DBException(e);
            }
        }
    }

    public void updateCities(List<DownloadCityMap> iDownloadCityMapList) throws DBException {
        try {
            if (downloadCityMapDao == null) {
                return;
            }

            if (iDownloadCityMapList != null && iDownloadCityMapList.size() > 0) {
                // A null or empty list is skipped; otherwise every record is inserted or replaced
                // by key in a single transaction.
                downloadCityMapDao.insertOrReplaceInTx(iDownloadCityMapList);
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * 添加下载城市任务
     *
     * @param pCity
     * @throws DBException
     */
    public synchronized void insertOrUpdateCityItem(DownloadCityMap pCity) throws DBException {
        // The method is synchronized on this controller, which serializes concurrent calls to this
        // method only, since the other methods are not synchronized.
        if (downloadCityMapDao == null) {
            return;
        }
        try {
            downloadCityMapDao.insertOrReplace(pCity);
        } catch (Exception e) {
            if (e.getMessage().contains("attempt to re-open an already-closed")) {
                String path = FileUtil.getDatabasesDirPath(mContext) + "downloadcity.db";
                SQLiteDatabase db = new DownloadCityMapDaoMaster.DevOpenHelper(mContext, path, null).getWritableDatabase();
                DownloadCityMapDaoMaster DaoMaster = new DownloadCityMapDaoMaster(db);
                DownloadCityMapDaoSession mDownloadCityDaoSession = DaoMaster.newSession();
                if (mDownloadCityDaoSession != null) {
                    downloadCityMapDao = mDownloadCityDaoSession.getDownloadCityMapDao();
                }
                downloadCityMapDao.insertOrReplace(pCity);
            } else {
                throw new DBException(e);
            }
        }
    }

    public void deleteMapData(String iPath) {
        if (iPath == null) {
            return;
        }
        if (iPath.length() == 0) {
            return;
        }
        OfflineDataFileUtil.getCurrentOfflineDataStorage(mContext);
    }

    /**
     * 返回地图数据下载过的城市列表
     *
     * @return
     */
    public ArrayList<DownloadCityMap> getDownloadCityCompletedCityList() throws DBException {
        try {
            if (downloadCityMapDao == null) {
                return null;
            }
            // whereOr matches records whose MapDownloadStatus is 5 or 64; the result is null only
            // when the DAO is missing.
            QueryBuilder queryBuilder = downloadCityMapDao.queryBuilder().whereOr(DownloadCityMapDao.Properties.MapDownloadStatus.eq(5),
                    DownloadCityMapDao.Properties.MapDownloadStatus.eq(64));
            if (queryBuilder != null) {
                return (ArrayList<DownloadCityMap>) queryBuilder.list();
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
        return null;
    }

}
