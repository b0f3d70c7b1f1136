/*
 * Integer codes for camera kinds as plain constants; the codes run from 0 to 6, skip 7, then use 8
 * and 9.
 */
package cn.renrevan.api.navi.view;

public class CameraType {

    public static final int SPEED = 0;
    public static final int SURVEILLANCE = 1;
    public static final int TRAFFICLIGHT = 2;
    public static final int BREAKRULE = 3;
    public static final int BUSWAY = 4;
    public static final int EMERGENCY = 5;
    public static final int BICYCLE = 6;
    public static final int INTERVALVELOCITYSTART = 8;
    public static final int INTERVALVELOCITYEND = 9;

}
