/*
 * Opens the greenDAO-generated database and, on a schema upgrade, hands the CollectInfoDao table
 * to MigrationHelper.
 */
package com.obrinor.route.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obrinor.common.db.CollectInfoDao;
import com.obrinor.common.db.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * oldVersion - 升级之前的数据库版本
     * newVersion -需要升级到的数据库版本
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not consulted, so every upgrade runs the same migration,
        // and only CollectInfoDao is passed.
        MigrationHelper.getInstance().migrate(db, CollectInfoDao.class);
    }
}
