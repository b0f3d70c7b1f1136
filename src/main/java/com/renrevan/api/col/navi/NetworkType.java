/*
 * Network states, each with an int code. NETWORK_NO is declared last but has code 0, so its
 * ordinal 5 differs from getCode().
 */
package com.renrevan.api.col.navi;

/**
 * 用于描述当前网络状况
 */
public enum NetworkType {
    /**
     * Wi-Fi网络
     */
    NETWORK_WIFI(1),
    /**
     * 2G网络
     */
    NETWORK_2G(2),
    /**
     * 3G网络
     */
    NETWORK_3G(3),
    /**
     * 4G网络
     */
    NETWORK_4G(4),
    /**
     * 未知网络
     */
    NETWORK_UNKNOWN(5),
    /**
     * 无网络
     */
    NETWORK_NO(0);

    private int code;

    private NetworkType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
