package com.bririza.ae.route;

/**
 * type is paired with content; poiid may refer to a POI.
 */
public class LabelInfo {

    public String content;//标签内容
    public int type;//标签类型
    public String poiid;//标签poiid
    
}
