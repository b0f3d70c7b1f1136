/*
 * Int codes for the navigation mode: -1 none, 1 GPS, 2 emulator, 3 cruise. No constant is 0.
 */
package cn.renrevan.api.navi.enums;

public class BririZaType {

    /**
     * 没有导航类型
     */
    public final static int NONE=-1;

    /**
     * GPS 导航
     */
    public final static int GPS=1;

    /**
     * 模拟导航
     */
    public final static int EMULATOR=2;

    /**
     * 巡航导航
     */
    public final static int CRUISE=3;

}
