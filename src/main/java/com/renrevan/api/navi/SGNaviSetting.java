/*
 * Holds default service host names and stores caller-supplied request headers, extra parameters
 * and host overrides in static fields of HttpConfig. Each setter replaces the stored map reference
 * rather than merging into it.
 */
package com.renrevan.api.navi;

import com.renrevan.api.col.navi.HttpConfig;

import java.util.HashMap;

public class SGNaviSetting {

    /**
     * TtsStatsTask passes REST_HOST through HttpConfig.host to build its URL.
     */
    public static String REST_HOST = "restsdk.amap.com";
    public static String REST_HOST_V6 = "dualstack-restsdk.amap.com";
    public static String ADIU_HOST = "adiu.amap.com";
    public static String ADIU_HOST_V6 = "dualstack-adiu.amap.com";

    /**
     * 设置请求的自定义Header
     */
    public static void setExtraRequestHeaders(HashMap<String, String> extraRequestHeaders) {
        HttpConfig.extraHeaders = extraRequestHeaders;
    }



    /**
     * 设置请求的自定义参数项
     */
    public static void setExtraRequestParams(HashMap<String, String> extraRequestParams) {
        HttpConfig.extraParams = extraRequestParams;
    }

    /**
     * 设置自定义域名
     */
    public static void setHost(HashMap<String, String> hostMap) {
        // A non-null map sets host mode 2 and is stored. Null sets mode 0 but leaves the previous
        // map in hosts.
        if(hostMap != null){
            HttpConfig.hostMode = 2;
            HttpConfig.hosts = hostMap;
        } else {
            HttpConfig.hostMode = 0;
        }
    }
}
