/*
 * Integer codes for the action to apply to checked offline data files, kept as plain constants
 * rather than an enum.
 */
package cn.renrevan.api.navi.offline.enums;

/**
 * 离线数据文件操作选项
 */

public class OfflineDataFileAction {
    /**
     * 添加所有检查到的、满足条件的文件
     */
    public static final int Add = 0x01;

    /**
     * 删除所有检查到的文件
     */
    public static final int Delete = 0x02;

    /**
     * 更新所有检查到的、存在的文件
     */
    public static final int Update = 0x03;

    /**
     * Private so the class serves only as a constant holder.
     */
    private OfflineDataFileAction() {
    }
}
