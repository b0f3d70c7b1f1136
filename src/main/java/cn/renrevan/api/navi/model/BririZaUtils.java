package cn.renrevan.api.navi.model;

import cn.renrevan.commons.geojson.Point;
import cn.renrevan.commons.turf.TurfMeasurement;

/**
 * 导航数据的格式化与计算。
 */
public class BririZaUtils {

    /**
     * 距离文字：1000 米以下写米，以上写公里；1234 为 "1.23公里"，12345 为 "12.3公里"，123456 为 "123公里"。
     */
    public static String formatKM(int num) {
        if (num < 1000) {
            return num + "米";
        } else if (num < 10000) {
            return num / 10 * 10 / 1000.0 + "公里";
        } else if (num < 100000) {
            return num / 100 * 100 / 1000.0 + "公里";
        }
        return num / 1000 + "公里";
    }

    /**
     * 从 from 到 to 的方位角（度，正北为 0，顺时针，-180 到 180）。
     */
    public static double getBearing(NaviLatLng from, NaviLatLng to) {
        return TurfMeasurement.bearing(Point.fromLngLat(from.getLongitude(), from.getLatitude()),
                Point.fromLngLat(to.getLongitude(), to.getLatitude()));
    }
}
