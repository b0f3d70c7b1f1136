/*
 * Callback for log records, which implementations can tell apart by their type field.
 */
package com.renrevan.api.offline.search.log;

public interface OfflineSearchLogger {

    void onLog(LoggerInfo info);
}
