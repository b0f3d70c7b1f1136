package com.bririza.ae.route;

/**
 * lat comes before lon here, the reverse of the double arrays in the link classes.
 */
public class LineIconPoint {

    public double lat;//纬度
    public double lon;//经度
    public int type;     //图标类型
}
