package com.renrevan.api.navi.enums;

/**
 * A real enum, so getValue() gives the int code 0 to 2 to pass on; there is no reverse lookup from
 * int.
 */
public enum SGGISNaviOnlineCarHailingType {

    /**
     * 类型-无
     */
    NONE(0),
    /**
     * 类型-接人
     */
    PICKUP(1),
    /**
     * 类型-送人
     */
    TRANSPORT(2);
    private int value;

    /**
     * 设置类型
     *
     * @param value 类型
     */
    private SGGISNaviOnlineCarHailingType(int value) {
        this.value = value;
    }

    /**
     * 获取类型
     *
     * @return 类型
     */
    public final int getValue() {
        return this.value;
    }
}
