/*
 * One road link inside a BririZaStep, built by BririZaUtils.switchNaviStep from the engine's link.
 */
package cn.renrevan.api.navi.model;

import java.util.List;

/**
 * 分段中的一段道路：坐标、道路名、道路等级、link 类型和路况。
 */
public class BririZaLink {

    /**
     * Map coordinates produced by toMapCoords; null when the engine link had none.
     */
    private List<NaviLatLng> coords;
    private String roadName;
    /**
     * roadType, linkType, trafficStatus and length are copied from the engine link without any
     * conversion.
     */
    private int roadType;
    private int linkType;
    private int trafficStatus;
    private int length;

    public List<NaviLatLng> getCoords() {
        return coords;
    }

    public void setCoords(List<NaviLatLng> coords) {
        this.coords = coords;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getTrafficStatus() {
        return trafficStatus;
    }

    public void setTrafficStatus(int trafficStatus) {
        this.trafficStatus = trafficStatus;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
