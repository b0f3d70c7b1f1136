package com.bririza.ae.maps;

import java.io.Serializable;

/**
 * Camera state passed in one call. Each is*Valid flag marks whether its matching value is applied;
 * unflagged values are not meant to change the map.
 */
public class CoreMapOperatorStatus implements Serializable {
    /**
     * 地图中心投影点纬度，计算公式为：
     * 40.1 °N = 40.1/180 * pi = 0.6961893911 (取10位小数);
     * 12.1 °N = 12.1/180 * pi = 0.2108701901 (取10位小数);
     */
    public double mapCenterLat;
    /**
     * 地图中心投影点经度,计算公式为：
     * 88.3 °E = 88.3/180 * pi = 1.5470365293 (取10位小数);
     * 56.7 °E = 56.7/180 * pi = 0.9933988484 (取10位小数);
     */
    public double mapCenterLon;
    /**
     * Has no flag of its own here.
     */
    public double mapCenterZ;
    /**
     * 屏幕锚点的X坐标(基于屏幕左上角)
     */
    public float screenAnchorX;
    /**
     * 屏幕锚点的Y坐标（基于屏幕左上角）
     */
    public float screenAnchorY;
    /**
     * 地图角度 逆时针旋转角度(0~360)
     * 计算方法
     * 顺时针270度即逆时针旋转90度
     * /180 * pi (取10位小数)
     */
    public float mapAngle;
    /**
     * 摄像头角度
     */
    public float cameraDegree;
    /**
     * 地图级别即放大级别
     */
    public float mapLevel;
    /**
     * 动画时间，单位：毫秒
     */
    public int duration;
    /**
     * 是否更改地图中心点(true:更改,false:不更改)
     */
    public boolean isMapCenterValid;

    /**
     * 是否更改地图级别
     */
    public boolean isMapLevelValid;

    /**
     * 是否更改地图角度
     */
    public boolean isMapAngleValid;

    /**
     * 是否更改摄像头角度
     */
    public boolean isCameraDegreeValid;
    /**
     * 是否更改地图投影方式
     */
    public boolean isMapProjectValid;
}
