/*
 * Shows toasts from any thread, using an application context stored by init(). Calls made before
 * init() or with empty text are dropped silently. Calls from other threads are posted to the main
 * looper.
 */
package com.obrinor.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 全局提示：Application 创建时 init，之后任何线程都可调用
 */
public class ToastHelper {

    private static Context sContext;
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        // Only the application context is kept, so this static field never holds an Activity.
        sContext = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (sContext == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Toasts are created on the main thread: directly when the call is already there,
        // otherwise through sHandler, which is bound to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(sContext, msg, duration).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sContext, msg, duration).show();
                }
            });
        }
    }
}
