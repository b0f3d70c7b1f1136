package com.minemap.download.offlinednload;

/**
 * Stand-in for the MineMap offline download library's DownloadListener (not served): the result
 * of a datastore download (app.offlinedata.DataLoader). result is 0 on success and -1 on failure,
 * with errorCode telling why (1 no network, 3 empty catalogue, 5 unreadable catalogue).
 */
public interface DownloadListener {
    void onResult(int result, int errorCode, Object data);
}
