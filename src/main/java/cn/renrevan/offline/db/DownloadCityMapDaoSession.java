/*
 * Gives one session its own DownloadCityMapDao. The constructor clones the master's config for
 * that DAO, sets up an identity scope of the requested type, and registers the DAO for
 * DownloadCityMap so the session's generic entity calls are routed to it.
 */
package cn.renrevan.offline.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadCityMapDaoSession extends AbstractDaoSession {

    private final DaoConfig downloadCityDaoConfig;

    private final DownloadCityMapDao downloadCityMapDao;

    public DownloadCityMapDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives each session a separate identity-scope cache. If the master never
        // registered this DAO, the lookup returns null and the clone call throws.
        downloadCityDaoConfig = daoConfigMap.get(DownloadCityMapDao.class).clone();
        downloadCityDaoConfig.initIdentityScope(type);

        downloadCityMapDao = new DownloadCityMapDao(downloadCityDaoConfig, this);

        registerDao(DownloadCityMap.class, downloadCityMapDao);
    }
    
    public void clear() {
        // Only the cached entities are dropped. Later loads read from the database again.
        downloadCityDaoConfig.clearIdentityScope();
    }

    public DownloadCityMapDao getDownloadCityMapDao() {
        return downloadCityMapDao;
    }

}
