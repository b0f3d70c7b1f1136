/*
 * Keeps the offline-map city catalogue in a local database table through a single shared
 * controller that wraps the AllCityCompile DAO. The first getInstance call builds the controller
 * and fetches the DAO from the database helper; every query and write method afterwards goes
 * through that one DAO. Most methods wrap any failure in DBException. When the DAO could not be
 * obtained, read methods either throw DBException or return null, while the write methods except
 * addAll quietly do nothing. The write paths match stored rows by adCode and copy only the
 * incoming fields that are set.
 */
package cn.renrevan.offline.controller;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import cn.renrevan.commons.utils.TextUtils;
import cn.renrevan.offline.api.DBException;
import cn.renrevan.offline.db.AllCityCompile;
import cn.renrevan.offline.db.AllCityCompileDao;
import cn.renrevan.offline.db.AllCityCompileDaoSession;
import cn.renrevan.offline.init.OfflineMapDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class AllCityMapController {

    /**
     * Log tag used by the batch insert/update path when it reports how many rows go to each
     * transaction.
     */
    private static final String TAG = "OfflineMapManager";

    /**
     * Volatile, so a thread reading it outside the lock in getInstance sees a fully constructed
     * controller.
     */
    private static volatile AllCityMapController instance;

    /**
     * Stays null if the helper returned no session; each public method checks this before touching
     * the database.
     */
    private AllCityCompileDao mAllCityCompileDao;
    private Context mContext;

    private ReentrantLock mLock;

    /**
     * Double-checked locking: the unsynchronized test skips the lock once the instance exists, and
     * the second test inside the lock stops two racing threads from both constructing one. Only
     * the context from the first successful call is used; later context arguments are ignored.
     */
    public static AllCityMapController getInstance(Context context) {
        if (instance == null) {
            synchronized (AllCityMapController.class) {
                if (instance == null) {
                    instance = new AllCityMapController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Clears the shared instance so the next getInstance call builds a new controller and fetches
     * a fresh DAO from the helper.
     */
    public static void resetInstance() {
        instance = null;
    }

    /**
     * Private, so controllers are built only through getInstance.
     */
    private AllCityMapController(Context context) {
        mContext = context;
        OfflineMapDatabaseHelper helper = OfflineMapDatabaseHelper.createInstance(mContext);
        AllCityCompileDaoSession daoSession = helper.getAllCityDaoSession(context);
        // A null session is tolerated here instead of failing construction, which is why every
        // method guards on the DAO afterwards.
        if (daoSession != null) {
            mAllCityCompileDao = daoSession.getAllCityCompileDao();
        }
        mLock = new ReentrantLock();
    }

    private void init() {
    }

    /**
     * Returns every stored city sorted by adCode. The DAO's raw query appends the given text to
     * its select over the table, so passing only an ORDER BY clause selects all rows. Errors
     * raised inside the try, including a failed cast of the result, come back as DBException.
     */
    public ArrayList<AllCityCompile> getAllCitys() throws DBException {
        if (mAllCityCompileDao == null)
            throw new DBException(new NullPointerException());

        try {
            return (ArrayList<AllCityCompile>) mAllCityCompileDao.queryRaw(" ORDER BY " + AllCityCompileDao.Properties.AdCode.columnName);
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Writes the whole list in one transaction. Insert-or-replace matches rows on the entity key
     * rather than on adCode, so an incoming city with an existing key overwrites that row
     * completely, unset fields included.
     */
    public void addAll(ArrayList<AllCityCompile> citys) throws DBException {
        if (mAllCityCompileDao == null)
            throw new DBException(new NullPointerException());

        try {
            mAllCityCompileDao.insertOrReplaceInTx(citys);
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Same full-table read as getAllCitys, but sorted by the pinyin column and returned as a raw
     * ArrayList.
     */
    public ArrayList loadAll() throws DBException {
        if (mAllCityCompileDao == null) {
            throw new DBException(new NullPointerException());
        }
        try {
            ArrayList allCitys = (ArrayList) mAllCityCompileDao.queryRaw(" ORDER BY " + AllCityCompileDao.Properties.Pinyin.columnName);
            return allCitys;
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Returns null when there is no DAO or no ids, but an empty map when the ids match nothing, so
     * callers must handle both cases. Matched rows are keyed by the int value of their id. For
     * example, ids "3" and "7" give a map with keys 3 and 7, and an unknown id "9" simply adds no
     * entry.
     */
    public SparseArray<AllCityCompile> getCityInfoListByIds(ArrayList<String> needDownIds) throws DBException {
        SparseArray<AllCityCompile> infoList = new SparseArray<AllCityCompile>();
        if (null == mAllCityCompileDao)
            return null;

        if (needDownIds == null || needDownIds.size() == 0)
            return null;

        try {
            List<String> ids = needDownIds;

            // A single IN query fetches all requested rows rather than one query per id.
            List<AllCityCompile> list = mAllCityCompileDao.queryBuilder().where(
                    AllCityCompileDao.Properties.Id.in(ids)).
                    list();
            if (list != null && list.size() > 0) {
                for (AllCityCompile mapCitysinfo : list) {
                    if (mapCitysinfo == null) {
                        continue;
                    }
                    // A stored id wider than an int would be truncated by intValue.
                    infoList.append(mapCitysinfo.getId().intValue(), mapCitysinfo);
                }
            }
            return infoList;

        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * 查询adcode 是否存在。
     */
    public AllCityCompile getCityByAdCode(int adCode) {
        if (mAllCityCompileDao == null) {
            return null;
        }
        List<AllCityCompile> mapCitysinfo = mAllCityCompileDao.queryBuilder().where(
                AllCityCompileDao.Properties.AdCode.eq(adCode)).list();
        if (mapCitysinfo != null && mapCitysinfo.size() > 0) {
            return mapCitysinfo.get(0);
        }
        return null;
    }

    /**
     * Merges the incoming city into the first stored row with the same adCode and saves that row.
     * If no row matches, or there is no DAO, nothing is written and no error is raised. A null
     * argument fails inside the try and becomes DBException.
     */
    public void update(AllCityCompile allCityCompile) throws DBException {

        try {
            if (mAllCityCompileDao != null) {
                List<AllCityCompile> mapCitysinfo = mAllCityCompileDao.queryBuilder().where(
                        AllCityCompileDao.Properties.AdCode.eq(allCityCompile.getAdCode())).list();
                if (mapCitysinfo != null && mapCitysinfo.size() > 0) {
                    //大于0，全国已经添加了
                    AllCityCompile dbcitysinfo = mapCitysinfo.get(0);

                    // Merge rule shared by all three merge paths: a null incoming field keeps the
                    // stored value. The poi, route and map size fields also ignore empty strings.
                    // So an incoming poiSize "" keeps the stored size, while an incoming cityName
                    // "" replaces the stored name.
                    if (allCityCompile.getCityCode() != null) {
                        dbcitysinfo.setCityCode(allCityCompile.getCityCode());
                    }
                    if (allCityCompile.getCityName() != null) {
                        dbcitysinfo.setCityName(allCityCompile.getCityName());
                    }
                    if (allCityCompile.getPinyin() != null) {
                        dbcitysinfo.setPinyin(allCityCompile.getPinyin());
                    }
                    if (allCityCompile.getJianpin() != null) {
                        dbcitysinfo.setJianpin(allCityCompile.getJianpin());
                    }
                    if (allCityCompile.getVersion() != null) {
                        dbcitysinfo.setVersion(allCityCompile.getVersion());
                    }
                    if (!TextUtils.isEmpty(allCityCompile.getPoiSize())) {
                        dbcitysinfo.setPoiSize(allCityCompile.getPoiSize());
                    }
                    if (!TextUtils.isEmpty(allCityCompile.getRouteSize())) {
                        dbcitysinfo.setRouteSize(allCityCompile.getRouteSize());
                    }
                    if (allCityCompile.getProAdCode() != null) {
                        dbcitysinfo.setProAdCode(allCityCompile.getProAdCode());
                    }
                    if (allCityCompile.getProName() != null) {
                        dbcitysinfo.setProName(allCityCompile.getProName());
                    }
                    if (allCityCompile.getProPinyin() != null) {
                        dbcitysinfo.setProPinyin(allCityCompile.getProPinyin());
                    }
                    if (allCityCompile.getProJianpin() != null) {
                        dbcitysinfo.setProJianpin(allCityCompile.getProJianpin());
                    }
                    if (allCityCompile.getCityMetaVersion() != null) {
                        dbcitysinfo.setCityMetaVersion(allCityCompile.getCityMetaVersion());
                    }
                    if (allCityCompile.getFromType() != null) {
                        dbcitysinfo.setFromType(allCityCompile.getFromType());
                    }
                    if (!TextUtils.isEmpty(allCityCompile.getMapSize())) {
                        dbcitysinfo.setMapSize(allCityCompile.getMapSize());
                    }
                    if (allCityCompile.getBbox() != null) {
                        dbcitysinfo.setBbox(allCityCompile.getBbox());
                    }
                    if (allCityCompile.getDistrictVersion() != null) {
                        dbcitysinfo.setDistrictVersion(allCityCompile.getDistrictVersion());
                    }
                    // The stored row keeps its own key, so the update targets that row even if the
                    // incoming object carries a different key.
                    mAllCityCompileDao.update(dbcitysinfo);
                }
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
    }


    /**
     * Merges into the matching adCode row exactly as update does. When no row matches, it inserts
     * the incoming object unchanged, so a new adCode always produces a new row.
     */
    public void insertOrUpdate(AllCityCompile allCityCompile) throws DBException {

        try {
            if (mAllCityCompileDao != null) {
                //将adcode做限制
                List<AllCityCompile> mapCitysinfo = mAllCityCompileDao.queryBuilder().where(
                        AllCityCompileDao.Properties.AdCode.eq(allCityCompile.getAdCode())).list();
                if(mapCitysinfo!=null && mapCitysinfo.size()>0) {
                    //大于0，全国已经添加了
                    AllCityCompile dbcitysinfo = mapCitysinfo.get(0);

                    if (allCityCompile.getCityCode() != null) {
                        dbcitysinfo.setCityCode(allCityCompile.getCityCode());
                    }
                    if (allCityCompile.getCityName() != null) {
                        dbcitysinfo.setCityName(allCityCompile.getCityName());
                    }
                    if (allCityCompile.getPinyin() != null) {
                        dbcitysinfo.setPinyin(allCityCompile.getPinyin());
                    }
                    if (allCityCompile.getJianpin() != null) {
                        dbcitysinfo.setJianpin(allCityCompile.getJianpin());
                    }
                    if (allCityCompile.getVersion() != null) {
                        dbcitysinfo.setVersion(allCityCompile.getVersion());
                    }
                    if (!TextUtils.isEmpty(allCityCompile.getPoiSize())) {
                        dbcitysinfo.setPoiSize(allCityCompile.getPoiSize());
                    }
                    if (!TextUtils.isEmpty(allCityCompile.getRouteSize())) {
                        dbcitysinfo.setRouteSize(allCityCompile.getRouteSize());
                    }
                    if (allCityCompile.getProAdCode() != null) {
                        dbcitysinfo.setProAdCode(allCityCompile.getProAdCode());
                    }
                    if (allCityCompile.getProName() != null) {
                        dbcitysinfo.setProName(allCityCompile.getProName());
                    }
                    if (allCityCompile.getProPinyin() != null) {
                        dbcitysinfo.setProPinyin(allCityCompile.getProPinyin());
                    }
                    if (allCityCompile.getProJianpin() != null) {
                        dbcitysinfo.setProJianpin(allCityCompile.getProJianpin());
                    }
                    if (allCityCompile.getCityMetaVersion() != null) {
                        dbcitysinfo.setCityMetaVersion(allCityCompile.getCityMetaVersion());
                    }
                    if (allCityCompile.getFromType() != null) {
                        dbcitysinfo.setFromType(allCityCompile.getFromType());
                    }
                    if (!TextUtils.isEmpty(allCityCompile.getMapSize())) {
                        dbcitysinfo.setMapSize(allCityCompile.getMapSize());
                    }

                    if (allCityCompile.getBbox() != null) {
                        dbcitysinfo.setBbox(allCityCompile.getBbox());
                    }

                    if (allCityCompile.getDistrictVersion() != null) {
                        dbcitysinfo.setDistrictVersion(allCityCompile.getDistrictVersion());
                    }

                    mAllCityCompileDao.update(dbcitysinfo);
                }else {
                    // Plain insert, not insert-or-replace, so an incoming key that already belongs
                    // to a row with a different adCode makes this throw, and the error is wrapped
                    // in DBException.
                    mAllCityCompileDao.insert(allCityCompile);
                }
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Batch form of insertOrUpdate. The first pass runs one adCode lookup per city and sorts each
     * city into an update list or an insert list. The writes then happen in two separate
     * transactions, updates first. If the insert transaction fails, the updates already written
     * stay. An empty list writes nothing, and a null list becomes DBException.
     */
    public void insertOrUpdateInTx(ArrayList<AllCityCompile> allCitys) throws DBException {
        try {
            if(allCitys.size()>0){
                ArrayList<AllCityCompile> updateData = new ArrayList<AllCityCompile>();
                ArrayList<AllCityCompile> insertData = new ArrayList<AllCityCompile>();

                for (int i=0;i<allCitys.size();i++){
                    final AllCityCompile data = allCitys.get(i);

                    // With no DAO, no city is classified, so both lists stay empty and the call
                    // silently does nothing.
                    if (mAllCityCompileDao != null) {
                        List<AllCityCompile> mapCitysinfo = mAllCityCompileDao.queryBuilder().where(
                                AllCityCompileDao.Properties.AdCode.eq(data.getAdCode())).list();
                        // Lookups only see rows already stored, not earlier entries of this batch.
                        // Two new cities with the same adCode therefore both land in insertData
                        // and both get inserted.
                        if(mapCitysinfo!=null && mapCitysinfo.size()>0){
                            AllCityCompile dbcitysinfo = mapCitysinfo.get(0);

                            if (data.getCityCode() != null) {
                                dbcitysinfo.setCityCode(data.getCityCode());
                            }
                            if (data.getCityName() != null) {
                                dbcitysinfo.setCityName(data.getCityName());
                            }
                            if (data.getPinyin() != null) {
                                dbcitysinfo.setPinyin(data.getPinyin());
                            }
                            if (data.getJianpin() != null) {
                                dbcitysinfo.setJianpin(data.getJianpin());
                            }
                            if (data.getVersion() != null) {
                                dbcitysinfo.setVersion(data.getVersion());
                            }
                            if (!TextUtils.isEmpty(data.getPoiSize())) {
                                dbcitysinfo.setPoiSize(data.getPoiSize());
                            }
                            if (!TextUtils.isEmpty(data.getRouteSize())) {
                                dbcitysinfo.setRouteSize(data.getRouteSize());
                            }
                            if (data.getProAdCode() != null) {
                                dbcitysinfo.setProAdCode(data.getProAdCode());
                            }
                            if (data.getProName() != null) {
                                dbcitysinfo.setProName(data.getProName());
                            }
                            if (data.getProPinyin() != null) {
                                dbcitysinfo.setProPinyin(data.getProPinyin());
                            }
                            if (data.getProJianpin() != null) {
                                dbcitysinfo.setProJianpin(data.getProJianpin());
                            }

                            if (data.getCityMetaVersion() != null) {
                                dbcitysinfo.setCityMetaVersion(data.getCityMetaVersion());
                            }

                            if (data.getFromType() != null) {
                                dbcitysinfo.setFromType(data.getFromType());
                            }
                            if (!TextUtils.isEmpty(data.getMapSize())) {
                                dbcitysinfo.setMapSize(data.getMapSize());
                            }

                            if (data.getBbox() != null) {
                                dbcitysinfo.setBbox(data.getBbox());
                            }

                            if (data.getDistrictVersion() != null) {
                                dbcitysinfo.setDistrictVersion(data.getDistrictVersion());
                            }

                            // The merged stored row is queued rather than the incoming object, so
                            // its key and any fields left unset by the input survive the update.
                            updateData.add(dbcitysinfo);
                        }else{
                            insertData.add(data);
                        }
                    }
                }

                //更新
                if (updateData.size() > 0) {
                    // The DAO was already known to be present if either list has entries; this
                    // check repeats that guard before the write.
                    if (mAllCityCompileDao != null) {
                        Log.i(TAG, "AllCityMapController mAllCityCompileDao:update 更新表" + updateData.size());
                        mAllCityCompileDao.updateInTx(updateData);
                    }
                }
                //新增
                if (insertData.size() > 0) {
                    if (mAllCityCompileDao != null) {
                        Log.i(TAG, "AllCityMapController mAllCityCompileDao:update 新增表" + insertData.size());
                        mAllCityCompileDao.insertInTx(insertData);
                    }
                }
            }

        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Single-row insert-or-replace by entity key, run in its own transaction. Unlike
     * insertOrUpdate, it does not merge by adCode, so unset incoming fields overwrite stored ones.
     */
    public void insertOrReplaceInTx(AllCityCompile allCityCompile) throws DBException {
        try {
            if (mAllCityCompileDao != null) {
                mAllCityCompileDao.insertOrReplaceInTx(allCityCompile);
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

}
