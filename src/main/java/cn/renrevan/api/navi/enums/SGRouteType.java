/*
 * Route kinds numbered 1 car, 2 bike, 3 walk, unlike RouteType's 0, 3 and 2.
 */
package cn.renrevan.api.navi.enums;

public class SGRouteType {
    /**
     * 驾车
     */
    public final static int CAR=1;

    /**
     * 自行车
     */
    public final static int BIKE=2;

    /**
     * 步行
     */
    public final static int WALK=3;




}
