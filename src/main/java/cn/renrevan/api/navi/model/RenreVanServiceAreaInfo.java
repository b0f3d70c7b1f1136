/*
 * Read-only view over inherited NaviFacility fields; getCoordinate builds a new NaviLatLng from
 * lat and lon on every call.
 */
package cn.renrevan.api.navi.model;

/**
 * 前方服务区、收费站：名称、类型、坐标和剩余距离（米）。
 */
public class RenreVanServiceAreaInfo extends NaviFacility {

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getRemainDist() {
        return remainDist;
    }

    public NaviLatLng getCoordinate() {
        return new NaviLatLng(lat, lon);
    }
}
