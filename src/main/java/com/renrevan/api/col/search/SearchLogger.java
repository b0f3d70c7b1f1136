/*
 * Forwards throwables and text messages to the SDK logger set in OfflineServiceSettings, doing
 * nothing when none is set.
 */
package com.renrevan.api.col.search;

import com.renrevan.api.offline.search.core.OfflineServiceSettings;
import com.renrevan.api.offline.search.log.SGGISExceptionLoggerInfo;
import com.renrevan.api.offline.search.log.SGGISStrInfo;

public final class SearchLogger {
    

    /**
     * Any failure while logging is printed and swallowed, so callers never get an exception from
     * here.
     */
    public static void logThrowable(Throwable e) {
        try {
            if (OfflineServiceSettings.getInstance().getSDKLogger() != null) {
                OfflineServiceSettings.getInstance().getSDKLogger().onLog(new SGGISExceptionLoggerInfo(e));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Uses the same guard as logThrowable, wrapping the text in SGGISStrInfo.
     */
    public static void logMessage(String msg) {
        try {
            if (OfflineServiceSettings.getInstance().getSDKLogger() != null) {
                OfflineServiceSettings.getInstance().getSDKLogger().onLog(new SGGISStrInfo(msg));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
