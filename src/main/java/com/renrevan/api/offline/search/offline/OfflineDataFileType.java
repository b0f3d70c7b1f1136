/*
 * Integer codes from 1 to 6 naming the kind of offline data file: 2D map, POI, road network, 3D
 * map, JV and JV link data.
 */
package com.renrevan.api.offline.search.offline;

public class OfflineDataFileType {
    /**
     * 离线地图文件类型（离线二维地图数据）
     */
    public static final int CoreOfflineDataFileTypeMap = 1;
    /**
     * 离线地图文件类型（离线POI数据）
     */
    public static final int CoreOfflineDataFileTypePOI = 2;
    /**
     * 离线地图文件类型（离线路网数据）
     */
    public static final int CoreOfflineDataFileTypeRoute = 3;
    /**
     * 离线地图文件类型（离线三维地图数据）
     */
    public static final int CoreOfflineDataFileType3D = 4;
    /**
     * 离线地图文件类型（离线JV数据）
     */
    public static final int CoreOfflineDataFileTypeJV = 5;
    /**
     * 离线地图文件类型（离线JV链接数据）
     */
    public static final int CoreOfflineDataFileTypeJVLink = 6;

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private OfflineDataFileType() {

    }
}
