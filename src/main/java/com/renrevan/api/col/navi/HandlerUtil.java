/*
 * Each call builds a new Handler on the main looper, so anything posted to it runs on the main
 * thread.
 */
package com.renrevan.api.col.navi;

import android.os.Handler;
import android.os.Looper;

/** 主线程 Handler，供后台回调切回主线程。 */
public final class HandlerUtil {
    private HandlerUtil() {
    }

    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
