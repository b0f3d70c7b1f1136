package com.minemap.download.offlinednload;

/**
 * Stand-in for the MineMap offline download library's OfflineRecord (not served): a named
 * group of downloadable files, as DownloadDatabase reads it.
 */
public class OfflineRecord {
    private String recordId;
    private String name;
    private int type;
    private OfflineRecordInfo[] offlineRecordInfos;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OfflineRecordInfo[] getOfflineRecordInfos() {
        return offlineRecordInfos;
    }

    public void setOfflineRecordInfos(OfflineRecordInfo[] offlineRecordInfos) {
        this.offlineRecordInfos = offlineRecordInfos;
    }
}
