/*
 * Reads the navigation API key and keeps the cloud configuration answer, both in SharedPrefs.
 * getAppKey prefers the saved key and falls back to the manifest meta-data. download signs a
 * request with that key, sends it through NetworkClient and saves the answer only when its code is
 * 0. fetch reads that saved answer, downloading first when none exists, and copies the requested
 * sections into a ParseResult for the callback.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.renrevan.commons.Constants;

import com.renrevan.api.navi.core.network.NetworkClient;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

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
        // An empty saved key counts as none and falls through to the manifest.
        if (!TextUtils.isEmpty(key)) {
            return key;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(META_KEY);
                // String.valueOf turns non-string meta-data, such as a number, into text.
                return value == null ? "" : String.valueOf(value);
            }
        } catch (Throwable t) {
            // Any failure, including an unknown package name, is logged and gives "".
            ErrorLogger.logException(t, "ApiKeyStore", "getAppKey");
        }
        return "";
    }

    /**
     * SharedPrefs key of the last answer whose code was 0.
     */
    private static final String CLOUD_KEY = "cloud_config_answer";

    /** "true" or "1" is true, "false" or "0" false (any case); anything else gives def. */
    public static boolean parseBoolean(String value, boolean def) {
        if (value == null) {
            return def;
        }
        // Surrounding spaces are ignored, so " TRUE " gives true and "yes" gives def.
        String v = value.trim();
        if ("true".equalsIgnoreCase(v) || "1".equals(v)) {
            return true;
        }
        if ("false".equalsIgnoreCase(v) || "0".equals(v)) {
            return false;
        }
        return def;
    }

    /** An answer of the cloud configuration: its status and the asked sections by code. */
    public static final class ParseResult {
        /** Null when the answer gave none. */
        public ParseStatus status;
        /** The sections asked for that the answer holds; null when there is no answer. */
        public JSONObject json;

        public static final class ParseStatus {
            /** Whether caught exceptions are to be uploaded. */
            public boolean enabled;
        }
    }

    public interface ResultCallback {
        void onResult(ParseResult result);
    }

    /**
     * Hands the callback the sections (codes separated by ';') from the answer that the last
     * download saved, downloading one first when none is saved. Without an answer the result holds
     * neither status nor sections. Runs on the calling thread.
     */
    public static void fetch(Context context, AuthConfig config, String sections, ResultCallback callback) {
        String answer = SharedPrefs.getString(context, CLOUD_KEY);
        // Once an answer is saved, fetch never downloads again; only refresh brings a newer one.
        if (answer == null) {
            answer = download(context, config, null);
        }
        ParseResult result = new ParseResult();
        try {
            if (answer != null) {
                JSONObject root = new JSONObject(answer);
                if (root.has("exceptionLogUpdate")) {
                    result.status = new ParseResult.ParseStatus();
                    // A flag that is present but unreadable counts as enabled, because true is the
                    // default.
                    result.status.enabled = parseBoolean(root.optString("exceptionLogUpdate"), true);
                }
                JSONObject data = root.optJSONObject("data");
                result.json = new JSONObject();
                // Each code is copied only when the answer's data holds it: with sections "a;b"
                // and data holding only a, json holds just a.
                for (String code : sections.split(";")) {
                    if (data != null && data.has(code)) {
                        result.json.put(code, data.get(code));
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLogger.logException(e, "ApiKeyStore", "fetch");
            // A malformed answer gives a result with neither status nor sections, the same as when
            // there is no answer.
            result = new ParseResult();
        }
        callback.onResult(result);
    }

    /** Downloads every section again and saves the answer for the next fetch. */
    public static void refresh(Context context, AuthConfig config) {
        // The saved answer changes only when the new one is good.
        download(context, config, null);
    }

    /** The server's answer, saved when it is a good one; null when there is none. */
    private static String download(Context context, AuthConfig config, String sections) {
        final String base = Constants.getApiBaseUrl();
        // Without a base URL, no request is made and the saved answer stays as it was.
        if (base == null) {
            return null;
        }
        SignedRequestBase request = new SignedRequestBase(context, getAppKey(context)) {
            @Override
            public String getUrl() {
                return base + "/navi/v1/config";
            }
        };
        // The signing parameters come first, and product, version and any sections are added to
        // the same map.
        Map<String, String> params = RequestSigner.sign(context);
        params.put("product", config.getProduct());
        params.put("version", config.getVersion());
        if (sections != null) {
            params.put("sections", sections);
        }
        request.setSignParams(params);
        try {
            HttpResponse response = NetworkClient.execute(true, request);
            String answer = new String(response.data, "UTF-8");
            // A missing code reads as -1, so only an explicit 0 is accepted and saved.
            if (new JSONObject(answer).optInt("code", -1) != 0) {
                return null;
            }
            SharedPrefs.putString(context, CLOUD_KEY, answer);
            return answer;
        } catch (Exception e) {
            // Any failure, from the network to JSON parsing, is logged and leaves the saved answer
            // as it was.
            ErrorLogger.logException(e, "ApiKeyStore", "download");
            return null;
        }
    }
}
