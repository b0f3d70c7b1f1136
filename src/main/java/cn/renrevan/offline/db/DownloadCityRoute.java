/*
 * Carries one downloaded map's record in ten nullable fields: id, city and download status codes,
 * download URL, checksum, version, total and downloaded sizes, publish time and file name. The
 * field names, their types and the full constructor's parameter order match the columns that
 * DownloadCityPoiDao reads and writes, but nothing in this class touches a database.
 */
package cn.renrevan.offline.db;

public class DownloadCityRoute {
    /** 地图ID **/
    private Long id;

    /** 地图状态 **/
    private Integer cityStatus;

    /** 地图下载地址 **/
    private String mapUrl;

    /** 地图md5 **/
    private String mapMd5;

    /** 地图版本号 **/
    private String mapVersionNum;

    /** 地图下载状态 **/
    private Integer mapDownloadStatus;

    /** 地图总大小**/
    private Long mapTotalSize;

    /** 地图下载大小 **/
    private Long mapDownloadedSize;

    /** 地图发布时间 **/
    private Long mapTime;

    /** 地图文件名称 **/
    private String fileName;

    /**
     * Stores each argument as given, nulls included, with no checks; the order is id, cityStatus,
     * mapUrl, mapMd5, mapVersionNum, mapDownloadStatus, mapTotalSize, mapDownloadedSize, mapTime,
     * fileName.
     */
    public DownloadCityRoute(Long id, Integer cityStatus, String mapUrl, String mapMd5,
                             String mapVersionNum, Integer mapDownloadStatus, Long mapTotalSize,
                             Long mapDownloadedSize, Long mapTime, String fileName) {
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
     * The no-arg constructor leaves the key null and sets zero defaults for the numeric fields.
     */
    public DownloadCityRoute() {
        initDownloadCity();
    }

    /**
     * mapTime is not assigned here, so after the no-arg constructor it stays null while the other
     * numeric fields read 0.
     */
    private void initDownloadCity() {
        // A null id lets SQLite assign a rowid when a DAO inserts this record.
        this.id = null;
        this.cityStatus = 0;
        this.mapUrl = null;
        this.mapMd5 = null;
        this.mapVersionNum = null;
        this.mapDownloadStatus = 0;
        this.mapTotalSize = 0l;
        this.mapDownloadedSize = 0l;
        this.fileName = null;
    }
    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCityStatus() {
        return cityStatus;
    }

    public void setCityStatus(Integer cityStatus) {
        this.cityStatus = cityStatus;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public String getMapMd5() {
        return mapMd5;
    }

    public void setMapMd5(String mapMd5) {
        this.mapMd5 = mapMd5;
    }

    public String getMapVersionNum() {
        return mapVersionNum;
    }

    public void setMapVersionNum(String mapVersionNum) {
        this.mapVersionNum = mapVersionNum;
    }

    public Integer getMapDownloadStatus() {
        return mapDownloadStatus;
    }

    public void setMapDownloadStatus(Integer mapDownloadStatus) {
        this.mapDownloadStatus = mapDownloadStatus;
    }

    public Long getMapTotalSize() {
        return mapTotalSize;
    }

    public void setMapTotalSize(Long mapTotalSize) {
        this.mapTotalSize = mapTotalSize;
    }

    public Long getMapDownloadedSize() {
        return mapDownloadedSize;
    }

    /**
     * No check ties this value to mapTotalSize; any value, including null or a larger one, is
     * stored.
     */
    public void setMapDownloadedSize(Long mapDownloadedSize) {
        this.mapDownloadedSize = mapDownloadedSize;
    }

    public Long getMapTime() {
        return mapTime;
    }

    public void setMapTime(Long mapTime) {
        this.mapTime = mapTime;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
