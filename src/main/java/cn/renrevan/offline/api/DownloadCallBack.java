/*
 * Listener for the events of one city's download. Every method also receives the data kind, so one
 * implementation can serve several kinds. A size mismatch, an HTTP error and a thrown exception
 * each get their own method.
 */
package cn.renrevan.offline.api;

import cn.renrevan.offline.model.OfflineMapCity;

/**
 * Events of one file download (DownloadThread); fromType is the data kind of the city.
 */
public interface DownloadCallBack {

    void startCallBack(OfflineMapCity city, String fromType);

    /**
     * downloadedSize is passed apart from the city, so it may be newer than the size the city
     * object holds.
     */
    void progressCallBack(OfflineMapCity city, long downloadedSize, String fromType);

    void pauseCallBack(OfflineMapCity city, String fromType);

    void finishedCallBack(OfflineMapCity city, String fromType);

    /** The received size does not match the expected one. */
    void errorCallBack(OfflineMapCity city, String fromType);

    /** The server answered with an HTTP error. */
    void neterror(OfflineMapCity city, int code, String message, String fromType);

    void exceptionCallBack(OfflineMapCity city, String message, String fromType);
}
