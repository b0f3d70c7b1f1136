/*
 * Lazily builds one instance that holds a session on the writable database, and returns it on
 * every later call. getInstance is synchronized, so concurrent first calls still create only one
 * instance, and the context passed after the first call is ignored.
 */
package com.obrinor.search.db;

import android.content.Context;

import com.obrinor.common.db.DaoMaster;
import com.obrinor.common.db.DaoSession;

/**
 * Opens the search history database once per process and hands out its session (the search
 * history DAO lives in it).
 */
public class GreenDaoManager {
    private static final String DB_NAME = "search_history.db";
    private static GreenDaoManager mInstance;

    private final DaoSession mDaoSession;

    private GreenDaoManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // The writable database is opened here, on the thread of the first getInstance call.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized GreenDaoManager getInstance(Context context) {
        if (mInstance == null) {
            // The application context is kept rather than the caller's, so the singleton does not
            // hold on to an activity.
            mInstance = new GreenDaoManager(context.getApplicationContext());
        }
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
