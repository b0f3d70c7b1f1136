/*
 * A mutable record for one city map download: status codes, download URL, MD5, version, sizes,
 * time and file name. The full constructor takes every field as given, while the no-argument one
 * starts from fixed defaults. The accessors read and write fields with no checks.
 */
package cn.renrevan.offline.db;

public class DownloadCityPoi {
    // 地图ID
    private Long id;
    // 地图状态
    private Integer cityStatus;
    // 地图下载地址
    private String mapUrl;
    // 地图MD5值
    private String mapMd5;
    // 地图版本号
    private String mapVersionNum;
    // 地图下载状态
    private Integer mapDownloadStatus;
    // 地图包大小
    private Long mapTotalSize;
    // 已下载大小
    private Long mapDownloadedSize;
    // 地图时间
    private Long mapTime;
    // 文件名
    private String fileName;

    /**
     * Values are stored exactly as passed, nulls included. Nothing checks, for example, that the
     * downloaded size stays within the total size.
     */
    public DownloadCityPoi(Long id, Integer cityStatus, String mapUrl, String mapMd5, String mapVersionNum, Integer mapDownloadStatus, Long mapTotalSize, Long mapDownloadedSize, Long mapTime, String fileName) {
        this.id = id;
        this.cityStatus = cityStatus;
        this.mapUrl = mapUrl;
        this.mapMd5 = mapMd5;
        this.mapVersionNum = mapVersionNum;
        this.mapDownloadStatus = mapDownloadStatus;
        this.mapTotalSize = mapTotalSize;
        this.mapDownloadedSize = mapDownloadedSize;
        this.mapTime = mapTime;
        this.fileName = fileName;
    }

    /**
     * The no-argument form starts with id null, other numeric fields at zero and text fields null,
     * rather than all null.
     */
    public DownloadCityPoi() {
        initDownloadCityPoi();
    }

    private void initDownloadCityPoi() {
        // The id stays null, so code that treats a null id as "not yet stored"
        // will let the database assign a key.
        this.id = null;
        // Setting the status and size fields to 0 rather than null means their getters return
        // values that can be unboxed without a NullPointerException. mapTime is not assigned here
        // and keeps the default null.
        this.cityStatus = 0;
        this.mapUrl = null;
        this.mapMd5 = null;
        this.mapVersionNum = null;
        this.mapDownloadStatus = 0;
        this.mapTotalSize = 0L;
        this.mapDownloadedSize = 0L;
        this.fileName = null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCityStatus() {
        return this.cityStatus;
    }

    public void setCityStatus(Integer cityStatus) {
        this.cityStatus = cityStatus;
    }

    public String getMapUrl() {
        return this.mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public String getMapMd5() {
        return this.mapMd5;
    }

    public void setMapMd5(String mapMd5) {
        this.mapMd5 = mapMd5;
    }

    public String getMapVersionNum() {
        return this.mapVersionNum;
    }

    public void setMapVersionNum(String mapVersionNum) {
        this.mapVersionNum = mapVersionNum;
    }

    public Integer getMapDownloadStatus() {
        return this.mapDownloadStatus;
    }

    public void setMapDownloadStatus(Integer mapDownloadStatus) {
        this.mapDownloadStatus = mapDownloadStatus;
    }

    /**
     * This returns the boxed value. Unboxing it throws if the full constructor or setMapTotalSize
     * stored null.
     */
    public Long getMapTotalSize() {
        return this.mapTotalSize;
    }

    public void setMapTotalSize(Long mapTotalSize) {
        this.mapTotalSize = mapTotalSize;
    }

    public Long getMapDownloadedSize() {
        return this.mapDownloadedSize;
    }

    public void setMapDownloadedSize(Long mapDownloadedSize) {
        this.mapDownloadedSize = mapDownloadedSize;
    }

    /**
     * Even after the no-argument constructor this can return null, because initialization leaves
     * the field unset.
     */
    public Long getMapTime() {
        return this.mapTime;
    }

    public void setMapTime(Long mapTime) {
        this.mapTime = mapTime;
    }

    public String getFileName() {
        return this.fileName;
    }

    /**
     * Any value is accepted, including null or an empty string.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
