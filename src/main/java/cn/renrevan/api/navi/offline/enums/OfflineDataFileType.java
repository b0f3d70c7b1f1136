/*
 * Integer codes for the kinds of offline data file, numbered one to six. Values 1 to 3 are also
 * used by OfflineDataFileAction, so a bare int does not say which set it belongs to.
 */
package cn.renrevan.api.navi.offline.enums;

/**
 * 离线文件类型
 */

public class OfflineDataFileType {
    /**
     * 地图文件类型
     */
    public static final int CoreOfflineDataFileTypeMap = 0x01;

    /**
     * POI文件类型
     */
    public static final int CoreOfflineDataFileTypePOI = 0x02;

    /**
     * 路径规划和引导文件类型
     */
    public static final int CoreOfflineDataFileTypeRoute = 0x03;

    /**
     * 3D文件类型
     */
    public static final int CoreOfflineDataFileType3D = 0x04;

    /**
     * JV数据
     */
    public static final int CoreOfflineDataFileTypeJV = 0x05;

    /**
     * JVLink数据
     */
    public static final int CoreOfflineDataFileTypeJVLink = 0x06;

    /**
     * Private constructor keeps this a constant holder.
     */
    private OfflineDataFileType() {

    }
}
