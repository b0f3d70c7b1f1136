/*
 * Int codes 0 to 4 for travel mode: car, bus, on foot, bike, trunk. SGRouteType numbers car, bike
 * and walk differently.
 */
package cn.renrevan.api.navi.enums;

public class RouteType {
    /**
     * 驾车
     */
    public final static int CAR=0;

    /**
     * 公交
     */
    public final static int BUS=1;

    /**
     * 步行
     */
    public final static int ONFOOT=2;

    /**
     * 自行车
     */
    public final static int BIKE=3;
    /**
     * trunk
     */
    public final static int TRUNK=4;

}
