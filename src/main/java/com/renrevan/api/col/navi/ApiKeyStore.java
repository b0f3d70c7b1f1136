package com.renrevan.api.col.navi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/** The navigation key: the one set through SGGISNavi.setApiKey, else the manifest's meta-data. */
public final class ApiKeyStore {
    private static final String KEY = "navi_api_key";
    private static final String META_KEY = "com.obrinor.android.APP_KEY";

    private ApiKeyStore() {
    }

    public static void save(Context context, String apiKey) {
        SharedPrefs.putString(context, KEY, apiKey);
    }

    public static String getAppKey(Context context) {
        String key = SharedPrefs.getString(context, KEY);
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(META_KEY);
                return value == null ? "" : String.valueOf(value);
            }
        } catch (Throwable t) {
            ErrorLogger.logException(t, "ApiKeyStore", "getAppKey");
        }
        return "";
    }
}
