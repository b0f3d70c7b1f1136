/*
 * Text and icon for one guidance sub-segment, flagged when it is a waypoint.
 */
package cn.renrevan.api.navi.model;

public class RouteGuideSegment {
    public String description;
    public int iconType;
    public boolean isViaPoint;   // 是否是途经点
}
