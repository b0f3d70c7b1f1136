/*
 * Plain holder for one walking-guidance list entry, with a length, an icon type, a coordinate list
 * and a road name, and no checks on any of them.
 */
package cn.renrevan.api.navi.model;

import java.util.List;

/**
 * 步行导航列表的一项：长度、图标、坐标和路名。
 */
public class RenreVanWalkStep {

    private int length;
    private int iconType;
    /**
     * The list is kept by reference, so changes made through the caller's list show here too, and
     * it stays null until set.
     */
    private List<NaviLatLng> coords;
    private String roadname;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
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

    public String getRoadname() {
        return roadname;
    }

    public void setRoadname(String roadname) {
        this.roadname = roadname;
    }
}
