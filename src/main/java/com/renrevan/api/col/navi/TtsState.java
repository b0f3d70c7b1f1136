/*
 * Holds static state shared by NaviTtsManager and TtsPlayer: the playing flag, the compose
 * counter, statistics settings and the engine config values. loadConfig fills these from
 * SharedPrefs and must run before they are read. isStatisticsAllowed sends a background statistics
 * report once composeCount reaches statisticsRate. The report's callback lowers the count and
 * records whether the report succeeded.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.text.TextUtils;

import com.renrevan.api.navi.core.network.StatusCallback;
import com.renrevan.api.navi.core.network.TtsStatsTask;

public final class TtsState {
    public static volatile boolean playing;
    private static boolean lastStatisticsOk;
    public static int statisticsRate = 1;
    public static boolean statisticsEnabled;
    public static int composeCount;
    public static String ttsConfigId = "YTFRBSW13N3dRNUI2R0N5TA==";
    public static String ttsConfigKey = "OY1h0UUt6MlFPenZUV1E3ZUZ3c29hS3VaQTBTUWpD";
    public static volatile boolean interrupted;
    public static volatile boolean muted;
    public static volatile boolean ready;

    public static void loadConfig(Context ctx) {
        composeCount = SharedPrefs.getInt(ctx, "tts_compose_count", 0);
        statisticsRate = SharedPrefs.getInt(ctx, "tts_statistics_rate", 1);
        statisticsEnabled = SharedPrefs.getBoolean(ctx, "tts_statistics_able", false);
        boolean aliAble = SharedPrefs.getBoolean(ctx, "tts_ali_able", false);
        if (aliAble) {
            // The built-in config values are replaced only when tts_ali_able is set and both
            // stored values are non-empty.
            String configId = SharedPrefs.getString(ctx, "t_a_i");
            String configKey = SharedPrefs.getString(ctx, "t_a_s");
            if (!TextUtils.isEmpty(configId) && !TextUtils.isEmpty(configKey)) {
                ttsConfigId = configId;
                ttsConfigKey = configKey;
            }
        }
    }

    /**
     * Sending is asynchronous, so the result reflects the previous report. With rate 5 and count
     * 5, a report is sent, but the return still depends on the last stored outcome. Until a
     * callback lowers the count, every call at or above the threshold sends another report.
     */
    public static boolean isStatisticsAllowed(Context ctx) {
        if (composeCount >= statisticsRate && statisticsEnabled) {
            sendStatistics(ctx);
        }
        return statisticsEnabled && lastStatisticsOk;
    }

    private static void sendStatistics(Context ctx) {
        try {
            // Passes 0 after a successful report and the rate after a failed or missing one.
            int failFlag = lastStatisticsOk ? 0 : statisticsRate;
            StatusCallback callback = new StatusCallback() {
                @Override
                public final void onResult(int code) {
                    // Only these four codes count as success; any other code marks the report as
                    // failed.
                    boolean success = (code == 10019 || code == 10020 || code == 10003 || code == 40000);
                    try {
                        // For example, count 7 with rate 5 leaves 2; a count below the rate is
                        // clamped to 0 instead of going negative.
                        composeCount -= statisticsRate;
                        if (composeCount < 0) {
                            composeCount = 0;
                        }
                        lastStatisticsOk = success;
                    } catch (Throwable t) {
                        ErrorLogger.logException(t, "AliTTS", "onResult");
                    }
                }
            };
            TtsStatsTask task = new TtsStatsTask(ctx, failFlag, callback);
            TaskExecutor.getInstance().submit(task);
        } catch (Throwable t) {
            ErrorLogger.logException(t, "AliTTS", "statisticsTTSCompose");
            t.printStackTrace();
        }
    }
}
