/*
 * The self-driving route strategy, with getValue giving 1000 for a single waypoint and 1001 for
 * several waypoints. No lookup from an int back to a strategy is defined.
 */
package com.renrevan.api.navi.enums;

/**
 * 自驾策略
 */
public enum TravelStrategy {

    /**
     * 单途经点
     */
    SINGLE(1000),

    /**
     * 多途经点
     */
    MULTIPLE(1001);

    private int value;

    private TravelStrategy(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
