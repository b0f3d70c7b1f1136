package com.bririza.ae.pos;

import java.io.Serializable;

/**
 * formWay is a char here but a byte in LocMatchInfo, so compare the numeric value, not a
 * character. type 0 marks an unusable entry.
 */
public class LocParaRoadInfo implements Serializable {
    /**
     * 平行路PathId
     */
    public long roadId;
    /**
     * return parallel road form way type. <br>
     *1: Tollway <br>
     *2: Tunnel<br>
     *3: Both Tollway and Tunnel<br>
     *4: Underground Road<br>
     *5: Both Tollway and Underground Road
     */
    public char formWay;
    /**
     * return parallel road type. <br>
     *1: extend parallel road <br>
     *2: split parallel road<br>
     * 0: invalid road
     */
    public int type;
    /**
     * 平行路道路级别属性
     */
    public char linkType;
}
