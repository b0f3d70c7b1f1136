/*
 * Int codes naming the routing engine in use. AE8, WTBT, RTBT and E_RTBT take 0 to 3, and -1
 * stands for an engine that is not defined.
 */
package com.renrevan.api.navi.enums;

public class EngineType {

    private EngineType() {
    }

    /**
     * AE8引擎
     */
    public static final int AE8 = 0;

    /**
     * WTBT引擎
     */
    public static final int WTBT = 1;

    /**
     * RTBT引擎
     */
    public static final int RTBT = 2;

    /**
     * E_RTBT引擎
     */
    public static final int E_RTBT = 3;

    /**
     * 未定义的引擎
     */
    public static final int UNKNOWN = -1;
}
