/*
 * Maps integer navigation icon types to a Chinese text description and to a drawable resource id.
 * getDrawableId handles three cases: negative types go to getCustomIconType, 51 to 53 are
 * special-cased, and other non-negative types index defaultIconTypes, with any lookup failure
 * falling back to amap_navi_lbs_sou9.
 */
package cn.renrevan.api.navi.utils;

import cn.renrevan.api.navi.R;

public class IconUtil {
    /**
     * Starts from the straight-ahead text, so negative values and any value other than 2, 3, 4, 5
     * or 9 also yield it; for example 2 gives left turn and 7 gives straight ahead.
     */
    public static String getIconDes(int icon) {
        String des = "直行";
        if (icon < 0) {
        } else if (icon == 9) {
            des = "直行";
        } else if (icon == 2) {
            des = "左转";
        } else if (icon == 3) {
            des = "右转";
        } else if (icon == 4) {
            des = "左前方直行";
        } else if (icon == 5) {
            des = "右前方直行";
        }
        return des;
    }

    /**
     * Only -1 and -2 have their own start and end drawables, and any other negative value gets
     * amap_navi_lbs_sou9.
     */
    private static int getCustomIconType(int iconType) {
        if (iconType == -1) {
            return R.drawable.action_start;
        } else if (iconType == -2) {
            return R.drawable.action_end;
        } else {
            return R.drawable.amap_navi_lbs_sou9;
        }
    }

    public static int getDrawableId(int iconType) {
        try {
            if (iconType >= 0) {
                // Types 51 and 52 reuse the drawables of table slots 4 and 5, and 53 reuses
                // amap_navi_lbs_sou9.
                if (iconType == 51) {
                    return R.drawable.amap_navi_lbs_sou4;
                } else if (iconType == 52) {
                    return R.drawable.amap_navi_lbs_sou5;
                } else if (iconType == 53) {
                    return R.drawable.amap_navi_lbs_sou9;
                } else {
                    // Types above 15 throw ArrayIndexOutOfBoundsException here, which the catch
                    // below turns into the fallback, so 20 returns amap_navi_lbs_sou9.
                    return defaultIconTypes[iconType];

                }
            } else {
                return getCustomIconType(iconType);
            }
        } catch (Throwable ignored) {
        }
        return R.drawable.amap_navi_lbs_sou9;
    }

    /**
     * Indexed directly by icon type 0 to 15, and slots 0, 1, 9 and 15 all hold amap_navi_lbs_sou9,
     * so a new type must be appended at its own index to keep this order.
     */
    private static int[] defaultIconTypes = {
            R.drawable.amap_navi_lbs_sou9,// 0
            R.drawable.amap_navi_lbs_sou9,// 1
            R.drawable.amap_navi_lbs_sou2,// 2
            R.drawable.amap_navi_lbs_sou3,// 3
            R.drawable.amap_navi_lbs_sou4,// 4
            R.drawable.amap_navi_lbs_sou5,// 5
            R.drawable.amap_navi_lbs_sou6,// 6
            R.drawable.amap_navi_lbs_sou7,// 7
            R.drawable.amap_navi_lbs_sou8,// 8
            R.drawable.amap_navi_lbs_sou9,// 9
            R.drawable.amap_navi_lbs_sou10,// 10
            R.drawable.amap_navi_lbs_sou11,// 11
            R.drawable.amap_navi_lbs_sou12,// 12
            R.drawable.amap_navi_lbs_sou13,// 13
            R.drawable.amap_navi_lbs_sou14,// 14
            R.drawable.amap_navi_lbs_sou9// 15
    };

}
