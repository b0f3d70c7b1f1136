/*
 * Holds one indoor floor: its number, its name and the name of its building.
 */
package com.obrinor.renrevan.bean;

public class IndoorFloorBean {
    public int floor;//楼层
    public String floorname;//楼层名称
    public String build;//楼栋名称

    public IndoorFloorBean(int floor, String floorname, String build) {
        this.floor = floor;
        this.floorname = floorname;
        this.build = build;
    }
}
