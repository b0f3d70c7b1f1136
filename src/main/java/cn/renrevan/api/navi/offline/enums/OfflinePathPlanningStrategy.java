/*
 * Integer codes for offline route planning strategies. The values 10, 11 and 14 are not
 * consecutive, so a range check from 10 to 14 would also accept the unnamed values 12 and 13.
 */
package cn.renrevan.api.navi.offline.enums;

/**
 * 离线路径规划策略
 */

public class OfflinePathPlanningStrategy {
    /**
     * 默认策略
     */
    public static final int MULTIPLE_DEFAULT = 10;

    /**
     * 距离优先策略
     */
    public static final int MULTIPLE_PRIORITISE_DISTANCE = 11;

    /**
     * 规避代价策略
     */
    public static final int MULTIPLE_AVOID_COST = 14;

    /**
     * Blocks instantiation.
     */
    private OfflinePathPlanningStrategy() {

    }
}
