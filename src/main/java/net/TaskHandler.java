/*
 * One operation, cancel, which stops a download and takes a DownloadListener.
 */
package net;

import com.minemap.download.offlinednload.DownloadListener;

/**
 * A running datastore file download (kept in AppConfig.taskMap) that can be cancelled.
 */
public interface TaskHandler {
    void cancel(DownloadListener listener);
}
