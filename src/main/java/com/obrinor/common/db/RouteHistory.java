/*
 * Plain holder for one past route, stored by RouteHistoryDao in ROUTE_HISTORY with the string id
 * as primary key. The fields are public: the DAO's bindValues reads them directly, while its
 * readEntity goes through the setters.
 */
package com.obrinor.common.db;

/**
 * 路线历史：id 为路线名加类型的 MD5；点为 "经度,纬度"，途经点以 "|" 分隔
 */
public class RouteHistory {

    /**
     * Must be set before insert, because the DAO does not generate it and the ID column is NOT
     * NULL.
     */
    public String id;
    /**
     * routeType and time are primitives, so they are always saved; when unset they are 0.
     */
    public int routeType;
    public String routeName;
    public String startPoint;
    public String endPoint;
    public String mids;
    public long time;

    public RouteHistory() {
    }

    /**
     * Argument order matches the column order that RouteHistoryDao.readEntity passes.
     */
    public RouteHistory(String id, int routeType, String routeName, String startPoint, String endPoint, String mids, long time) {
        this.id = id;
        this.routeType = routeType;
        this.routeName = routeName;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.mids = mids;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getMids() {
        return mids;
    }

    public void setMids(String mids) {
        this.mids = mids;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
