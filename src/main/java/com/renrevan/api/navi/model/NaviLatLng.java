/*
 * Adds no fields or methods; both constructors only delegate to the cn.renrevan NaviLatLng
 * constructors.
 */
package com.renrevan.api.navi.model;

/**
 * 导航引擎一侧的坐标点，与 cn.renrevan.api.navi.model.NaviLatLng 是同一个值类型。
 */
public class NaviLatLng extends cn.renrevan.api.navi.model.NaviLatLng {

    public NaviLatLng() {
    }

    public NaviLatLng(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
