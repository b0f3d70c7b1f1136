/*
 * Shared string keys for offline data types and for the actions a list item click can trigger.
 */
package cn.renrevan.offline.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OfflineParams {

    /**
     * These hold the same strings as the OfflineType constants below.
     */
    public static String OFFLINE_MAP = "offline_map";
    public static String OFFLINE_POI = "offline_poi";
    public static String OFFLINE_ROUTE = "offline_route";
    public static final String ITEM_CLICK_TYPE_DOWNLOAD_ALL = "DOWNLOAD_ALL";
    public static final String ITEM_CLICK_TYPE_DOWNLOAD_POI = "DOWNLOAD_POI";
    public static final String ITEM_CLICK_TYPE_DOWNLOAD_ROUTE = "DOWNLOAD_ROUTE";
    public static final String ITEM_CLICK_TYPE_DOWNLOAD = "Download";
    public static final String ITEM_CLICK_TYPE_DEL = "Del";

    public interface OfflineDownloadParam {
        /**
         * Source retention drops the annotation at compile time, so it serves only as a marker in
         * source; its constants stay usable.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface OfflineType{
            String OFFLINE_MAP = "offline_map";
            String OFFLINE_POI = "offline_poi";
            String OFFLINE_ROUTE = "offline_route";
        }
    }

}
