/*
 * Holds the single DownloadCityPoiDao for one unit of work, with its own copy of the DAO
 * configuration and identity scope.
 */
package cn.renrevan.offline.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadCityPoiDaoSession extends AbstractDaoSession {

    private final DaoConfig downloadCityPoiDaoConfig;

    private final DownloadCityPoiDao downloadCityPoiDao;

    public DownloadCityPoiDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, 
            DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so each session gets a separate identity scope; the map must
        // contain the entry the master's constructor registered.
        downloadCityPoiDaoConfig = daoConfigMap.get(DownloadCityPoiDao.class).clone();
        downloadCityPoiDaoConfig.initIdentityScope(type);

        downloadCityPoiDao = new DownloadCityPoiDao(downloadCityPoiDaoConfig, this);

        registerDao(DownloadCityPoi.class, downloadCityPoiDao);
    }
    
    public void clear() {
        // Empties this session's identity scope only; the stored rows and other sessions are
        // untouched.
        downloadCityPoiDaoConfig.clearIdentityScope();
    }

    public DownloadCityPoiDao getDownloadCityPoiDao() {
        return downloadCityPoiDao;
    }

}
