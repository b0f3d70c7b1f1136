/*
 * String codes for bus route strategies, used to fill request parameters. The codes are digit
 * strings rather than ints, so they are passed on as text, and each trailing comment names the
 * strategy.
 */
package com.obrinor.route.model;

/**
 * 公交策略信息
 * 用于参数赋值
 */
public class BusRouteTask {

    public static final String Busroute_fast = "0"; // 最快捷

    public static final String Busroute_fee = "1"; // 最经济

    public static final String Busroute_leastexchange = "2";// 最少换乘

    public static final String Busroute_leastwalk = "3";// 最少步行

    public static final String Busroute_comfortable = "4";// 最舒适

    public static final String Busroute_no_subway = "5"; // 不坐地铁

    public static final String Busroute_only_subway = "7"; // 只坐地铁

    public static final String Busroute_leasttime = "8";// 最短时间

}
