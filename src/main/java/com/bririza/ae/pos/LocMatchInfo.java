package com.bririza.ae.pos;

import java.io.Serializable;

/**
 * Result of matching a position to a road. stPos and st3DPos use the int LocMapPoint form.
 * course3D and elevation apply only when is3DValid says the 3D data is present.
 */
public class LocMatchInfo implements Serializable {
    /**
     * 0:normal converted <br>
     * 1: tollway<br>
     * 2: tunnel<br>
     * 3: both tollway andtunnel<br>
     * 4: underground road<br>
     * 5: both underground road and tollway
     */
    public byte formWay;
    /**
     * 匹配权重
     */
    public int weight;
    /**
     * 路段ID
     */
    public long pathId;

    /**
     * 道路等级
     */
    public byte roadClass;
    /**
     * 道路级别和功能
     */
    public byte linkType;
    /**
     * 方向
     */
    public float course;
    /**
     * 道路方向(弧度)
     */
    public float roadCourse;
    /**
     * 当前link索引
     */
    public int linkCur;
    /**
     * 当前点索引
     */
    public int posCur;
    /**
     * segment number within current map point string
     */
    public int segmCur;
    /**
     * 是否在引导道路上
     */
    public int isOnGuideRoad;
    /**
     * 匹配点坐标
     */
    public LocMapPoint stPos;
    /**
     * 匹配点3D坐标
     */
    public LocMapPoint st3DPos;
    /**
     * 3D信息是否有效
     */
    public int is3DValid;
    /**
     * 3D方向
     */
    public float course3D;
    /**
     * 高程(仰角)
     */
    public float elevation;
}
