/*
 * Carries the POI IDs to look up; the list is stored and returned as the same reference.
 */
package com.renrevan.api.col.navi;

import java.util.List;

/**
 * POI IDs 请求
 */
public final class PoiIdsRequest implements Cloneable {
    private List<String> poiIds;

    public final List<String> getPoiIds() {
        return poiIds;
    }

    public final void setPoiIds(List<String> poiIds) {
        this.poiIds = poiIds;
    }
}
