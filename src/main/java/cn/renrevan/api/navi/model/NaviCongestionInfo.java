/*
 * Public copy of congestion-avoidance data built from a CoreNaviCongestionInfo; it has the same
 * eight fields but no isValid flag.
 */
package cn.renrevan.api.navi.model;

/**
 * 避让拥堵信息
 */
public class NaviCongestionInfo {
    public boolean inCongestionArea = false;               // 是不是在拥堵的路段
    public int remainDistance;             // 剩余穿过普通拥堵区域的距离。未进入拥堵区域则是拥堵区域的长度
    public int remainTime;                 // 剩余穿过普通拥堵区域的时间。未进入拥堵区域则是拥堵区域的时间
    public int status = 0;                 // 拥堵状态
    public int beginSegmentIndex;          // 拥堵区域开始段序列号
    public int beginLinkIndex;             // 拥堵区域开始link序列号
    public int endSegmentIndex;            // 拥堵区域结束段序列号
    public int endLinkIndex;               // 拥堵区域结束link序列号

    /**
     * Copies each of the eight fields by value, replacing the field initializers' defaults;
     * isValid is dropped, and a null coreInfo throws NullPointerException.
     */
    public NaviCongestionInfo(CoreNaviCongestionInfo coreInfo) {
       this.inCongestionArea = coreInfo.inCongestionArea;
       this.remainDistance = coreInfo.remainDistance;
       this.remainTime = coreInfo.remainTime;
       this.status = coreInfo.status;
       this.beginSegmentIndex = coreInfo.beginSegmentIndex;
       this.beginLinkIndex = coreInfo.beginLinkIndex;
       this.endSegmentIndex = coreInfo.endSegmentIndex;
       this.endLinkIndex = coreInfo.endLinkIndex;
    }
}
