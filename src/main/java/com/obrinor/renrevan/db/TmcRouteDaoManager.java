/*
 * Records when traffic data was last stored for each x, y, z coordinate set, keeping the records
 * in a greenDAO table. isNeedUpdate looks a record up by its name key. addTmcRoute writes a record
 * stamped with the current time, so isNeedUpdate returns false for the same coordinates during the
 * next two minutes. All record operations use the DAO built in the constructor; without it, reads
 * return false or do nothing, and writes throw DBException.
 */
package com.obrinor.renrevan.db;

import android.content.Context;
import android.util.Log;

import com.obrinor.common.db.DBException;
import com.obrinor.common.db.DaoMaster;
import com.obrinor.common.db.DaoSession;
import com.obrinor.common.db.TmcRouteInfo;
import com.obrinor.common.db.TmcRouteInfoDao;

import org.greenrobot.greendao.database.Database;

/***
 *  用于数据库管理类
 */
public class TmcRouteDaoManager {
    private static final String TAG = "TmcRouteDaoManager";

    private static final String DB_NAME = "TMC_INFO";
    // 单例
    private static TmcRouteDaoManager mInstance;

    private DaoMaster daoMaster;  // 数据库的内容
    private DaoSession daoSession; // 创建所有Dao对象的会话

    private TmcRouteInfoDao tmcRouteInfoDao;
    /***
     * 单例 获取实例
     *
     * @param context ApplicationContext
     * @return
     */
    public static TmcRouteDaoManager getInstance(Context context) {
        synchronized (TmcRouteDaoManager.class) {
            if (mInstance == null) {
                mInstance = new TmcRouteDaoManager(context);
            }
        }
        return mInstance;

    }

    private Context mContext;
    /**
     * This constructor is called by getInstance and can also be called directly. The database and
     * DAO are built only while no instance is stored, so a direct call after getInstance leaves
     * tmcRouteInfoDao null.
     */
    public TmcRouteDaoManager(Context context) {
        this.mContext = context;
        if (mInstance == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            Database mDb = helper.getWritableDb();
            daoMaster = new DaoMaster(mDb);
            daoSession = daoMaster.newSession();
            tmcRouteInfoDao = daoSession.getTmcRouteInfoDao();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    //如果在两分钟之内不需要更新，则不重复添加tmc数据

    public boolean isNeedUpdate(int x, int y, int z) {
        // The key format is z,x,y; for example, x=3, y=5, z=12 gives "12,3,5". addTmcRoute builds
        // the same key, so lookups match.
        String name = z + "," + x + "," + y;
        Log.d(TAG, "isNeedUpdate() , name=" + name);
        if (tmcRouteInfoDao == null) {
            return false;
        }

        boolean isneedupdate = true;
        TmcRouteInfo tmcinfo = tmcRouteInfoDao.queryBuilder()
                .where(TmcRouteInfoDao.Properties.Name.eq(name))
                .build().unique();
        if (tmcinfo != null) {
            long nowtime = System.currentTimeMillis();
            long tmctime = tmcinfo.getUpdatetime();

            long diff = nowtime - tmctime;
            Log.d(TAG, " tmcinfotime = " + tmctime + ", curtime=" + nowtime + ", diff =" + diff +", name = "+tmcinfo.getName());
            // The threshold is 120000 ms. A record 130000 ms old needs an update, while one 90000
            // ms old, or exactly 120000 ms old, does not. A missing record also counts as needing
            // an update.
            if (diff > (2 * 60 * 1000)) {
                Log.d(TAG, " over 2 min   name=" + name);
            } else {
                isneedupdate = false;
            }
        }
        return isneedupdate;
    }

    // 更新保存 tmc 路况信息
    public void addTmcRoute(int x, int y, int z) throws DBException{
        String name = z + "," + x + "," + y;
        Log.d(TAG, "onTrafficSuccess() name=" + name);
        TmcRouteInfo tmcRouteInfo = new TmcRouteInfo();
        tmcRouteInfo.setName(name);
        tmcRouteInfo.setX(x);
        tmcRouteInfo.setY(y);
        tmcRouteInfo.setZ(z);
        // Stamping the current time here starts the two-minute window that isNeedUpdate checks.
        tmcRouteInfo.setUpdatetime(System.currentTimeMillis());
        addTmcRoute(tmcRouteInfo);

    }
    /**
     *  保存 tmc到数据库内
     * @param tmcRouteInfo
     */
    public void addTmcRoute(TmcRouteInfo tmcRouteInfo) throws DBException {
        if (tmcRouteInfoDao == null) {
            throw new DBException(new NullPointerException());
        }
        Log.d(TAG, "addTmcRoute() , " + tmcRouteInfo.getName() + " , " + tmcRouteInfo.getUpdatetime() );
        try {
            // insertOrReplace overwrites a row with the same key instead of failing on a
            // duplicate; any exception it raises is wrapped in DBException for the caller.
            tmcRouteInfoDao.insertOrReplace(tmcRouteInfo);
        } catch (Exception e) {
            throw new DBException(e);
        }
    }
    /**
     * 清楚所有路况信息
     */
    public void removeTmcRoute() {
        Log.d(TAG, "removeTmcRoute()");
        if (tmcRouteInfoDao == null) {
            return;
        }
        // Deletes every stored record, so the next isNeedUpdate returns true for any coordinates.
        tmcRouteInfoDao.deleteAll();

    }
    public void count() {
        if (tmcRouteInfoDao == null) {
            return;
        }
        Log.d(TAG, "count() count="+tmcRouteInfoDao.queryBuilder().count());
    }
    /***
     * 更新路况信息
     *
     * @param routeInfo
     */
    public void update(TmcRouteInfo routeInfo) throws DBException {
        if (tmcRouteInfoDao == null) {
            throw new DBException(new NullPointerException());
        }

        try {
            // Any exception from the update is rethrown as DBException, matching addTmcRoute.
            tmcRouteInfoDao.update(routeInfo);
        } catch (Exception e) {
            throw new DBException(e);
        }
    }
}
