/*
 * Holds version information for the global offline database file. Every field, size included, is
 * kept as a string exactly as received, so numeric use needs parsing. No value is validated, and
 * no digest check against md5 happens here.
 */
package cn.renrevan.api.navi.offline;

/**
 * 全局离线数据库文件的版本信息：大小、下载路径、数据格式、版本号和 MD5。
 */
public class GlobaldbBean {

    private String size;
    private String path;
    private String dataformat;
    private String version;
    private String md5;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDataformat() {
        return dataformat;
    }

    public void setDataformat(String dataformat) {
        this.dataformat = dataformat;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
