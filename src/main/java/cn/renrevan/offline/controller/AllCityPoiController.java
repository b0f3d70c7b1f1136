/*
 * Wraps a single DAO for the table of AllCityCompile city records, obtained from the session that
 * OfflinePoiDatabaseHelper builds from a Context, and shares one controller instance across the
 * process. Every public method goes through the one DAO field, which stays null if no session
 * could be opened. In that case some reads throw DBException wrapping a NullPointerException,
 * others return null, and writes do nothing. Exceptions raised by the DAO are rewrapped as
 * DBException. The merge methods find a stored row by adCode, copy over only the fields the caller
 * actually set, then save it, so a partial record never blanks stored values.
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
import cn.renrevan.offline.init.OfflinePoiDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Built once through getInstance; the Context passed to the first call is kept and used to open
 * the database session.
 */
public class AllCityPoiController {
    private static final String TAG = "OfflinePoiManager";
    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully constructed
     * controller to other threads.
     */
    private static volatile AllCityPoiController instance;
    /**
     * Remains null when the helper returns no session; each method checks it before use.
     */
    private AllCityCompileDao mAllCityCompileDao;
    private Context mContext;
    private ReentrantLock mLock;

    /**
     * Only the first call's Context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AllCityPoiController getInstance(Context context) {
        if (instance == null) {
            synchronized (AllCityPoiController.class) {
                if (instance == null) {
                    instance = new AllCityPoiController(context);
                }
            }
        }
        return instance;
    }
    /**
     * After this, the next getInstance builds a fresh controller and reopens the DAO session,
     * while references already held by callers keep pointing at the old one.
     */
    public static void resetInstance() {
        instance = null;
    }
    private AllCityPoiController(Context context) {
        this.mContext = context;
        init();
    }


    /**
     * Runs once from the constructor, so the DAO is resolved a single time for the life of this
     * instance.
     */
    private void init() {
        AllCityCompileDaoSession daoSession = OfflinePoiDatabaseHelper.createInstance(mContext).getAllCityDaoSession(mContext);
        if (daoSession != null) {
            mAllCityCompileDao = daoSession.getAllCityCompileDao();
        }
        mLock = new ReentrantLock();
    }

    /**
     * 获取数据库所有城市
     */
    public ArrayList<AllCityCompile> getAllCitys() throws DBException {
        // A missing DAO is reported as an exception here, whereas getCityInfoListByIds and
        // getCityByAdCode return null in the same situation.
        if (mAllCityCompileDao == null)
            throw new DBException(new NullPointerException());
        try {
            // queryRaw appends the ORDER BY clause to the DAO's select, so every row comes back
            // sorted by the AdCode column. If the returned list is not an ArrayList, the cast
            // throws and surfaces as DBException.
            ArrayList<AllCityCompile> list = (ArrayList<AllCityCompile>) mAllCityCompileDao.queryRaw(" ORDER BY " + AllCityCompileDao.Properties.AdCode.columnName);
            return list;
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * 添加集合数据
     *
     * @param list AllCityCompile 集合数据
     */
    public void addAll(ArrayList<AllCityCompile> list) throws DBException {
        if (mAllCityCompileDao == null)
            throw new DBException(new NullPointerException());
        try {
            // The whole list is written in one transaction, and a row that conflicts on a key is
            // replaced whole. Null fields in the new record therefore overwrite stored values,
            // unlike the field-by-field merge in insertOrUpdateInTx.
            mAllCityCompileDao.insertOrReplaceInTx(list);
        } catch (Exception e) {
            throw new DBException(e);
        }

    }

    /**
     * 加载所有数据
     *
     * @return ArrayList<AllCityCompile> 集合数据
     */
    public ArrayList loadAll() throws DBException {
        if (mAllCityCompileDao == null)
            throw new DBException(new NullPointerException());
        try {
            // Same full-table read as getAllCitys, but ordered by the Pinyin column instead of
            // AdCode.
            ArrayList<AllCityCompile> list = (ArrayList<AllCityCompile>) mAllCityCompileDao.queryRaw(" ORDER BY " + AllCityCompileDao.Properties.Pinyin.columnName);
            return list;
        } catch (Exception e) {
            throw new DBException(e);
        }
    }





    /**
     * 查询SQLite数据库
     */

    public SparseArray<AllCityCompile> getCityInfoListByIds(ArrayList<String> mCityIds) throws DBException {
        // This map is only returned when the query actually runs; every guard below returns null
        // instead.
        SparseArray<AllCityCompile> cityCompiles = new SparseArray<>();
        // A null DAO, a null id list or an empty id list all give null rather than an empty map,
        // so callers must null-check. A non-empty id list always gives a map, possibly empty.
        if (mAllCityCompileDao == null || mCityIds == null) {
            return null;
        }
        if (mCityIds.size() == 0) {
            return null;
        }
        try {
            // One query with an IN clause over all requested ids; ids with no matching row are
            // simply absent from the result.
            ArrayList<AllCityCompile> list = (ArrayList<AllCityCompile>) mAllCityCompileDao.queryBuilder().where(AllCityCompileDao.Properties.Id.in(mCityIds)).list();
            if (list != null && list.size() > 0) {
                for (AllCityCompile comp : list) {
                    if (comp == null) {
                        continue;
                    }
                    // Keys are the record ids narrowed to int. For ids 3 and 7, the map holds keys
                    // 3 and 7, so callers look entries up by id rather than by position.
                    cityCompiles.append(comp.getId().intValue(), comp);
                }
            }
            return cityCompiles;


        } catch (Exception e) {
            throw new DBException(e);
        }


    }

    /**
     * Runs its query without a try block, so a DAO failure escapes as an unchecked exception. It
     * returns null when the DAO is missing or nothing matches, and the first row when several
     * share the adCode.
     */
    public AllCityCompile getCityByAdCode(int adCode) {
        AllCityCompile item = null;
        if (mAllCityCompileDao == null) {
            return item;
        }

        List<AllCityCompile> result = mAllCityCompileDao.queryBuilder().where(AllCityCompileDao.Properties.AdCode.eq(adCode)).list();
        if (result == null || result.size() <= 0) {
            return item;
        }
        item = result.get(0);
        return item;


    }

    /**
     * 按 adCode 更新已存在的城市记录中非空的字段
     */
    public void update(AllCityCompile citycompile) throws DBException {
        // Updates only a row that already exists. If no stored row has this adCode, nothing is
        // written and no error is raised.
        try {
            if (mAllCityCompileDao != null) {
                List<AllCityCompile> list = mAllCityCompileDao.queryBuilder().where(AllCityCompileDao.Properties.AdCode.eq(citycompile.getAdCode())).list();
                if (list != null && list.size() > 0) {
                    AllCityCompile item = list.get(0);
                    // Each field is copied only when non-null, so this method can set values but
                    // can never clear a stored field back to null.
                    if (citycompile.getCityCode() != null) {
                        item.setCityCode(citycompile.getCityCode());
                    }
                    if (citycompile.getCityName() != null) {
                        item.setCityName(citycompile.getCityName());
                    }
                    if (citycompile.getPinyin() != null) {
                        item.setPinyin(citycompile.getPinyin());
                    }
                    if (citycompile.getJianpin() != null) {
                        item.setJianpin(citycompile.getJianpin());
                    }
                    if (citycompile.getVersion() != null) {
                        item.setVersion(citycompile.getVersion());
                    }
                    // The three size strings use isEmpty instead of a null check, so an empty
                    // string also leaves the stored value untouched.
                    if (!TextUtils.isEmpty(citycompile.getPoiSize())) {
                        item.setPoiSize(citycompile.getPoiSize());
                    }
                    if (!TextUtils.isEmpty(citycompile.getRouteSize())) {
                        item.setRouteSize(citycompile.getRouteSize());
                    }
                    if (citycompile.getProAdCode() != null) {
                        item.setProAdCode(citycompile.getProAdCode());
                    }
                    if (citycompile.getProName() != null) {
                        item.setProName(citycompile.getProName());
                    }
                    if (citycompile.getProPinyin() != null) {
                        item.setProPinyin(citycompile.getProPinyin());
                    }
                    if (citycompile.getProJianpin() != null) {
                        item.setProJianpin(citycompile.getProJianpin());
                    }
                    if (citycompile.getCityMetaVersion() != null) {
                        item.setCityMetaVersion(citycompile.getCityMetaVersion());
                    }
                    if (citycompile.getFromType() != null) {
                        item.setFromType(citycompile.getFromType());
                    }
                    if (!TextUtils.isEmpty(citycompile.getMapSize())) {
                        item.setMapSize(citycompile.getMapSize());
                    }
                    if (citycompile.getBbox() != null) {
                        item.setBbox(citycompile.getBbox());
                    }
                    if (citycompile.getDistrictVersion() != null) {
                        item.setDistrictVersion(citycompile.getDistrictVersion());
                    }
                    // The loaded entity is saved, not the argument, so the stored row keeps its
                    // own primary key whatever id the argument carries.
                    mAllCityCompileDao.update(item);
                }
            }


        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Same merge as update when a row with this adCode exists; otherwise the argument is inserted
     * as given. The copy block is repeated in three methods, and they must be kept matching.
     */
    public void insertOrUpdate(AllCityCompile citycompile) throws DBException {
        try {
            if (mAllCityCompileDao != null) {
                List<AllCityCompile> list = mAllCityCompileDao.queryBuilder().where(AllCityCompileDao.Properties.AdCode.eq(citycompile.getAdCode())).list();
                if (list != null && list.size() > 0) {
                    AllCityCompile item = list.get(0);
                    if (citycompile.getCityCode() != null) {
                        item.setCityCode(citycompile.getCityCode());
                    }
                    if (citycompile.getCityName() != null) {
                        item.setCityName(citycompile.getCityName());
                    }
                    if (citycompile.getPinyin() != null) {
                        item.setPinyin(citycompile.getPinyin());
                    }
                    if (citycompile.getJianpin() != null) {
                        item.setJianpin(citycompile.getJianpin());
                    }
                    if (citycompile.getVersion() != null) {
                        item.setVersion(citycompile.getVersion());
                    }
                    if (!TextUtils.isEmpty(citycompile.getPoiSize())) {
                        item.setPoiSize(citycompile.getPoiSize());
                    }
                    if (!TextUtils.isEmpty(citycompile.getRouteSize())) {
                        item.setRouteSize(citycompile.getRouteSize());
                    }
                    if (citycompile.getProAdCode() != null) {
                        item.setProAdCode(citycompile.getProAdCode());
                    }
                    if (citycompile.getProName() != null) {
                        item.setProName(citycompile.getProName());
                    }
                    if (citycompile.getProPinyin() != null) {
                        item.setProPinyin(citycompile.getProPinyin());
                    }
                    if (citycompile.getProJianpin() != null) {
                        item.setProJianpin(citycompile.getProJianpin());
                    }
                    if (citycompile.getCityMetaVersion() != null) {
                        item.setCityMetaVersion(citycompile.getCityMetaVersion());
                    }
                    if (citycompile.getFromType() != null) {
                        item.setFromType(citycompile.getFromType());
                    }
                    if (!TextUtils.isEmpty(citycompile.getMapSize())) {
                        item.setMapSize(citycompile.getMapSize());
                    }
                    if (citycompile.getBbox() != null) {
                        item.setBbox(citycompile.getBbox());
                    }
                    if (citycompile.getDistrictVersion() != null) {
                        item.setDistrictVersion(citycompile.getDistrictVersion());
                    }
                    mAllCityCompileDao.update(item);
                } else {
                    // Inserts the caller's object unchanged, including any id it carries. A key
                    // clash with another row makes the insert fail, which is rethrown as
                    // DBException.
                    mAllCityCompileDao.insert(citycompile);

                }
            }


        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * Each element gets its own lookup query, outside any transaction, and is sorted into an
     * update batch or an insert batch. The lookups see only rows stored before this call, so two
     * new entries sharing one adCode both land in the insert batch. A null list fails and is
     * rethrown as DBException, while an empty list does nothing.
     */
    public void insertOrUpdateInTx(ArrayList<AllCityCompile> list) throws DBException {
        try {
            if (list.size() > 0) {
                ArrayList<AllCityCompile> updaters = new ArrayList<>();
                ArrayList<AllCityCompile> journers = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    AllCityCompile citycompile = list.get(i);
                    // With no DAO, neither batch collects anything, so the call writes nothing and
                    // reports no error.
                    if (mAllCityCompileDao != null) {
                        List<AllCityCompile> findlist = mAllCityCompileDao.queryBuilder().where(AllCityCompileDao.Properties.AdCode.eq(citycompile.getAdCode())).list();
                        if (findlist != null && findlist.size() > 0) {
                            AllCityCompile item = findlist.get(0);
                            if (citycompile.getCityCode() != null) {
                                item.setCityCode(citycompile.getCityCode());
                            }
                            if (citycompile.getCityName() != null) {
                                item.setCityName(citycompile.getCityName());
                            }
                            if (citycompile.getPinyin() != null) {
                                item.setPinyin(citycompile.getPinyin());
                            }
                            if (citycompile.getJianpin() != null) {
                                item.setJianpin(citycompile.getJianpin());
                            }
                            if (citycompile.getVersion() != null) {
                                item.setVersion(citycompile.getVersion());
                            }
                            if (!TextUtils.isEmpty(citycompile.getPoiSize())) {
                                item.setPoiSize(citycompile.getPoiSize());
                            }
                            if (!TextUtils.isEmpty(citycompile.getRouteSize())) {
                                item.setRouteSize(citycompile.getRouteSize());
                            }
                            if (citycompile.getProAdCode() != null) {
                                item.setProAdCode(citycompile.getProAdCode());
                            }
                            if (citycompile.getProName() != null) {
                                item.setProName(citycompile.getProName());
                            }
                            if (citycompile.getProPinyin() != null) {
                                item.setProPinyin(citycompile.getProPinyin());
                            }
                            if (citycompile.getProJianpin() != null) {
                                item.setProJianpin(citycompile.getProJianpin());
                            }
                            if (citycompile.getCityMetaVersion() != null) {
                                item.setCityMetaVersion(citycompile.getCityMetaVersion());
                            }
                            if (citycompile.getFromType() != null) {
                                item.setFromType(citycompile.getFromType());
                            }
                            if (!TextUtils.isEmpty(citycompile.getMapSize())) {
                                item.setMapSize(citycompile.getMapSize());
                            }
                            if (citycompile.getBbox() != null) {
                                item.setBbox(citycompile.getBbox());
                            }
                            if (citycompile.getDistrictVersion() != null) {
                                item.setDistrictVersion(citycompile.getDistrictVersion());
                            }
                            // The merged entity is only collected here; nothing is written until
                            // the batch update below.
                            updaters.add(item);


                        } else {
                            journers.add(citycompile);
                        }
                    }
                }

                // Updates are committed in their own transaction before the inserts run. If the
                // insert batch then fails, those updates stay applied.
                if (updaters.size() > 0) {
                    if (mAllCityCompileDao != null) {
                        Log.i(TAG, "AllCityPoiController mAllCityCompileDao:update 更新表" + updaters.size());
                        mAllCityCompileDao.updateInTx(updaters);
                    }
                }
                // New records are written together in a second, separate transaction.
                if (journers.size() > 0){
                    if (mAllCityCompileDao != null) {
                        Log.i(TAG, "AllCityPoiController mAllCityCompileDao:update 新增表" + journers.size());

                        mAllCityCompileDao.insertInTx(journers);
                    }
                }


            }


        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * A single record is written by insert-or-replace, so it overwrites a conflicting row whole
     * rather than merging fields. A missing DAO makes this a silent no-op.
     */
    public void insertOrReplaceInTx(AllCityCompile citycompile) throws DBException {
        try {
            if (mAllCityCompileDao != null) {
                mAllCityCompileDao.insertOrReplaceInTx(citycompile);
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
    }
}
