/*
 * Map base style modes, each tied to an int code through getValue, with getEnum mapping an int
 * back to a style.
 */
package com.renrevan.api.navi.enums;

/**
 * 底图模式类型
 */
public enum MapStyle {

    AUTO(0), DAY(1), NIGHT(2), CUSTOM(3);

    private int	value;

    private MapStyle(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Matches 0 to 3 against the declared codes. Any other input falls back to DAY, not AUTO, so
     * getEnum(7) and getEnum(-1) both return DAY.
     */
    public static MapStyle getEnum(int type) {
        if (type == 0) {
            return MapStyle.AUTO;
        }
        if (1 == type) {
            return MapStyle.DAY;
        }
        if (2 == type) {
            return MapStyle.NIGHT;
        }
        if (3 == type) {
            return MapStyle.CUSTOM;
        }
        return MapStyle.DAY;
    }
}
