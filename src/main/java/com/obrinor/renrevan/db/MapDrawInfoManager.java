/*
 * Holds one greenDAO master and session over the database named by DB_NAME. They are created on
 * the first request and shared afterwards through getInstance.
 */
package com.obrinor.renrevan.db;

import android.content.Context;

import com.obrinor.common.db.DaoMaster;
import com.obrinor.common.db.DaoSession;

import org.greenrobot.greendao.database.Database;

/***
 *  用于数据库管理类
 */
public class MapDrawInfoManager {
    private static final String DB_NAME = "MAP_DRAW";
    private static MapDrawInfoManager mInstance;
    private DaoMaster daoMaster;  // 数据库的内容
    private DaoSession daoSession; // 创建所有Dao对象的会话

    /***
     * 单例 获取实例
     *
     * @param context ApplicationContext
     * @return
     */
    public static MapDrawInfoManager getInstance(Context context) {
        // The class lock makes the null check and the creation one step, so concurrent first calls
        // build a single instance. The first caller's context opens the database, and later
        // contexts are ignored.
        synchronized (MapDrawInfoManager.class) {
            if (mInstance == null) {
                mInstance = new MapDrawInfoManager(context);
            }
        }
        return mInstance;

    }

    private MapDrawInfoManager(Context context) {
        if (mInstance == null) {
            // DevOpenHelper opens or creates the database, and the writable handle backs the
            // DaoMaster whose session getDaoSession returns.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
            Database mDb = helper.getWritableDb();
            daoMaster = new DaoMaster(mDb);
            daoSession = daoMaster.newSession();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

}
