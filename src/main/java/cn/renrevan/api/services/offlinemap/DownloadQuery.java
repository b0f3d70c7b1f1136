/*
 * Mutable holder for one offline download: the area's adCode, the data range and the URL to fetch.
 * Nothing checks that range holds one of the listed values.
 */
package cn.renrevan.api.services.offlinemap;

/**
 * 离线数据下载查询：城市编码、数据范围（map/poi/route）和下载地址。
 */
public class DownloadQuery {
    private String adCode;
    private String range;
    private String url;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
