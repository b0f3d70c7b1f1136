/*
 * Maps the navigation core's integer signal levels to named levels and back. fromLevel looks for
 * an exact match among values(), so fromLevel(2) gives NETWORK and fromLevel(3) gives WEAK.
 */
package com.renrevan.api.col.navi;

/** GPS signal levels as the navigation core reports them. */
public enum GpsSignalLevel {
    WEAK(0), NETWORK(2), STRONG(4);

    private final int value;

    GpsSignalLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The level of a core value; unknown values count as weak. */
    public static GpsSignalLevel fromLevel(int level) {
        for (GpsSignalLevel l : values()) {
            if (l.value == level) {
                return l;
            }
        }
        return WEAK;
    }
}
