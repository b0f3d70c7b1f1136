/*
 * Mutable result of an offline data merge, pairing an integer status with an error message text.
 */
package cn.renrevan.api.navi.offline.model;

/**
 * 离线数据合并结果信息
 */

public class OfflineDataMergeResult {
    /**
     * 合并结果
     */
    private int mergeStatus;

    /**
     * 错误信息
     */
    private String errorMsg;

    public int getMergeStatus() {
        return mergeStatus;
    }

    public void setMergeStatus(int mergeStatus) {
        this.mergeStatus = mergeStatus;
    }

    /**
     * Null until setErrorMsg is called, because the class supplies no default text.
     */
    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
