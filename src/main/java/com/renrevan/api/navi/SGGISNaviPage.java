/*
 * Launches the route or navigation activity from caller-supplied parameters, then serves as a
 * single shared bridge to that activity. showRouteActivity stores the params and callback, filters
 * the waypoints, maps the theme to a color resource id, configures the SGGISNavi engine, packs
 * everything into a Bundle and starts the activity. The activity registers itself through
 * onRouteActivityCreated and clears that registration through onRouteActivityDestroyed. Marker and
 * exit calls are forwarded only while an activity is registered. The getters read the stored
 * params, which return to defaults once the activity is destroyed.
 */
package com.renrevan.api.navi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.minemap.R;
import com.renrevan.api.col.navi.NaviLogger;
import com.renrevan.api.col.navi.FeatureFlags;
import com.renrevan.api.navi.model.NaviPoi;
import com.bririza.renrevan.navicore.SGGISNaviCoreManager;

import java.util.ArrayList;
import java.util.List;

public class SGGISNaviPage {
	public static final String TAG="SGGISNaviPage";
	private static volatile SGGISNaviPage mInstance = null;
	private SGGISRouteActivity mRouteActivity;
	/**
	 * Never null: it is created in the constructor, replaced only by a non-null argument at
	 * launch, and reset on destroy, so the getters need no null check.
	 */
	private SGGISNaviParams mParams;
	private INaviInfoCallback mCallback;
	private SGGISNaviPage() {
		mParams = new SGGISNaviParams();
	}

	/**
	 * Creates the instance lazily under the class lock, so concurrent first calls still share one
	 * object.
	 */
	public synchronized static SGGISNaviPage getInstance() {
		if (mInstance == null) {
			mInstance = new SGGISNaviPage();
		}
		return mInstance;
	}
	
	public synchronized static void destroy() {
	}

	public INaviInfoCallback getCallback() {
		return mCallback;
	}
	
	public void showRouteActivity(Context context, SGGISNaviParams params, INaviInfoCallback callback) {
		Class<? extends SGGISRouteActivity> targetClass = SGGISRouteActivity.class;
		showRouteActivity(context, params, callback, targetClass);
	}
	
	/**
	 * targetClass lets a subclass of SGGISRouteActivity be launched in place of the default one.
	 */
	public void showRouteActivity(Context context, SGGISNaviParams params, INaviInfoCallback callback, Class<? extends SGGISRouteActivity> targetClass) {
		try{
			// A null argument throws into the catch below, so nothing is stored or started.
			if (context == null || params == null || targetClass == null) {
				throw new Exception("context is null or params is null or targetClass is null !");
			}
			mCallback = callback;
			this.mParams = params;
			// This writes into the caller's own params object. Only DRIVER and MOTORCYCLE keep the
			// strategy preference view, so WALK or RIDE always ends up with it turned off.
			if (SGGISNaviType.DRIVER != this.mParams.getNaviType() && SGGISNaviType.MOTORCYCLE != this.mParams.getNaviType()) {
				this.mParams.setShowRouteStrategyPreferenceView(false);
			}
			NaviPoi end = params.getEnd();
			NaviPoi start = params.getStart();
			ArrayList<NaviPoi> wayList = new ArrayList<NaviPoi>();
			List<NaviPoi> ways = params.getWays();
			if (ways != null && ways.size() > 0) {
				for (NaviPoi poi : ways) {
					// A waypoint is kept if it has a coordinate or a non-empty POI id. A null
					// entry, or one with neither, is dropped.
					if (poi != null && (poi.getCoordinate() != null || !TextUtils.isEmpty(poi.getPoiId()))) {
						wayList.add(poi);
					}
				}
			}
			int themeId = -1;
			// Each theme maps to a color resource id that is passed on as "themeId".
			switch(params.getTheme()) {
			case BLUE:
				themeId = R.color.abc_background_cache_hint_selector_material_light;
				break;
			case WHITE:
				themeId = R.color.abc_btn_colored_borderless_text_material;
				break;
			case BLACK:
				themeId = R.color.abc_btn_colored_text_material;
				break;
			default:
				themeId = R.color.abc_background_cache_hint_selector_material_dark;
				break;
			}
			SGGISNavi navi = SGGISNavi.getInstance(context);
			// The engine is configured before the activity starts, so the new screen already sees
			// these settings.
			SGGISNaviCoreManager.setOpenNextRoadInfo(params.isSecondActionVisible());
			navi.setMultipleRouteNaviMode(params.isMultipleRouteNaviMode());
			navi.setUseInnerVoice(params.getIsUseInnerVoice(), true);
			Bundle bundle = params.getBundle();
			if (bundle == null) {
				bundle = new Bundle();
			}
			// isNaviPage reads mParams, which was replaced by params above, so "navi_mode" is
			// added only when these params ask for the NAVI page.
			if(isNaviPage()) {
				bundle.putInt("navi_mode", params.getNaviMode());
			}
			bundle.putParcelable("start_poi", start);
			bundle.putParcelable("end_poi", end);
			// The filtered list is sent, not the raw list from params.
			bundle.putParcelableArrayList("ways", wayList);
			bundle.putParcelable("car_info", params.getCarInfo());
			Bundle theme = new Bundle();
			theme.putInt("themeId", themeId);
			Intent intent = new Intent(context, targetClass);
			// NEW_TASK lets a non-Activity context start the activity. CLEAR_TOP brings an
			// existing instance of it forward.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("data", bundle);
			intent.putExtra("theme", theme);
			context.startActivity(intent);
		}catch (Throwable e) {
			e.printStackTrace();
		}finally {
			// With a null params nothing is logged. Broadcast mode is logged as 3 when muted, otherwise the
			// stored setting with 2 as default.
			if (params != null) {
			// Runs after both success and failure, so a launch that threw is still logged.
			NaviLogger.log("composite", "broadcastMode:" + (SGGISRouteActivity.isMuteMode ? 3 : FeatureFlags.getInt(context, "SCALE_BROADCAST_CHANGE", 2))
					+ ",showBackupRoute:" + params.isDrawBackUpOverlay() + ",isMultiPathsNaviMode:" + params.isMultipleRouteNaviMode() + ",strategy:"
					+ params.getRouteStrategy() + ",vehicle:" + (params.getCarInfo() != null ? params.getCarInfo().toString() : "{}")
					+",isDirectGPSNavi:"+(params.getPageType() == SGGISPageType.NAVI) + ",isNeedCalculateRoute:" + params.isNeedCalculateRouteWhenPresent()
					+ ",isNeedDestroyWhenDismiss:" + params.isNeedDestroyDriveManagerInstanceWhenNaviExit());
			}
		}
	}

	public void onRouteActivityCreated(SGGISRouteActivity activity) {
		this.mRouteActivity = activity;
	}

	/**
	 * After this the getters report defaults. For example, isNaviPage returns false because the
	 * default page is ROUTE, and getEngineType returns 0 because the default type is DRIVER.
	 */
	public void onRouteActivityDestroyed() {
		mRouteActivity = null;
		mCallback = null;
		mParams = new SGGISNaviParams();
	}
	
	/**
	 * The registration is cleared later, when the activity calls onRouteActivityDestroyed.
	 */
	public void exitRouteActivity(){
		if(null != mRouteActivity){
			mRouteActivity.finish();
		}
	}
	
	/**
	 * Marker calls made while no activity is registered are dropped, not queued.
	 */
	public void addMarker(SGGISNaviMarkerOptions markerOptions){
		if(mRouteActivity != null){
			mRouteActivity.addPositionMarker(markerOptions);
		}
	}
	
	public void updateMarker(SGGISNaviMarkerOptions markerOptions){
		if(mRouteActivity != null){
			mRouteActivity.updateMarkerPosition(markerOptions);
		}
	}
	
	public void removeMarker(SGGISNaviMarkerOptions markerOptions){
		if(mRouteActivity != null){
			mRouteActivity.removePositionMarker(markerOptions);
		}
	}

	public boolean isShowRouteStrategyPreferenceView() {
		return mParams.isShowRouteStrategyPreferenceView();
	}

	public boolean isTrafficEnable() {
		return mParams.isTrafficEnabled();
	}
	
	public boolean isDrawBackUpOverlay() {
		return mParams.isDrawBackUpOverlay();
	}

	public boolean needCalculateRoute() {
		return mParams.isNeedCalculateRouteWhenPresent();
	}

	public boolean needDestroyManagerOnExit() {
		return mParams.isNeedDestroyDriveManagerInstanceWhenNaviExit();
	}
	
	public boolean showVoiceAssistEnable(){
		return mParams.showVoiceAssistEnable();
	}

	public boolean showExitNaviDialog() {
		return mParams.isShowExitNaviDialog();
	}

	public boolean isNaviPage() {
		return mParams.getPageType() == SGGISPageType.NAVI;
	}

	public int getRouteStrategy() {
		return mParams.getRouteStrategy();
	}

	public boolean isShowCrossImage() {
		return mParams.isShowCrossImage();
	}
	
	public boolean isSecondActionVisible() {
		return mParams.isSecondActionVisible();
	}

	/**
	 * DRIVER and MOTORCYCLE share engine 0, WALK is 1 and RIDE is 2. The -1 start value is
	 * returned only for a value outside these cases.
	 */
	public int getEngineType() {
		int type = -1;
		switch (mParams.getNaviType()) {
		case DRIVER:
		case MOTORCYCLE:
			// drivernavi
			type = 0;
			break;
		case WALK:
			// walknavi
			type = 1;
			break;
		case RIDE:
			// ridenavi
			type = 2;
			break;
		default:
			break;
		}
		return type;
	}
	public SGGISNaviType getNaviType(){
		return mParams.getNaviType();
	}
}
