/*
 * Holds the offline route-planning strategy codes 10, 11 and 14 as int constants in a class that
 * cannot be instantiated.
 */
package com.renrevan.api.navi.offline.enums;

/**
 * 离线策略
 * @static MULTIPLE_DEFAULT 默认
 * @static MULTIPLE_PRIORITISE_DISTANCE 距离优先
 * */

public class OfflinePathPlanningStrategy {

    public static final int MULTIPLE_DEFAULT = 0xA;
    public static final int MULTIPLE_PRIORITISE_DISTANCE = 0xB;
    public static final int MULTIPLE_AVOID_COST = 0xE;

    private OfflinePathPlanningStrategy() {
    }
}
