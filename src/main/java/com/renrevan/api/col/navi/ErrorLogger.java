/*
 * Every reporting entry point goes to logException, which writes one error line to the Android log
 * under the tag NaviError, labelled className.method, with the stack trace. apply copies
 * AuthConfig's exception-log flag into a static field and rejects a missing context or
 * configuration.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.util.Log;

/**
 * Logs errors caught inside the navigation SDK with the class and method they came from. Logging
 * never throws.
 */
public final class ErrorLogger {
    private static final String TAG = "NaviError";

    private ErrorLogger() {
    }

    public static void logException(Throwable t, String className, String method) {
        try {
            // Wrapped so that a failure inside logging itself cannot escape into the caller's own
            // catch block.
            Log.e(TAG, className + "." + method, t);
        } catch (Throwable ignored) {
        }
    }

    public static void log(Throwable t, String className, String method) {
        logException(t, className, method);
    }

    public static void logError(Throwable t, String className, String method) {
        logException(t, className, method);
    }

    public static void recordException(Throwable t, String className, String method) {
        logException(t, className, method);
    }

    public static void report(Throwable t, String className, String method) {
        logException(t, className, method);
    }

    public static void reportRequestError(Context context, String path, Throwable t) {
        // Logged with "Request" as the class and the request path as the method.
        logException(t, "Request", path);
    }

    private static volatile boolean programLog;

    /** Takes the configuration's flag for uploading caught exceptions. */
    public static void apply(Context context, AuthConfig config) throws ConfigException {
        if (context == null || config == null) {
            throw new ConfigException("no context or configuration");
        }
        programLog = config.isExceptionLogUpdate();
    }
}
