/*
 * One process-wide object owning the route-history DAO. Saving stamps the record with the current
 * time and replaces any row with the same key. It then deletes rows of that route type beyond the
 * newest RouteUtil.MAX_COUNT. Reading returns one route type newest first, capped at the same
 * count.
 */
package com.obrinor.route.db;

import android.content.Context;

import com.obrinor.common.db.DaoMaster;
import com.obrinor.common.db.RouteHistory;
import com.obrinor.common.db.RouteHistoryDao;
import com.obrinor.route.util.RouteUtil;

import java.util.List;

/**
 * 路线历史数据库：同一路线（id 相同）再次保存时替换旧记录并更新时间，按时间倒序读出，每种路线类型最多保留
 * RouteUtil.MAX_COUNT 条
 */
public class RouteHistoryDaoManger {

    private static final String DB_NAME = "ROUTE_HISTORY";

    private static RouteHistoryDaoManger mInstance;

    private final RouteHistoryDao mRouteHistoryDao;

    public static synchronized RouteHistoryDaoManger getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new RouteHistoryDaoManger(context);
        }
        return mInstance;
    }

    private RouteHistoryDaoManger(Context context) {
        MyOpenHelper helper = new MyOpenHelper(context, DB_NAME, null);
        // The database is opened for writing here, on the thread that first calls getInstance.
        mRouteHistoryDao = new DaoMaster(helper.getWritableDb()).newSession().getRouteHistoryDao();
    }

    public List<RouteHistory> getHistoryList(int routeType) {
        return mRouteHistoryDao.queryBuilder()
                .where(RouteHistoryDao.Properties.RouteType.eq(routeType))
                .orderDesc(RouteHistoryDao.Properties.Time)
                .limit(RouteUtil.MAX_COUNT)
                .list();
    }

    public void saveRouteHistory(RouteHistory routeHistory) {
        // The time stamp is what moves a re-saved route to the top.
        routeHistory.time = System.currentTimeMillis();
        mRouteHistoryDao.insertOrReplace(routeHistory);
        List<RouteHistory> old = mRouteHistoryDao.queryBuilder()
                .where(RouteHistoryDao.Properties.RouteType.eq(routeHistory.routeType))
                .orderDesc(RouteHistoryDao.Properties.Time)
                .offset(RouteUtil.MAX_COUNT).limit(Integer.MAX_VALUE)
                .list();
        mRouteHistoryDao.deleteInTx(old);
    }

    public void saveInBatch(List<RouteHistory> list) {
        // Keeps the records' own times and does not trim to MAX_COUNT.
        mRouteHistoryDao.insertOrReplaceInTx(list);
    }

    public void clearRouteHistory(int routeType) {
        mRouteHistoryDao.queryBuilder()
                .where(RouteHistoryDao.Properties.RouteType.eq(routeType))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The bulk delete bypasses greenDAO's entity cache, so cached entities are dropped here.
        // This clears cached entities of every route type, not only the cleared one.
        mRouteHistoryDao.detachAll();
    }
}
