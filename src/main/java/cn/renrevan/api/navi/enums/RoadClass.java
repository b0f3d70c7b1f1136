/*
 * Int codes 0 to 10 for road class, from highway down to non-navigable road. These are plain ints,
 * so any value is accepted where they are used.
 */
package cn.renrevan.api.navi.enums;

/**
 * Value 5 names county and town roads together, while 3 and 4 name each of them separately.
 */
public class RoadClass {

    /**
     *  高速公路
     */

    public  final static int HIGHWAY= 0;
    /**
     *  国道
     */
    public  final static int NATIONALWAY= 1;
    /**
     *  省道
     */
    public  final static int PROVINCIALWAY= 2;
    /**
     *  县道
     */
    public  final static int COUNTYLWAY= 3;
    /**
     *  乡道
     */
    public  final static int TOWNWAY= 4;
    /**
     *  县道与乡道
     */

    public  final static int COUNTYANDTOWNLWAY= 5;
    /**
     * 快速路
     */
    public  final static int EXPRESSWAY= 6;
    /**
     * 主路
     */
    public  final static int MAINWAY= 7;
    /**
     *  次要道路
     */
    public  final static int MINORWAY= 8;
    /**
     *  普通道路
     */
    public  final static int COMMONWAY= 9;
    /**
     *  非导航道路
     */
    public  final static int NONAVIWAY= 10;

}
