package com.bririza.ae.route;

/**
 * One instruction inside a RouteGuideGroup.
 */
public class RouteGuideSegment {

    public String description;/* 指令信息*/

    public boolean isViaPoint;/* 表明是否为途经点*/

    public int iconType;    /* icon类型 */
}//RouteGuideSegment
