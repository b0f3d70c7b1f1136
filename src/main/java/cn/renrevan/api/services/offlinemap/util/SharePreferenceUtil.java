/*
 * Wraps Android SharedPreferences for offline-data bookkeeping, mainly string sets stored under
 * keys such as the UPGRADE_LISTS_* constants. A process-wide singleton keeps the Context from its
 * first getInstance call in a static field, and every read or write goes through that context. get
 * and update use the key both as the preferences file name and as the entry name inside it, so
 * each list lives in its own private file.
 */
package cn.renrevan.api.services.offlinemap.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SharePreferenceUtil {

    public static final String ACTIVE_PASSIVE_MAP = "ACTIVE_PASSIVE_MAP"; //记录地图主动下载还是被动更新
    public static final String ACTIVE_PASSIVE_POI = "ACTIVE_PASSIVE_POI"; //记录地点主动下载还是被动更新
    public static final String ACTIVE_PASSIVE_ROUTE = "ACTIVE_PASSIVE_ROUTE"; //记录路径主动下载还是被动更新

    public static final String UPGRADE_LISTS_MAP = "UPGRADE_LISTS_MAP"; //待更新城市地图
    public static final String UPGRADE_LISTS_POI = "UPGRADE_LISTS_POI"; //待更新城市地点
    public static final String UPGRADE_LISTS_ROUTE = "UPGRADE_LISTS_ROUTE"; //待更新城市路径

    /**
     * volatile makes the fully constructed instance visible to other threads in the double-checked
     * locking of getInstance.
     */
    private static volatile SharePreferenceUtil instance = null;
    private static Context mContext;

    /**
     * Only the first caller's context is kept; a context passed on any later call is ignored
     * because the instance already exists.
     */
    public static SharePreferenceUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (SharePreferenceUtil.class) {
                if (instance == null) {
                    instance = new SharePreferenceUtil(context);
                }
            }
        }
        return instance;
    }

    private SharePreferenceUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Returns an empty CopyOnWriteArraySet when nothing has yet been stored under the key.
     */
    public Set<String> get(String upgradeLists) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(upgradeLists,
                Context.MODE_PRIVATE);
        return sharedPreferences.getStringSet(upgradeLists, new CopyOnWriteArraySet<String>());
    }

    public void update(String upgradeLists, CopyOnWriteArraySet<String> set) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(upgradeLists,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(upgradeLists);
        editor.putStringSet(upgradeLists, set);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get right afterwards already sees the new set.
        editor.apply();
    }

    // -- 私有方法
    private static boolean getBoolean(final String key, final boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    private static void saveBoolean(final String key, final boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    private static String getString(final String key, final String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    private static void saveString(final String key, final String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * These helpers use the app's default preferences file, not the per-key files that get and
     * update open.
     */
    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }
    public enum OfflineSharePreferenceKeyEnum {
        DownloadCurrentCity,
        DownloadCurrentCityMap,
        offline_data_path,
        wifiEnabled,
        offlineMapEnabled,
        DownloadBriefMap,
        OfflineGuideTipShown,
        OfflineUpdateMapVer

    }

    public static void setDownloadBriefMap() {
    }


    public void setDownloadCurrentCity() {
    }
}
