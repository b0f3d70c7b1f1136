/*
 * Holds one link of a travel route: its coordinate array, length, time, road attributes,
 * traffic-light and fork flags, riding direction and walk type, and speed-limit points. Fields are
 * private with getters only. Bike limits are the only indexed collection and are read one at a
 * time through getBikeLimit.
 */
package com.bririza.ae.route;

public class TravelRouteLink {

    private double[] points;
    private int length;
    private int travelTime;
    private int ownership;
    private int lineType;
    private int naviType;
    private int linkType;
    private int roadType;
    private int roadClass;
    private String roadName;
    private boolean hasTrafficLight;
    private boolean hasForkCross;
    /**
     * This array is read only through getBikeLimit, which bounds the index by bikeLimitCount
     * instead of by the array's length.
     */
    private BikeLimit bikeLimits[];
    private int bikeLimitCount;
    private int bikeDirection;//0 -北
    private int walkType;

    /**
     * get 此link是否有红绿灯
     */
    public boolean hasTrafficLight() {
        return hasTrafficLight;
    }

    /**
     * get 此link是否有岔路口
     */
    public boolean hasForkCross() {
        return hasForkCross;
    }

    /**
     * get 指定序号的限速信息
     *
     * @return BikeLimit结构体
     */
    public BikeLimit getBikeLimit(int count) {
        // The parameter is an index despite its name and must lie in 0..bikeLimitCount-1. With
        // bikeLimitCount 0, every call returns null and the array is never touched.
        if (count >= bikeLimitCount || count < 0) {
            return null;
        }
        return bikeLimits[count];
    }

    /**
     * get 获取限速的数量
     */
    public int getBikeLimitCount() {
        return bikeLimitCount;
    }

    /**
     * get 此段骑行的方向
     */
    public int getBikeDirection() {
        return bikeDirection;
    }

    /**
     * get 此路线骑行的类型
     */
    public int getWalkType() {
        return walkType;
    }

    /**
     * get 此路段的详细类型。
     */
    public int getLineType() {
        return lineType;
    }

    /**
     * 获取导航类型
     */
    public int getNaviType() {
        return naviType;
    }

    /**
     * get 此段link的长度。
     */
    public int getLength() {
        return length;
    }

    /**
     * get 此段link的时间。
     */
    public int getTravelTime() {
        return travelTime;
    }

    /**
     * get 道路名称
     */
    public String getRoadName() {
        return roadName;
    }

    /**
     * get 路段的属性
     */
    public int getLinkType() {
        return linkType;
    }

    /**
     * get 此路段道路等级
     */
    public int getRoadType() {
        return roadType;
    }

    /**
     * get 此路段道路级别属性
     */
    public int getRoadClass() {
        return roadClass;
    }

    /**
     * get 路段的归属
     */
    public int getOwnership() {
        return ownership;
    }

    /**
     * get 此路线的坐标点double数组，经度在前，纬度在后
     */
    public double[] getPoints() {
        // Returns the stored array itself. Coordinates come in longitude-latitude pairs, so n
        // points take 2n values, with longitude at the even indexes.
        return points;
    }
}
