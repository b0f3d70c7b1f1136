/*
 * A read-only holder for one version record. Only getters exist, so a new instance gives null for
 * the city and version and 0 for the type and status.
 */
package com.renrevan.api.offline.search.offline;

/**
 * The version of one kind of offline data (fileType) of a city, as the offline engine reports it;
 * status is an OfflineDataFileStatus (Exist, Absent, or Unknown for a kind it does not hold).
 */
public class OfflineDataVersionInfo {
    private OfflineCityCodeInfo cityCodeInfo;
    private String dataVersion;
    private int fileType;
    private int status;

    public OfflineCityCodeInfo getCityCodeInfo() {
        return cityCodeInfo;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public int getFileType() {
        return fileType;
    }

    public int getStatus() {
        return status;
    }
}
