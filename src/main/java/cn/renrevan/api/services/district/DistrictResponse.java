/*
 * Wraps the reply envelope of the district query. status, info and infocode arrive as strings, and
 * data is null whenever the reply carries no result.
 */
package cn.renrevan.api.services.district;

/**
 * 行政区域查询应答：{"status","info","infocode","data":{DistrictResult}}。
 */
public class DistrictResponse {
    private String status;
    private String info;
    private String infocode;
    private DistrictResult data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getInfocode() {
        return infocode;
    }

    public DistrictResult getData() {
        return data;
    }
}
