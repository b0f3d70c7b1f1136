/*
 * Reports a throwable to the SDK logger and prints its stack trace, never throwing itself.
 */
package com.renrevan.api.col.search;

public final class ErrorHandler {

    public static void logError(Throwable e) {
        try {
            SearchLogger.logThrowable(e);
            e.printStackTrace();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
