/*
 * Turns route search results into display text. Distances in meters become rounded meter or
 * kilometer strings, and durations in seconds become hour, minute or second strings. A bus path
 * becomes a title built from its line names and railway trips, plus a summary of time, distance
 * and walking distance. getBusPathDes passes the path's duration and distances through
 * getFriendlyTime and getFriendlyLength, and getBusPathTitle cleans each line name with
 * getSimpleBusLineName. The public static fields hold route results and paths for use across the
 * program; nothing in this class reads or writes them.
 */
package com.obrinor.route.widget;

import android.util.Log;

import cn.renrevan.api.services.route.BusPath;
import cn.renrevan.api.services.route.BusRouteResult;
import cn.renrevan.api.services.route.BusStep;
import cn.renrevan.api.services.route.DrivePath;
import cn.renrevan.api.services.route.DriveRouteResult;
import cn.renrevan.api.services.route.RidePath;
import cn.renrevan.api.services.route.RideRouteResult;
import cn.renrevan.api.services.route.RouteBusLineItem;
import cn.renrevan.api.services.route.RouteRailwayItem;
import cn.renrevan.api.services.route.WalkPath;
import cn.renrevan.api.services.route.WalkRouteResult;

import java.text.DecimalFormat;
import java.util.List;

public class RenreVanUtil {
    private static final String TAG = RenreVanUtil.class.getSimpleName();

    /**
     * Static holders for results and paths; each reader sees whatever value was last assigned
     * anywhere in the process.
     */
    public static BusPath item;

    public static RidePath ridePath;

    public static RideRouteResult rideRouteResult;

    public static WalkPath walkPath;

    public static WalkRouteResult walkRouteResult;

    public static BusRouteResult result;

    public static DriveRouteResult driveRouteResult;

    public static DrivePath drivePath;

    /**
     * 把距离(米)转换为友好的显示文字
     */
    public static String getFriendlyLength(int lenMeter) {
        // Above 10 km the kilometers are truncated to a whole number, so 12345 gives 12公里.
        if (lenMeter > 10000) {
            int dis = lenMeter / 1000;
            return dis + "公里";
        }

        // From 1001 to 10000 m one decimal is kept, so 1234 gives 1.2公里, and 10000 itself lands
        // here as 10.0公里.
        if (lenMeter > 1000) {
            float dis = (float) lenMeter / 1000;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            return dstr + "公里";
        }

        if (lenMeter > 100) {
            // From 101 to 1000 m the value rounds down to a multiple of 50, so 987 gives 950米.
            int dis = lenMeter / 50 * 50;
            return dis + "米";
        }

        // Up to 100 m the value rounds down to a multiple of 10, so 87 gives 80米; anything from -9
        // to 9, including zero, is shown as 10米.
        int dis = lenMeter / 10 * 10;
        if (dis == 0) {
            dis = 10;
        }

        return dis + "米";
    }

    public static String getFriendlyTime(int second) {
        // Over an hour, leftover seconds are dropped, so 3725 gives 1小时2分钟; exactly 3600 falls
        // through and gives 60分钟.
        if (second > 3600) {
            int hour = second / 3600;
            int miniteSecond = second % 3600;
            int minute = miniteSecond / 60;
            return hour + "小时" + minute + "分钟";
        }
        // Under a minute is shown in seconds; from 60 up to 3600 only whole minutes are shown, so
        // 119 gives 1分钟.
        if (second < 60) {
            return second + "秒";
        }
        int minute = second / 60;
        return minute + "分钟";
    }

    /**
     * 获取公交方案的标题,由各段线路名称和铁路车次拼接而成
     */
    public static String getBusPathTitle(BusPath busPath) {
        if (busPath == null) {
            return String.valueOf("");
        }
        List<BusStep> list = busPath.getSteps();
        if (list == null) {
            return String.valueOf("");
        }
        StringBuffer sb = new StringBuffer();
        for (BusStep busStep : list) {
            StringBuffer titleSub = new StringBuffer();
            // Lines within one step are joined with " / " as alternatives; a null line list would
            // throw at size().
            if (busStep.getBusLines().size() > 0) {
                List<RouteBusLineItem> lineItems = busStep.getBusLines();
                for (RouteBusLineItem routeBusLineItem : lineItems) {
                    if (routeBusLineItem == null) {
                        continue;
                    }
                    String busLineName = getSimpleBusLineName(routeBusLineItem.getBusLineName());
                    titleSub.append(busLineName).append(" / ");
                }
                Log.d(TAG, "title=" + titleSub);
                // Drops the trailing " / ", so "1路 / 2路 / " becomes "1路 / 2路".
                String titleString = titleSub.substring(0, titleSub.length() - 3);
                sb.append(titleString).append(" > ");
            }
            if (busStep.getRailway() != null) {
                RouteRailwayItem routeRailwayItem = busStep.getRailway();
                // A railway segment shows its trip followed by the departure and arrival stop
                // names in parentheses.
                String railwayTrip = routeRailwayItem.getTrip() + "(" + routeRailwayItem.getDeparturestop().getName() + " - " + routeRailwayItem.getArrivalstop().getName() + ")";
                sb.append(railwayTrip).append(" > ");
            }

        }
        // Cuts off the trailing " > ". An empty step list, or steps with no lines and no railway,
        // leave the buffer empty and give an empty title.
        String titleFinal = sb.length() >= 3 ? sb.substring(0, sb.length() - 3) : "";
        return titleFinal;
    }

    public static String getBusPathDes(BusPath busPath) {
        if (busPath == null) {
            return String.valueOf("");
        }
        // Duration and distances are narrowed to int before formatting, so fractional meters are
        // dropped; the result reads like "1小时2分钟 | 12公里 | 步行950米".
        long second = busPath.getDuration();
        String time = getFriendlyTime((int) second);
        float subDistance = busPath.getDistance();
        String subDistanceString = getFriendlyLength((int) subDistance);
        float walkDistance = busPath.getWalkDistance();
        String walkDistanceString = getFriendlyLength((int) walkDistance);
        Log.d(TAG, "getBusPathDes()  second=" + second + " , subDistance=" + subDistance + " , walkDistance=" + walkDistance);

        return time + " | " + subDistanceString + " | 步行" + walkDistanceString;

    }

    public static String getSimpleBusLineName(String busLineName) {
        if (busLineName == null) {
            return String.valueOf("");
        }
        Log.d(TAG, "getSimpleBusLineName() busLineName=" + busLineName);
        // Removes every parenthesized part non-greedily, so "K1(x)支线(y)" keeps the text between
        // pairs and gives "K1支线".
        String simpleBusLineName = busLineName.replaceAll("\\(.*?\\)", "");
        return simpleBusLineName;
    }

}
