/*
 * Holds one history entry; SearchUtils turns it into an AddressItem with keyword as the place
 * name, oid as both ids, sbzlx as the type code and postion as the coordinates.
 */
package com.obrinor.search.bean;

import cn.renrevan.api.services.core.LatLonPoint;

/**
 * An energy search history entry: a typed keyword (type 10) or a picked equipment (type 11), kept
 * as JSON in the history row's feature column.
 */
public class HistoryBean {
    private String keyword;
    private String address;
    private int type;
    private String oid;
    /**
     * A null position leaves the coordinates of the converted AddressItem unset.
     */
    private LatLonPoint postion;
    private String sbzlx;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public LatLonPoint getPostion() {
        return postion;
    }

    public void setPostion(LatLonPoint postion) {
        this.postion = postion;
    }

    public String getSbzlx() {
        return sbzlx;
    }

    public void setSbzlx(String sbzlx) {
        this.sbzlx = sbzlx;
    }
}
