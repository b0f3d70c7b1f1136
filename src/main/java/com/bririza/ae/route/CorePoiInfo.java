/*
 * Holds one place returned by a search: its name, identifiers, type code, location and entry
 * point. startAngle stays at -1 for every search that does not set it.
 */
package com.bririza.ae.route;

import com.renrevan.api.navi.model.NaviLatLng;

public class CorePoiInfo {
    public String name;     /* poi名字 */
    public String parentID;
    public String mid;
    public NaviLatLng locPoint; /* poi位置(经纬度) */
    public String typeCode;
    public NaviLatLng enterLocPoint;

    //getDrivingIntelligentSearchResult检索汽车站时会填入一个开始角度，该角度表示起点在小区的左上角还是右上角
    //该值为－1时表示该周边检索不是汽车站
    public double startAngle = -1.0;
}
