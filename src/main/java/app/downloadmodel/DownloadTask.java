/*
 * Mutable record of one file to download, with plain accessors plus alias setters that map another
 * naming onto the same fields. setGroupId, setLocalPath, setIndex, setState and setDownloadedSize
 * each write an existing field, so both names share one value and the last write wins. Boxed
 * fields read as null until set, while the primitive sizes, progress and failCount start at 0.
 */
package app.downloadmodel;

/**
 * One datastore file to download (DownloadDatabase item table), in the group parentId.
 * DataLoader names some columns differently: groupId is parentId, localPath the dir, index the
 * type, state the download status and downloadedSize the downloaded bytes.
 */
public class DownloadTask {
    private String id;
    private String parentId;
    private String dataId;
    private Integer type;
    private String dir;
    /**
     * Boxed Double, so an unset version is null, and unboxing it before it is set throws a
     * NullPointerException.
     */
    private Double version;
    private String dataDescription;
    private String url;
    /**
     * size, zipSize and downSize are longs that default to 0, so a new task reads as zero bytes
     * downloaded.
     */
    private long size;
    private long zipSize;
    private long downSize;
    private Integer unzip;
    private Integer downStatus;
    /**
     * An Integer here but a String in DataVersion, so the two cannot be swapped without a
     * conversion.
     */
    private Integer isUpdate;
    private String fileName;
    private String md5;
    /**
     * Only changed through the setters; nothing here counts failures or computes progress from
     * downSize.
     */
    private int progress;
    private int failCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public Double getVersion() {
        return version;
    }

    public void setVersion(Double version) {
        this.version = version;
    }

    public String getDataDescription() {
        return dataDescription;
    }

    public void setDataDescription(String dataDescription) {
        this.dataDescription = dataDescription;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getZipSize() {
        return zipSize;
    }

    public void setZipSize(long zipSize) {
        this.zipSize = zipSize;
    }

    public long getDownSize() {
        return downSize;
    }

    public void setDownSize(long downSize) {
        this.downSize = downSize;
    }

    public Integer getUnzip() {
        return unzip;
    }

    public void setUnzip(Integer unzip) {
        this.unzip = unzip;
    }

    public Integer getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(Integer downStatus) {
        this.downStatus = downStatus;
    }

    public Integer getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(Integer isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    /**
     * Writes parentId, so groupId and parentId are one value.
     */
    public void setGroupId(String groupId) {
        this.parentId = groupId;
    }

    /**
     * Writes dir; there is no separate local-path field.
     */
    public void setLocalPath(String localPath) {
        this.dir = localPath;
    }

    /**
     * Stores into type, so setIndex and setType overwrite each other.
     */
    public void setIndex(int index) {
        this.type = index;
    }

    /**
     * Stores into downStatus; the int is autoboxed.
     */
    public void setState(int state) {
        this.downStatus = state;
    }

    /**
     * Takes a boxed Long and unboxes it into downSize, so passing null throws a
     * NullPointerException.
     */
    public void setDownloadedSize(Long downloadedSize) {
        this.downSize = downloadedSize;
    }
}
