/*
 * Maneuver icon data: a byte buffer with its length, plus maneuver, path, segment and type values.
 */
package com.bririza.ae.guide;

public class ManeuverInfo {
    public static final int MAX_ICON_INDEX = 52;
    public int bufLen;
    public byte[] dataBuf;
    public int maneuverID;
    public long pathID;
    public int segmentIndex;
    public int type;
}
