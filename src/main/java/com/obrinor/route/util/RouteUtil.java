/*
 * Static route helpers, with no mutable state of their own. They round coordinates and build keys
 * from them, read and write route history through RouteHistoryDaoManger using the application
 * context from RenreVanManager, and measure great-circle distance on a sphere. saveCarRouteHistory
 * builds a driving record from start, end and via points, then hands it to saveRouteHistory, which
 * sets the id before storing.
 */
package com.obrinor.route.util;

import cn.renrevan.api.RenreVanManager;
import cn.renrevan.api.navi.model.NaviPoi;

import com.obrinor.common.db.RouteHistory;
import com.obrinor.common.utils.MD5Util;
import com.obrinor.route.db.RouteHistoryDaoManger;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import timber.log.Timber;

public class RouteUtil {
    /**
     * Mean earth radius in metres, so getDistance returns metres.
     */
    private static final double EARTH_RADIUS = 6371393;  //平均半径,单位：m；不是赤道半径。赤道为6378左右

    public static final int MAX_COUNT = 20;

    public static final int POI_ROUTE_RECOMMEND_HOME = 1;
    public static final int POI_ROUTE_RECOMMEND_COMPANY = 2;

    public static final String POI_EXTRA_KEY_INT_PARKING = "recommendParking"; // 是否是停车点,0不是，1是要自动进行停车场推荐

    public static final String MY_LOCATION_DES = "我的位置";

    /**
     * 经纬度保留四位小数
     *
     * @param start
     * @param end
     * @return
     */
    public static String getLonLatKey(double start, double end) {
        // "#.####" keeps at most four decimals and drops trailing zeros, and its decimal separator
        // follows the default locale. The two parts are joined with no separator, so 116.40739 and
        // 39.9 give "116.4074" + "39.9" = "116.407439.9".
        DecimalFormat df = new DecimalFormat("#.####");
        return df.format(start) + df.format(end);
    }

    /**
     * 保留四位小数
     *
     * @param value double value
     * @return double value
     */
    public static double getDecimal(double value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        // Uses scale 4 with rounding mode 4, which is BigDecimal.ROUND_HALF_UP, so 1.23456 becomes
        // 1.2346. new BigDecimal(double) takes the double's exact binary value, so a tie written
        // in decimal may sit just below or above the half.
        BigDecimal bigDecimal2 = bigDecimal.setScale(4, 4);
        return bigDecimal2.doubleValue();
    }


    /**
     * @param routeType 路径类型，1为公交路径，0为驾驶路径, 2 为步行路径
     * @return 路径记录数组
     */
    public static List<RouteHistory> getRouteHistory(int routeType) {
        List<RouteHistory> list = RouteHistoryDaoManger.getInstance(RenreVanManager.getApplicationContext()).getHistoryList(routeType);
        return list;
    }


    /**
     * @param routeType 路径类型，1为公交路径，0为驾驶路径, 2 为步行路径
     */
    public static void deleteRouteHistory(int routeType) {
        RouteHistoryDaoManger.getInstance(RenreVanManager.getApplicationContext()).clearRouteHistory(routeType);
    }

    /**
     * naviPoi is the start and naviPoi2 the end. Points are stored as "longitude,latitude" text,
     * and the record is marked as a driving route, type 0.
     */
    public static void saveCarRouteHistory(NaviPoi naviPoi, NaviPoi naviPoi2, List<NaviPoi> mViaList) {
        RouteHistory routeHistory = new RouteHistory();
        routeHistory.routeType = 0;
        routeHistory.startPoint = naviPoi.getLongitude() + "," + naviPoi.getLatitude();
        routeHistory.endPoint = naviPoi2.getLongitude() + "," + naviPoi2.getLatitude();

        if (mViaList != null && mViaList.size() > 0) {
            StringBuilder stringBuilderName = new StringBuilder();
            StringBuilder stringBuilder = new StringBuilder();
            for (NaviPoi naviPoi3 : mViaList) {
                if (stringBuilderName.length() > 0) {
                    stringBuilderName.append("→");
                }
                stringBuilderName.append(naviPoi3.getName());
                // Each via point adds "lng,lat|", and the last '|' is cut off below, so vias
                // (1.0,2.0) and (3.0,4.0) give "1.0,2.0|3.0,4.0".
                stringBuilder.append(naviPoi3.getLongitude() + "," + naviPoi3.getLatitude() + "|");
            }
            String mids = stringBuilder.substring(0, stringBuilder.length() - 1);
            routeHistory.mids = mids;
            Timber.d("saveCarRouteHistory() mids = " + routeHistory.mids);
            // With vias named A and B the name reads start→A→B→end; without vias it is start→end.
            String routeName = naviPoi.getName() + "→"
                    + stringBuilderName.toString() + "→"
                    + naviPoi2.getName();
            routeHistory.routeName = routeName;
        } else {
            String calName = naviPoi.getName() + "→"
                    + naviPoi2.getName();
            routeHistory.routeName = calName;
        }

        RouteUtil.saveRouteHistory(routeHistory, 0);

    }

    public static void saveRouteHistory(RouteHistory routeHistory, int type) {
        // The id comes from the name plus the type, so driving records named "S→E" share the id
        // MD5("S→E0") whatever their coordinates.
        routeHistory.id = MD5Util.createMD5(routeHistory.routeName + routeHistory.routeType);
        RouteHistoryDaoManger.getInstance(RenreVanManager.getApplicationContext()).saveRouteHistory(routeHistory);
    }

    /**
     * 搜索历史-批量存储
     * 无需判断是否重复
     *
     * @param list
     */
    public static void saveRouteHistoryBatch(List<RouteHistory> list) {
        RouteHistoryDaoManger.getInstance(RenreVanManager.getApplicationContext()).saveInBatch(list);
    }

    public static double getDis(NaviPoi startPoi, NaviPoi endPoi) {
        // A missing point counts as zero distance.
        if (null == startPoi || null == endPoi) {
            return 0;
        }
        return getDistance(startPoi.getLongitude(), startPoi.getLatitude(), endPoi.getLongitude(), endPoi.getLatitude());
    }

    /**
     * 求两点实际距离
     *
     * @param lng1 经度1
     * @param lat1 纬度1
     * @param lng2 经度2
     * @param lat2 纬度2
     * @return 两点真实距离，单位：m
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {//lng 经度 lat纬度
        double radLng1 = Math.toRadians(lng1);//将角度换算成弧度
        double radLat1 = Math.toRadians(lat1);
        double radLng2 = Math.toRadians(lng2);
        double radLat2 = Math.toRadians(lat2);

        // Spherical law of cosines: the central angle times the radius. Two equator points one
        // degree of longitude apart give acos(cos 1°) = 0.017453 rad, and times 6371393 that is
        // about 111202 m.
        return Math.acos(Math.cos(radLng1 - radLng2) * Math.cos(radLat1) * Math.cos(radLat2)
                + Math.sin(radLat1) * Math.sin(radLat2))
                * EARTH_RADIUS;
    }

    /**
     * Always answers true, with no condition behind it.
     */
    public static boolean needAutoPlanRoute() {
        return true;
    }
}
