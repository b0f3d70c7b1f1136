/*
 * The network protocol for online requests, with getValue giving 0 for HTTP and 1 for HTTPS. No
 * lookup from an int back to a constant is defined.
 */
package com.renrevan.api.navi.enums;

/**
 * 联网请求协议类型
 */
public enum NetWorkingProtocol {

    HTTP(0), HTTPS(1);

    private int	value;

    private NetWorkingProtocol(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
