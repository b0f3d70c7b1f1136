/*
 * Int codes for camera kinds, from speed cameras to bicycle-lane cameras and the two ends of an
 * interval speed check. Values run 0 to 6 and then 8 to 9, so 7 is not assigned to any camera kind
 * here.
 */
package com.renrevan.api.navi.enums;

public class CameraType {

    public static final int SPEED = 0;

    public static final int SURVEILLANCE = 1;

    public static final int TRAFFICLIGHT = 2;

    public static final int BREAKRULE = 3;

    public static final int BUSWAY = 4;

    public static final int EMERGENCY = 5;

    public static final int BICYCLE = 6;

    /**
     * The start (8) and end (9) codes come as a pair that marks one average-speed section.
     */
    public static final int INTERVALVELOCITYSTART = 8;

    public static final int INTERVALVELOCITYEND = 9;

    private CameraType() {
    }
}
