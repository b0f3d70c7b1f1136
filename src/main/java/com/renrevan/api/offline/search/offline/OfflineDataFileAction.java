/*
 * Integer codes naming an add, delete or update of an offline data package; the class cannot be
 * instantiated.
 */
package com.renrevan.api.offline.search.offline;

public class OfflineDataFileAction {
    /**
     * 增加离线数据包
     */
    public static final int Add = 1;
    /**
     * 删除离线数据包
     */
    public static final int Delete = 2;
    /**
     * 更新离线数据包
     */
    public static final int Update = 3;

    private OfflineDataFileAction() {

    }
}
