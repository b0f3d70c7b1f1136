/*
 * Holds one DAO per table for a single session. The constructor clones each registered DaoConfig,
 * gives the clone its own identity scope of the requested type, builds the DAO on it and registers
 * it by entity class. Because the configs are cloned, the entity caches of separate sessions never
 * mix, and clear empties only this session's caches.
 */
package com.obrinor.common.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * 一次数据库会话，持有各表的 DAO
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig collectInfoDaoConfig;
    private final DaoConfig searchHistoryInfoDaoConfig;
    private final DaoConfig tmcRouteInfoDaoConfig;
    private final DaoConfig routeHistoryDaoConfig;

    private final CollectInfoDao collectInfoDao;
    private final SearchHistoryInfoDao searchHistoryInfoDao;
    private final TmcRouteInfoDao tmcRouteInfoDao;
    private final RouteHistoryDao routeHistoryDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // get returns null for a class that DaoMaster did not register, and clone would then throw
        // NullPointerException.
        collectInfoDaoConfig = daoConfigMap.get(CollectInfoDao.class).clone();
        collectInfoDaoConfig.initIdentityScope(type);
        searchHistoryInfoDaoConfig = daoConfigMap.get(SearchHistoryInfoDao.class).clone();
        searchHistoryInfoDaoConfig.initIdentityScope(type);
        tmcRouteInfoDaoConfig = daoConfigMap.get(TmcRouteInfoDao.class).clone();
        tmcRouteInfoDaoConfig.initIdentityScope(type);
        routeHistoryDaoConfig = daoConfigMap.get(RouteHistoryDao.class).clone();
        routeHistoryDaoConfig.initIdentityScope(type);

        collectInfoDao = new CollectInfoDao(collectInfoDaoConfig, this);
        searchHistoryInfoDao = new SearchHistoryInfoDao(searchHistoryInfoDaoConfig, this);
        tmcRouteInfoDao = new TmcRouteInfoDao(tmcRouteInfoDaoConfig, this);
        routeHistoryDao = new RouteHistoryDao(routeHistoryDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load and delete
        // methods send each entity to its own DAO.
        registerDao(CollectInfo.class, collectInfoDao);
        registerDao(SearchHistoryInfo.class, searchHistoryInfoDao);
        registerDao(TmcRouteInfo.class, tmcRouteInfoDao);
        registerDao(RouteHistory.class, routeHistoryDao);
    }

    /**
     * 清空各 DAO 的实体缓存
     */
    public void clear() {
        // After this call, loads read fresh rows from the database instead of returning cached
        // objects; stored data is not touched.
        collectInfoDaoConfig.clearIdentityScope();
        searchHistoryInfoDaoConfig.clearIdentityScope();
        tmcRouteInfoDaoConfig.clearIdentityScope();
        routeHistoryDaoConfig.clearIdentityScope();
    }

    public CollectInfoDao getCollectInfoDao() {
        return collectInfoDao;
    }

    public SearchHistoryInfoDao getSearchHistoryInfoDao() {
        return searchHistoryInfoDao;
    }

    public TmcRouteInfoDao getTmcRouteInfoDao() {
        return tmcRouteInfoDao;
    }

    public RouteHistoryDao getRouteHistoryDao() {
        return routeHistoryDao;
    }
}
