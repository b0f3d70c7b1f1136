/*
 * Speaks navigation guidance text as a process-wide singleton that listens to navigation events.
 * It starts the AliTts engine when a preference allows it and a device id exists. It feeds each
 * synthesized audio chunk from the engine's data callback into TtsPlayer and starts playback on
 * the engine's start event. Text rejected because the engine is not ready waits in pendingTexts
 * and is flushed on the main thread after the engine's result callback. release and that flush
 * both lock on the class, and the released flag makes a flush after release do nothing.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mit.alitts.AliTts;
import com.alibaba.mit.alitts.CommonUtils;
import com.alibaba.mit.alitts.ICallback;
import com.renrevan.api.navi.MyNaviListener;
import com.renrevan.api.navi.TTSPlayListener;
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

import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class NaviTtsManager implements MyNaviListener {
    /**
     * Cleared by release, so the next getInstance call builds a fresh manager with a new player
     * and engine.
     */
    private static NaviTtsManager instance;

    private TtsPlayer player;
    private AliTts aliTts;

    /**
     * Becomes false when the preference disables the engine, the device id is empty,
     * initialization throws, or the engine reports code 140008. Once false, onGetNavigationText
     * speaks nothing and no longer counts composed texts.
     */
    private boolean useAliTts = true;
    private boolean playEnabled = true;

    private Context context;
    /**
     * Written under the class lock in release and read under the same lock in the flush, so a
     * queued flush sees the final value.
     */
    private volatile boolean released = false;
    private LinkedBlockingQueue<String> pendingTexts = new LinkedBlockingQueue<>();

    private NaviTtsManager(Context ctx) {
        // Keeps the application context so the long-lived singleton does not hold the caller's
        // context.
        this.context = ctx.getApplicationContext();
        this.player = new TtsPlayer(this.context);

        // Must run before initTts, because buildInitParams reads the config values that loadConfig
        // may replace.
        TtsState.loadConfig(this.context);
        boolean aliTtsAble = SharedPrefs.getBoolean(ctx, "tts_new_able", true);

        if (aliTtsAble) {
            initTts();
        } else {
            this.useAliTts = false;
        }
    }

    /**
     * Synchronized so concurrent first calls build only one instance; the context argument is used
     * only by the call that creates it.
     */
    public static synchronized NaviTtsManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new NaviTtsManager(ctx);
        }
        return instance;
    }

    private void initTts() {
        try {
            String deviceId = DeviceInfo.getDeviceId(context);
            if (TextUtils.isEmpty(deviceId)) {
                useAliTts = false;
                return;
            }
            aliTts = AliTts.GetInstance();
            String version = aliTts.getVersion();
            String cachedVersion = SharedPrefs.getString(context, "tts_version");
            // Model assets are copied only when the engine version differs from the cached one.
            // The version is stored only after a successful copy, so a failed copy is retried on
            // the next start.
            boolean assetsSynced = TextUtils.equals(version, cachedVersion);
            if (!assetsSynced) {
                assetsSynced = CommonUtils.copyAssetsData(context);
                if (assetsSynced) {
                    SharedPrefs.putString(context, "tts_version", version);
                }
            }
            String modelPath = CommonUtils.getModelPath(context) + "/tts";
            ICallback callback = new ICallback() {
                @Override
                public final void onTtsResultCodeCallback(int code) {
                    try {
                        // 100000 counts as success. Codes 140900 and 140902 clear the cached
                        // version so assets are copied again next time. 140008 turns the engine
                        // off and skips setup. Any other code still goes on to set parameters and
                        // flush queued text.
                        if (100000 != code) {
                            if (140900 == code || 140902 == code) {
                                SharedPrefs.putString(context, "tts_version", null);
                            }
                            if (140008 == code) {
                                useAliTts = false;
                                return;
                            }
                        }
                        aliTts.setparamTts("debug_level", "4");
                        aliTts.setparamTts("mode_type", "0");
                        aliTts.setparamTts("volume", "2.6");
                        aliTts.setparamTts("encode_type", "pcm");
                        // The flush runs on the main thread inside the class lock, so it cannot
                        // interleave with release. Texts queued before release are dropped once
                        // released is set.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                synchronized (NaviTtsManager.class) {
                                    if (released) return;
                                    String text;
                                    while ((text = pendingTexts.poll()) != null) {
                                        aliTts.startTts("1", "101", text);
                                    }
                                }
                            }
                        });
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

                @Override
                public final void onTtsEventCallback(ICallback.TtsEvent event) {
                    if (event == ICallback.TtsEvent.TTS_EVENT_START) {
                        player.startPlayback();
                    } else if (event != ICallback.TtsEvent.TTS_EVENT_END && event != ICallback.TtsEvent.TTS_EVENT_CANCEL) {
                        ICallback.TtsEvent errorEvent = ICallback.TtsEvent.TTS_EVENT_ERROR;
                    }
                }

                @Override
                public final void onTtsDataCallback(byte[] taskId, int index, byte[] data) {
                    // Empty or null chunks are not queued, so the player never writes zero-length
                    // buffers.
                    if (data != null && data.length > 0) {
                        player.enqueueAudio(data);
                    }
                }

                @Override
                public final void onTtsVolCallback(int vol) {
                }
            };

            // Built after the callback so initialize receives both together; assets are already in
            // place at modelPath when initialize runs.
            String initParams = buildInitParams(deviceId);
            aliTts.initialize(callback, modelPath, initParams);
        } catch (Exception e) {
            useAliTts = false;
            e.printStackTrace();
        }
    }

    private static String buildInitParams(String deviceId) {
        JSONObject params = new JSONObject();
        try {
            params.put("url", "wss://nls-gateway-inner.aliyuncs.com:443/ws/v1");
            params.put(ObfuscatedStrings.decode("IYWtfaWQ="), ObfuscatedStrings.decode(TtsState.ttsConfigId));
            params.put(ObfuscatedStrings.decode("MYWtfc2VjcmV0"), ObfuscatedStrings.decode(TtsState.ttsConfigKey));
            params.put(ObfuscatedStrings.decode("MYXBwX2tleQ=="), ObfuscatedStrings.decode("MMWFkM2JmOGE="));
            params.put(ObfuscatedStrings.decode("Mc2RrX2NvZGU="), ObfuscatedStrings.decode("QbnVpX3Nka19pbmM="));
            params.put(ObfuscatedStrings.decode("IdG9rZW4="), ObfuscatedStrings.decode("SODY5NWE1NzI3NGEzNGY1NjljNDE5MmQyN2QyMjllZmU="));
            if (HttpConfig.hostMode == 1) {
                params.put("targetHost", HttpConfig.targetHost);
            }
            params.put("device_id", deviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    public final void enablePlaying() {
        playEnabled = true;
    }

    /**
     * Stops speech in progress as well; enablePlaying only flips the flag and does not resume
     * anything.
     */
    public final void disablePlaying() {
        playEnabled = false;
        stopPlayback();
    }

    /**
     * Cancels engine synthesis before stopping the player, which also clears audio already queued
     * for writing.
     */
    private void stopPlayback() {
        if (useAliTts) {
            aliTts.cancelTts("");
        }
        player.stop();
    }

    /**
     * The player is reset first, so no more audio is written. The engine is then sent a cancel
     * text and released. released and instance are set under the class lock used by the flush.
     * composeCount is saved so the next loadConfig restores it.
     */
    public final void release() {
        synchronized (NaviTtsManager.class) {
            player.reset();
            if (useAliTts) {
                aliTts.startTts("1", "101", "<cache>:<cancel>");
                aliTts.release();
            }
            released = true;
            instance = null;
            SharedPrefs.putInt(context, "tts_compose_count", TtsState.composeCount);
        }
    }

    public final void addListener(TTSPlayListener listener) {
        player.addListener(listener);
    }

    public final void removeListener(TTSPlayListener listener) {
        player.removeListener(listener);
    }

    @Override
    public void onArriveDestination() {
        try {
            // Called only for its side effect of sending a statistics report once enough texts
            // have been composed; the result is ignored.
            TtsState.isStatisticsAllowed(context);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onEndEmulatorNavi() {
        try {
            TtsState.isStatisticsAllowed(context);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        new StringBuilder("mUserAliTTs = ").append(useAliTts).append("; isPlayTTS = ").append(playEnabled).append("; type = ").append(type).append("; playText = ").append(text);
        // When playing is disabled, only type 4 gets through. Type 5 with playing disabled
        // therefore returns here without stopping anything.
        if (!playEnabled && type != 4) return;
        if (5 == type) {
            stopPlayback();
            return;
        }
        if (TextUtils.isEmpty(text)) return;
        if (useAliTts) {
            // Text is spoken unless statistics are enabled and the last report succeeded. The
            // compose count still rises either way.
            boolean shouldPlay = !TtsState.isStatisticsAllowed(context);
            if (shouldPlay) {
                // Listeners receive the original text, set before any markup is added below.
                player.currentText = text;
                if (text.contains("少走")) {
                    String phonemeTag = "<phoneme alphabet=\"py\" ph=\"shao3\">少</phoneme>";
                    // For example, "前方少走" becomes "<speak>前方<phoneme alphabet=\"py\"
                    // ph=\"shao3\">少</phoneme>走</speak>", forcing the shao3 reading for that
                    // character.
                    text = "<speak>" + text.replace("少走", phonemeTag + "走") + "</speak>";
                }
                // The engine is not ready yet; the text is replayed once initialization completes
                if (aliTts.startTts("1", "101", text) == 140001) {
                    // Only code 140001 queues the text; any other failure code drops it.
                    pendingTexts.add(text);
                }
            }
            // Counts every non-empty text handled while the engine is in use, whether spoken or
            // not; this drives the statistics threshold in TtsState.
            TtsState.composeCount++;
        }
    }

    @Override
    public void onStopNavi() {
        stopPlayback();
    }

    public final void setListenDuringCall(boolean enabled) {
        if (player != null) {
            player.setListenDuringCall(enabled);
        }
    }

    public final void setMusicVolumeMode(int mode) {
        if (player != null) {
            player.setMusicVolumeMode(mode);
        }
    }

    public final boolean isListeningDuringCall() {
        // Reads the static flag shared by all players; it is false only when no player exists.
        return player != null ? TtsPlayer.isListenDuringCall() : false;
    }

    // MyNaviListener callbacks that need no handling here
    @Override public void notifyParallelRoad(int roadType) {}
    @Override public void onArrivedWayPoint(int wayPointIndex) {
        // no-op
    }
    @Override public void onCalculateRouteFailure(int errorId) {}
    @Override public void onCalculateRouteFailure(SGGISCalcRouteResult result) {}
    @Override public void onCalculateRouteSuccess(SGGISCalcRouteResult result) {}
    @Override public void onCalculateRouteSuccess(int[] routeIds) {}
    @Override public void onGetNavigationText(String text) {}
    @Override public void onGpsOpenStatus(boolean enabled) {}
    @Override public void onGpsSignalWeak(boolean isWeak) {}
    @Override public void onInitNaviFailure() {}
    @Override public void onInitNaviSuccess() {}
    @Override public void onInnerNaviInfoUpdate(InnerNaviInfo innerNaviInfo) {}
    @Override public void onInnerNaviInfoUpdate(InnerNaviInfo[] innerNaviInfos) {}
    @Override public void onLocationChange(SGGISNaviLocation location) {}
    @Override public void onNaviInfoUpdate(NaviInfo naviInfo) {}
    @Override public void onPlayRing(int ringType) {}
    @Override public void onReCalculateRouteForTrafficJam() {}
    @Override public void onReCalculateRouteForYaw() {}
    @Override public void onServiceAreaUpdate(SGGISServiceAreaInfo[] info) {}
    @Override public void onStartNavi(int naviMode) {}
    @Override public void onTrafficStatusUpdate() {}
    @Override public void onUpdateGpsSignalStrength(int strength) {}
    @Override public void onUpdateNaviPath() {}
    @Override public void onUpdateTmcStatus(NaviCongestionInfo info) {}
    @Override public void showModeCross(SGGISModelCross modelCross) {}
    @Override public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {}
    @Override public void updateAimlessModeStatistics(AimLessModeStat stat) {}
    @Override public void updateCameraInfo(SGGISNaviCameraInfo[] cameras) {}
    @Override public void hideCross() {}
    @Override public void hideLaneInfo() {}
    @Override public void hideModeCross() {}
    @Override public void showCross(SGGISNaviCross cross) {}
    @Override public void showLaneInfo(SGGISLaneInfo laneInfo) {}
    @Override public void showLaneInfo(SGGISLaneInfo[] laneInfos, byte[] arrow1, byte[] arrow2) {}
    @Override public void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo info) {}
    @Override public void OnUpdateTrafficFacility(SGGISNaviTrafficFacilityInfo[] infos) {}
    @Override public void onSelectRouteId(int routeId) {}
    @Override public void onSuggestChangePath(long oldPathId, long newPathId, int changeType, String changePathId) {}
    @Override public void updateBackupPath(NaviPath[] backupPaths) {}
    @Override public void onNaviRouteNotify(SGGISNaviRouteNotifyData notifyData) {}
    @Override public void updateIntervalCameraInfo(SGGISNaviCameraInfo info1, SGGISNaviCameraInfo info2, int length) {}
}
