/*
 * Download, init and removal callbacks tagged with a source type; OfflineMapManager's handler
 * feeds onDownload.
 */
package cn.renrevan.offline.api;

import cn.renrevan.offline.model.OfflineMapCity;

public interface OfflineDownloadListener {

    void onDownload(int status, String from_type, OfflineMapCity mapCity);

    void onInitComplete(boolean status, String from_type);

    void onRemove(boolean status, String from_type, OfflineMapCity mapCity);

    void onFail(Exception exception);
}
