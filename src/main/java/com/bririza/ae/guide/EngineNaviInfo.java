/*
 * Bare data holder with public fields and no methods; whatever fills it writes the fields
 * directly, and reference fields such as toViaInfos stay null until they are set.
 */
package com.bririza.ae.guide;

/**
 * 引擎每次引导更新给出的一条路线的导航状态（距离单位米，时间单位秒）。
 */
public class EngineNaviInfo {
    public long pathID;
    public int type;
    public String curRouteName;
    public String nextRouteName;
    public int curSegIdx;
    public int curLinkIdx;
    public int curPointIdx;
    public int routeRemainDist;
    public int routeRemainTime;
    public int segmentRemainDist;
    public int segmentRemainTime;
    public int routeRemainLightCount;
    public int driveDist;
    public int driveTime;
    public ToViaInfo[] toViaInfos;
    public NotAvoidInfo notAvoidInfo;
}
