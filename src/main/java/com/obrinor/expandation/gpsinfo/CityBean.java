/*
 * Holds one city's code, name and coordinates, plus the distance and bearing from the current
 * position that CityRadarHelper fills in.
 */
package com.obrinor.expandation.gpsinfo;

/**
 * 城市坐标数据
 */
public class CityBean {
    public int FID;
    public String adcode;
    public String adname;
    public double lat;
    public double lon;
    public double dis;
    public double bearing;
}
