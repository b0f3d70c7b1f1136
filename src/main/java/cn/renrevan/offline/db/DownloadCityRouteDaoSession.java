/*
 * Gives callers a DownloadCityRouteDao that uses this session's own identity scope. The
 * constructor clones the master's configuration, starts the identity scope on the clone, creates
 * the DAO from it and registers it by entity class. clear empties that scope.
 */
package cn.renrevan.offline.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadCityRouteDaoSession extends AbstractDaoSession {

    private final DownloadCityRouteDao downloadCityRouteDao;

    private final DaoConfig downloadCityDaoConfig;

    public DownloadCityRouteDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope instead of sharing one with other
        // sessions. The get call expects the master to have registered DownloadCityRouteDao.
        downloadCityDaoConfig = daoConfigMap.get(DownloadCityRouteDao.class).clone();
        downloadCityDaoConfig.initIdentityScope(type);

        downloadCityRouteDao = new DownloadCityRouteDao(downloadCityDaoConfig, this);

        // Lets the generic AbstractDaoSession methods find this DAO from the DownloadCityRoute
        // class.
        registerDao(DownloadCityRoute.class, downloadCityRouteDao);
    }
    
    public void clear() {
        // Drops the entities cached in this session, so later reads build fresh objects from the
        // database.
        downloadCityDaoConfig.clearIdentityScope();
    }

    public DownloadCityRouteDao getDownloadCityRouteDao() {
        return downloadCityRouteDao;
    }

}
