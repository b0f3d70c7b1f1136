/*
 * Keeps the AllCityCompile city table behind one lazily created controller, using a greenDAO DAO
 * fetched once in the constructor from the route database helper's session. It offers sorted full
 * reads, lookups by id or by administrative code, and several write paths. If the session is null
 * the DAO stays null, and each public method then throws DBException wrapping a
 * NullPointerException, returns null, or skips the write, depending on the method. The update
 * paths find the stored row by AdCode, copy only the fields the incoming object actually carries
 * onto it, and write that merged row back. Database errors are mostly rewrapped as DBException.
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
import cn.renrevan.offline.init.OfflineRouteDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 管理离线路径规划数据
 *
 */
public class AllCityRouteController {

    private static final String TAG = "OfflineRouteManager";

    /**
     * Volatile so that a thread skipping the synchronized block in getInstance still sees a fully
     * constructed controller, which is what makes the double-checked locking below work.
     */
    private static volatile AllCityRouteController instance; // 离线路径管理类
    private Context mContext;
    private AllCityCompileDao mAllCityCompileDao;
    private ReentrantLock mLock;

    /**
     * The context is used only when the instance is first built; later calls return the existing
     * controller whatever context they pass.
     */
    public static AllCityRouteController getInstance(Context context) {
        if (instance == null) {
            synchronized (AllCityRouteController.class) {
                if (instance == null) {
                    instance = new AllCityRouteController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Drops the cached reference so the next getInstance builds a new controller and resolves the
     * DAO again; callers already holding the old instance keep that object.
     */
    public static void resetInstance() {
        instance = null;
    }

    private AllCityRouteController(Context aContext) {
        mContext = aContext;
        // The DAO is resolved exactly once here; a null session leaves mAllCityCompileDao null,
        // and every method checks for that before touching the database.
        OfflineRouteDatabaseHelper mAllCityRouteHelper = OfflineRouteDatabaseHelper.createInstance(mContext);
        AllCityCompileDaoSession mAllCityCompileDaoSession = mAllCityRouteHelper.getAllCityDaoSession(mContext);
        if (mAllCityCompileDaoSession != null) {
            mAllCityCompileDao = mAllCityCompileDaoSession.getAllCityCompileDao();
        }
        mLock = new ReentrantLock();
    }

    private void init() {
    }


    /**
     * 返回所有城市详细信息列表数据
     *
     * @return 城市列表
     * @throws DBException
     */
    public ArrayList<AllCityCompile> getAllCitys() throws DBException {
        if (mAllCityCompileDao == null) {
            throw new DBException(new NullPointerException());
        }
        try {
            // greenDAO's queryRaw appends the given text after its own SELECT, so passing only an
            // ORDER BY clause returns every row sorted ascending by the AdCode column.
            return (ArrayList<AllCityCompile>) mAllCityCompileDao.queryRaw(" ORDER BY " + AllCityCompileDao.Properties.AdCode.columnName);
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * 添加所有城市详细信息列表数据
     *
     * @param pCityList
     * @throws DBException
     */
    public void addAll(ArrayList<AllCityCompile> pCityList) throws DBException {
        if (mAllCityCompileDao == null) {
            throw new DBException(new NullPointerException());
        }
        try {
            // Rows whose primary key already exists are replaced and the rest inserted, all in one
            // transaction, so a failure part way leaves none of the batch written and surfaces as
            // DBException.
            mAllCityCompileDao.insertOrReplaceInTx(pCityList);
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * 获取AllCityCompile全部数据
     * @return ArrayList<AllCityCompile>
     * @throws DBException
     */
    public ArrayList loadAll() throws DBException {
        if (mAllCityCompileDao == null) {
            throw new DBException(new NullPointerException());
        }

        try {
            // Same full-table read as getAllCitys, but sorted by the Pinyin column instead of
            // AdCode.
            return (ArrayList<AllCityCompile>) mAllCityCompileDao.
                    queryRaw(" ORDER BY " + AllCityCompileDao.Properties.Pinyin.columnName);
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * 根据城市ID列表获取城市详细信息列表数据
     *
     * @param pAdCodeList 城市ID列表
     * @return 指定城市详细信息列表数据
     * @throws DBException
     */
    public SparseArray<AllCityCompile> getCityInfoListByIds(ArrayList<String> pAdCodeList) throws DBException {
        // The guards below return null rather than this empty map, so callers must treat null (no
        // DAO, or a null or empty id list) differently from an empty map (query ran but matched
        // nothing).
        SparseArray<AllCityCompile> adCodeToCityInfoMap = new SparseArray<>();
        if (mAllCityCompileDao == null) {
            return null;
        }
        if (pAdCodeList == null || pAdCodeList.size() == 0) {
            return null;
        }
        try {
            QueryBuilder queryBuilder = mAllCityCompileDao.queryBuilder();
            // Filters on the Id column, not AdCode; greenDAO expands in() to one placeholder per
            // list element, so a list of three ids becomes IN (?,?,?).
            queryBuilder.where(AllCityCompileDao.Properties.Id.in(pAdCodeList));
            ArrayList<AllCityCompile> cityInfoList = (ArrayList<AllCityCompile>) queryBuilder.list();
            if (cityInfoList != null && cityInfoList.size() > 0) {
                for (AllCityCompile cityInfo : cityInfoList) {
                    if (cityInfo == null)
                        continue;
                    // Each entry is keyed by the int value of the row's Id, e.g. a row with Id
                    // 110000 is stored under key 110000; SparseArray.append still works when keys
                    // arrive out of order.
                    adCodeToCityInfoMap.append(cityInfo.getId().intValue(), cityInfo);
                }
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
        return adCodeToCityInfoMap;
    }

    /**
     * 根据行政区划代码获取城市对象
     *
     * @param pAdCode
     * @return 指定行政区划对象
     */
    public AllCityCompile getCityByAdCode(int pAdCode) {
        if (mAllCityCompileDao == null) {
            return null;
        }
        // Query errors here are not wrapped in DBException and escape as thrown; when several rows
        // share the AdCode, only the first returned one is used.
        QueryBuilder queryBuilder = mAllCityCompileDao.queryBuilder();
        queryBuilder.where(AllCityCompileDao.Properties.AdCode.eq(pAdCode));
        List list = queryBuilder.list();
        if (list != null && list.size() > 0) {
            return (AllCityCompile) list.get(0);
        }
        return null;
    }

    /**
     * 更新城市信息到表AllCityCompile
     *
     * @throws DBException
     */
    public void update(AllCityCompile pCityCompile) throws DBException {
        // Only changes a row that already exists; if no stored row has the incoming AdCode nothing
        // is written. A null argument fails at getAdCode inside the try and so arrives as
        // DBException.
        try {
            if (mAllCityCompileDao == null) {
                return;
            }
            // 是否存在(以行政区划编码为唯一键)
            QueryBuilder queryBuilder = mAllCityCompileDao.queryBuilder();
            queryBuilder.where(AllCityCompileDao.Properties.AdCode.eq(pCityCompile.getAdCode()));
            List adcode = queryBuilder.list();
            // 数据库已经存在
            if (adcode != null && adcode.size() > 0) {
                // The first matching row is the merge target, and its own primary key decides
                // which row the later update writes.
                AllCityCompile cityInfo = (AllCityCompile) adcode.get(0);
                // A field is copied only when the incoming value is non-null, so missing fields
                // keep their stored values; an object carrying just a new Version changes only
                // that column.
                if (pCityCompile.getCityCode() != null) {
                    cityInfo.setCityCode(pCityCompile.getCityCode());
                }
                if (pCityCompile.getCityName() != null) {
                    cityInfo.setCityName(pCityCompile.getCityName());
                }
                if (pCityCompile.getPinyin() != null) {
                    cityInfo.setPinyin(pCityCompile.getPinyin());
                }
                if (pCityCompile.getJianpin() != null) {
                    cityInfo.setJianpin(pCityCompile.getJianpin());
                }
                if (pCityCompile.getVersion() != null) {
                    cityInfo.setVersion(pCityCompile.getVersion());
                }
                // Size fields are tested with TextUtils.isEmpty instead of a null check, so that
                // helper decides whether an incoming size overwrites the stored one.
                if (!TextUtils.isEmpty(pCityCompile.getPoiSize())) {
                    cityInfo.setPoiSize(pCityCompile.getPoiSize());
                }
                if (!TextUtils.isEmpty(pCityCompile.getRouteSize())) {
                    cityInfo.setRouteSize(pCityCompile.getRouteSize());
                }
                if (pCityCompile.getProAdCode() != null) {
                    cityInfo.setProAdCode(pCityCompile.getProAdCode());
                }
                if (pCityCompile.getProName() != null) {
                    cityInfo.setProName(pCityCompile.getProName());
                }
                if (pCityCompile.getProPinyin() != null) {
                    cityInfo.setProPinyin(pCityCompile.getProPinyin());
                }
                if (pCityCompile.getProJianpin() != null) {
                    cityInfo.setProJianpin(pCityCompile.getProJianpin());
                }
                if (pCityCompile.getCityMetaVersion() != null) {
                    cityInfo.setCityMetaVersion(pCityCompile.getCityMetaVersion());
                }
                if (pCityCompile.getFromType() != null) {
                    cityInfo.setFromType(pCityCompile.getFromType());
                }
                if (!TextUtils.isEmpty(pCityCompile.getMapSize())) {
                    cityInfo.setMapSize(pCityCompile.getMapSize());
                }
                if (pCityCompile.getBbox() != null) {
                    cityInfo.setBbox(pCityCompile.getBbox());
                }
                if (pCityCompile.getDistrictVersion() != null) {
                    cityInfo.setDistrictVersion(pCityCompile.getDistrictVersion());
                }
                // Writes the merged stored object, not pCityCompile, so the caller's object is
                // left unchanged and its own id is never used for the write.
                mAllCityCompileDao.update(cityInfo);
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * 更新或插入城市信息到表AllCityCompile
     *
     * @throws DBException
     */
    public void insertOrUpdate(AllCityCompile pCityCompile) throws DBException {
        // Same lookup and field-by-field merge as update, with an insert when no row matches the
        // AdCode.
        try {
            if (mAllCityCompileDao == null) {
                return;
            }
            // 是否存在(以行政区划编码为唯一键)
            QueryBuilder queryBuilder = mAllCityCompileDao.queryBuilder();
            queryBuilder.where(AllCityCompileDao.Properties.AdCode.eq(pCityCompile.getAdCode()));
            List adcode = queryBuilder.list();
            // 数据库已经存在
            if (adcode != null && adcode.size() > 0) {
                AllCityCompile cityInfo = (AllCityCompile) adcode.get(0);
                if (pCityCompile.getCityCode() != null) {
                    cityInfo.setCityCode(pCityCompile.getCityCode());
                }
                if (pCityCompile.getCityName() != null) {
                    cityInfo.setCityName(pCityCompile.getCityName());
                }
                if (pCityCompile.getPinyin() != null) {
                    cityInfo.setPinyin(pCityCompile.getPinyin());
                }
                if (pCityCompile.getJianpin() != null) {
                    cityInfo.setJianpin(pCityCompile.getJianpin());
                }
                if (pCityCompile.getVersion() != null) {
                    cityInfo.setVersion(pCityCompile.getVersion());
                }
                if (!TextUtils.isEmpty(pCityCompile.getPoiSize())) {
                    cityInfo.setPoiSize(pCityCompile.getPoiSize());
                }
                if (!TextUtils.isEmpty(pCityCompile.getRouteSize())) {
                    cityInfo.setRouteSize(pCityCompile.getRouteSize());
                }
                if (pCityCompile.getProAdCode() != null) {
                    cityInfo.setProAdCode(pCityCompile.getProAdCode());
                }
                if (pCityCompile.getProName() != null) {
                    cityInfo.setProName(pCityCompile.getProName());
                }
                if (pCityCompile.getProPinyin() != null) {
                    cityInfo.setProPinyin(pCityCompile.getProPinyin());
                }
                if (pCityCompile.getProJianpin() != null) {
                    cityInfo.setProJianpin(pCityCompile.getProJianpin());
                }
                if (pCityCompile.getCityMetaVersion() != null) {
                    cityInfo.setCityMetaVersion(pCityCompile.getCityMetaVersion());
                }
                if (pCityCompile.getFromType() != null) {
                    cityInfo.setFromType(pCityCompile.getFromType());
                }
                if (!TextUtils.isEmpty(pCityCompile.getMapSize())) {
                    cityInfo.setMapSize(pCityCompile.getMapSize());
                }
                if (pCityCompile.getBbox() != null) {
                    cityInfo.setBbox(pCityCompile.getBbox());
                }
                if (pCityCompile.getDistrictVersion() != null) {
                    cityInfo.setDistrictVersion(pCityCompile.getDistrictVersion());
                }
                mAllCityCompileDao.update(cityInfo);
            } else { // 以插入的方式进行更新
                // Plain insert, not insert-or-replace: if the incoming object's primary key
                // already belongs to a row with a different AdCode, the constraint error arrives
                // as DBException.
                mAllCityCompileDao.insert(pCityCompile);
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * 更新或插入城市信息到表AllCityCompile
     *
     * @throws DBException
     */
    public void insertOrUpdateInTx(ArrayList<AllCityCompile> aCityCompiles) throws DBException {
        // A null list fails at size() and arrives as DBException. Each element is looked up one at
        // a time outside any transaction and sorted into merged rows to update or new rows to
        // insert. The two lists are then written in two separate transactions, updates first, so a
        // failed insert batch leaves the updates committed. Example: five cities where three are
        // stored gives updateInTx with three merged rows, then insertInTx with two.
        try {
            if (aCityCompiles.size() > 0) {
                ArrayList<AllCityCompile> iUpdateCompiles = new ArrayList<>();
                ArrayList<AllCityCompile> iInsertCompiles = new ArrayList<>();
                for (int i = 0; i < aCityCompiles.size(); i++) {
                    AllCityCompile compile = aCityCompiles.get(i);
                    // With no DAO every element is skipped, both lists stay empty, and the call
                    // writes nothing.
                    if (mAllCityCompileDao == null) {
                        continue;
                    }
                    // 是否存在(以行政区划编码为唯一键)
                    QueryBuilder queryBuilder = mAllCityCompileDao.queryBuilder();
                    // Lookups see only stored rows, so two input elements sharing a new AdCode
                    // both land in the insert list.
                    queryBuilder.where(AllCityCompileDao.Properties.AdCode.eq(compile.getAdCode()));
                    List adcode = queryBuilder.list();
                    // 数据库已经存在
                    if (adcode != null && adcode.size() > 0) {
                        // The merged object is the stored row, so the batch update later targets
                        // its existing primary key.
                        AllCityCompile cityInfo = (AllCityCompile) adcode.get(0);
                        if (compile.getCityCode() != null) {
                            cityInfo.setCityCode(compile.getCityCode());
                        }
                        if (compile.getCityName() != null) {
                            cityInfo.setCityName(compile.getCityName());
                        }
                        if (compile.getPinyin() != null) {
                            cityInfo.setPinyin(compile.getPinyin());
                        }
                        if (compile.getJianpin() != null) {
                            cityInfo.setJianpin(compile.getJianpin());
                        }
                        if (compile.getVersion() != null) {
                            cityInfo.setVersion(compile.getVersion());
                        }
                        if (!TextUtils.isEmpty(compile.getPoiSize())) {
                            cityInfo.setPoiSize(compile.getPoiSize());
                        }
                        if (!TextUtils.isEmpty(compile.getRouteSize())) {
                            cityInfo.setRouteSize(compile.getRouteSize());
                        }
                        if (compile.getProAdCode() != null) {
                            cityInfo.setProAdCode(compile.getProAdCode());
                        }
                        if (compile.getProName() != null) {
                            cityInfo.setProName(compile.getProName());
                        }
                        if (compile.getProPinyin() != null) {
                            cityInfo.setProPinyin(compile.getProPinyin());
                        }
                        if (compile.getProJianpin() != null) {
                            cityInfo.setProJianpin(compile.getProJianpin());
                        }
                        if (compile.getCityMetaVersion() != null) {
                            cityInfo.setCityMetaVersion(compile.getCityMetaVersion());
                        }
                        if (compile.getFromType() != null) {
                            cityInfo.setFromType(compile.getFromType());
                        }
                        if (!TextUtils.isEmpty(compile.getMapSize())) {
                            cityInfo.setMapSize(compile.getMapSize());
                        }
                        if (compile.getBbox() != null) {
                            cityInfo.setBbox(compile.getBbox());
                        }
                        if (compile.getDistrictVersion() != null) {
                            cityInfo.setDistrictVersion(compile.getDistrictVersion());
                        }
                        iUpdateCompiles.add(cityInfo);
                    } else {
                        iInsertCompiles.add(compile);
                    }
                }

                if (iUpdateCompiles.size() > 0) {
                    if (mAllCityCompileDao != null) {
                        Log.i(TAG, "AllCityRouteController mAllCityCompileDao:update 更新表" + iUpdateCompiles.size());
                        mAllCityCompileDao.updateInTx(iUpdateCompiles);
                    } else {
                        return;
                    }
                }

                if (iInsertCompiles.size() > 0) {
                    if (mAllCityCompileDao != null) {
                        Log.i(TAG, "AllCityRouteController mAllCityCompileDao:update 新增表" + iInsertCompiles.size());
                        mAllCityCompileDao.insertInTx(iInsertCompiles);
                    } else {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
    }

    /**
     * 插入城市信息到表
     *
     * @throws DBException
     */
    public void insertOrReplaceInTx(AllCityCompile allCityCompile) throws DBException {
        // Wraps a single entity in its own transaction; with no DAO the call silently does
        // nothing.
        try {
            if (mAllCityCompileDao != null) {
                mAllCityCompileDao.insertOrReplaceInTx(allCityCompile);
            }
        } catch (Exception e) {
            throw new DBException(e);
        }
    }
}
