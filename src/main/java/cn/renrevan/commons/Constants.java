/*
 * Static configuration read by the service clients. initServiceUrl normalises one base string and
 * copies it into every base field. After it runs the fields agree, until a caller assigns one of
 * the public fields directly.
 */
package cn.renrevan.commons;

import cn.renrevan.commons.geojson.Point;

import javax.net.ssl.SSLSocketFactory;

/**
 * Base URLs of the services. They all follow one setting: initServiceUrl is given NET_HEADER of
 * assets/aegis_configer.data (ConfigerHelper) or the base URL handed to the auth manager, and sets
 * the API base and the search, user, collect and panorama bases from it. Nothing is set before
 * that call.
 */
public class Constants {

    private static String apiBaseUrl;

    public static String SEARCH_BASE_API_URL;

    public static String USER_BASE_API_URL;

    public static String COLLECT_BASE_API_URL;

    public static String PANORAMA_BASE_API_URL;

    /**
     * Start point used when there is no location fix (the value PoiDetailFragment uses too).
     */
    public static final Point DEFAULT_START_LOC = Point.fromLngLat(118.1352996826, 24.5346308296);

    /**
     * SSL socket factory for the HTTPS clients that have their own; null keeps the platform default.
     */
    public static SSLSocketFactory sslSocketFactory;

    public static void initServiceUrl(String baseUrl) {
        // Null or blank input returns early and keeps whatever bases were set before, so a bad
        // value never clears a working configuration.
        if (baseUrl == null || baseUrl.trim().isEmpty()) {
            return;
        }
        String base = baseUrl.trim();
        // Surrounding spaces and every trailing slash are removed, so " x/api// " becomes "x/api".
        // Appending a path that starts with a slash then gives no double slash.
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        apiBaseUrl = base;
        SEARCH_BASE_API_URL = base;
        USER_BASE_API_URL = base;
        COLLECT_BASE_API_URL = base;
        PANORAMA_BASE_API_URL = base;
    }

    public static String getApiBaseUrl() {
        return apiBaseUrl;
    }
}
