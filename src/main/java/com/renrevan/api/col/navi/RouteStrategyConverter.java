/*
 * Turns a strategy value into per-tab flags, reordering the decoded car flags and passing the
 * motorcycle flags through as decoded.
 */
package com.renrevan.api.col.navi;

/**
 * Splits a route strategy into the four preference tabs of the route page, in tab order, so that
 * RouteOptionHelper rebuilds the same strategy from the saved tabs.
 */
public final class RouteStrategyConverter {

    private RouteStrategyConverter() {
    }

    /** Car tabs: 1 the first option, 2 avoid tolls, 3 avoid highways, 4 highways first. */
    public static boolean[] toCarFlags(int strategy) {
        boolean[] f = NaviStrategyUtil.decodePriorityFlags(strategy);
        // decodePriorityFlags gives cover, very, avoid, power; RouteOptionHelper reads tab 3 as
        // very and tab 2 as avoid.
        return new boolean[]{f[0], f[2], f[1], f[3]};
    }

    public static boolean[] toMotorcycleFlags(int strategy) {
        // Returned exactly as NaviStrategyUtil decodes them, with no reordering.
        return NaviStrategyUtil.decodeMotoFlags(strategy);
    }
}
