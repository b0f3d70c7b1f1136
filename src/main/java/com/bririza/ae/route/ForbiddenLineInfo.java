/*
 * Public-field record of one restriction; the two int codes start at 0 and the strings stay null
 * until set.
 */
package com.bririza.ae.route;

/**
 * 路线上的一处禁行（禁止转向、货车禁行等）。
 */
public class ForbiddenLineInfo {
    public long pathId;
    public int forbiddenType;
    public int carType;
    public double latitude;
    public double longitude;
    public String roadNameBefore;
    public String roadNameAfter;
    public String forbiddenTime;
}
