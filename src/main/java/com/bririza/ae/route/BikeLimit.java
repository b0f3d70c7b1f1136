package com.bririza.ae.route;

/**
 * type 19 marks a speed limit entry; other values are not described here.
 */
public class BikeLimit {

    public double longitude;//建议限速坐标点的经度
    public double latitude;//建议限速坐标点的纬度
    public int type; //type:19 代表限速
    public int distance; //distance,代表限速的距离

}
