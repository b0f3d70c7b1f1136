/*
 * Callbacks for update work: result codes with messages for download, removal and merge, plus a
 * per-adcode file lookup.
 */
package cn.renrevan.offline.api;

import java.util.ArrayList;
import java.util.Map;

public interface OfflineUpdateListener {
    void onDownload(int code, String message);

    void onRemove(int code, String message);

    void onDataMerge(int code, String message);

    Map<String, Object> getCityFile(ArrayList<String> adcodes);
}
