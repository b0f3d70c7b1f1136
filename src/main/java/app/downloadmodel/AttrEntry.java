/*
 * Holds one attribute-table entry of a datastore file as mutable strings with plain getters and
 * setters. No value is checked or derived here. setFileName writes the same field as setFile, so
 * getFile returns whichever of the two ran last.
 */
package app.downloadmodel;

/**
 * One table of a datastore file (DownloadDatabase attribute table): the file it is in and
 * where it is put.
 */
public class AttrEntry {
    private String id;
    private String dataId;
    /**
     * Shared by setFile and setFileName; there is no separate file-name field.
     */
    private String file;
    /**
     * Only stored; this class never computes or compares a checksum.
     */
    private String md5;
    private String version;
    private String tableName;
    private String targetPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }

    /** The file the table is in; the same value as {@link #getFile()}. */
    public void setFileName(String fileName) {
        this.file = fileName;
    }
}
