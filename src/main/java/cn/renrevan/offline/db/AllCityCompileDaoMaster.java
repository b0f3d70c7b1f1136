/*
 * Describes and opens the single-table all-city schema with greenDAO. The static helpers create or
 * drop the table, and the master registers the DAO class against one database at SCHEMA_VERSION.
 * Each newSession call hands that registration to a fresh AllCityCompileDaoSession. DevOpenHelper
 * calls the helpers when the database is first created or when its version changes.
 */
package cn.renrevan.offline.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Schema of the all-city database (allcitycompile_v1.db): one table, ALL_CITY_COMPILE.
 */
public class AllCityCompileDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and DevOpenHelper; raising it makes DevOpenHelper.onUpgrade wipe
     * the table and build it again.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        AllCityCompileDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        AllCityCompileDao.dropTable(db, ifExists);
    }

    public AllCityCompileDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public AllCityCompileDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AllCityCompileDao.class);
    }

    @Override
    public AllCityCompileDaoSession newSession() {
        // The default scope is Session, so within one session a row that is loaded twice comes
        // back as the same object.
        return new AllCityCompileDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public AllCityCompileDaoSession newSession(IdentityScopeType type) {
        return new AllCityCompileDaoSession(db, type, daoConfigMap);
    }

    /** Creates the table on a new database and drops and recreates it on a schema change. */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every stored row is lost on any version change, and onCreate then rebuilds the table
            // empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
