package com.renrevan.api.navi.offline.enums;

/***********************************************************************
 * @Static Add			系统新增文件
 * @Static Delete		系统删除文件
 * @Static Update		系统更新文件
 ***********************************************************************/
public class OfflineDataFileAction {
    /**
     * Values run 1 to 3 with no zero, so an unset int matches no action.
     */
    public static final int Add = 0x1;
    public static final int Delete = 0x2;
    public static final int Update = 0x3;

    private OfflineDataFileAction() {
    }

}
