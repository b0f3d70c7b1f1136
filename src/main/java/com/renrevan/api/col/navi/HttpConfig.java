/*
 * Static fields shared by all requests; host() applies the domain mode to a default name.
 */
package com.renrevan.api.col.navi;

import java.util.Map;

/**
 * 导航 SDK 请求的公共设置（SGNaviSetting 写入）：附加的请求头和参数，以及域名模式：0 用默认域名，
 * 2 用 hosts 里按默认域名给出的自定义域名。
 */
public final class HttpConfig {
    public static Map<String, String> extraHeaders;
    public static Map<String, String> extraParams;
    public static int hostMode = 0;
    public static Map<String, String> hosts;

    private HttpConfig() {
    }

    /** 默认域名 host 在当前模式下实际使用的域名。 */
    public static String host(String host) {
        // Example: with mode 2 and hosts {a=b}, host("a") gives "b". In any other mode, or with no
        // entry for the name, the name comes back unchanged.
        if (hostMode == 2 && hosts != null && hosts.get(host) != null) {
            return hosts.get(host);
        }
        return host;
    }

    /** 域名模式 1 时 TTS 引擎连接的域名（NaviTtsManager 读取）。 */
    public static String targetHost;
}
