package cn.renrevan.commons.coordinate;

/**
 * 坐标系类型
 *
 */
public enum CoordType {
    /**
     * WGS84
     */
    WGS84,
    /**
     * 火星坐标
     */
    GCJ02,

    /**
     * 天地图类型
     */
    SG
}
