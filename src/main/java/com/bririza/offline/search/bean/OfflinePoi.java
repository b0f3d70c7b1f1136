/*
 * Describes one point of interest produced by the native offline search. It carries an id, admin
 * and category codes, locating and navigation coordinates as integer longitude/latitude pairs, and
 * text for name, alias, address, phone and category. It carries the JBindingInclude annotation
 * shared with the other search beans, and all fields are public.
 */
package com.bririza.offline.search.bean;

import com.bririza.offline.search.jbinding.JBindingInclude;

@JBindingInclude
public class OfflinePoi {
    /**
     * 返回点的唯一id
     */
    public String pid;
    /**
     * No default is set, so it reads 0 until filled.
     */
    public int adminCode;
    /**
     * 类型码（对应类型词表）
     */
    public int categoryCode;
    /**
     * 定位点-经度
     */
    public int locatedCoord_lon;
    /**
     * 定位点-纬度
     */
    public int locatedCoord_lat;
    /**
     * 导航点-经度
     */
    public int navigationalCoord_lon;
    /**
     * 导航点-纬度
     */
    public int navigationalCoord_lat;
    /**
     * 返回点的名字
     */
    public String name;
    /**
     * POI别名
     */
    public String alias;
    /**
     * Poi点的地址。
     */
    public String address;
    /**
     * 电话号码。
     */
    public String telephone;
    /**
     * 类别名称
     */
    public String categoryName;

    /**
     * Only String fields are initialized, to empty strings, so a fresh instance holds no null
     * text; the int codes and coordinates remain 0.
     */
    public OfflinePoi() {
        this.pid = "";
        this.name = "";
        this.alias = "";
        this.address = "";
        this.telephone = "";
        this.categoryName = "";
    }

    @Override
    public String toString() {
        return "OfflinePoi{" +
                "pid='" + pid + '\'' +
                ", adminCode=" + adminCode +
                ", categoryCode=" + categoryCode +
                ", locatedCoord_lon=" + locatedCoord_lon +
                ", locatedCoord_lat=" + locatedCoord_lat +
                ", navigationalCoord_lon=" + navigationalCoord_lon +
                ", navigationalCoord_lat=" + navigationalCoord_lat +
                ", name='" + name + '\'' +
                ", alias='" + alias + '\'' +
                ", address='" + address + '\'' +
                ", telephone='" + telephone + '\'' +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }
}
