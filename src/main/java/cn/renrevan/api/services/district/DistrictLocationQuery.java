/*
 * Holds the parameters for a district lookup by coordinate: a "longitude,latitude" text, how many
 * sub-levels to return (default 1) and whether centers and boundaries are included (default
 * false). DistrictSearch reads these through the getters when it builds its location requests.
 */
package cn.renrevan.api.services.district;

import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.TextUtils;

import java.util.Locale;

public class DistrictLocationQuery {
    /**
     * 行政区边界坐标点，经纬度之间用“,”分隔
     */
    private String location;

    /**
     * 可选值:1、2、3等数字，并以此类推
     * 1:下发1级
     * 2:下发2级
     * 以此类推
     */
    private int subdistrict = 1;
    /**
     * 控制是否下发行政区中心点经纬度和行政区边界
     * true
     * false
     */
    private boolean extension = false;


    public DistrictLocationQuery() {

    }

    /**
     * 获取下级行政区级数，不填默认为1级行政区
     *
     * @return
     */
    public int getSubdistrict() {
        return subdistrict;
    }

    public void setSubdistrict(int subdistrict) {
        this.subdistrict = subdistrict;
    }

    /**
     * 控制是否下发行政区中心点经纬度和行政区边界
     */
    public boolean isExtension() {
        return extension;
    }

    /**
     * 设置是否下发行政区中心点经纬度和行政区边界坐标
     */
    public void setExtension(boolean extension) {
        this.extension = extension;
    }

    /**
     * Stays null until setLocation is called, and DistrictSearch passes it unchanged into the
     * location parameter.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        // Keeps the point only as "lon,lat" text, not as a Point. Longitude goes through
        // TextUtils.formatCoordinate, while latitude is written with %s as it is. A null location
        // throws NullPointerException.
        this.location = String.format(Locale.US, "%s,%s", TextUtils.formatCoordinate(location.longitude()), location.latitude());
    }
}
