/*
 * Computes the great-circle distance in metres between two points given in degrees, using the
 * spherical law of cosines on a sphere of radius 6,371,393 m.
 */
package cn.renrevan.api.route;

import cn.renrevan.api.navi.model.NaviPoi;

public class RouteUtil {

    private static final double EARTH_RADIUS = 6371393;

    /**
     * Returns 0 when either point is null, so a zero result does not by itself mean the points
     * coincide.
     */
    public static double getDis(NaviPoi start, NaviPoi end) {
        if (start == null || end == null) {
            return 0;
        }
        double realDis = getDistance(start.getLongitude(), start.getLatitude(),
                end.getLongitude(), end.getLatitude());
        return realDis;
    }

    /**
     * Arguments take longitude first, then latitude, for each point. Example: (0, 0) and (1, 0)
     * differ by 1 degree, about 0.017453 rad, giving about 111,202 m.
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // 经度
        double lon1 = Math.toRadians(longitude1);
        // 纬度
        double lat1 = Math.toRadians(latitude1);
        double lon2 = Math.toRadians(longitude2);
        double lat2 = Math.toRadians(latitude2);
        // 球面余弦公式计算两点夹角的余弦, 限制在 [-1, 1] 内以免舍入误差导致 acos 返回 NaN
        double cosAngle = Math.cos(lon1 - lon2) * (Math.cos(lat1) * Math.cos(lat2))
                + Math.sin(lat1) * Math.sin(lat2);
        cosAngle = Math.max(-1.0, Math.min(1.0, cosAngle));
        // 弧长乘地球半径, 返回单位: 米
        return Math.acos(cosAngle) * EARTH_RADIUS;
    }


}
