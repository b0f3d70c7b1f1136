package cn.renrevan.offline.api;

import java.util.ArrayList;
import java.util.Map;

/**
 * Callbacks for update and merge progress; each one gets an int code and a string.
 */
public interface OfflineUpdateListener {
    void onDownload(int paramInt, String paramString);

    void onRemove(int paramInt, String paramString);

    void onDataMerge(int paramInt, String paramString);

    /**
     * Maps each requested string to an object; what goes in the map is decided by the implementer.
     */
    Map<String, Object> getCityFile(ArrayList<String> paramArrayList);
}
