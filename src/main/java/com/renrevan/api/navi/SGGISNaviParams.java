/*
 * Holds one navigation request: endpoints, waypoints, navigation type, page type, theme, route
 * strategy, car info, an extra Bundle and display flags. Setters other than setDrawBackUpOverlay
 * and setShowVoiceSetings return this, so calls can be chained. SGGISNaviPage reads the object
 * when launching and keeps it as its current params for later getters. The setters that take a
 * Context write to FeatureFlags storage instead of fields. Their settings therefore outlast this
 * object and apply to other requests too.
 */
package com.renrevan.api.navi;

import android.content.Context;
import android.os.Bundle;

import com.renrevan.api.col.navi.FeatureFlags;
import com.renrevan.api.maps.model.Poi;
import com.renrevan.api.navi.model.NaviPoi;
import com.renrevan.api.navi.model.SGGISCarInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Field defaults describe a driving route page with the blue theme. Most display flags start on,
 * while traffic, the second action and the voice assist start off.
 */
public class SGGISNaviParams {
	private SGGISNaviType mType = SGGISNaviType.DRIVER;
	private NaviPoi start;
	private NaviPoi end;
	private List<NaviPoi> wayPoints;
	private SGGISPageType mPageType = SGGISPageType.ROUTE;
	/**
	 * Sent to the activity as "navi_mode", but only when the page type is NAVI.
	 */
	private int mNaviType = 1;
	private SGGISNaviTheme mTheme = SGGISNaviTheme.BLUE;
	/**
	 * -1 is the default when no strategy is set. It is passed through to the launch log.
	 */
	private int mRouteStrategy = -1;
	/**
	 * When non-null, this Bundle is used as the launch data, so the launch adds its keys into the
	 * caller's Bundle.
	 */
	private Bundle bundle;
	private SGGISCarInfo carInfo;
	private boolean showCrossImage = true;
	private boolean showRouteStrategyPreferenceView = true;
	private boolean isTrafficEnabled = false;
	private boolean isNeedCalculateRouteWhenPresent = true;
	private boolean isNeedDestroyDriveManagerInstanceWhenNaviExit = true;
	private boolean isShowExitNaviDialog = true;
	private boolean isUseInnerVoice = true;
	private boolean isMultipleRouteNaviMode = true;
	private boolean isDrawBackUpOverlay = true;
	private int requestCode = 0;
	private boolean isSecondAction = false;
	private boolean isShowVoiceAssistEnable = false;
	
	public boolean isDrawBackUpOverlay() {
		return isDrawBackUpOverlay;
	}

	public void setDrawBackUpOverlay(boolean isDrawBackUpOverlay) {
		this.isDrawBackUpOverlay = isDrawBackUpOverlay;
	}

	public SGGISNaviParams(){
	};

	/**
	 * Only the end is set. Start and the waypoint list stay null; the launch accepts a null
	 * waypoint list and puts a null start into the Bundle.
	 */
	public SGGISNaviParams(Poi end) {
		super();
		this.end = new NaviPoi(end);
	}

	/**
	 * Each Poi is wrapped in a NaviPoi. A null via gives an empty waypoint list, not null.
	 */
	public SGGISNaviParams(Poi start, List<Poi> via, Poi end, SGGISNaviType type) {
		super();
		this.start = new NaviPoi(start);
		List<NaviPoi> list = new ArrayList<NaviPoi>();
		if (via != null) {
			for (Poi poi : via) {
				list.add(new NaviPoi(poi));
			}
		}
		this.wayPoints = list;
		this.end = new NaviPoi(end);
		mType = type;
	}
	
	/**
	 * Same as the four-argument constructor, and also sets the page type, for example NAVI for
	 * direct navigation.
	 */
	public SGGISNaviParams(Poi start, List<Poi> via, Poi end, SGGISNaviType type, SGGISPageType pageType) {
		super();
		this.start = new NaviPoi(start);
		List<NaviPoi> list = new ArrayList<NaviPoi>();
		if (via != null) {
			for (Poi poi : via) {
				list.add(new NaviPoi(poi));
			}
		}
		this.wayPoints = list;
		this.end = new NaviPoi(end);
		mType = type;
		this.mPageType = pageType;
	}

	public SGGISNaviType getNaviType() {
		return mType;
	}
	
	public SGGISPageType getPageType() {
		return mPageType;
	}

	public SGGISNaviParams setNaviMode(int navi) {
		mNaviType = navi;
		return this;
	}

	public int getNaviMode() {
		return mNaviType;
	}

	public NaviPoi getEnd() {
		return end;
	}

	public NaviPoi getStart() {
		return start;
	}

	public List<NaviPoi> getWays() {
		return wayPoints;
	}

	public SGGISNaviParams setTheme(SGGISNaviTheme theme) {
		mTheme = theme;
		return this;
	}

	public SGGISNaviTheme getTheme() {
		return mTheme;
	}

	public boolean isNeedCalculateRouteWhenPresent() {
		return isNeedCalculateRouteWhenPresent;
	}

	public SGGISNaviParams setNeedCalculateRouteWhenPresent(boolean isNeedCalculateRouteWhenPresent) {
		this.isNeedCalculateRouteWhenPresent = isNeedCalculateRouteWhenPresent;
		return this;
	}

	public boolean isNeedDestroyDriveManagerInstanceWhenNaviExit() {
		return isNeedDestroyDriveManagerInstanceWhenNaviExit;
	}

	public SGGISNaviParams setNeedDestroyDriveManagerInstanceWhenNaviExit(
			boolean isNeedDestroyDriveManagerInstanceWhenNaviExit) {
		this.isNeedDestroyDriveManagerInstanceWhenNaviExit = isNeedDestroyDriveManagerInstanceWhenNaviExit;
		return this;
	}

	public boolean isShowExitNaviDialog() {
		return isShowExitNaviDialog;
	}

	public SGGISNaviParams setShowExitNaviDialog(boolean isShowExitNaviDialog) {
		this.isShowExitNaviDialog = isShowExitNaviDialog;
		return this;
	}

	public SGGISCarInfo getCarInfo() {
		return carInfo;
	}

	public SGGISNaviParams setCarInfo(SGGISCarInfo carInfo) {
		this.carInfo = carInfo;
		return this;
	}
	
	public SGGISNaviParams setUseInnerVoice(boolean isUseInnerVoice){
		this.isUseInnerVoice = isUseInnerVoice;
		return this;
	}
	
	public boolean getIsUseInnerVoice(){
		return isUseInnerVoice;
	}

	public int getRouteStrategy() {
		return mRouteStrategy;
	}

	public SGGISNaviParams setRouteStrategy(int mRouteStrategy) {
		this.mRouteStrategy = mRouteStrategy;
		return this;
	}

	public boolean isShowCrossImage() {
		return showCrossImage;
	}

	public SGGISNaviParams setShowCrossImage(boolean showCrossImage) {
		this.showCrossImage = showCrossImage;
		return this;
	}

	public boolean isShowRouteStrategyPreferenceView() {
		return showRouteStrategyPreferenceView;
	}

	/**
	 * The launch forces this to false for any type other than DRIVER or MOTORCYCLE, whatever was
	 * set here.
	 */
	public SGGISNaviParams setShowRouteStrategyPreferenceView(boolean showRouteStrategyPreferenceView) {
		this.showRouteStrategyPreferenceView = showRouteStrategyPreferenceView;
		return this;
	}

	public SGGISNaviParams setTrafficEnabled(boolean enabled) {
		this.isTrafficEnabled = enabled;
		return this;
	}

	public boolean isTrafficEnabled() {
		return isTrafficEnabled;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public SGGISNaviParams setRequestCode(int requestCode) {
		this.requestCode = requestCode;
		return this;
	}
	
	public Bundle getBundle() {
		return bundle;
	}

	public SGGISNaviParams setBundle(Bundle bundle) {
		this.bundle = bundle;
		return this;
	}

	public boolean isMultipleRouteNaviMode() {
		return isMultipleRouteNaviMode;
	}

	public SGGISNaviParams setMultipleRouteNaviMode(boolean isMultipleRouteNaviMode) {
		this.isMultipleRouteNaviMode = isMultipleRouteNaviMode;
		return this;
	}
	
	public boolean isSecondActionVisible(){
		return isSecondAction;
	}
	
	public SGGISNaviParams setSecondActionVisible(boolean isSecondAction){
		this.isSecondAction = isSecondAction;
		return this;
	}

	/**
	 * Saved through FeatureFlags and not kept in this object, so the getters never report it.
	 */
	public SGGISNaviParams setDayAndNightMode(Context context, int scaleDayNight) {
		FeatureFlags.saveMapStyle(context, scaleDayNight);
		return this;
	}

	public SGGISNaviParams setBroadcastMode(Context context, int scaleBroadcastChange) {
		// mode 3 mutes the voice; modes 1 and 2 are stored as the broadcast mode
		FeatureFlags.setMuteBroadcast(context, scaleBroadcastChange == 3);
		// Examples: 3 sets the mute flag and leaves the stored mode alone; 2 clears the mute flag
		// and stores 2; 5 only clears the mute flag.
		if (scaleBroadcastChange == 1 || scaleBroadcastChange == 2) {
			FeatureFlags.saveBroadcastMode(context, scaleBroadcastChange);
		}
		return this;
	}

	/**
	 * Like the other Context setters, it writes to persisted settings and returns this only for
	 * chaining.
	 */
	public SGGISNaviParams setCarDirectionMode(Context context, int carDirectionChange) {
		FeatureFlags.saveDirectionMode(context, carDirectionChange);
		return this;
	}

	public SGGISNaviParams setScaleAutoChangeEnable(Context context, boolean scaleAutoChangeEnable) {
		FeatureFlags.saveAutoScale(context, scaleAutoChangeEnable);
		return this;
	}
	
	public boolean showVoiceAssistEnable(){
		return isShowVoiceAssistEnable;
	}
	
	/**
	 * Unlike most setters it returns nothing, so it cannot be chained. Its value is what
	 * showVoiceAssistEnable reports.
	 */
	public void setShowVoiceSetings(boolean isSetting){
		isShowVoiceAssistEnable = isSetting;
	}
}
