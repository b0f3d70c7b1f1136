/*
 * Int codes for traffic conditions on a road. 0 is unknown, and 1 to 4 rise from smooth through
 * slow and jammed to fully blocked, so a higher code means heavier congestion.
 */
package com.renrevan.api.navi.enums;

public class TrafficStatus {

    private TrafficStatus() {
    }

    /**
     * 未知
     */
    public static final int UNKNOWN = 0;

    /**
     * 通畅
     */
    public static final int SMOOTH = 1;

    /**
     * 缓慢 (堵车)
     */
    public static final int SLOW = 2;

    /**
     * 拥挤 （大量堵车）
     */
    public static final int JAM = 3;

    /**
     * 锁死 （无法移动）
     */
    public static final int VERY_JAM = 4;
}
