/*
 * Builds a greenDAO session for the all-city database that owns one AllCityCompileDao working over
 * its own copy of the master's DAO config. Rows cached in one session's identity scope therefore
 * stay apart from those of other sessions.
 */
package cn.renrevan.offline.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session over the all-city database; gives the AllCityCompileDao.
 */
public class AllCityCompileDaoSession extends AbstractDaoSession {

    private final DaoConfig allCityCompileDaoConfig;

    private final AllCityCompileDao allCityCompileDao;

    public AllCityCompileDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloned so that initIdentityScope and clear() touch only this session's cache, while the
        // master's shared map entry stays untouched.
        allCityCompileDaoConfig = daoConfigMap.get(AllCityCompileDao.class).clone();
        allCityCompileDaoConfig.initIdentityScope(type);
        allCityCompileDao = new AllCityCompileDao(allCityCompileDaoConfig, this);
        registerDao(AllCityCompile.class, allCityCompileDao);
    }

    public void clear() {
        allCityCompileDaoConfig.clearIdentityScope();
    }

    public AllCityCompileDao getAllCityCompileDao() {
        return allCityCompileDao;
    }
}
