/*
 * Carries one position fix: its source and sub-source types, double longitude and latitude,
 * altitude, heading, accuracy and speed, plus a flag for already-offset coordinates. Unlike
 * LocMapPoint, it stores coordinates as doubles and is not Serializable.
 */
package com.bririza.ae.pos;

public class LocationInfo {
    /**
     * 对应原始定位结构中的type(LocInfo/CoolLoc)，标识定位来源
     */
    public int sourType;
    /**
     * 对应原始定位结构中的type(LocInfo/CoolLoc)，标识GPS定位来源(0:GPS定位；2:基站定位;3:Wifi定位)
     */
    public int subSourType;
    /**
     * 是否加密的坐标（抽偏后的）
     */
    public boolean isEncrypted;
    /**
     * 对应原始定位结构中的nLon(LocInfo/CoolLoc)
     */
    public double lon;
    /**
     * 对应原始定位结构中的nLat(LocInfo/CoolLoc)
     */
    public double lat;
    /**
     * 单位米
     */
    public float alt;
    /**
     * 对应原始定位结构中的nCrs(LocInfo/CoolLoc)，单位:度
     * 北0，顺时针旋转
     */
    public float course;
    /**
     * 对应原始定位结构中的NAccu(LocInfo/CoolLoc),单位:米
     */
    public float accuracy;
    /**
     * 对应原始定位结构中的nSpeed(LocInfo/CoolLoc)，单位:米/秒
     */
    public float speed;
}
