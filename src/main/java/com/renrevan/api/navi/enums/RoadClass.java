/*
 * Int codes for road classes, from highway (0) through national, provincial, county and town roads
 * to non-navigable roads (10). The eleven codes are contiguous, so any value outside 0 to 10
 * matches no class.
 */
package com.renrevan.api.navi.enums;

public class RoadClass {

    private RoadClass() {
    }

    /**
     * 高速公路
     */
    public static final int HIGHWAY = 0;

    /**
     * 国道
     */
    public static final int NATIONALWAY = 1;

    /**
     * 省道
     */
    public static final int PROVINCIALWAY = 2;

    /**
     * 县道
     */
    public static final int COUNTYLWAY = 3;

    /**
     * 乡道
     */
    public static final int TOWNWAY = 4;

    /**
     * 县乡村内部道路
     */
    public static final int COUNTYANDTOWNLWAY = 5;

    /**
     * 快速路
     */
    public static final int EXPRESSWAY = 6;

    /**
     * 主要道路
     */
    public static final int MAINWAY = 7;

    /**
     * 次要道路
     */
    public static final int MINORWAY = 8;

    /**
     * 普通道路
     */
    public static final int COMMONWAY = 9;

    /**
     * 非导航道路
     */
    public static final int NONAVIWAY = 10;
}
