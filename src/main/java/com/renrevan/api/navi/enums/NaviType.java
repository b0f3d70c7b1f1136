/*
 * Int codes for the navigation mode. NONE (-1) means nothing has been set up yet, and 1 to 3 are
 * GPS, simulated and cruise navigation. 0 is not used.
 */
package com.renrevan.api.navi.enums;

public class NaviType {

    private NaviType() {
    }

    /**
     * 默认值，还未初始化
     */
    public static final int NONE = -1;

    /**
     * GPS导航
     */
    public static final int GPS = 1;

    /**
     * 模拟导航
     */
    public static final int EMULATOR = 2;

    /**
     * 巡航
     */
    public static final int CRUISE = 3;
}
