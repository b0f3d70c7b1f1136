/*
 * Carries the outcome of a merge as an int status plus text. A fresh instance reports status 0,
 * which equals OfflineDataMergeStatus.Success, and a null errorMsg until the setters run.
 */
package com.renrevan.api.navi.offline.model;

public class OfflineDataMergeResult {
    /**
     * 合并增量包结果返回码
     */
    private int mergeStatus;
    /**
     * 合并增量包结果描述
     */
    private String errorMsg;

    public int getMergeStatus() {
        return mergeStatus;
    }

    public void setMergeStatus(int mergeStatus) {
        this.mergeStatus = mergeStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
