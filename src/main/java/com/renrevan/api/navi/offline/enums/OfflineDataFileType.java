package com.renrevan.api.navi.offline.enums;

/**
 * 离线数据文件类型
 *
 * @STATIC CoreOfflineDataFileTypeMap   地图文件
 * @STATIC CoreOfflineDataFileTypePOI   POI文件
 * @STATIC CoreOfflineDataFileTypeRoute 路线文件
 * @STATIC CoreOfflineDataFileType3D    3D文件
 * @STATIC CoreOfflineDataFileTypeJV    JV文件
 * @STATIC CoreOfflineDataFileTypeJVLink JV关联文件
 */
public class OfflineDataFileType {
    /**
     * Values run 1 to 6 without gaps and without 0; a zero type matches none of them, and a new
     * type needs an unused number.
     */
    public static final int CoreOfflineDataFileTypeMap = 0x1;
    public static final int CoreOfflineDataFileTypePOI = 0x2;
    public static final int CoreOfflineDataFileTypeRoute = 0x3;
    public static final int CoreOfflineDataFileType3D = 0x4;
    public static final int CoreOfflineDataFileTypeJV = 0x5;
    public static final int CoreOfflineDataFileTypeJVLink = 0x6;

    private OfflineDataFileType() {

    }
}
