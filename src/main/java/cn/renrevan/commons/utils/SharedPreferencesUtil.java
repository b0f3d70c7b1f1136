/*
 * Reads and writes the app's settings, login tokens, map-layer switches, offline-map paths and
 * versions, a last known location and JSON lists in the application's default SharedPreferences.
 * Each public getter/setter pair is tied to one string key constant and passes the default
 * returned when that key has never been written. Every pair goes through the typed helpers near
 * the end, which fetch the preferences from the static Context on every call. init must run before
 * any other method; until then getPreferences passes a null Context. Writes use apply, except
 * clearSp, which uses commit.
 */
package cn.renrevan.commons.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

import cn.renrevan.commons.Constants;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesUtil {
    /**
     * Holds the application Context set by init; it is the only Context getPreferences uses, so
     * every method depends on init having run first.
     */
    private static Context sContext;

    /**
     * Each value is the key actually stored on disk, so changing a string here makes data already
     * saved under the old key unreachable; keys are case-sensitive.
     */
    private static final String APP_VERSION = "appVersion";
    private static final String OS_VERSION = "osVersion";
    private static final String NEW_APK_URL_ID = "apkUrlId";
    private static final String BEI_DOU_CHA_FEN_PROVINCE = "beiDouChaFenProvince";
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String REFRESH_TOKEN = "refreshToken";
    private static final String IS_FIRST = "isFirst";
    private static final String GET_GANTA_DATA = "getGantaData";

    private static final String IS_PR_CHECK_UPDATE = "isPrCheckUpdate";
    private static final String IS_PR_CHECK_DISTRICT = "isPrCheckDistrict";

    private static final String LAST_LOCATION = "last_location";

    private static final String NEW_APK_LENGTH = "apkLength";

    /**
     * These public keys let callers read or write the same entries directly through getBoolean or
     * getString, bypassing the named accessors below.
     */
    public static final String IS_OFFLINE_MODE = "isOfflineMode";
    public static final String IGNORE_UPDATE = "ignoreUpdate";

    public static final String DISTRICT_PATH = "districtPath";
    public static final String OFFLINE_DOWNLOAD_BASE_URL = "offlineDownloadBaseUrl";
    public static final String DISTRICT_VERSION = "districtVersion";
    public static final String CITY_META_PATH = "cityMetaPath";
    public static final String CITY_META_VERSION = "CityMetaVersion";
    public static final String CHECK_UPDATE_DISTRICT = "checkUpdateDistrict";
    public static final String CHECK_OFFLINE_DATE = "checkOfflineDate";
    public static final String UPDATE_DAO_TYPE = "updateDaoType";

    private static final String SETTING_HIGH_SPEED = "settingHighSpeed";
    private static final String SETTING_NO_HIGH_SPEED = "settingNoHighSpeed";
    private static final String SETTING_NO_FEE = "settingNoFee";
    private static final String SETTING_NO_BUSY = "settingNoBusy";
    private static final String SETTING_SWITCH_BIG_SMALL = "settingSwitchBigSmall";

    private static final String IS_OPEN_DATA = "isOpenData";
    private static final String IS_FIRST_DATA = "isFirstData";

    private static final String IS_FIRST_LOG = "isFirstLog";
    private static final String IS_OPEN_LOG = "isOpenLog";

    private static final String WRITE_LOG_TACTICS = "writeLogTactics";
    private static final String UP_LOG_TACTICS = "upLogTactics";
    private static final String WRITE_DATA_TACTICS = "writeDataTactics";
    private static final String UP_DATA_TACTICS = "upDataTactics";

    private static final String SETTING_OFF_LINE_FIRST = "settingOffLineFirst";

    //混合:设置和屏幕是否常亮
    private static final String SETTING_KEEP_SCREEN_LIGHT = "settingKeepScreenLight";

    private static final String SETTING_AUTO_CHECK_UPDATE = "settingAutoCheckUpdate";

    //地图设置部分
    private static final String SETTING_STYLE_DAY = "settingStyleDay";
    private static final String SETTING_STYLE_NIGHT = "settingStyleNight";
    private static final String SETTING_DAYNIGHT_AUTO = "settingDayNightAuto";
    private static final String SETTING_DAYNIGHT_DAY = "settingDayNightDay";
    private static final String SETTING_DAYNIGHT_NIGHT = "settingDayNightNight";
    private static final String SETTING_LOCK_2D = "settingLock2d";
    private static final String SETTING_PUSH_MSG = "settingPushMsg";
    private static final String SETTING_IS_OPEN_PANORAMA = "settingIsOpenPanorama";
    private static final String SETTING_IS_OPEN_TIMELINE = "settingIsOpenTimeLine";

    //地图图层设置部分
    private static final String SETTING_IS_OPEN_STILL_MAP = "isOpenStillMap";
    private static final String SETTING_IS_OPEN_VECTOR_MAP = "isOpenVectorMap";
    private static final String SETTING_IS_OPEN_VIRTUAL_MAP = "isOpenVirtualCityMap";
    private static final String SETTING_IS_OPEN_WEATHER_LAYER = "isOpenWeatherLayer";
    private static final String SETTING_IS_OPEN_TRAFFIC = "settingIsOpenTraffic";
    private static final String SETTING_IS_OPEN_COLLECT_LAYER = "isOpenCollectLayer";
    private static final String SETTING_IS_OPEN_DIANWANG_LAYER = "isOpenDianWangLayer";
    private static final String SETTING_IS_OPEN_FENGSU_LAYER = "isOpenFengSuLayer";
    private static final String SETTING_IS_OPEN_LEISHAN_LAYER = "isOpenLeiShanLayer";
    private static final String SETTING_IS_OPEN_BINGZAI_LAYER = "isOpenBingZaiLayer";
    private static final String SETTING_IS_OPEN_WUQU_LAYER = "isOpenWuQuLayer";
    private static final String SETTING_IS_OPEN_HUOZAI_LAYER = "isOpenHuoZaiLayer";
    private static final String SETTING_IS_OPEN_BEIDOU_LAYER = "isOpenBeidouLayer";

    //静态底座的时间轴信息
    private static final String SYNC_STILL_TIMELINE = "syncStillTimeLine";
    private static final String SYNC_STILL_WHICH_TIME_LINE = "isStillWhichTimeLine";
    private static final String SYNC_MAP_TIMELINE = "syncMapTimeLine";
    private static final String SYNC_MAP_WHICH_TIME_LINE = "isMapWhichTimeLine";

    //登录之后是否默认同步数据
    private static final String SETTING_IS_LOGIN_SYNC_COLLECT = "isLoginSyncCollect";

    private static final String SETTING_IS_INNER_NET = "isInnerNet";//内网环境

    private static final String SETTING_IS_LOGIN = "isLogin";
    private static final String SETTING_IS_JUMP_COLLECT = "isJumpCollect";

    private static final String USER_NAME = "userName";
    private static final String LAST_USER_NAME = "lastUserName";
    private static final String SYNC_COLLECT = "syncCollect";
    private static final String SETTING_IS_COLLECT_CHANGE = "isCollectChange";

    public static void init(Context context) {
        // Keeping the application Context instead of the passed one stops this static field from
        // holding a short-lived Activity; a later init call replaces the stored Context.
        sContext = context.getApplicationContext();
    }

    public static String getApkUrlId() {
        // An empty string, not null, comes back when nothing is saved, so callers test for
        // emptiness rather than null.
        return getString(NEW_APK_URL_ID, "");
    }

    public static void saveApkUrlId(String apkUrlId) {
        saveString(NEW_APK_URL_ID, apkUrlId);
    }

    public static boolean isFirst() {
        // The default is true, so a fresh install reports true until saveIsFirst(false) has been
        // stored.
        return getBoolean(IS_FIRST, true);
    }

    public static void saveIsFirst(boolean isFirst) {
        saveBoolean(IS_FIRST, isFirst);
    }

    public static int getApkLength() {
        // Returns 0 when no length has been saved; saveApkLength takes an int, so lengths above
        // Integer.MAX_VALUE cannot be stored here.
        return getInt(NEW_APK_LENGTH, 0);
    }

    public static void saveApkLength(int length) {
        saveInt(NEW_APK_LENGTH, length);
    }

    public static String getAccessToken() {
        // Both tokens read as an empty string until saved; saving null removes the key, so the
        // getter falls back to the empty default again.
        return getString(ACCESS_TOKEN, "");
    }

    public static void saveAccessToken(String accessToken) {
        saveString(ACCESS_TOKEN, accessToken);
    }

    public static String getRefreshToken() {
        return getString(REFRESH_TOKEN, "");
    }

    public static void saveRefreshToken(String refreshToken) {
        saveString(REFRESH_TOKEN, refreshToken);
    }

    public static String getGantaData() {
        return getString(GET_GANTA_DATA, "");
    }

    public static void saveGantaData(String gantaData) {
        saveString(GET_GANTA_DATA, gantaData);
    }


    public static boolean isOpenBeidouLayer() {
        return getBoolean(SETTING_IS_OPEN_BEIDOU_LAYER, false);
    }

    public static void saveIsOpenBeidouLayer(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_BEIDOU_LAYER, isOpen);
    }

    public static String getUserName() {
        // The fallback is the literal text 登录 rather than an empty string, so checking for an
        // empty name does not detect that no user name was saved.
        return getString(USER_NAME, "登录");
    }

    public static void saveUserName(String usName) {
        saveString(USER_NAME, usName);
    }

    public static String getLastUserName() {
        return getString(LAST_USER_NAME, "");
    }

    public static void saveLastUserName(String lastUsName) {
        saveString(LAST_USER_NAME, lastUsName);
    }

    public static String getAppVersion() {
        return getString(APP_VERSION, "");
    }

    public static void saveAppVersion(String appVersion) {
        saveString(APP_VERSION, appVersion);
    }


    public static String getOsVersion() {
        return getString(OS_VERSION, "");
    }

    public static void saveOsVersion(String osVersion) {
        saveString(OS_VERSION, osVersion);
    }

    public static String getSyncCollect() {
        return getString(SYNC_COLLECT, "");
    }

    public static void saveSyncCollect(String syncCollect) {
        saveString(SYNC_COLLECT, syncCollect);
    }

    public static boolean isCollectChange() {
        // The default is true, unlike most layer flags in this file, so it reads as changed until
        // false is stored.
        return getBoolean(SETTING_IS_COLLECT_CHANGE, true);
    }

    public static void saveIsCollectChange(boolean isOpen) {
        saveBoolean(SETTING_IS_COLLECT_CHANGE, isOpen);
    }


    public static boolean isOpenCollectLayer() {
        return getBoolean(SETTING_IS_OPEN_COLLECT_LAYER, false);
    }

    public static void saveIsOpenCollectLayer(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_COLLECT_LAYER, isOpen);
    }

    public static boolean isOpenWeatherLayer() {
        return getBoolean(SETTING_IS_OPEN_WEATHER_LAYER, false);
    }

    public static void saveIsOpenWeatherLayer(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_WEATHER_LAYER, isOpen);
    }

    public static boolean isOpenTrafficLayer() {
        return getBoolean(SETTING_IS_OPEN_TRAFFIC, false);
    }

    public static void saveIsOpenTrafficLayer(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_TRAFFIC, isOpen);
    }

    public static boolean isOpenPanoramaLayer() {
        return getBoolean(SETTING_IS_OPEN_PANORAMA, false);
    }

    public static void saveIsOpenPanoramaLayer(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_PANORAMA, isOpen);
    }

    public static boolean isOpenTimeLine() {
        return getBoolean(SETTING_IS_OPEN_TIMELINE, false);
    }

    public static void saveIsOpenTimeLine(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_TIMELINE, isOpen);
    }

    public static boolean isOpenVectorMap() {
        return getBoolean(SETTING_IS_OPEN_VECTOR_MAP, false);
    }

    public static void saveIsOpenVectorMap(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_VECTOR_MAP, isOpen);
    }

    public static boolean isOfflineMode() {
        return getBoolean(IS_OFFLINE_MODE, false);
    }

    public static void saveIsOfflineMode(boolean isOffline) {
        saveBoolean(IS_OFFLINE_MODE, isOffline);
    }

    public static String getBeiDouChaFenProvince() {
        return getString(BEI_DOU_CHA_FEN_PROVINCE, "");
    }

    public static void setBeiDouChaFenProvince(String beiDouChaFenProvince) {
        saveString(BEI_DOU_CHA_FEN_PROVINCE, beiDouChaFenProvince);
    }

    public static boolean isOpenStillMap() {
        return getBoolean(SETTING_IS_OPEN_STILL_MAP, false);
    }

    public static void saveIsOpenStillMap(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_STILL_MAP, isOpen);
    }

    public static String getStillTimeLine() {
        // Unlike most string getters here, the default is null, so callers must handle a null
        // result when no timeline has been synced.
        return getString(SYNC_STILL_TIMELINE, null);
    }

    public static void saveStillTimeLIne(String timeLine) {
        saveString(SYNC_STILL_TIMELINE, timeLine);
    }

    public static String getMapTimeLine() {
        // Also defaults to null when nothing has been saved under this key.
        return getString(SYNC_MAP_TIMELINE, null);
    }

    public static void saveMapTimeLIne(String timeLine) {
        saveString(SYNC_MAP_TIMELINE, timeLine);
    }

    public static int getStillCurrentTimeLine() {
        // When no index has been saved, 4 is returned; the same default is used by
        // getMapCurrentTimeLine.
        return getInt(SYNC_STILL_WHICH_TIME_LINE, 4);
    }

    public static void saveStillCurrentTimeLine(int timeLine) {
        saveInt(SYNC_STILL_WHICH_TIME_LINE, timeLine);
    }

    public static int getMapCurrentTimeLine() {
        return getInt(SYNC_MAP_WHICH_TIME_LINE, 4);
    }

    public static void saveMapCurrentTimeLine(int timeLine) {
        saveInt(SYNC_MAP_WHICH_TIME_LINE, timeLine);
    }

    public static boolean isOpenVirtualCityMap() {
        return getBoolean(SETTING_IS_OPEN_VIRTUAL_MAP, false);
    }

    public static void saveIsOpenVirtualCityMap(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_VIRTUAL_MAP, isOpen);
    }

    public static boolean isOpenDianWangLayer() {
        return getBoolean(SETTING_IS_OPEN_DIANWANG_LAYER, false);
    }

    public static void saveIsOpenDianWangLayer(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_DIANWANG_LAYER, isOpen);
    }

    public static boolean isOpenFengSuLayer() {
        return getBoolean(SETTING_IS_OPEN_FENGSU_LAYER, false);
    }

    public static void saveIsOpenFengSuLayer(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_FENGSU_LAYER, isOpen);
    }

    public static boolean isOpenLeiShanLayer() {
        return getBoolean(SETTING_IS_OPEN_LEISHAN_LAYER, false);
    }

    public static void saveIsOpenLeiShanLayer(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_LEISHAN_LAYER, isOpen);
    }

    public static boolean isOpenBingZaiLayer() {
        return getBoolean(SETTING_IS_OPEN_BINGZAI_LAYER, false);
    }

    public static void saveIsOpenBingZaiLayer(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_BINGZAI_LAYER, isOpen);
    }

    public static boolean isOpenWuQuLayer() {
        return getBoolean(SETTING_IS_OPEN_WUQU_LAYER, false);
    }

    public static void saveIsOpenWuQuLayer(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_WUQU_LAYER, isOpen);
    }

    public static boolean isOpenHuoZaiLayer() {
        return getBoolean(SETTING_IS_OPEN_HUOZAI_LAYER, false);
    }

    public static void saveIsOpenHuoZaiLayer(boolean isOpen) {
        saveBoolean(SETTING_IS_OPEN_HUOZAI_LAYER, isOpen);
    }

    public static boolean isLogin() {
        return getBoolean(SETTING_IS_LOGIN, false);
    }

    public static void saveIsLogin(boolean check) {
        saveBoolean(SETTING_IS_LOGIN, check);
    }

    public static boolean isLoginSyncCollect() {
        return getBoolean(SETTING_IS_LOGIN_SYNC_COLLECT, false);
    }

    public static void saveIsLoginSyncCollect(boolean check) {
        saveBoolean(SETTING_IS_LOGIN_SYNC_COLLECT, check);
    }

    public static boolean isInnerNet() {
        return getBoolean(SETTING_IS_INNER_NET, false);
    }

    public static void saveIsInnerNet(boolean isInnerNet) {
        saveBoolean(SETTING_IS_INNER_NET, isInnerNet);
    }


    public static boolean isJumpCollect() {
        return getBoolean(SETTING_IS_JUMP_COLLECT, false);
    }

    public static void saveIsJumpCollect(boolean isJumpCollect) {
        saveBoolean(SETTING_IS_JUMP_COLLECT, isJumpCollect);
    }


    public static boolean isSettingPushMsg() {
        return getBoolean(SETTING_PUSH_MSG, false);
    }

    public static void saveSettingPushMsg(boolean openPushMsg) {
        saveBoolean(SETTING_PUSH_MSG, openPushMsg);
    }

    public static boolean isSettingAutoCheckUpdate() {
        // Defaults to true, so automatic update checking counts as on until the user saves false.
        return getBoolean(SETTING_AUTO_CHECK_UPDATE, true);
    }

    public static void saveSettingAutoCheckUpdate(boolean autoCheckUpdate) {
        saveBoolean(SETTING_AUTO_CHECK_UPDATE, autoCheckUpdate);
    }

    public static boolean isPrCheckUpdate() {
        // Both this flag and isPrCheckDistrict default to true until set to false.
        return getBoolean(IS_PR_CHECK_UPDATE, true);
    }

    public static void setIsPrCheckUpdate(boolean isPrCheckUpdate) {
        saveBoolean(IS_PR_CHECK_UPDATE, isPrCheckUpdate);
    }

    public static boolean isPrCheckDistrict() {
        return getBoolean(IS_PR_CHECK_DISTRICT, true);
    }

    public static void setIsPrCheckDistrict(boolean isPrCheckDistrict) {
        saveBoolean(IS_PR_CHECK_DISTRICT, isPrCheckDistrict);
    }


    public static boolean isSettingLock2D() {
        // The 2D lock defaults to on, while most other map settings here default to off.
        return getBoolean(SETTING_LOCK_2D, true);
    }

    public static void saveSettingLock2D(boolean lock2d) {
        saveBoolean(SETTING_LOCK_2D, lock2d);
    }

    public static boolean isSettingSwitchBigSmall() {
        return getBoolean(SETTING_SWITCH_BIG_SMALL, false);
    }

    public static void saveSettingSwitchBigSmall(boolean switchBigSmall) {
        saveBoolean(SETTING_SWITCH_BIG_SMALL, switchBigSmall);
    }

    public static boolean isSettingKeepScreenLight() {
        return getBoolean(SETTING_KEEP_SCREEN_LIGHT, false);
    }

    public static void saveSettingKeepScreenLight(boolean keepScreenLight) {
        saveBoolean(SETTING_KEEP_SCREEN_LIGHT, keepScreenLight);
    }

    public static boolean isSettingNoBusy() {
        return getBoolean(SETTING_NO_BUSY, false);
    }

    public static void saveSettingNoBusy(boolean noBusy) {
        saveBoolean(SETTING_NO_BUSY, noBusy);
    }

    public static boolean isSettingNoFee() {
        return getBoolean(SETTING_NO_FEE, false);
    }

    public static void saveSettingNoFee(boolean noFee) {
        saveBoolean(SETTING_NO_FEE, noFee);
    }

    public static boolean isSettingNoHighSpeed() {
        return getBoolean(SETTING_NO_HIGH_SPEED, false);
    }

    public static void saveSettingNoHighSpeed(boolean noHighSpeed) {
        saveBoolean(SETTING_NO_HIGH_SPEED, noHighSpeed);
    }

    public static boolean isSettingHighSpeed() {
        return getBoolean(SETTING_HIGH_SPEED, false);
    }

    public static void saveSettingHighSpeed(boolean highSpeed) {
        saveBoolean(SETTING_HIGH_SPEED, highSpeed);
    }

    public static boolean isSettingOffLineFirst() {
        return getBoolean(SETTING_OFF_LINE_FIRST, false);
    }

    public static void saveSettingOffLineFirst(boolean offLineFirst) {
        saveBoolean(SETTING_OFF_LINE_FIRST, offLineFirst);
    }

    public static boolean isSettingDayNightAuto() {
        return getBoolean(SETTING_DAYNIGHT_AUTO, false);
    }

    public static void saveSettingDayNightAuto(boolean settingDayNightAuto) {
        saveBoolean(SETTING_DAYNIGHT_AUTO, settingDayNightAuto);
    }

    public static boolean isSettingDayNightDay() {
        // With nothing saved, the day/night trio reads auto false, day true and night false, and
        // the style pair reads day true and night false; each flag is stored separately and
        // nothing here keeps them exclusive.
        return getBoolean(SETTING_DAYNIGHT_DAY, true);
    }

    public static void saveSettingDayNightDay(boolean settingDayNightDay) {
        saveBoolean(SETTING_DAYNIGHT_DAY, settingDayNightDay);
    }

    public static boolean isSettingDayNightNight() {
        return getBoolean(SETTING_DAYNIGHT_NIGHT, false);
    }

    public static void saveSettingDayNightNight(boolean settingDayNightNight) {
        saveBoolean(SETTING_DAYNIGHT_NIGHT, settingDayNightNight);
    }

    public static boolean isSettingStyleDay() {
        return getBoolean(SETTING_STYLE_DAY, true);
    }

    public static void saveSettingStyleDay(boolean settingStyleDay) {
        saveBoolean(SETTING_STYLE_DAY, settingStyleDay);
    }

    public static boolean isSettingStyleNight() {
        return getBoolean(SETTING_STYLE_NIGHT, false);
    }

    public static void saveSettingStyleNight(boolean settingStyleNight) {
        saveBoolean(SETTING_STYLE_NIGHT, settingStyleNight);
    }

    /**
     * Rebuilds a Location from the "latitude,longitude" text written by saveLastLoc; returns null
     * when nothing was saved or the stored text is empty.
     */
    public static Location getLastLoc() {
        Location lastLocation = null;
        // An empty default makes the isEmpty check below the single test for "never saved".
        String tem = getString(LAST_LOCATION, "");
        if (!TextUtils.isEmpty(tem)) {
            // Only latitude and longitude are restored; the provider is a fixed name, and time,
            // accuracy and altitude keep the Location defaults.
            lastLocation = new Location("dummyprovider");
            // For stored text "39.9,116.4" the split gives "39.9" and "116.4", parsed to 39.9 and
            // 116.4; text without a comma or with a non-numeric part throws here instead of
            // returning null.
            double latitude = Double.parseDouble(tem.split(",")[0]);
            double longitude = Double.parseDouble(tem.split(",")[1]);
            lastLocation.setLatitude(latitude);
            lastLocation.setLongitude(longitude);
        }
        return lastLocation;
    }

    /**
     * A null location is ignored, so the previously saved position is kept.
     */
    public static void saveLastLoc(Location location) {
        if (location != null) {
            // String concatenation of doubles uses Double.toString, so latitude 39.9 and longitude
            // 116.4 become "39.9,116.4", which getLastLoc splits on the comma and parses back.
            String temp = location.getLatitude() + "," + location.getLongitude();
            saveString(LAST_LOCATION, temp);
        }
    }

    public static String getUpLogTactics() {
        // The four tactics strings each default to "0000" when unset; they are stored and returned
        // as plain strings with no checking of their content.
        return getString(UP_LOG_TACTICS, "0000");
    }

    public static void setUpLogTactics(String upLogTactics) {
        saveString(UP_LOG_TACTICS, upLogTactics);
    }

    public static String getWriteLogTactics() {
        return getString(WRITE_LOG_TACTICS, "0000");
    }

    public static void setWriteLogTactics(String writeLogTactics) {
        saveString(WRITE_LOG_TACTICS, writeLogTactics);
    }

    public static String getUpDataTactics() {
        return getString(UP_DATA_TACTICS, "0000");
    }

    public static void setUpDataTactics(String upDataTactics) {
        saveString(UP_DATA_TACTICS, upDataTactics);
    }

    public static String getWriteDataTactics() {
        return getString(WRITE_DATA_TACTICS, "0000");
    }

    public static void setWriteDataTactics(String writeDataTactics) {
        saveString(WRITE_DATA_TACTICS, writeDataTactics);
    }

    public static boolean isFirstLog() {
        return getBoolean(IS_FIRST_LOG, true);
    }

    public static void setIsFirstLog(boolean isFirstLog) {
        saveBoolean(IS_FIRST_LOG, isFirstLog);
    }

    public static boolean isOpenLog() {
        return getBoolean(IS_OPEN_LOG, false);
    }

    public static void setIsOpenLog(boolean isOpenLog) {
        saveBoolean(IS_OPEN_LOG, isOpenLog);
    }

    public static boolean isFirstData() {
        return getBoolean(IS_FIRST_DATA, true);
    }

    public static void setIsFirstData(boolean isFirstData) {
        saveBoolean(IS_FIRST_DATA, isFirstData);
    }

    public static boolean isOpenData() {
        return getBoolean(IS_OPEN_DATA, false);
    }

    public static void setIsOpenData(boolean isOpenData) {
        saveBoolean(IS_OPEN_DATA, isOpenData);
    }

    public static boolean isIgnoreUpdate() {
        return getBoolean(IGNORE_UPDATE, false);
    }

    public static void setIgnoreUpdate(boolean ignoreUpdate) {
        saveBoolean(IGNORE_UPDATE, ignoreUpdate);
    }

    public static String getDistrictPath() {
        // The default is built from getOfflineDownloadBaseUrl plus a fixed resource suffix, so a
        // base URL saved later also moves this default; with base "B" it is
        // "B/offlinemap/resource/…/district.json". Java evaluates the argument first, so the base
        // URL is read even when a path is stored.
        return getString(DISTRICT_PATH, getOfflineDownloadBaseUrl() + "/offlinemap/resource/20210820/district.json");
    }

    public static void setDistrictPath(String districtPath) {
        saveString(DISTRICT_PATH, districtPath);
    }

    public static String getOfflineDownloadBaseUrl() {
        // Falls back to Constants.getApiBaseUrl() when no base URL has been saved; getDistrictPath
        // and getCityMetaPath inherit this fallback.
        return getString(OFFLINE_DOWNLOAD_BASE_URL, Constants.getApiBaseUrl());
    }

    public static void setOfflineDownloadBaseUrl(String offlineDownloadBaseUrl) {
        saveString(OFFLINE_DOWNLOAD_BASE_URL, offlineDownloadBaseUrl);
    }

    public static String getDistrictVersion() {
        // Versions are stored as strings, so any comparison by callers is on the text, not on a
        // number.
        return getString(DISTRICT_VERSION, "20210101");
    }

    public static void setDistrictVersion(String districtVersion) {
        saveString(DISTRICT_VERSION, districtVersion);
    }

    public static String getCityMetaPath() {
        return getString(CITY_META_PATH, getOfflineDownloadBaseUrl() + "/offlinemap/v1/citymeta");
    }

    public static void setCityMetaPath(String cityMetaPath) {
        saveString(CITY_META_PATH, cityMetaPath);
    }

    public static String getCityMetaVersion() {
        // The default has four dot-separated parts, and it is returned only while no version has
        // been saved.
        return getString(CITY_META_VERSION, "20210101.20210101.20210101.20210101");
    }

    public static void setCityMetaVersion(String cityMetaVersion) {
        saveString(CITY_META_VERSION, cityMetaVersion);
    }

    public static String getCheckOfflineDate() {
        // Both check-date getters return the string "0" when unset, not an empty string or null.
        return getString(CHECK_OFFLINE_DATE, "0");
    }

    public static void setCheckOfflineDate(String versionDate) {
        saveString(CHECK_OFFLINE_DATE, versionDate);
    }

    public static String getCheckUpdateDistrict() {
        return getString(CHECK_UPDATE_DISTRICT, "0");
    }

    public static void setCheckUpdateDistrict(String checkDate) {
        saveString(CHECK_UPDATE_DISTRICT, checkDate);
    }

    public static String getUpdateDaoType() {
        // Returns "MAP" unless another type has been saved.
        return getString(UPDATE_DAO_TYPE, "MAP");
    }

    public static void setUpdateDaoType(String updateDaoType) {
        saveString(UPDATE_DAO_TYPE, updateDaoType);
    }

    /**
     * The typed helpers below are the only places that touch SharedPreferences for reads and
     * single writes; each call fetches the preferences again through getPreferences.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void saveBoolean(String key, boolean value) {
        // apply updates the in-memory copy at once, so an immediate read sees the new value, while
        // the disk write happens in the background and its failure is not reported.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void saveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * Same pattern for long values; the named accessors above use only the boolean, int and string
     * helpers.
     */
    public static long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void saveLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void saveString(String key, String value) {
        // Per the SharedPreferences contract, putting a null string removes the key, so the
        // matching getter then returns its default.
        getPreferences().edit().putString(key, value).apply();
    }

    public static SharedPreferences getPreferences() {
        // Every entry lives in the app-wide default preferences, so any other code using the
        // default preferences shares this key space, and clearSp also erases its data.
        return PreferenceManager.getDefaultSharedPreferences(sContext);
    }

    //保存List
    public static <T> void saveList(String key, List<T> list) {
        // A null list is skipped, leaving whatever was stored under the key before.
        if (list == null) {
            return;
        }
        // Gson serialises each element by its runtime fields into one JSON array string stored
        // under the key.
        Gson gson = new Gson();
        String saveString;
        // At most 50 elements are kept: a list of 60 stores elements 0 to 49 and drops the last
        // 10; lists of 50 or fewer are stored whole.
        if (list.size() > 50) {
            saveString = gson.toJson(list.subList(0, 50));

        } else {
            saveString = gson.toJson(list);
        }
        // The value is written as a plain string, so getString on the same key returns the raw
        // JSON.
        getPreferences().edit().putString(key, saveString).apply();
    }

    //获取list
    public static <T> ArrayList<T> getList(String key, Class<T> tClass) {
        // The list is built fresh on every call, so changes to it are not saved until saveList is
        // called.
        ArrayList<T> list = new ArrayList<>();
        // A missing key yields an empty list rather than null.
        String jsonStr = getPreferences().getString(key, null);
        if (jsonStr == null) {
            return list;
        }
        Gson gson = new Gson();
        // The stored text must be a JSON array; any other JSON shape makes getAsJsonArray throw,
        // and the error is not caught here.
        JsonArray jsonArray = new JsonParser().parse(jsonStr).getAsJsonArray();
        for (JsonElement jsonElement : jsonArray) {
            // Each element is decoded with the explicit class because the list's generic type is
            // erased at runtime; decoding the whole array as a List would give Gson's generic map
            // objects instead of T.
            T t = gson.fromJson(jsonElement, tClass);
            list.add(t);
        }
        return list;
    }

    /**
     * 删除sp的所有数据
     */
    public static void clearSp(){
        // Removes every key in the default preferences, including tokens, login state, layer
        // switches and saved lists, so each getter falls back to its default afterwards.
        SharedPreferences sharedPreferences=getPreferences();
        SharedPreferences.Editor edit=sharedPreferences.edit();
        if (edit!=null){
            edit.clear();
            // commit writes to disk before returning, unlike apply used elsewhere; its boolean
            // result is dropped, so a failed write goes unreported.
            edit.commit();
        }
    }
}
