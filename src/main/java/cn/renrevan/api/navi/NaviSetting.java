/*
 * Static helpers for route preference: the stored preference string comes from DriveSpUtil, and
 * CarRouteTask turns the four flags noFee, highSpeed, noBusy and noHighSpeed into a route-method
 * string, or turns such a string back into a list of Boolean flags.
 */
package cn.renrevan.api.navi;

import cn.renrevan.api.navi.utils.CarRouteTask;
import cn.renrevan.api.navi.utils.DriveSpUtil;

import java.util.ArrayList;

/**
 * 路线策略的设置
 *
 */

public class NaviSetting {

    private static boolean isSettingNoFee;
    private static boolean isSettingHighSpeed;
    private static boolean isSettingNoBusy;
    private static boolean isSettingNoHighSpeed;

    public static String getDirectionType() {
        return DriveSpUtil.getRoutePrefer();
    }

    public static String strategyConvert(boolean noFee, boolean highSpeed, boolean noBusy, boolean noHighSpeed) {
        return CarRouteTask.getRouteMethodBySelection(noFee, highSpeed, noBusy, noHighSpeed);
    }

    public static ArrayList<Boolean> getDirectionRules(String directionType) {
        return CarRouteTask.getRouteMethod(directionType);
    }


}
