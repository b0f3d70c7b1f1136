/*
 * Mutable holder for one place entry: name, id, point, address and type fields.
 */
package com.obrinor.renrevan.model;

import cn.renrevan.commons.geojson.Point;

public class ChoosePoiListItem {
    public String mPoiName;
    public String mPoiId;
    public Point mPoint;
    public String mAddress;
    public int mIconType;
    public String mNewType;
    public int type;
}
