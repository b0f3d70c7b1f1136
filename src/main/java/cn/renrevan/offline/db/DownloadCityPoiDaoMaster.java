/*
 * Sets up the database that holds the DOWNLOAD_CITY table and hands out sessions for it. The
 * constructor registers DownloadCityPoiDao with the base class, which builds the DAO configuration
 * that each new DownloadCityPoiDaoSession copies. The static methods create or drop the table, and
 * the nested open helpers call them when the database file is first created or its schema version
 * changes.
 */
package cn.renrevan.offline.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DownloadCityPoiDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; raising it makes an existing database run onUpgrade, which in
     * DevOpenHelper deletes all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DownloadCityPoiDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DownloadCityPoiDao.dropTable(db, ifExists);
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
            // false is used because onCreate runs only for a new database, where the table does
            // not exist yet.
            DownloadCityPoiDaoMaster.createAllTables(db, false);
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
            // Drops and recreates the table whatever the two version numbers are, so no row
            // survives an upgrade.
            DownloadCityPoiDaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Opens or creates the named database for writing through the dropping helper and returns a
     * session with the Session identity scope.
     */
    public static DownloadCityPoiDaoSession newDevSession(Context context, String name) {
        DatabaseOpenHelper helper = new DevOpenHelper(context, name);
        Database db = helper.getWritableDb();
        DownloadCityPoiDaoMaster daoMaster = new DownloadCityPoiDaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DownloadCityPoiDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DownloadCityPoiDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Without this registration, the session constructor would find no config for the DAO in
        // daoConfigMap.
        registerDaoClass(DownloadCityPoiDao.class);
    }
    
    public DownloadCityPoiDaoSession newSession() {
        return new DownloadCityPoiDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DownloadCityPoiDaoSession newSession(IdentityScopeType type) {
        return new DownloadCityPoiDaoSession(db, type, daoConfigMap);
    }    
}
