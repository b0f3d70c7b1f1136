/*
 * Opens the DOWNLOAD_CITY database at schema version 1 and hands out sessions for it. The
 * constructor registers DownloadCityMapDao, and every session clones the config stored for that
 * DAO. OpenHelper creates the table on first open. DevOpenHelper, on a version change, drops the
 * table and recreates it, so stored rows are lost. newDevSession chains helper, writable database,
 * master and session in one call.
 */
package cn.renrevan.offline.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DownloadCityMapDaoMaster extends AbstractDaoMaster {
    /**
     * Raising this value makes existing database files go through onUpgrade. With DevOpenHelper,
     * that erases every row.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DownloadCityMapDao.createTable(db, ifNotExists);
    }

     /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DownloadCityMapDao.dropTable(db, ifExists);
    }

    public static DownloadCityMapDaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper. getWritableDb creates or upgrades the file as needed
        // before the master wraps it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DownloadCityMapDaoMaster daoMaster = new DownloadCityMapDaoMaster(db);
        return daoMaster.newSession();
    }

    public DownloadCityMapDaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database adapter and then uses the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public DownloadCityMapDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration must happen here, before any newSession call. Sessions look up this DAO's
        // config in daoConfigMap and would not find it otherwise.
        registerDaoClass(DownloadCityMapDao.class);
    }

    @Override
    public DownloadCityMapDaoSession newSession() {
        // The Session scope caches loaded entities by key for the life of the session, so loading
        // the same id twice returns the same object.
        return new DownloadCityMapDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DownloadCityMapDaoSession newSession(IdentityScopeType type) {
        return new DownloadCityMapDaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only for a new database, so the table is absent and a plain CREATE is
            // enough.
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
            // IF EXISTS lets the upgrade succeed even if the table is already gone. onCreate then
            // rebuilds it empty at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
