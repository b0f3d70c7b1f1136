/*
 * One step of a BririZaPath, built by BririZaUtils.switchNaviStep.
 */
package cn.renrevan.api.navi.model;

import java.util.List;

/**
 * 路线的一个分段：长度（米）、时间（秒）、转向图标、坐标和组成它的 link。
 */
public class BririZaStep {

    private int length;
    private int time;
    private int iconType;
    /**
     * Map coordinates, or null when the engine step had none.
     */
    private List<NaviLatLng> coords;
    /**
     * Kept in the engine step's order; null when the engine step had no links.
     */
    private List<BririZaLink> links;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public void setCoords(List<NaviLatLng> coords) {
        this.coords = coords;
    }

    public List<BririZaLink> getLinks() {
        return links;
    }

    public void setLinks(List<BririZaLink> links) {
        this.links = links;
    }
}
