/*
 * Read-only record of one child point with getters only, so its fields stay null unless a
 * deserializer sets them; distance is a String here, unlike the int distance in PoiItem.
 */
package cn.renrevan.api.services.core;

import java.io.Serializable;

/**
 * POI 的子点（如出入口、停车场），由搜索结果的 "children" 数组经 Gson 解析而来。
 */
public class PoiChildren implements Serializable {
    private String id;
    private String name;
    private String sname;
    private LatLonPoint location;
    private String address;
    private String distance;
    private String subtype;
    private String typecode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSname() {
        return sname;
    }

    public LatLonPoint getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getTypecode() {
        return typecode;
    }
}
