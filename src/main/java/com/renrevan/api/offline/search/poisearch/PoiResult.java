/*
 * Pairs a POI search query with the list of POI items found for it; instances are made only
 * through createPagedResult.
 */
package com.renrevan.api.offline.search.poisearch;

import com.renrevan.api.offline.search.core.PoiItem;

import java.util.ArrayList;

public final class PoiResult {
  
    private PoiSearch.Query query;    
    private ArrayList<PoiItem> pois = new ArrayList<PoiItem>();
        
    private PoiResult(PoiSearch.Query query, ArrayList<PoiItem> poiList) {
        super();
        this.query = query;
        // Stores the given list itself in place of the default empty list, so a null poiList makes
        // getPois return null.
        this.pois = poiList;
    }

    public static PoiResult createPagedResult(PoiSearch.Query query, ArrayList<PoiItem> poiList) {
        return new PoiResult(query, poiList);
    }

    public final PoiSearch.Query getQuery() {
        return query;
    }
    
    public final ArrayList<PoiItem> getPois() {
        return pois;
    }
}
