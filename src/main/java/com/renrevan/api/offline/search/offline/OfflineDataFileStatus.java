/*
 * Integer codes for whether an offline data file's state is unknown, present or absent; no
 * instances are created.
 */
package com.renrevan.api.offline.search.offline;

public class OfflineDataFileStatus {
    /**
     * 离线数据文件状态（未知）
     */
    public static final int Unknown = 0;
    /**
     * 离线数据文件状态（存在）
     */
    public static final int Exist = 1;
    /**
     * 离线数据文件状态（不存在）
     */
    public static final int Absent = 2;

    private OfflineDataFileStatus() {

    }
}
