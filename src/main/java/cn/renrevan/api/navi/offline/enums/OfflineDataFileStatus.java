/*
 * Integer codes for whether an offline data file exists, with zero meaning the status is not
 * known.
 */
package cn.renrevan.api.navi.offline.enums;

/**
 * 离线数据文件的状态
 */

public class OfflineDataFileStatus {
    /**
     * 未知状态
     */
    public static final int Unknown = 0;

    /**
     * 文件已存在
     */
    public static final int Exist = 1;

    /**
     * 文件不存在
     */
    public static final int Absent = 2;

    /**
     * Private; the class is never instantiated.
     */
    private OfflineDataFileStatus() {

    }

}
