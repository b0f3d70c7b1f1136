/*
 * Plain holder linking a city code record to one offline data file's version string, file type and
 * status. fileType and status are stored as raw ints without range checks, so values outside those
 * listed in the class comment pass through unchanged.
 */
package cn.renrevan.api.navi.offline.model;

/**
 * 某城市某类离线导航数据文件的版本信息。fileType 1 到 6 对应 m1、m3、m2、m4_pro、m5a、m5b；
 * status 0 表示没有该数据，2 表示重新生成（已安装）。
 */
public class OfflineDataVersionInfo {

    private OfflineCityCodeInfo cityCodeInfo;
    private String dataVersion;
    private int fileType;
    private int status;

    public OfflineCityCodeInfo getCityCodeInfo() {
        return cityCodeInfo;
    }

    public void setCityCodeInfo(OfflineCityCodeInfo cityCodeInfo) {
        this.cityCodeInfo = cityCodeInfo;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
