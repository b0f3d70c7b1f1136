/*
 * Logs a caught throwable's full stack trace as a warning under one fixed tag, without rethrowing
 * it.
 */
package com.obrinor.common.utils;

import android.util.Log;

/**
 * 捕获异常后的统一输出
 */
public class CatchExceptionUtil {

    private static final String TAG = "CatchException";

    public static void normalPrintStackTrace(Throwable e) {
        Log.w(TAG, Log.getStackTraceString(e));
    }
}
