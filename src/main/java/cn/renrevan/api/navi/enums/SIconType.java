/*
 * Int codes for the maneuver icon of a guidance step, running without gaps from 0 (none) to 54, so
 * a table indexed by code needs 55 entries. Values 1 to 9 cover the default icon, the turn
 * directions and straight ahead. Values 10 to 16 mostly mark arrivals (waypoint, service area,
 * tollgate, destination, tunnel), with 11 and 12 for entering and leaving a roundabout. Values 17
 * to 28 are roundabout variants, including left-hand roundabouts. Values 29 to 54 cover walking
 * features such as crosswalks, stairs, lifts, ferries, subway segments and building doors. U-turns
 * appear at 8 (left), 19 (right), 24 (in a roundabout) and 28 (in a left-hand roundabout).
 */
package cn.renrevan.api.navi.enums;

/**
 * These are constants only, with no lookup or validation. A value outside 0 to 54 has no name
 * here, and whatever reads these ints has to decide how to show it.
 */
public class SIconType {

    /**
     *无
     */
    public  final static int NONE=0;
    /**
     *导航路径默认图标类型
     */
    public  final static int DEFAULT=1;
    /**
     *导航路径向左
     */
    public  final static int LEFT=2;
    /**
     *导航路径向右
     */
    public  final static int RIGHT=3;
    /**
     *左前方
     */
    public  final static int LEFT_FRONT=4;
    /**
     *右前方
     */
    public  final static int RIGHT_FRONT=5;
    /**
     *左后方
     */
    public  final static int LEFT_BACK=6;
    /**
     *右后方
     */
    public  final static int RIGHT_BACK=7;
    /**
     *左转掉头
     */
    public  final static int LEFT_TURN_AROUND=8;
    /**
     *直行
     */
    public  final static int STRAIGHT=9;

    /**
     * 到达途经点
     */
    public  final static int ARRIVED_WAYPOINT=10;

    //环岛
    /**
     *进入环岛
     */
    public  final static int ENTER_ROUNDABOUT=11;

    /**
     *离开环岛
     */
    public  final static int OUT_ROUNDABOUT=12;

    /**
     *到达服务区
     */
    public  final static int ARRIVED_SERVICE_AREA=13;

    /**
     *到达收费站
     */
    public  final static int ARRIVED_TOLLGATE=14;

    /**
     *到达目的地
     */
    public  final static int ARRIVED_DESTINATION=15;

    /**
     *到达隧道
     */
    public  final static int ARRIVED_TUNNEL=16;

    /**
     *进入左环岛
     */
    public  final static int ENTRY_LEFT_RING=17;

    /**
     *离开左环岛
     */
    public  final static int LEAVE_LEFT_RING=18;

    /**
     *右转掉头
     */
    public  final static int U_TURN_RIGHT=19;

    /**
     *特殊直行
     */
    public  final static int SPECIAL_CONTINUE=20;

    /**
     *进入环岛左转
     */
    public  final static int ENTRY_RING_LEFT=21;

    /**
     *进入环岛右转
     */
    public  final static int ENTRY_RING_RIGHT=22;

    /**
     *进入环岛继续
     */
    public  final static int ENTRY_RING_CONTINUE=23;

    /**
     *进入环岛调头
     */
    public  final static int ENTRY_RING_UTURN=24;

    /**
     *进入左环岛左转
     */
    public  final static int ENTRY_LEFT_RING_LEFT=25;

    /**
     *进入左环岛右转
     */
    public  final static int ENTRY_LEFT_RING_RIGHT=26;

    /**
     *进入左环岛直行
     */
    public  final static int ENTRY_LEFT_RING_CONTINUE=27;

    /**
     *进入左环岛调头
     */
    public  final static int ENTRY_LEFTRINGU_TURN=28;

    /**
     *人行横道
     */
    public  final static int CROSSWALK=29;

    /**
     *立交桥
     */
    public  final static int OVERPASS=30;

    /**
     *地下通道
     */
    public  final static int UNDERPASS=31;

    /**
     *广场
     */
    public  final static int SQUARE=32;

    /**
     *停车场
     */
    public  final static int PARK=33;

    /**
     *楼梯
     */
    public  final static int STAIRCASE=34;

    /**
     *电梯
     */
    public  final static int LIFT=35;

    /**
     *索道
     */
    public  final static int CABLEWAY=36;

    /**
     *空中廊道
     */
    public  final static int SKY_CHANNEL=37;

    /**
     *通道
     */
    public  final static int CHANNEL=38;

    /**
     *步行街道路
     */
    public  final static int WALK_ROAD=39;

    /**
     *观光巡航路线
     */
    public  final static int CRUISE_ROUTE=40;

    /**
     *观光车路线
     */
    public  final static int SIGHTSEEING_BUSLINE=41;

    /**
     *滑道
     */
    public  final static int SLIDEWAY=42;

    /**
     *梯道
     */
    public  final static int LADDER=43;

    /**
     *坡道
     */
    public  final static int SLOPE=44;

    /**
     *桥
     */
    public  final static int BRIDGE=45;

    /**
     *渡船
     */
    public  final static int FERRY=46;

    /**
     *地铁路段
     */
    public  final static int SUBWAY=47;

    /**
     *进入楼宇门
     */
    public  final static int ENTER_BUILDING=48;

    /**
     *离开楼宇门
     */
    public  final static int LEAVE_BUILDING=49;

    /**
     *搭乘电梯
     */
    public  final static int BY_ELEVATOR=50;

    /**
     *搭乘楼梯
     */
    public  final static int BY_STAIR=51;

    /**
     *搭乘自动扶梯
     */
    public  final static int BY_ESCALATOR=52;

    /**
     *不经过封闭地下通道
     */
    public  final static int LOW_TRAFFIC_CROSS=53;

    /**
     *经过人行天桥或地下通道
     */
    public  final static int LOW_CROSS=54;







}
