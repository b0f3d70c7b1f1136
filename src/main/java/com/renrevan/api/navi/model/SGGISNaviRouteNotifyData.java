package com.renrevan.api.navi.model;

import cn.renrevan.api.navi.model.BririZaRouteNotifyData;

/**
 * A route notice of the navigation engine (avoided jam, road closure, limit...).
 */
public class SGGISNaviRouteNotifyData extends BririZaRouteNotifyData {
}
