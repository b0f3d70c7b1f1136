/*
 * Stand-in for the settings of the location SDK's positioning engine (not available here): it keeps the
 * host map of the network positioning service and the log callback that SGGISLocationClient (also a
 * stand-in) writes to.
 */
package com.renrevan.api.location;

import java.util.HashMap;
import java.util.Map;

public class SGLocationSetting {
    private static final Map<String, String> hosts = new HashMap<>();
    private static SGLocationLog logCallBack;

    /** Maps the service's host names to the hosts to use instead. */
    public static void setHost(HashMap<String, String> urlMap) {
        synchronized (hosts) {
            hosts.clear();
            if (urlMap != null) {
                hosts.putAll(urlMap);
            }
        }
    }

    public static void setLocationLogCallBack(SGLocationLog callBack) {
        logCallBack = callBack;
    }

    static void log(String msg, long value) {
        SGLocationLog callBack = logCallBack;
        if (callBack != null) {
            callBack.onLogCallback(msg, value);
        }
    }
}
