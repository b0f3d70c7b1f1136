/*
 * Mutable record of one traffic-condition segment on a route: a link index, a congestion status
 * code and the length that status covers, each stored and returned by plain setters and getters
 * with no range checks.
 */
package com.renrevan.api.navi.model;

public class SGGISTrafficStatus {

    /////////////路况///////////////

    /**
     * linkIndex
     */
    private int linkIndex;
    /**
     * 拥堵状态
     */
    private int mStatus;

    /**
     * 路况状态的长度
     */
    private int mLength;

    public void setLinkIndex(int linkIndex) {
        this.linkIndex = linkIndex;
    }
/**
     * linkIndex
     *
     * @return
     */

    public int getLinkIndex() {
        return linkIndex;
    }


    /**
     * 拥堵状态
     *
     * @return
     */
    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }


    /**
     * 路况状态的长度
     *
     * @return
     */
    public int getLength() {
        return mLength;
    }

    public void setLength(int mLength) {
        this.mLength = mLength;
    }




}
