/*
 * Base for map overlays that holds the map and context for subclasses; its add, init and remove
 * methods are empty hooks to override.
 */
package com.obrinor.search.maplayer;

import android.content.Context;

import cn.renrevan.api.maps.RenreVan;

public class BaseMapLayer {

    protected RenreVan mRenreVan;
    protected Context mContext;

    public BaseMapLayer(RenreVan renreVan, Context context) {
        this.mRenreVan = renreVan;
        this.mContext = context;
    }

    public void addMapLayer(){

    }

    protected void initMapLayer() {}

    public void removeMapLayer(){

    }
}
