/*
 * Plain bean for a DOWNLOAD_CITY row that holds values and has no logic. Every field is boxed, so
 * any column can be read back as null.
 */
package cn.renrevan.offline.db;

/**
 * One row of the downloaded offline map table (DownloadCityMapDao, table DOWNLOAD_CITY): the city's
 * adcode as id, its state, file, version, sizes and bounding box.
 */
public class DownloadCityMap {
    /**
     * Boxed, so unlike a primitive it can hold null.
     */
    private Long id;
    /**
     * cityStatus and mapDownloadStatus are two separate codes, and this class gives neither of
     * them a meaning or a range.
     */
    private Integer cityStatus;
    private String mapUrl;
    private String mapMd5;
    private String mapVersionNum;
    private Integer mapDownloadStatus;
    /**
     * mapTotalSize and mapDownloadedSize are kept as two separate values, and nothing here checks
     * that the downloaded size stays within the total.
     */
    private Long mapTotalSize;
    private Long mapDownloadedSize;
    private Long mapTime;
    /**
     * The four bounds are set one by one, and nothing here checks that minx is at most maxx or
     * that miny is at most maxy.
     */
    private Double minx;
    private Double miny;
    private Double maxx;
    private Double maxy;
    private String fileName;

    /**
     * Leaves every field null, so the setters fill the row one column at a time.
     */
    public DownloadCityMap() {
    }

    /**
     * Takes the fourteen values in the order the fields are declared, so adding or moving a column
     * means changing this order and every caller together.
     */
    public DownloadCityMap(Long id, Integer cityStatus, String mapUrl, String mapMd5, String mapVersionNum, Integer mapDownloadStatus, Long mapTotalSize, Long mapDownloadedSize, Long mapTime, Double minx, Double miny, Double maxx, Double maxy, String fileName) {
        this.id = id;
        this.cityStatus = cityStatus;
        this.mapUrl = mapUrl;
        this.mapMd5 = mapMd5;
        this.mapVersionNum = mapVersionNum;
        this.mapDownloadStatus = mapDownloadStatus;
        this.mapTotalSize = mapTotalSize;
        this.mapDownloadedSize = mapDownloadedSize;
        this.mapTime = mapTime;
        this.minx = minx;
        this.miny = miny;
        this.maxx = maxx;
        this.maxy = maxy;
        this.fileName = fileName;
    }

    public Long getId() {
        return id;
    }

    /**
     * Stores the value as given, null included, and the other setters behave the same way.
     */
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

    public void setMapDownloadedSize(Long mapDownloadedSize) {
        this.mapDownloadedSize = mapDownloadedSize;
    }

    public Long getMapTime() {
        return mapTime;
    }

    public void setMapTime(Long mapTime) {
        this.mapTime = mapTime;
    }

    public Double getMinx() {
        return minx;
    }

    public void setMinx(Double minx) {
        this.minx = minx;
    }

    public Double getMiny() {
        return miny;
    }

    public void setMiny(Double miny) {
        this.miny = miny;
    }

    public Double getMaxx() {
        return maxx;
    }

    public void setMaxx(Double maxx) {
        this.maxx = maxx;
    }

    public Double getMaxy() {
        return maxy;
    }

    public void setMaxy(Double maxy) {
        this.maxy = maxy;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
