/*
 * Sends both info and error text unchanged to the same NaviLogger.log call, so severity is not
 * passed on; two static methods are native.
 */
package com.bririza.renrevan.navicore;

import com.renrevan.api.col.navi.NaviLogger;

public class SGGISNaviLogger {
    /*
     添加日志信息
    */
    public static void addInfoLog(String log) {
        NaviLogger.log(log);
    }

    public static void addErrorLog(String log) {
        NaviLogger.log(log);
    }

    public static native String getTreadId();

    public static native void nativeInit();
}
