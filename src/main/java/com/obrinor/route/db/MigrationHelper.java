/*
 * Upgrades greenDAO tables without losing data. For each DAO class in turn, an existing table is
 * renamed to a _TEMP copy and the table is created fresh from the DAO's current schema. Columns
 * present in both tables are then copied over and the copy is dropped. Example: old columns A, B,
 * C and new A, B, D copy A and B; D is filled as for a new row, and C's data is lost. No
 * transaction is opened here.
 */
package com.obrinor.route.db;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据库升级时保留数据：按新结构重建各表，并把新旧表共有的列搬回来
 */
public class MigrationHelper {

    private static final MigrationHelper INSTANCE = new MigrationHelper();

    public static MigrationHelper getInstance() {
        return INSTANCE;
    }

    @SafeVarargs
    public final void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            boolean existed = tableExists(db, table);
            if (existed) {
                // Clears a copy left by an earlier run that stopped midway, so the rename cannot
                // clash.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            // This runs for missing tables too, so a new DAO simply gets its table.
            createTable(db, daoClass);
            if (existed) {
                List<String> kept = new ArrayList<>(Arrays.asList(config.allColumns));
                // retainAll uses String.equals, so column names must match exactly, case included.
                kept.retainAll(columns(db, temp));
                if (!kept.isEmpty()) {
                    // Names are double-quoted and comma-joined, giving "A","B".
                    String list = "\"" + String.join("\",\"", kept) + "\"";
                    db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
                }
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table})) {
            return cursor.moveToFirst();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows but still gives the column names.
        try (Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null)) {
            return Arrays.asList(cursor.getColumnNames());
        }
    }

    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // Calls the DAO's static createTable(Database, boolean). false means no IF NOT EXISTS,
            // which works because the old table was renamed away.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
        } catch (Exception e) {
            // A failure here leaves the old rows in the _TEMP table.
            throw new IllegalStateException("Cannot create the table of " + daoClass.getName(), e);
        }
    }
}
