package com.renrevan.api.navi.enums;

public class SGGISNaviRouteNotifyDataType {
	/**
	 * Prevents instances. The codes skip from 5 to 20, so the dispatch codes and the status codes
	 * are two separate ranges.
	 */
	private SGGISNaviRouteNotifyDataType() {}

	/**
     *  1：避让限行区域
     */
	public static final int AVOID_RESTRICT_AREA = 1;
    /**
     * 调度 ，数据中 typeName值为restrict_area
     */
    public static final int FORBIDDEN_AREA = 2;
    /**
     * 调度 ，数据中 typeName值为road_closed
     */
    public static final int ROAD_CLOSED_AREA = 3;
    /**
     * 调度 ，数据中 typeName值为jam_area
     */
    public static final int AVOID_JAM_AREA = 4;
    /**
     * 调度 ，数据中 typeName值为dispatch
     */
    public static final int DISPATCH = 5;

    /**
     * 切换主路线
     */
    public static final int CHANGE_MAIN_ROUTE = 20;

    /**
     * GPS信号弱
     */
    public static final int GPS_SIGNAL_WEAK = 21;
}
