package com.bririza.ae.route;

/**
 * segCount is meant to match the length of extendSegments. distance is in metres.
 */
public class RouteGuideGroup {

    public String groupName;        /* 导航分组名 */

    public int iconType;            /* icon类型 */

    public RouteGuideSegment extendSegments[]; /* 分组信息(扩展段)*/

    public boolean isViaPoint;      /* 表明是否为途经点*/

    public int status;              /* 交通事件 */
    public int segCount;            /* 扩展段个数 */

    public double longitude;        /* 经度 */

    public double latitude;         /* 纬度*/

    public int realSegID;           /* 真实分组号 */

    public int distance;    //以米为单位

    public int useTime;

    public int toll;        //收费路段

    public boolean isCrucial;//是否关键导航点

    public int trafficLightCount;//红绿灯个数

    public int speed;//平均速度

}
