/*
 * Holds the input of one tip search: a keyword required at construction, plus an optional city and
 * center location set afterwards. category and cityLimit have no setters here, so they stay null
 * and false.
 */
package com.renrevan.api.col.navi;

import com.renrevan.api.navi.model.search.LatLonPoint;

public final class TipQuery implements Cloneable {
    private String keyword;// 表示当前请求所需要的搜索关键字
    private String category = null;// 表示要搜索的Poi分类
    private String city;// 表示要查询的城市名或者城市code
    private boolean cityLimit = false;// 表示是否限制在当前城市进行查询，默认为否
    private LatLonPoint location;// 表示当前位置经纬度

    /**
     * TipSearchTask rejects a null or empty keyword with a PoiSearchException before any lookup
     * runs.
     */
    public TipQuery(String keyword) {
        this.keyword = keyword;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final String getCategory() {
        return category;
    }

    /**
     * 设置Tip请求所需城市
     *
     * @param city 所需城市
     */
    public final void setCity(String city) {
        this.city = city;
    }

    /**
     * 返回Tip所要查询的城市
     *
     * @return 所需城市
     */
    public final String getCity() {
        return city;
    }

    public final boolean isCityLimit() {
        return cityLimit;
    }

    /**
     * 设置当前位置坐标
     *
     * @param location 当前位置经纬度
     */
    public final void setLocation(LatLonPoint location) {
        this.location = location;
    }

    /**
     * 返回当前位置的坐标
     *
     * @return 当前位置经纬度
     */
    public final LatLonPoint getLocation() {
        return location;
    }
}
