/*
 * Classifies a coordinate as indoor when it falls strictly inside one of two fixed
 * longitude/latitude rectangles. isIndoorRange tests both rectangles; isIndoorRange1 and
 * isIndoorRange2 each test one, and all three read the same static bound arrays.
 */
package com.obrinor.renrevan.utilities;

import cn.renrevan.api.geometry.LatLng;

/**
 * ClassName:     IndoorUtil.java
 * Description:   室内的范围
 */
public class IndoorUtil
{
    // 室内区域一
    private static Double[] lonSection1 = {118.18541736446377, 118.18743369481956};
    /**
     * Together with the longitude bounds above, these form rectangle one. Each array is {min,
     * max}, and the checks below need index 0 to hold the smaller value.
     */
    private static Double[] latSection1 = {24.481916907364038, 24.48335359996146};

    // 室内区域二
    private static Double[] lonSection2 = {118.1874378463865, 118.18914169400398};
    private static Double[] latSection2 = {24.480043576117822, 24.481721384411273};

    /**
     * 是否在范围之内
     *
     * @param latLng 地理坐标
     * @return true 室内； false 室外
     */
    public static boolean isIndoorRange(LatLng latLng)
    {
        // A null coordinate counts as outdoor and returns false.
        if (latLng != null)
        {
            // Bounds are exclusive, so a point lying exactly on an edge, e.g. longitude equal to
            // 118.18541736446377, counts as outdoor.
            double longitude = latLng.getLongitude();
            double latitude = latLng.getLatitude();
            // 区域一
            if (longitude > lonSection1[0] && longitude < lonSection1[1] && latitude > latSection1[0]
                    && latitude < latSection1[1])
            {
                return true;
            }
            // 区域二
            if (longitude > lonSection2[0] && longitude < lonSection2[1] && latitude > latSection2[0]
                    && latitude < latSection2[1])
            {
                // Rectangle two is only reached when rectangle one missed, so any overlap between
                // the two does not change the result.
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在范围之内
     *
     * @param latLng 地理坐标
     * @return true 室内； false 室外
     */
    public static boolean isIndoorRange1(LatLng latLng)
    {
        if (latLng != null)
        {
            double longitude = latLng.getLongitude();
            double latitude = latLng.getLatitude();
            // 区域一
            if (longitude > lonSection1[0] && longitude < lonSection1[1] && latitude > latSection1[0]
                    && latitude < latSection1[1])
            {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在范围之内
     *
     * @param latLng 地理坐标
     * @return true 室内； false 室外
     */
    public static boolean isIndoorRange2(LatLng latLng)
    {
        if (latLng != null)
        {
            double longitude = latLng.getLongitude();
            double latitude = latLng.getLatitude();
            // 区域二
            if (longitude > lonSection2[0] && longitude < lonSection2[1] && latitude > latSection2[0]
                    && latitude < latSection2[1])
            {
                return true;
            }
        }
        return false;
    }
}
