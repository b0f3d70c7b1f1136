/*
 * One segment of the traffic bar, built by TmcLineData: linkIndex is the overall index of its
 * first link counted across all steps, and length grows as adjacent links with the same status are
 * merged in.
 */
package cn.renrevan.api.navi.model;

/**
 * 路况光柱的一段：起始 link 序号、路况状态和长度（米）。
 */
public class RenreVanTrafficStatus {

    private int linkIndex;
    private int status;
    private int length;

    public int getLinkIndex() {
        return linkIndex;
    }

    public void setLinkIndex(int linkIndex) {
        this.linkIndex = linkIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
