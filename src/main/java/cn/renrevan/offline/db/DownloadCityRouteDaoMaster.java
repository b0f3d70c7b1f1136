/*
 * Sets up the database that DownloadCityRouteDao works on. It registers that DAO class under
 * schema version 1, creates or drops its table through the DAO's static methods, and hands out
 * sessions that share this master's database and DAO configurations. OpenHelper creates the table
 * when a database is first made, and DevOpenHelper also drops and recreates it on a version
 * upgrade, which discards every stored row. newDevSession chains the steps in order: open a
 * writable database, wrap it in a master, and return a new session.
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
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DownloadCityRouteDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the helper and the master. Raising it makes an existing database run
     * onUpgrade when it is opened.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DownloadCityRouteDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DownloadCityRouteDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Uses false because onCreate runs only on a fresh database, where the table cannot
            // exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops before recreating. IF EXISTS keeps the upgrade from failing when the table is
            // already missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }    

    public static DownloadCityRouteDaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and master over the named database file.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DownloadCityRouteDaoMaster devMaster = new DownloadCityRouteDaoMaster(db);
        return devMaster.newSession();
    }
    
    public DownloadCityRouteDaoMaster(SQLiteDatabase db) {
        // Wraps the plain Android database in greenDAO's Database interface, then delegates to the
        // other constructor.
        this(new StandardDatabase(db));
    }
    
    public DownloadCityRouteDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering the class builds its DaoConfig in daoConfigMap. Each session clones that
        // config, so registration has to happen before newSession is called.
        registerDaoClass(DownloadCityRouteDao.class);
    }
    
    public DownloadCityRouteDaoSession newSession() {
        // Uses a session-wide identity scope by default. The overload below lets the caller choose
        // a different scope type.
        return new DownloadCityRouteDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DownloadCityRouteDaoSession newSession(IdentityScopeType type) {
        return new DownloadCityRouteDaoSession(db, type, daoConfigMap);
    }
    
}
