/*
 * Listens to the shared SGGISNavi instance for navigation and parallel-road events. It forwards
 * some of them to a NaviViewController and turns ring events into short sounds loaded from app
 * assets. The constructor registers both listeners at once, and release must be called to detach
 * them and free the sound pools. Sounds play asynchronously: playSound creates a SoundPool on
 * demand and has the inner SoundLoader load the asset. The loader then plays the sample once the
 * pool reports the load complete.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.renrevan.api.navi.MyNaviListener;
import com.renrevan.api.navi.ParallelRoadListener;
import com.renrevan.api.navi.SGGISNavi;
import com.renrevan.api.navi.SGGISRouteActivity;
import com.renrevan.api.navi.enums.SGGISNaviParallelRoadStatus;
import com.renrevan.api.navi.model.AimLessModeCongestionInfo;
import com.renrevan.api.navi.model.AimLessModeStat;
import com.renrevan.api.navi.model.InnerNaviInfo;
import com.renrevan.api.navi.model.NaviCongestionInfo;
import com.renrevan.api.navi.model.NaviInfo;
import com.renrevan.api.navi.model.NaviPath;
import com.renrevan.api.navi.model.SGGISCalcRouteResult;
import com.renrevan.api.navi.model.SGGISLaneInfo;
import com.renrevan.api.navi.model.SGGISModelCross;
import com.renrevan.api.navi.model.SGGISNaviCameraInfo;
import com.renrevan.api.navi.model.SGGISNaviCross;
import com.renrevan.api.navi.model.SGGISNaviLocation;
import com.renrevan.api.navi.model.SGGISNaviRouteNotifyData;
import com.renrevan.api.navi.model.SGGISNaviTrafficFacilityInfo;
import com.renrevan.api.navi.model.SGGISServiceAreaInfo;

import java.io.IOException;

/**
 * 负责播放提示音，以及推送数据到NaviViewController，不会推送Callback数据到外面
 */
public final class NaviSoundPlayer implements MyNaviListener, ParallelRoadListener {
    private Context appContext;
    /**
     * Created on the first ring and reused for later loads; cleared by release.
     */
    private SoundPool soundPool;
    private SoundPool loadedPool;//指向加载完成播放的soundpool
    private NaviViewController controller;
    private SGGISNavi navi;
    /**
     * Shared load-complete listener that remembers the id of the latest sample requested.
     */
    private SoundLoader loader;

    /**
     * Holds the application context rather than the one passed in. It also registers with the
     * navigator immediately, so every instance must later be released to stop receiving events.
     */
    public NaviSoundPlayer(Context context, NaviViewController controller) {
        this.appContext = context.getApplicationContext();
        this.controller = controller;
        navi = SGGISNavi.getInstance(appContext);
        navi.addSGGISNaviListener(this);
        navi.addParallelRoadListener(this);
    }

    /**
     * Releases both pool references and detaches from the navigator; dropping the loader means a
     * later playSound builds a fresh pool and loader.
     */
    public final void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (loadedPool != null) {
            loadedPool.release();
            loadedPool = null;
        }
        navi.removeSGGISNaviListener(this);
        navi.removeParallelRoadListener(this);
        loader = null;
    }

    /**
     * 到达目的地，模拟导航结束
     */
    @Override
    public final void onArriveDestination() {
        controller.onArrivedDestination();
    }

    @Override
    public final void onEndEmulatorNavi() {
        // Ending an emulated run is reported to the controller the same way as real arrival.
        controller.onArrivedDestination();
    }

    @Override
    public final void onLocationChange(SGGISNaviLocation sggisNaviLocation) {
        controller.updateSpeed(sggisNaviLocation);
    }

    /**
     * 根据驾车导航信息实时更新界面。
     */
    @Override
    public final void onNaviInfoUpdate(NaviInfo naviinfo) {
        // Plain navi info goes to updateNotAvoidInfo, while the inner info below goes to the
        // controller's onNaviInfoUpdate.
        controller.updateNotAvoidInfo(naviinfo);
    }

    /**
     * 考虑所有拥堵，限行，收费等避让所需要的信息
     */
    @Override
    public final void onInnerNaviInfoUpdate(InnerNaviInfo naviInfo) {
        controller.onNaviInfoUpdate(naviInfo);
    }

    @Override
    public void onInnerNaviInfoUpdate(InnerNaviInfo[] naviInfos) {

    }

    @Override
    public final void onStartNavi(int i) {
        controller.onNaviStart(i);
    }

    @Override
    public void onStopNavi() {

    }

    @Override
    public final void onPlayRing(final int soundId) {
        // The static mute flag on SGGISRouteActivity suppresses every ring before any asset is
        // touched.
        if (SGGISRouteActivity.isMuteMode) {
            return;
        }
        // Ids 102 and 103 share one sound; any id not listed plays nothing.
        switch (soundId) {
            case 1:
                playSound(appContext, "ring/autoreroute.ogg");//自动重算路
                break;
            case 101:
                playSound(appContext, "ring/camera.ogg");//电子眼提示音
                break;
            case 100:
                playSound(appContext, "ring/navi_warning.ogg");//导航警告音
                break;
            case 103:
            case 102:
                playSound(appContext, "ring/edog_dingdong.mp3");//电子狗丁咚音
                break;
        }
    }

    /**
     * Each call loads the asset into the pool again instead of reusing an earlier sample id; the
     * sound actually plays later, from SoundLoader.onLoadComplete.
     */
    private void playSound(Context context, String assetPath) {
        try {
            if (soundPool == null) {
                // Allows at most 5 simultaneous streams on the music audio stream.
                soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 5);
            }
            if (loader == null) {
                loader = new SoundLoader();
            }

            // The listener is attached before load so the completion callback for this load
            // reaches the loader.
            soundPool.setOnLoadCompleteListener(loader);
            loader.load(context, assetPath);

        } catch (Exception e) {
            // Failures here are only printed, and the ring is skipped.
            e.printStackTrace();
        }
    }

    /**
     * 路线计算成功后更新界面
     */
    @Override
    public final void onCalculateRouteSuccess(SGGISCalcRouteResult sggisCalcRouteResult) {
        // After any successful route calculation the controller is switched to follow-car mode.
        controller.followCarMode();
    }

    @Override
    public void onCalculateRouteSuccess(int[] i) {

    }

    @Override
    public void onCalculateRouteFailure(SGGISCalcRouteResult sggisCalcRouteResult) {

    }

    @Override
    public final void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public final void onNaviRouteNotify(SGGISNaviRouteNotifyData routeNotifyData) {
        controller.showRouteChangeInfo(routeNotifyData);
    }

    /**
     * The recalculation, traffic, facility, cross, lane, text, GPS and camera callbacks from here
     * down are all empty.
     */
    @Override
    public final void onReCalculateRouteForYaw() {
    }

    @Override
    public final void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public final void onTrafficStatusUpdate() {
    }

    @Override
    public final void onArrivedWayPoint(int way) {
    }

    @Override
    public final void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
    }

    @Override
    public final void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
    }

    @Override
    public final void showCross(SGGISNaviCross cross) {
    }

    @Override
    public final void hideCross() {
    }

    @Override
    public final void showModeCross(SGGISModelCross modelCross) {
    }

    @Override
    public final void hideModeCross() {
    }

    @Override
    public final void showLaneInfo(SGGISLaneInfo[] laneInfoArray, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public final void showLaneInfo(SGGISLaneInfo laneInfo) {
    }

    @Override
    public final void hideLaneInfo() {
    }

    @Override
    public final void onGetNavigationText(int type, String text) {
    }

    @Override
    public final void onGetNavigationText(String text) {
    }

    @Override
    public final void onGpsOpenStatus(boolean enabled) {
    }

    /**
     * GPS信号弱回调
     */
    @Override
    public final void onGpsSignalWeak(boolean isWeak) {
    }

    @Override
    public final void updateCameraInfo(SGGISNaviCameraInfo[] infos) {
    }

    @Override
    public final void updateIntervalCameraInfo(SGGISNaviCameraInfo legacyCamera,
                                               SGGISNaviCameraInfo remainCamera, int allLegacyLength) {
    }

    @Override
    public void onServiceAreaUpdate(SGGISServiceAreaInfo[] sggisServiceAreaInfos) {
        controller.updateServiceAreaInfo(sggisServiceAreaInfos);
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void notifyParallelRoad(SGGISNaviParallelRoadStatus sggisNaviParallelRoadStatus) {
        // Only the enum form of the parallel-road event is forwarded; the int overload below does
        // nothing.
        controller.onParallelRoadStatus(sggisNaviParallelRoadStatus);
    }

    @Override
    public final void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void onSelectRouteId(int routeid) {
        // Stores the selected id plus 12 in the controller's routeId field, so routeid 3 becomes
        // 15.
        controller.routeId = routeid + 12;
    }

    @Override
    public void onUpdateNaviPath() {

    }

    @Override
    public void onSuggestChangePath(long selectrouteId, long recouteid, int suggestRouteIndex, String Message) {
        controller.showSuggestChangePath(selectrouteId, recouteid, suggestRouteIndex, Message);
    }

    @Override
    public void onUpdateGpsSignalStrength(int gpsStatus) {
        controller.onGpsStrengthChanged(gpsStatus);
    }

    @Override
    public void onUpdateTmcStatus(NaviCongestionInfo tmcInfo) {

    }

    @Override
    public void updateBackupPath(NaviPath[] packPaths) {

    }

    /**
     * Plays each sample once the pool finishes loading it; load relies on soundPool being
     * non-null, which playSound ensures before calling it.
     */
    final class SoundLoader implements SoundPool.OnLoadCompleteListener {

        /**
         * Stays -1 until the first load succeeds; an IOException leaves the previous id in place.
         */
        private int soundId = -1;

        public final void load(Context context, String assetPath) {
            try {
                // Loads from an asset file descriptor with priority 1; SoundPool returns the
                // sample id at once, before loading finishes.
                soundId = soundPool.load(context.getAssets().openFd(assetPath), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onLoadComplete(SoundPool sp, int v1, int v2) {
            // The callback's sample id and status are not consulted; the id the last load stored
            // is played. It plays at full volume on both channels, priority 1, no looping and
            // normal rate, and the pool is kept in loadedPool so release can free it.
            loadedPool = sp;
            loadedPool.play(soundId, 1, 1, 1, 0, 1);
        }

    }
}
