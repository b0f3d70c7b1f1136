package com.bririza.ae.pos;

import java.io.Serializable;

/**
 * nCount gives the number of paraRoads entries to read. nStatus is only meaningful once nFlag is
 * 1, meaning the check has been done.
 */
public class LocParallelRoads implements Serializable {
    /**
     * 平行路信息结构体个数
     */
    public int nCount;
    /**
     * 是否平行路 <br>
     * 0对应值为 -- 不成立<br>
     * 1对应值为 -- 成立(高速功能)<br>
     * 2对应值为 -- 成立(主辅路功能)<br>
     * 3对应值为 -- 成立(高架出口处)<br>
     */
    public int nStatus;
    /**
     * 用于告知是否已经判断过平行路 0---尚未判断 1---已经判断
     */
    public int nFlag;
    /**
     * hw标识
     */
    public int hwFlag;
    /**
     * LocParaRoadInfo结构体数组
     */
    public LocParaRoadInfo[] paraRoads;
}
