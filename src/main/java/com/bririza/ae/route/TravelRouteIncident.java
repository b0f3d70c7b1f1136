/*
 * Holds one traffic condition on a travel route: its coordinates, layer tag, layer id and title.
 * TravelRoute returns these as an array, with a separate count.
 */
package com.bririza.ae.route;

/**
 * 路况信息
 */
public class TravelRouteIncident {
    /**
     * 经度
     */
    public double longitude;
    /**
     * 纬度
     */
    public double latitude;
    /**
     * 标识唯一tag
     */
    public int layerTag;
    /**
     * 1、是否作为跟随车道线弹出：
     * 2、车道信息：1是多车道；2是左右拆、3是中间拆；0是其他。
     * 3、车道数量：xxx
     */
    public int layerId;

    public String title;
}
