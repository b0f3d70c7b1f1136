/*
 * Map helpers that pick a starting centre from the last saved location, read the camera target,
 * and compute great-circle distance with the haversine formula.
 */
package com.obrinor.renrevan.utilities;

import android.location.Location;

import cn.renrevan.api.camera.CameraPosition;
import cn.renrevan.api.geometry.LatLng;
import cn.renrevan.api.maps.RenreVan;
import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.utils.SharedPreferencesUtil;

public class MapUtil
{
    /**
     * Given in metres, so getDistance returns metres.
     */
    private final static double EARTH_RADIUS = 6378137.0;

    /**
     * 获取中心点坐标
     *
     * @return Point
     */
    public static Point initCenterPoint()
    {
        Location location = SharedPreferencesUtil.getLastLoc();
        LatLng latLng;
        // Without a saved location, a fixed default centre is used.
        if (location == null)
        {
            // 默认中心点
            latLng = new LatLng(24.485401, 118.183035);
        }
        else
        {
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        // LatLng takes latitude first while Point.fromLngLat takes longitude first, so the order
        // is swapped here.
        return Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
    }

    /**
     * SGLatLng对象 获取地图中心点
     *
     * @param renreVan RenreVan
     * @return LatLng
     */
    public static LatLng getMapCenterLatLng(RenreVan renreVan)
    {
        LatLng latLng = null;
        // Returns null when no map is given.
        if (renreVan != null)
        {
            CameraPosition cameraPosition = renreVan.getCameraPosition();
            latLng = cameraPosition.target;
        }
        return latLng;
    }

    /**
     * 获取两个点之间的直线距离
     *
     * @param lng1 A点经度
     * @param lat1 A点纬度
     * @param lng2 B点经度
     * @param lat2 B点纬度
     * @return double
     */
    public static double getDistance(double lng1, double lat1, double lng2,
                                     double lat2)
    {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // is the central angle before it is scaled by the radius.
        double s = 2 * Math
                .asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(
                        Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds to four decimal places, e.g. 123.456789 becomes 123.4568.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    private static double rad(double d)
    {
        return d * Math.PI / 180.0;
    }
}
