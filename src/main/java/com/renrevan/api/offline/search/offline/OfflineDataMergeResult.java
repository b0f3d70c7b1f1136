/*
 * Holds the outcome of an offline data merge: an integer status code and an error message.
 */
package com.renrevan.api.offline.search.offline;

import com.bririza.offline.search.jbinding.JBindingInclude;

@JBindingInclude
public class OfflineDataMergeResult {
    private int mergeStatus;
    /**
     * Starts as an empty string rather than null, so callers get a non-null message unless one is
     * set to null.
     */
    private String errorMsg = "";

    public int getMergeStatus() {
        return this.mergeStatus;
    }

    public void setMergeStatus(int mergeStatus) {
        this.mergeStatus = mergeStatus;
    }


    public String getErrorMsg() {
        return this.errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
