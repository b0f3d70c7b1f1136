/*
 * Base for map layers: holds the map and context that subclasses use, with empty init, add and
 * remove hooks that subclasses may override.
 */
package com.obrinor.renrevan.maphelper;

import android.content.Context;

import cn.renrevan.api.maps.RenreVan;

public class BaseMapLayer {
    protected RenreVan mRenreVan;
    protected Context mContext;
    public BaseMapLayer(RenreVan map, Context context) {
        this.mRenreVan = map;
        this.mContext = context;
    }

    protected void initMapLayer() {

    }

    public void addMapLayer() {

    }

    public void removeMapLayer() {

    }

}
