/*
 * One turn-by-turn guidance group on a route: icon, name, distance, remaining time, position and
 * sub-segment descriptions.
 */
package cn.renrevan.api.navi.model;

public class RouteGuideGroup {
    /**
     * segCount is set on its own and is not checked against the length of extendSegments here.
     */
    public int segCount;                // 包含的Seg个数
    public RouteGuideSegment[] extendSegments;
    public int iconType;        // 提示方向
    public String groupName;
    public int distance;        // 转向点  距离该转向点/或者本条路的距离
    public int useTime;         // 剩余行驶时间
    public boolean isCrucial;
    public int speed;
    public boolean isViaPoint;   // 本转角信息是否是途经点
    public double latitude;
    public double longitude;
    public int realSegID; // 当前组group内包含的真实有效的segletid
    public int toll;
    public int trafficLightCount;
    public int status; //当前轨迹点状态
}
