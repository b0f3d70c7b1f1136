/*
 * Carries one position result as public fields; MatchInfos stays null until assigned.
 */
package com.bririza.ae.pos;

/**
 * 引擎的定位结果：匹配信息（MatchInfos[0] 为当前路线）、精度、高度和速度（km/h）。
 */
public class LocInfo {
    public LocMatchInfo[] MatchInfos;
    public float posAcc;
    public double alt;
    public float speed;
}
