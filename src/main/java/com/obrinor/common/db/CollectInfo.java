/*
 * Plain data holder for one saved place, stored by CollectInfoDao as one row of COLLECT_INFO. The
 * DAO calls the twelve-argument constructor when reading a row, passing the columns in table
 * order.
 */
package com.obrinor.common.db;

/**
 * 收藏点：名称、地址、坐标（"经度,纬度"）、标记（root_home 家 / root_company 公司）等
 */
public class CollectInfo {

    /**
     * Null until the row is inserted; after the insert the DAO writes the database row id back
     * here.
     */
    private Long id;
    private String feature;
    private String name;
    private String address;
    private String coordinate;
    private String poiid;
    private String uuid;
    private String istop;
    private String tag;
    /**
     * A primitive, so it is never null and is saved as 0 when unset; the TYPE column is NOT NULL
     * to match.
     */
    private int type;
    private String remark;
    /**
     * Also a primitive stored in a NOT NULL column; it is 0 when never set.
     */
    private long time;

    public CollectInfo() {
    }

    /**
     * Argument order must match what CollectInfoDao.readEntity passes: id, feature, name, address,
     * coordinate, poiid, uuid, istop, tag, type, remark, time. Two swapped String arguments would
     * still compile and would silently misplace data.
     */
    public CollectInfo(Long id, String feature, String name, String address, String coordinate, String poiid, String uuid, String istop, String tag, int type, String remark, long time) {
        this.id = id;
        this.feature = feature;
        this.name = name;
        this.address = address;
        this.coordinate = coordinate;
        this.poiid = poiid;
        this.uuid = uuid;
        this.istop = istop;
        this.tag = tag;
        this.type = type;
        this.remark = remark;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getPoiid() {
        return poiid;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the int boxed as an Integer, so the result is never null.
     */
    public Integer getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
