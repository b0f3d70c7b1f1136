/*
 * A plain data holder: each of its eight fields is read and written through its own getter and
 * setter, with no checks and no derived values.
 */
package com.minemap.download.offlinednload;

/**
 * Stand-in for the MineMap offline download library's OfflineRecordInfo (not served): one
 * downloadable file of an offline record, as DownloadDatabase reads it.
 */
public class OfflineRecordInfo {
    private String dataId;
    private long fileSize;
    private long downSize;
    private int status;
    private double version;
    private boolean update;
    private String dataDescription;
    private int type;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownSize() {
        return downSize;
    }

    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getVersion() {
        return version;
    }

    public void setVersion(double version) {
        this.version = version;
    }

    public boolean getUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public String getDataDescription() {
        return dataDescription;
    }

    public void setDataDescription(String dataDescription) {
        this.dataDescription = dataDescription;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
