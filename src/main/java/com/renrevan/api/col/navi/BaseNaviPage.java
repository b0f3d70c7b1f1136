/*
 * Provides a base navigation page that connects an SGGISRouteActivity to the shared SGGISNavi
 * instance and receives its events as an SGGISNaviListener and click listener. The constructor
 * fetches the navigator. initPage sets the activity content from createView and registers the page
 * as a listener, and onDestroy calls release to unregister it. Most event callbacks and lifecycle
 * hooks are empty here. Only navi-init failure and the SGGISCalcRouteResult route callbacks are
 * forwarded, to the INaviInfoCallback held by the SGGISNaviPage singleton when one is set.
 */
package com.renrevan.api.col.navi;

import android.os.Bundle;
import android.view.View;

import com.renrevan.api.navi.INaviInfoCallback;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.SGGISNaviListener;
import com.renrevan.api.navi.SGGISNaviPage;
import com.renrevan.api.navi.SGGISRouteActivity;
import com.renrevan.api.navi.model.AimLessModeCongestionInfo;
import com.renrevan.api.navi.model.AimLessModeStat;
import com.renrevan.api.navi.model.NaviInfo;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISLaneInfo;
import com.renrevan.api.navi.model.SGGISModelCross;
import com.renrevan.api.navi.model.SGGISNaviCameraInfo;
import com.renrevan.api.navi.model.SGGISNaviCross;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviRouteNotifyData;
import com.renrevan.api.navi.model.SGGISNaviTrafficFacilityInfo;
import com.renrevan.api.navi.model.SGGISServiceAreaInfo;

public class BaseNaviPage implements SGGISNaviListener, View.OnClickListener {
	protected SGGISRouteActivity activity;
	protected SGGISNavi navi;
	protected View rootView;

	/**
	 * Looks up the navigator with the activity as context; registering as a listener waits until
	 * initPage.
	 */
	public BaseNaviPage(SGGISRouteActivity routeActivity) {
		this.activity = routeActivity;
		navi = SGGISNavi.getInstance(this.activity);
	}

	/**
	 * Returns null in this class, and initPage passes whatever this returns straight to
	 * setContentView, so a page that needs a layout must override it.
	 */
	public View createView() {
		return null;
	}

	/**
	 * Content is set and the listener added here, before any navigation events can reach this
	 * page; release undoes only the listener registration.
	 */
	public void initPage(Bundle savedInstanceState) {
		activity.setContentView(createView());
		navi.addSGGISNaviListener(this);
	}

	public void onResume() {

	}

	public void onRestoreState(Bundle savedInstanceState) {

	}

	public void onPause() {

	}

	/**
	 * Detaches from the navigator through release, so the page gets no events after destruction.
	 */
	public void onDestroy() {
		release();
	}

	public void onSaveInstanceState(Bundle outState) {

	}

	public void onConfigurationChanged() {

	}

	/**
	 * Returns true unconditionally in this class.
	 */
	public boolean handleBack() {
		return true;
	}

	/**
	 * Removes the listener added in initPage; onDestroy calls it, and callers may also call it
	 * directly.
	 */
	public void release() {
		navi.removeSGGISNaviListener(this);
	}


	@Override
	public void onInitNaviFailure() {
		try {
			// The callback is read from the SGGISNaviPage singleton on every event and may be
			// absent. The catch stops any exception from the lookup or the callback from reaching
			// the caller.
			INaviInfoCallback naviInfoCallback = SGGISNaviPage.getInstance().getCallback();
			if (naviInfoCallback != null) {
				naviInfoCallback.onInitNaviFailure();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInitNaviSuccess() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCalculateRouteSuccess(SGGISCalcRouteResult sggisCalcRouteResult) {
		try {
			INaviInfoCallback naviInfoCallback = SGGISNaviPage.getInstance().getCallback();
			if (naviInfoCallback != null) {
				naviInfoCallback.onCalculateRouteSuccess(sggisCalcRouteResult.getRouteid());
				// A nonzero calc type also reports a recalculation: type 0 yields only
				// onCalculateRouteSuccess, while type 2 yields onCalculateRouteSuccess and then
				// onReCalculateRoute(2).
				int calcRouteType = sggisCalcRouteResult.getCalcRouteType();
				if (calcRouteType != 0) {
					naviInfoCallback.onReCalculateRoute(calcRouteType);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The int-array and int overloads of the route callbacks are no-ops; only the
	 * SGGISCalcRouteResult forms forward anything.
	 */
	@Override
	public void onCalculateRouteSuccess(int[] i) {

	}

	@Override
	public void onCalculateRouteFailure(SGGISCalcRouteResult sggisCalcRouteResult) {
		// Unlike the two forwarding methods above, this has no try/catch, so an exception from the
		// lookup or the callback propagates to the caller.
		INaviInfoCallback naviInfoCallback = SGGISNaviPage.getInstance().getCallback();
		if (naviInfoCallback != null) {
			naviInfoCallback.onCalculateRouteFailure(sggisCalcRouteResult.getErrorCode());
		}
	}

	@Override
	public void onCalculateRouteFailure(int i) {

	}

	/**
	 * The remaining listener callbacks from here on are empty in this class.
	 */
	@Override
	public void notifyParallelRoad(int i) {

	}

	@Override
	public void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

	}

	@Override
	public void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

	}

	@Override
	public void onGpsOpenStatus(boolean b) {

	}

	@Override
	public void onGpsSignalWeak(boolean b) {

	}


	@Override
	public void onLocationChange(SGGISNaviLocation sggisNaviLocation) {

	}

	@Override
	public void onGetNavigationText(String s) {

	}

	@Override
	public void onGetNavigationText(int i, String s) {

	}

	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onArriveDestination() {

	}

	@Override
	public void onArrivedWayPoint(int i) {

	}

	@Override
	public void onStartNavi(int i) {

	}

	@Override
	public void onNaviRouteNotify(SGGISNaviRouteNotifyData sggisNaviRouteNotifyData) {

	}

	@Override
	public void onPlayRing(int i) {

	}

	@Override
	public void onReCalculateRouteForYaw() {

	}

	@Override
	public void onReCalculateRouteForTrafficJam() {

	}

	@Override
	public void onTrafficStatusUpdate() {

	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {

	}

	@Override
	public void onServiceAreaUpdate(SGGISServiceAreaInfo[] sggisServiceAreaInfos) {

	}

	@Override
	public void showCross(SGGISNaviCross sggisNaviCross) {

	}

	@Override
	public void hideCross() {

	}

	@Override
	public void showModeCross(SGGISModelCross sggisModelCross) {

	}

	@Override
	public void hideModeCross() {

	}

	@Override
	public void showLaneInfo(SGGISLaneInfo[] sggisLaneInfos, byte[] bytes, byte[] bytes1) {

	}

	@Override
	public void showLaneInfo(SGGISLaneInfo sggisLaneInfo) {

	}

	@Override
	public void hideLaneInfo() {

	}

	@Override
	public void updateCameraInfo(SGGISNaviCameraInfo[] sggisNaviCameraInfos) {

	}

	@Override
	public void updateIntervalCameraInfo(SGGISNaviCameraInfo sggisNaviCameraInfo, SGGISNaviCameraInfo sggisNaviCameraInfo1, int i) {

	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

	}

	@Override
	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

	}
}
