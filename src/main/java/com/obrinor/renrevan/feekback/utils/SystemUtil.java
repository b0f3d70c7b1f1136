/*
 * Device brand and Android release come from Build, and the app's version name and code come from
 * APKVersionUtil; these values are for feedback reports.
 */
package com.obrinor.renrevan.feekback.utils;

import android.content.Context;
import android.os.Build;

import com.obrinor.renrevan.utilities.APKVersionUtil;

/**
 * 反馈信息里的设备与应用版本
 */
public class SystemUtil {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getVersionName(Context context) {
        return APKVersionUtil.getVerName(context);
    }

    public static int getVersionCode(Context context) {
        return APKVersionUtil.getVersionCode(context);
    }
}
