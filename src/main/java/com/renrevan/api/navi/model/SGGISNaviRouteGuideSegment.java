/*
 * Carries one guidance step of a SGGISNaviRouteGuideGroup: its icon type, text description and
 * whether it arrives at a via point.
 */
package com.renrevan.api.navi.model;

import com.bririza.ae.route.RouteGuideSegment;

public class SGGISNaviRouteGuideSegment {

	public SGGISNaviRouteGuideSegment(){}

	/**
	 * Copies the icon type and description as they are and maps the engine's isViaPoint flag onto
	 * isArriveWayPoint.
	 */
	public SGGISNaviRouteGuideSegment(RouteGuideSegment routeGuideSegment) {
		this.stepIconType = routeGuideSegment.iconType;
		this.description = routeGuideSegment.description;
		this.isArriveWayPoint = routeGuideSegment.isViaPoint;
	}

	private int stepIconType;
	private String description;
	private boolean isArriveWayPoint;

	public int getStepIconType() {
		return stepIconType;
	}

	public void setStepIconType(int stepIconType) {
		this.stepIconType = stepIconType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isArriveWayPoint() {
		return isArriveWayPoint;
	}

	public void setArriveWayPoint(boolean isArriveWayPoint) {
		this.isArriveWayPoint = isArriveWayPoint;
	}
	
}
