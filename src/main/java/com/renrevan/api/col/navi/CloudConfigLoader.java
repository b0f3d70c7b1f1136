/*
 * Fetches a remote configuration and stores its sections as local preference flags that other code
 * reads later. start submits loadAuthConfig as a task. That task applies the stored exception-log
 * setting, calls ApiKeyStore.fetch with a list of section keys and a callback, and may call
 * ApiKeyStore.refresh once per calendar day. The callback passes the result to handleResult, which
 * feeds the returned JSON object to a chain of per-section loaders. Each loader skips an absent
 * section, parses string flags through ApiKeyStore.parseBoolean with its own fallback, and writes
 * the results to SharedPrefs. The preference cloud_update_timestamp is written both by the daily
 * check and at the end of handleResult.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class CloudConfigLoader {

    /**
     * Wraps loadAuthConfig in a Task and submits it to the TaskExecutor singleton. The task
     * captures the context, so the context must stay usable until the task runs.
     */
    public static void start(final Context context) {
        TaskExecutor.getInstance().submit(new Task() {
            @Override
            public void run() {
                loadAuthConfig(context);
            }
        });
    }

    /**
     * The order of steps matters. First the exception-log flag saved by an earlier result is set
     * on the config, with true used when none was saved. Then ErrorLogger.apply runs, then the
     * fetch starts, and only then does the daily refresh check run. A ConfigException from the
     * first step is only printed, so the fetch still happens. Any other Throwable skips the
     * remaining steps and is both printed and logged through ErrorLogger.
     */
    private static void loadAuthConfig(Context context) {
        try {
            AuthConfig authConfig = DisplayUtil2.getAuthConfig();
            try {
                authConfig.setExceptionLogUpdate(SharedPrefs.getBoolean(context, "is_exception_log_update", true));
                ErrorLogger.apply(context, authConfig);
            } catch (ConfigException e) {
                e.printStackTrace();
            }
            // The semicolon-separated string names the section keys. Each loader called from
            // handleResult reads one or two of these keys from the result's JSON object.
            ApiKeyStore.fetch(context, authConfig, "11K;14P;14Q;15F;15Q;16V;165;17K;17R;17E;185;186;18Z", new ApiKeyStore.ResultCallback() {
                @Override
                public void onResult(ApiKeyStore.ParseResult result) {
                    handleResult(context, result);
                }
            });
            // refresh at most once per calendar day
            synchronized (CloudConfigLoader.class) {
                // Both dates are formatted as yyyy-MM-dd in the device's default time zone, so the
                // comparison is by calendar day, not by elapsed time. For example, a stored
                // timestamp from 23:50 yesterday and a current time of 00:10 today give different
                // strings, so the refresh runs even though only 20 minutes have passed.
                String year = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                String oldYear = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        .format(new Date(SharedPrefs.getLong(context, "cloud_update_timestamp")));
                if (!year.equals(oldYear)) {
                    ApiKeyStore.refresh(context, authConfig);
                    // The timestamp is saved only after refresh returns. If refresh throws, this
                    // line is skipped and the next load on the same day tries again.
                    SharedPrefs.putLong(context, "cloud_update_timestamp", System.currentTimeMillis());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadAuthConfig(Context context)");
        }
    }

    /**
     * First stores the status flag for the next loadAuthConfig run, then runs every section loader
     * on the same JSON object. Each loader returns early on a null object and catches its own
     * Throwable, so a missing or malformed section affects only that section, and the timestamp at
     * the end is still written.
     */
    private static void handleResult(final Context context, ApiKeyStore.ParseResult result) {
        ApiKeyStore.ParseResult.ParseStatus parseStatus = result.status;
        // A missing status leaves the previously stored exception-log flag unchanged.
        if (null != parseStatus) {
            boolean exceptionLogUpdate = parseStatus.enabled;
            SharedPrefs.putBoolean(context, "is_exception_log_update", exceptionLogUpdate);
        }
        JSONObject json = result.json;
        loadOnlineCarHailingConfig(context, json);
        loadOnlineTtsConfig(context, json);
        loadCustomTtsConfig(context, json);
        processSoCatchConfig(context, json);
        loadCarNetworkLocateConfig(context, json);
        loadTtsNewConfig(context, json);
        loadEyrieViewConfig(context, json);
        loadFullLinkLogConfig(context, json);
        loadRouteDisLimitConfig(context, json);
        loadRequestGridCrossConfig(context, json);
        loadPosConfig(context, json);
        // This also moves the daily-refresh date forward, so a refresh check that runs after this
        // write on the same day skips the refresh.
        SharedPrefs.putLong(context, "cloud_update_timestamp", System.currentTimeMillis());
    }

    private static void processSoCatchConfig(Context context, JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        try {
            if (jsonObject.has("16V")) {
                // getJSONObject throws when the key is present but its value is not an object. The
                // catch below prints and logs that error and skips the section.
                JSONObject jsonObject1 = jsonObject.getJSONObject("16V");
                boolean enabled = ApiKeyStore.parseBoolean(jsonObject1.optString("di", ""), false);
                String diSupport = jsonObject1.optString("dis", "");
                if (enabled && !ObfuscatedStrings.isEmpty(diSupport)) {
                    return;
                }

                boolean isEnable = ApiKeyStore.parseBoolean(jsonObject1.optString("able", ""), false);
                boolean isFilter = ApiKeyStore.parseBoolean(jsonObject1.optString("isFilter", ""), true);
                SoCatchManager soCatchManager = SoCatchManager.getInstance(DisplayUtil2.getAuthConfig());
                soCatchManager.configure(context, isEnable, isFilter);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "processSoCatchConfig(Context context, JSONObject jsonObject)");
        }
    }

    /**
     * Handles section 15F, which holds a single 'able' flag. optString gives an empty string when
     * the field is absent, and parseBoolean is given true as its fallback.
     */
    private static void loadOnlineCarHailingConfig(Context context, JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        try {
            if (jsonObject.has("15F")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("15F");
                String able = jsonObject1.optString("able");
                boolean isAble = ApiKeyStore.parseBoolean(able, true);
                SharedPrefs.putBoolean(context, "online_car_hailing_able", isAble);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadOnlineCarHailingConfig(Context context, JSONObject jsonObject)");
        }
    }

    /**
     * Handles section 165, which gives two independent flags: 'able' with fallback true and
     * 'cache' with fallback false. Both are read before either one is stored.
     */
    private static void loadCarNetworkLocateConfig(Context context, JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        try {
            if (jsonObject.has("165")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("165");
                String able = jsonObject1.optString("able");
                boolean isAble = ApiKeyStore.parseBoolean(able, true);
                String cache = jsonObject1.optString("cache");
                boolean isCache = ApiKeyStore.parseBoolean(cache, false);

                SharedPrefs.putBoolean(context, "car_network_locate_able", isAble);
                SharedPrefs.putBoolean(context, "car_network_locate_cache", isCache);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadCarNetworkLocateConfig(Context context, JSONObject jsonObject)");
        }
    }

    /**
     * Handles section 17K, with a single 'able' flag whose fallback is true, stored as
     * tts_new_able.
     */
    private static void loadTtsNewConfig(Context context, JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        try {
            if (jsonObject.has("17K")) {
                JSONObject innerObj = jsonObject.getJSONObject("17K");
                String able = innerObj.optString("able");
                boolean isAble = ApiKeyStore.parseBoolean(able, true);
                SharedPrefs.putBoolean(context, "tts_new_able", isAble);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadTtsNewConfig(Context context, JSONObject jsonObject)");
        }
    }

    /**
     * Handles section 17R in the same single-flag pattern as 17K, with fallback true.
     */
    private static void loadEyrieViewConfig(Context context, JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        try {
            if (jsonObject.has("17R")) {
                JSONObject innerObj = jsonObject.getJSONObject("17R");
                String able = innerObj.optString("able");
                boolean isAble = ApiKeyStore.parseBoolean(able, true);

                SharedPrefs.putBoolean(context, "eyrie_view_able", isAble);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadEyrieViewConfig(Context context, JSONObject jsonObject)");
        }
    }

    /**
     * Handles section 15Q. Both 'able' and 'force' are given true as their fallback, so a section
     * with neither field still stores both custom-TTS flags as true.
     */
    private static void loadCustomTtsConfig(Context context, JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        try {
            if (jsonObject.has("15Q")) {
                JSONObject innerObj = jsonObject.getJSONObject("15Q");
                String able = innerObj.optString("able");
                boolean isAble = ApiKeyStore.parseBoolean(able, true);
                String force = innerObj.optString("force");
                boolean isForce = ApiKeyStore.parseBoolean(force, true);

                SharedPrefs.putBoolean(context, "tts_custom_able", isAble);
                SharedPrefs.putBoolean(context, "tts_custom_forcible", isForce);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadCustomTtsConfig(Context context, JSONObject jsonObject)");
        }
    }

    /**
     * Handles two independent sections in one try block, so an error while reading 14P also skips
     * 14Q. Section 14P uses optInt and optBoolean directly rather than parseBoolean: a missing
     * 'bc' becomes 0 and a missing 'able' becomes false.
     */
    private static void loadOnlineTtsConfig(Context context, JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        try {
            if (jsonObject.has("14P")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("14P");
                int bc = jsonObject1.optInt("bc");
                boolean enable = jsonObject1.optBoolean("able");
                // The static TtsState fields take effect for the running process, while the
                // preference copies keep the values for later runs.
                TtsState.statisticsRate = bc;
                TtsState.statisticsEnabled = enable;
                SharedPrefs.putInt(context, "tts_statistics_rate", bc);
                SharedPrefs.putBoolean(context, "tts_statistics_able", enable);
            }
            if (jsonObject.has("14Q")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("14Q");
                String scStr = jsonObject1.optString("sc");
                String kyStr = jsonObject1.optString("ky");
                boolean enable = jsonObject1.optBoolean("able");
                // Both 'ky' and 'sc' must be non-empty. If either one is missing, none of the
                // three 14Q values is written and any previously stored values remain.
                if (!TextUtils.isEmpty(kyStr) && !TextUtils.isEmpty(scStr)) {
                    String key = ObfuscatedStrings.unwrap(kyStr);
                    String secret = ObfuscatedStrings.unwrap(scStr);
                    TtsState.ttsConfigId = key;
                    TtsState.ttsConfigKey = secret;
                    SharedPrefs.putString(context, "t_a_i", key);
                    SharedPrefs.putString(context, "t_a_s", secret);
                    SharedPrefs.putBoolean(context, "tts_ali_able", enable);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadOnlineTtsConfig(Context context, JSONObject jsonObject)");
        }
    }

    /**
     * Handles section 17E, which carries five log switches with these fallbacks: able true, mobile
     * false, debugwrite true, debugupload false, forcedUpload false. Keys are matched exactly, so
     * 'debugwrite' and 'debugupload' must stay lowercase while 'forcedUpload' is camel-case.
     */
    private static void loadFullLinkLogConfig(Context context, JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        try {
            if (jsonObject.has("17E")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("17E");
                boolean able = ApiKeyStore.parseBoolean(jsonObject1.optString("able"), true);
                boolean mobile = ApiKeyStore.parseBoolean(jsonObject1.optString("mobile"), false);
                boolean debugWrite = ApiKeyStore.parseBoolean(jsonObject1.optString("debugwrite"), true);
                boolean debugUpload = ApiKeyStore.parseBoolean(jsonObject1.optString("debugupload"), false);
                boolean forcedUpload = ApiKeyStore.parseBoolean(jsonObject1.optString("forcedUpload"), false);

                SharedPrefs.putBoolean(context, "full_link_log_able", able);
                SharedPrefs.putBoolean(context, "full_link_log_mobile", mobile);
                SharedPrefs.putBoolean(context, "full_link_log_debug_write", debugWrite);
                SharedPrefs.putBoolean(context, "full_link_log_debug_upload", debugUpload);
                SharedPrefs.putBoolean(context, "full_link_log_forced_upload", forcedUpload);
                // Runs only after all five preferences are written, so the running logger and the
                // stored values end up matching.
                NaviLogger.configure(able, mobile, debugWrite, debugUpload, forcedUpload);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }
    }

    /**
     * Handles section 185. For each travel mode it reads an on/off flag (fallback true) and a
     * maximum length from optInt with defaults of 1200 for ride, 100 for walk and 5000 for truck.
     * optInt converts numeric strings and falls back to the default for anything else. For
     * example, a 'rideMaxLength' of "800" stores 800, and a missing 'walkMaxLength' stores 100.
     */
    private static void loadRouteDisLimitConfig(Context context, JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        try {
            if (jsonObject.has("185")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("185");
                boolean rideAble = ApiKeyStore.parseBoolean(jsonObject1.optString("rideAble"), true);
                boolean walkAble = ApiKeyStore.parseBoolean(jsonObject1.optString("walkAble"), true);
                boolean truckAble = ApiKeyStore.parseBoolean(jsonObject1.optString("truckAble"), true);
                int rideMaxLength = jsonObject1.optInt("rideMaxLength", 1200);
                int walkMaxLength = jsonObject1.optInt("walkMaxLength", 100);
                int truckMaxLength = jsonObject1.optInt("truckMaxLength", 5000);

                SharedPrefs.putBoolean(context, "route_dis_limit_ride_able", rideAble);
                SharedPrefs.putBoolean(context, "route_dis_limit_walk_able", walkAble);
                SharedPrefs.putBoolean(context, "route_dis_limit_truck_able", truckAble);
                SharedPrefs.putInt(context, "route_dis_limit_ride_max", rideMaxLength);
                SharedPrefs.putInt(context, "route_dis_limit_walk_max", walkMaxLength);
                SharedPrefs.putInt(context, "route_dis_limit_truck_max", truckMaxLength);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }
    }

    /**
     * Handles section 186, with a single 'able' flag whose fallback is true.
     */
    private static void loadRequestGridCrossConfig(Context context, JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        try {
            if (jsonObject.has("186")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("186");
                boolean able = ApiKeyStore.parseBoolean(jsonObject1.optString("able"), true);
                SharedPrefs.putBoolean(context, "request_grid_cross_able", able);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }
    }

    /**
     * Handles section 18Z, which holds nine position flags. Only isCustomCC falls back to true;
     * the rest fall back to false. Several JSON keys differ from their preference names: routeDD
     * maps to pos_routingtiles_download_able, snrDDAndP to pos_snr_download_able, beltwayDD to
     * pos_beltway_download_able, and simpleLog, detailLogW and detailLogU map to the three log
     * flags. Renaming either side means keeping this mapping in step.
     */
    private static void loadPosConfig(Context context, JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        try {
            if (jsonObject.has("18Z")) {
                JSONObject o = jsonObject.getJSONObject("18Z");

                boolean isCustomCC = ApiKeyStore.parseBoolean(o.optString("isCustomCC"), true);
                boolean yawOpt = ApiKeyStore.parseBoolean(o.optString("yawOpt"), false);
                boolean rmUp = ApiKeyStore.parseBoolean(o.optString("routeDD"), false);
                boolean networkOpt = ApiKeyStore.parseBoolean(o.optString("networkOpt"), false);
                boolean snrPos = ApiKeyStore.parseBoolean(o.optString("snrDDAndP"), false);
                boolean beltwayUp = ApiKeyStore.parseBoolean(o.optString("beltwayDD"), false);
                boolean simpleDebug = ApiKeyStore.parseBoolean(o.optString("simpleLog"), false);
                boolean debugWrite = ApiKeyStore.parseBoolean(o.optString("detailLogW"), false);
                boolean debugUpload = ApiKeyStore.parseBoolean(o.optString("detailLogU"), false);

                SharedPrefs.putBoolean(context, "pos_custom_config_able", isCustomCC);
                SharedPrefs.putBoolean(context, "pos_yaw_opt_able", yawOpt);
                SharedPrefs.putBoolean(context, "pos_routingtiles_download_able", rmUp);
                SharedPrefs.putBoolean(context, "pos_network_opt_able", networkOpt);
                SharedPrefs.putBoolean(context, "pos_snr_download_able", snrPos);
                SharedPrefs.putBoolean(context, "pos_beltway_download_able", beltwayUp);
                SharedPrefs.putBoolean(context, "pos_simple_log_able", simpleDebug);
                SharedPrefs.putBoolean(context, "pos_detail_log_write_able", debugWrite);
                SharedPrefs.putBoolean(context, "pos_detail_log_upload_able", debugUpload);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadFullLinkLogConfig(Context context, JSONObject jsonObject)");
        }
    }
}
