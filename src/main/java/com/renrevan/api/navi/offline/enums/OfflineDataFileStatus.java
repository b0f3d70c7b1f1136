package com.renrevan.api.navi.offline.enums;

/**
 * CoreOfflineDataFileStatus 中携带离线数据文件文件状态判断
 *
 * @STATIC Unknown 未知
 * @STATIC Exist   存在
 * @STATIC Absent  缺失
 */

public class OfflineDataFileStatus {
    /**
     * Unknown is 0x0, so an int field that was never assigned reads as Unknown.
     */
    public static final int Unknown = 0x0;
    public static final int Exist = 0x1;
    public static final int Absent = 0x2;

    private OfflineDataFileStatus() {
    }
}
