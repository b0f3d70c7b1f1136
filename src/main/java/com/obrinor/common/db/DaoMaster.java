/*
 * Entry point to the database schema. The constructor registers the four DAO classes, newSession
 * builds sessions over the same database, and static helpers create or drop all four tables.
 * OpenHelper creates the tables the first time the file is opened, and DevOpenHelper handles an
 * upgrade by dropping and recreating them.
 */
package com.obrinor.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库结构（版本 SCHEMA_VERSION）：建表、删表与会话的入口
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * The open helper receives this number. Raising it makes the platform call onUpgrade on
     * devices with an older database file, and under DevOpenHelper that erases all stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * 创建全部表
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new DAO must be added here, in dropAllTables and in the constructor's registrations,
        // or its table or config will be missing.
        CollectInfoDao.createTable(db, ifNotExists);
        SearchHistoryInfoDao.createTable(db, ifNotExists);
        TmcRouteInfoDao.createTable(db, ifNotExists);
        RouteHistoryDao.createTable(db, ifNotExists);
    }

    /**
     * 删除全部表
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        CollectInfoDao.dropTable(db, ifExists);
        SearchHistoryInfoDao.dropTable(db, ifExists);
        TmcRouteInfoDao.dropTable(db, ifExists);
        RouteHistoryDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a raw SQLiteDatabase so the rest of the code works with the greenDAO Database
     * interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration fills daoConfigMap, which the DaoSession constructor looks up by DAO class.
        registerDaoClass(CollectInfoDao.class);
        registerDaoClass(SearchHistoryInfoDao.class);
        registerDaoClass(TmcRouteInfoDao.class);
        registerDaoClass(RouteHistoryDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session scope caches entities per session, so loading the same key twice returns the
        // same object until DaoSession.clear is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 首次打开时建全部表；升级方式由子类决定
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
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * 升级时删掉全部表再重建（数据不保留）
     */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion
                    + " by dropping all tables");
            // ifExists true lets the drop succeed even if a table was never created; onCreate then
            // rebuilds the tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
