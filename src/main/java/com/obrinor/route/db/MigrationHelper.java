package com.obrinor.route.db;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库升级：表数据先存入临时表，按新结构重建表后把新旧都有的列复制回来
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
            List<String> oldColumns = columns(db, table);
            db.execSQL("DROP TABLE IF EXISTS " + temp);
            if (!oldColumns.isEmpty()) {
                db.execSQL("ALTER TABLE " + table + " RENAME TO " + temp);
            }
            invoke(daoClass, "createTable", db);
            if (oldColumns.isEmpty()) {
                continue;
            }
            List<String> common = new ArrayList<>();
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    common.add(column);
                }
            }
            if (!common.isEmpty()) {
                String cols = "\"" + String.join("\",\"", common) + "\"";
                db.execSQL("INSERT INTO " + table + " (" + cols + ") SELECT " + cols + " FROM " + temp);
            }
            db.execSQL("DROP TABLE " + temp);
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static void invoke(Class<?> daoClass, String name, Database db) {
        try {
            Method method = daoClass.getDeclaredMethod(name, Database.class, boolean.class);
            method.invoke(null, db, true);
        } catch (Exception e) {
            throw new IllegalStateException(name + " " + daoClass.getName(), e);
        }
    }
}
