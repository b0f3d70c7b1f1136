/*
 * Builds the network requests behind navigation data calls and packs a small binary message.
 * fetchRouteData and fetchServerData read the header and parameter JSON strings of a
 * NaviNetworkRequest into maps through parseJsonParams, pick a request class from serverType, and
 * hand it to NetworkClient.request. On a ConfigException they log and report the URL path and
 * return null. packMessage and toSessionJson are independent serializers that share no state with
 * the request path.
 */
package com.renrevan.api.col.navi;

import android.content.Context;
import android.text.TextUtils;

import com.bririza.ae.guide.NaviNetworkRequest;

import com.renrevan.api.navi.core.network.NaviHttpRequest;
import com.renrevan.api.navi.core.network.NetworkClient;
import com.renrevan.api.navi.core.network.SignedHttpRequest;
import com.renrevan.api.navi.core.network.SimpleHttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class NaviRequestUtils {
    // Layout: type byte 2, text length, UTF-8 text, data length, data
    public static byte[] packMessage(String text, byte[] data) {
        // DataOutputStream writes both lengths as big-endian 16-bit values, so text of 4 UTF-8
        // bytes with 3 data bytes gives 1 + 2 + 4 + 2 + 3 = 12 bytes. A null text or data throws
        // NullPointerException, which reaches the outer catch, closes the streams and is rethrown.
        byte[] result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            try {
                dos.write(2);
                byte[] textBytes = text.getBytes("UTF-8");
                dos.writeShort(textBytes.length);
                dos.write(textBytes);
                dos.writeShort(data.length);
                dos.write(data);
                // The array is taken before closing, so a failing close still returns the full
                // message.
                result = baos.toByteArray();
                try {
                    dos.close();
                    baos.close();
                    return result;
                } catch (IOException e) {
                    e.printStackTrace();
                    return result;
                }
            } catch (IOException e) {
                // A write failure returns null rather than a partial message, after closing the
                // streams.
                e.printStackTrace();
                try {
                    dos.close();
                    baos.close();
                    return null;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    return null;
                }
            }
        } catch (Throwable t) {
            // Any other throwable also closes both streams first and is then rethrown unchanged to
            // the caller.
            try {
                dos.close();
                baos.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            throw t;
        }
    }

    /**
     * Returns a JSON object with keys gsid and csid, or null when sessionInfo is null or JSON
     * building fails.
     */
    public static String toSessionJson(SessionInfo sessionInfo) {
        if (sessionInfo != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("gsid", sessionInfo.gsid);
                json.put("csid", sessionInfo.csid);
                return json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Headers start from the request's header JSON, with any "key" entry removed, plus platinfo.
     * serverType 2 and 8 also get X-INFO and logversion and are sent as NaviHttpRequest with the
     * parsed parameters. Only type 2 adds gzip encoding and the SDK User-Agent. Every other type
     * is sent as an octet-stream SignedHttpRequest with no parameters. Only ConfigException is
     * caught here, so other exceptions reach the caller.
     */
    public static SessionInfo fetchRouteData(Context ctx, NaviNetworkRequest request) {
        SessionInfo result = null;
        try {
            Map<String, String> headers = parseJsonParams(request.requestHeader);
            headers.put("platinfo", String.format(Locale.US, "platform=Android&sdkversion=%s&product=%s",
                    "8.0.1", "navi"));
            HttpRequest req;
            if (2 == request.serverType || 8 == request.serverType) {
                headers.put("X-INFO", RequestHeaders.buildXInfo(ctx, true));
                headers.put("logversion", "2.1");
                if (2 == request.serverType) {
                    headers.put("Accept-Encoding", "gzip,deflate");
                    headers.put("User-Agent", "AMAP_SDK_Android_NAVI_8.0.1");
                }
                Map<String, String> params = parseJsonParams(request.requestParameters);
                req = new NaviHttpRequest(ctx, request.url, request.data, headers, params);
            } else {
                headers.put("Content-Type", "application/octet-stream");
                req = new SignedHttpRequest(ctx, request.url, request.data, headers, null);
            }
            SessionInfo response = NetworkClient.request(request.isPostMethod, req);
            return response;
        } catch (ConfigException e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "Ae8Utils", "getRouteData");
            // Stripping the host prefix leaves a relative path for the report; URLs on any other
            // host are reported in full.
            String path = request.url.replace("http://restsdk.amap.com", "");
            ErrorLogger.reportRequestError(DisplayUtil2.getContext(), path, e);
            return result;
        }
    }

    /**
     * Types 2, 4, 6 and 8 send a NaviHttpRequest with parsed parameters. Type 7 sends a
     * SimpleHttpRequest built from the URL alone, so headers and body are not passed. Every other
     * type is signed. Unlike fetchRouteData, no extra headers beyond platinfo are added, and any
     * throwable yields null.
     */
    public static SessionInfo fetchServerData(Context ctx, NaviNetworkRequest request) {
        SessionInfo result = null;
        try {
            Map<String, String> headers = parseJsonParams(request.requestHeader);
            headers.put("platinfo", String.format(Locale.US, "platform=Android&sdkversion=%s&product=%s",
                    "8.0.1", "navi"));
            HttpRequest req;
            if (request.serverType == 2 || request.serverType == 4 || request.serverType == 6 || 8 == request.serverType) {
                Map<String, String> params = parseJsonParams(request.requestParameters);
                req = new NaviHttpRequest(ctx, request.url, request.data, headers, params);
            } else if (request.serverType == 7) {
                req = new SimpleHttpRequest(request.url);
            } else {
                req = new SignedHttpRequest(ctx, request.url, request.data, headers, null);
            }
            result = NetworkClient.request(request.isPostMethod, req);
        } catch (ConfigException e) {
            e.printStackTrace();
            ErrorLogger.logException(e, "Ae8Utils", "getServerData");
            String path = request.url.replace("http://restsdk.amap.com", "");
            ErrorLogger.reportRequestError(DisplayUtil2.getContext(), path, e);
        } catch (Throwable t) {
            t.printStackTrace();
            ErrorLogger.logException(t, "Ae8Utils", "getServerData2");
        }
        return result;
    }

    /**
     * Always returns a mutable HashMap, since callers add headers to it. A null or empty string
     * gives an empty map. Keys equal to "key" in any letter case are skipped. If a JSONException
     * occurs partway through, the entries read before it are still returned.
     */
    private static Map<String, String> parseJsonParams(String jsonStr) {
        Map<String, String> params = new HashMap<>();
        try {
            if (TextUtils.isEmpty(jsonStr)) {
                return params;
            }
            JSONObject json = new JSONObject(jsonStr);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!"key".equalsIgnoreCase(key)) {
                    params.put(key, json.getString(key));
                }
            }
            return params;
        } catch (JSONException e) {
            e.printStackTrace();
            return params;
        }
    }
}
