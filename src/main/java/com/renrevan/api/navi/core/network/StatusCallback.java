/*
 * Receives an integer status, such as the error code TtsStatsTask reports.
 */
package com.renrevan.api.navi.core.network;

public interface StatusCallback {
    void onResult(int status);
}
