/*
 * Turns coordinates into distances and display text, reads the last saved location, and downloads
 * a POI image scaled to a given width. distance() wraps getDistance(), which applies the haversine
 * formula on a sphere of radius EARTH_RADIUS. getCurrentLoc() falls back to
 * Constants.DEFAULT_START_LOC when SharedPreferencesUtil has no stored fix. The image download
 * blocks on the network.
 */
package com.obrinor.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.text.TextUtils;

import cn.renrevan.api.services.core.LatLonPoint;
import cn.renrevan.commons.Constants;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 距离计算、当前位置与 POI 图片
 */
public class MapUtils {

    /**
     * 同名地点视为同一处的最大距离（米）
     */
    public static final double NEAR_BY_DISTANCE = 100;

    /**
     * Sphere radius in meters; every result of getDistance scales linearly with it.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 两点间球面距离（米）
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine: s is the central angle in radians. Example: two points one degree of latitude
        // apart on the same meridian give s ≈ 0.017453, so the result is about 111,319 meters.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 两点间距离的显示文字：不足 1 公里为“N米”，否则保留一位小数的“N.N公里”；缺点时为空串
     */
    public static String distance(LatLonPoint p1, LatLonPoint p2) {
        if (p1 == null || p2 == null) {
            return "";
        }
        double meters = getDistance(p1.getLatitude(), p1.getLongitude(), p2.getLatitude(), p2.getLongitude());
        if (meters < 1000) {
            // Meters are truncated, not rounded, so 999.9 m shows as "999米".
            return (int) meters + "米";
        }
        // From 1000 m up, one decimal is shown: 1234 m gives "1.2公里" and exactly 1000 m gives
        // "1.0公里".
        return String.format("%.1f公里", meters / 1000);
    }

    /**
     * 最近一次定位的位置，没有时为默认起点
     */
    public static Point getCurrentLoc() {
        Location location = SharedPreferencesUtil.getLastLoc();
        if (location == null) {
            return Constants.DEFAULT_START_LOC;
        }
        // Point.fromLngLat takes longitude first, the reverse of Location's latitude/longitude
        // order.
        return Point.fromLngLat(location.getLongitude(), location.getLatitude());
    }

    /**
     * 下载 POI 图片并按宽度 width 等比缩放；失败时为 null（须在后台线程调用）
     */
    public static Bitmap getPoiDetailBtimap(Context context, String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both limits are 10 seconds; a timeout throws and ends in the catch below, which
            // returns null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data it cannot decode, and that null is passed
                // straight back.
                bitmap = BitmapFactory.decodeStream(in);
            }
            // There is no scaling when decoding failed, when the width is zero or negative, or
            // when the width already matches.
            if (bitmap == null || width <= 0 || bitmap.getWidth() == width) {
                return bitmap;
            }
            // Height keeps the aspect ratio using integer math: 800x600 scaled to width 400 gives
            // 600*400/800 = 300. The floor of 1 keeps createScaledBitmap from receiving a zero
            // height for very wide images.
            int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
            return Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on every path, including the early returns, so the connection is always
            // released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
