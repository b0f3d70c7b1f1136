/*
 * Int codes that classify a route-restriction or dispatch incident, plus negative codes for
 * incidents dropped before use. The codes 0 to 5 and 7 describe how the route relates to a
 * restricted area or a dispatch target, and 6 is not assigned. The values -1 to -5 are the only
 * negative codes here, so a sign check tells a filtered or invalid incident apart from a
 * classified one.
 */
package com.renrevan.api.navi.enums;

public class NaviIncidentType {

    /**
     * 避让限行区域
     */
    public static final int TYPE_ROUTE_CLOSED_EVENT_START = 0;

    /**
     * 需要绕行限行区域
     */
    public static final int TYPE_ROUTE_CLOSED_EVENT_VIA = 1;

    /**
     * 需要进入限行区域
     */
    public static final int TYPE_ROUTE_CLOSED_EVENT_END = 2;

    /**
     * 出行调度-起终点不限行
     */
    public static final int TYPE_ROUTE_CLOSED_EVENT_OTHER = 3;

    /**
     * 最终路线完全不经过限行的
     */
    public static final int TYPE_OUT_ROUTE_CLOSED_EVENT = 4;

    /**
     * 路线上未经过限行区域
     */
    public static final int TYPE_ROUTE_UNCLOSED_EVENT = 5;

    /**
     * 出行调度-车辆已经到达起点、途经点或者终点
     */
    public static final int TYPE_ROUTE_TARGET_DISPATCH = 7;


    /**
     * 因为状态不通过
     */
    public static final int TYPE_FILTERED_BY_STATE = -2;

    /**
     * 不在路线上
     */
    public static final int TYPE_NOT_ON_PATH = -3;

    /**
     * 因可信度被过滤
     */
    public static final int TYPE_FILTERED_BY_CREDIBILITY = -4;

    /**
     * 因为roadName不相符被认为是无效的轨道播报
     */
    public static final int TYPE_FILTERED_BY_ROADNAME = -5;

    /**
     * -1 marks a tips event as invalid, next to the filter reasons -2 to -5.
     */
    public static final int TIPS_EVENT_INVALID = -1;

    private NaviIncidentType() {
    }

}
