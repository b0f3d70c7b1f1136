/*
 * Mutable holder: each setter stores its argument as given and each getter returns it, with no
 * validation. The strings start as null and the coordinates start at 0.0.
 */
package cn.renrevan.ext;

/**
 * 外部调起 POI 详情的参数：POI id、名称、地址和坐标。
 */
public class RenreVanPoiExtQuery {
    private String poiid;
    private String name;
    private String address;
    /**
     * Coordinates are plain doubles, so an unset value reads as 0.0 and cannot be told apart from
     * a real zero.
     */
    private double latitude;
    private double longitude;

    public RenreVanPoiExtQuery() {
    }

    public String getPoiid() {
        return poiid;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
