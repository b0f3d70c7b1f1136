/*
 * Int codes for the turn and maneuver icons shown during guidance. Driving maneuvers, roundabout
 * variants and arrival points take the low codes, while walking connectors (crosswalks, stairs,
 * lifts, ferries, subway, building entry and exit) and vehicle clearance warnings follow. Each
 * code from 0 to 54 is used exactly once, so a code read back from guidance data maps to a single
 * constant.
 */
package com.renrevan.api.navi.enums;

public class IconType {

    /**
     * Zero means no icon, which sets it apart from DEFAULT (1), the generic icon.
     */
    public static final int NONE = 0;

    public static final int DEFAULT = 1;

    public static final int LEFT = 2;

    public static final int RIGHT = 3;

    public static final int LEFT_FRONT = 4;

    public static final int RIGHT_FRONT = 5;

    public static final int LEFT_BACK = 6;

    public static final int RIGHT_BACK = 7;

    public static final int LEFT_TURN_AROUND = 8;

    public static final int STRAIGHT = 9;

    public static final int ARRIVED_WAYPOINT = 10;

    public static final int ENTER_ROUNDABOUT = 11;

    public static final int OUT_ROUNDABOUT = 12;

    public static final int ARRIVED_SERVICE_AREA = 13;

    public static final int ARRIVED_TOLLGATE = 14;

    public static final int ARRIVED_DESTINATION = 15;

    public static final int ARRIVED_TUNNEL = 16;

    /**
     * Codes 17 and 18 cover roundabouts driven on the left, separate from ENTER_ROUNDABOUT and
     * OUT_ROUNDABOUT (11 and 12).
     */
    public static final int ENTRY_LEFT_RING = 17; // 靠左环岛

    public static final int LEAVE_LEFT_RING = 18; // 离开靠左环岛

    public static final int U_TURN_RIGHT = 19; // 右UTurn

    public static final int SPECIAL_CONTINUE = 20; // 环岛Continue

    /**
     * Codes 21 to 28 are two blocks of four: the ring-style roundabout with left, right, straight
     * and U-turn exits, then the same four exits for the left-hand roundabout.
     */
    public static final int ENTRY_RING_LEFT = 21; // 中国式环岛 左转

    public static final int ENTRY_RING_RIGHT = 22; //中国式环岛 右转

    public static final int ENTRY_RING_CONTINUE = 23;//中国式环岛 直走

    public static final int ENTRY_RING_UTURN = 24; //中国式环岛 掉头

    public static final int ENTRY_LEFT_RING_LEFT = 25; // 左靠环岛 左转

    public static final int ENTRY_LEFT_RING_RIGHT = 26; // 左靠环岛 右转

    public static final int ENTRY_LEFT_RING_CONTINUE = 27; // 左靠环岛 继续通行

    public static final int ENTRY_LEFTRINGU_TURN = 28; // 左靠环岛 掉头

    /**
     * From 29 on, the codes describe walking connectors and facilities rather than turns.
     */
    public static final int CROSSWALK = 29; // 人行道

    public static final int OVERPASS = 30; // 步行天桥

    public static final int UNDERPASS = 31; // 地下通道

    public static final int SQUARE = 32; // 广场

    public static final int PARK = 33; // 公园、园区、小区

    public static final int STAIRCASE = 34; // 扶梯、步行梯、楼梯、台阶

    public static final int LIFT = 35; // 电梯

    public static final int CABLEWAY = 36; // 缆车、索道

    public static final int SKY_CHANNEL = 37; // 空中通道

    public static final int CHANNEL = 38; // 动道 / 水道

    public static final int WALK_ROAD = 39; // 行道

    public static final int CRUISE_ROUTE = 40; // 巡航路线

    public static final int SIGHTSEEING_BUSLINE = 41; // 观光巴士

    public static final int SLIDEWAY = 42; // 滑道

    public static final int LADDER = 43; // 梯子

    public static final int SLOPE = 44; // 坡道

    public static final int BRIDGE = 45; // 桥

    public static final int FERRY = 46; // 渡口

    public static final int SUBWAY = 47; // 地铁

    public static final int ENTER_BUILDING = 48; // 进入大楼/地库 进入建筑物

    public static final int LEAVE_BUILDING = 49; // 离开大楼/地库 离开建筑物

    public static final int BY_ELEVATOR = 50; // 乘电梯

    public static final int BY_STAIR = 51; // 乘梯

    public static final int BY_ESCALATOR = 52; // 乘扶梯

    /**
     * The last two codes (53 and 54) flag restrictions on vehicle type or overhead clearance along
     * the route.
     */
    public static final int LOW_TRAFFIC_CROSS = 53; // 车型受限

    public static final int LOW_CROSS = 54; // 低净空通道

    private IconType() {
    }
}
