/*
 * Turns one guidance group from the route engine's RouteGuideGroup into a plain bean with a name,
 * length, time, traffic-light count, icon type, entry coordinate and a list of segment beans built
 * from the group's extended segments. After construction, every field can be read or replaced
 * through getters and setters.
 */
package com.renrevan.api.navi.model;

import com.bririza.ae.route.RouteGuideGroup;
import com.bririza.ae.route.RouteGuideSegment;

import java.util.ArrayList;
import java.util.List;

public class SGGISNaviRouteGuideGroup {

	public SGGISNaviRouteGuideGroup(){
	}

	public SGGISNaviRouteGuideGroup(RouteGuideGroup routeGuideGroup){
		this.groupName = routeGuideGroup.groupName;
		// The source's distance and useTime become groupLen and groupTime with no unit conversion.
		this.groupLen = routeGuideGroup.distance;
		groupTime = routeGuideGroup.useTime;
		this.groupTrafficLightsCount = routeGuideGroup.trafficLightCount;
		this.groupIconType = routeGuideGroup.iconType;
		this.groupEnterCoord = new NaviLatLng(routeGuideGroup.latitude, routeGuideGroup.longitude);
		// A null segment array leaves the list empty, and null entries are skipped, so the list
		// can hold fewer items than the source array.
		if (routeGuideGroup.extendSegments != null) {
			for (RouteGuideSegment routeGuideSegment : routeGuideGroup.extendSegments) {
				if (routeGuideSegment != null) {
					segments.add(new SGGISNaviRouteGuideSegment(routeGuideSegment));
				}
			}
		}
	}

	private String groupName;
	private int groupLen;
	private int groupTrafficLightsCount;
	private int groupIconType;
	/**
	 * Starts empty so the constructor can append to it, and getSegments gives an empty list rather
	 * than null until setSegments replaces it.
	 */
	private List<SGGISNaviRouteGuideSegment> segments = new ArrayList<SGGISNaviRouteGuideSegment>();
	private NaviLatLng groupEnterCoord;
	private int groupTime;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getGroupLen() {
		return groupLen;
	}

	public void setGroupLen(int groupLen) {
		this.groupLen = groupLen;
	}

	public int getTrafficLightsCount() {
		return groupTrafficLightsCount;
	}

	public void setTrafficLightsCount(int groupTrafficLightsCount) {
		this.groupTrafficLightsCount = groupTrafficLightsCount;
	}

	public int getGroupIconType() {
		return groupIconType;
	}

	public void setGroupIconType(int groupIconType) {
		this.groupIconType = groupIconType;
	}

	/**
	 * Returns the stored list itself, so a caller's changes show up in this group.
	 */
	public List<SGGISNaviRouteGuideSegment> getSegments() {
		return segments;
	}

	public void setSegments(List<SGGISNaviRouteGuideSegment> segments) {
		this.segments = segments;
	}

	public NaviLatLng getGroupEnterCoord() {
		return groupEnterCoord;
	}

	public void setGroupEnterCoord(NaviLatLng groupEnterCoord) {
		this.groupEnterCoord = groupEnterCoord;
	}

	public int getGroupTime() {
		return groupTime;
	}

	public void setGroupTime(int groupTime) {
		this.groupTime = groupTime;
	}
}
