package com.bririza.ae.route;

/**
 * Traffic status is documented as -1 to 4, but the getter lists only -1 to 2, so callers should
 * allow for 3 and 4.
 */
public class RouteLink {
    /**
     * 交通状态(堵车、畅通等) <br>
     * 0：畅通<br>
     * 1：缓慢<br>
     * 2：堵车<br>
     * 3：阻断<br>
     * 4：封闭<br>
     * -1：无信息<br>
     */
    private int status;
    private int speed;     //行车速度
    private int length;     //link的长度
    private int time;
    private String roadName;//道路名称
    private int linkType;//路段属性
    private int linkRoadClass;//对应道路编码
    private int linkOwnership;//道路归属
    /**
     * Longitude and latitude values alternate, so the array length is twice the point count.
     */
    private double[] linkCoor;//导航坐标点
    private int linkFormWay;
    private boolean hasTrafficLights;

    /**
     * 获取路段的类型属性
     */
    public int getLinkType() {
        return linkType;
    }

    /**
     * 获取路段的名称
     */
    public String getLinkRoadName() {
        return roadName;
    }

    /**
     * 获取此link的交通状态
     * <p>
     * -1：无信息<br>
     * 0：畅通<br>
     * 1：缓慢<br>
     * 2：拥堵<br>
     */
    public int getTrafficStatus() {
        return status;
    }

    /**
     * 获取此link的车速
     */
    public int getSpeed() {
        return speed;
    }

    /**
     * 获取此link的时间
     */
    public int getTime() {
        return time;
    }

    /**
     * 获取路段的导航点  double数组，经纬度顺序排序
     */
    public double[] getLinkCoor() {
        return linkCoor;
    }

    /**
     * 获取道路归属 <br>
     * 0省道路段<br>
     * 1国道路段<br>
     * 2高速路段<br>
     * 3高架路段<br>
     * 4县道路段<br>
     * 5乡道路段<br>
     * 6城际路段<br>
     * 7城市路段<br>
     */
    public int getLinkOwnership() {
        // Ownership codes differ from the getLinkRoadClass codes. For example, 2 means a highway
        // here but a national road there, so the two must not be compared.
        return linkOwnership;
    }

    /**
     * 获取对应道路编码<br>
     * 0乡道;<br>
     * 1省道;<br>
     * 2国道;<br>
     * 3高速;<br>
     * 4县道;<br>
     * 5城市路;<br>
     * 6城际路;<br>
     * 7高架路;<br>
     */
    public int getLinkRoadClass() {
        return linkRoadClass;
    }

    /**
     * 此路段是否有红绿灯
     */
    public boolean haveTrafficLights() {
        return hasTrafficLights;
    }

    /**
     * 获取线路类型 <br>
     * 0	一般道路 <br>
     * 1	收费道路<br>
     * 2	隧道道路<br>
     * 3	收费隧道<br>
     * 4	地下道路<br>
     * 5	收费地下道路<br>
     */
    public int getLinkFormWay() {
        return linkFormWay;
    }

    /**
     * 获取当前link的长度，单位：m
     */
    public int getLength() {
        return length;
    }

}
