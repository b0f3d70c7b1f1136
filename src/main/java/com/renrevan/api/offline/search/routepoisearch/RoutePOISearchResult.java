/*
 * Pairs a list of route POI items with the query that produced them. The constructor replaces the
 * initial empty list with the caller's list and stores it as is. A null argument therefore makes
 * getRoutePois return null.
 */
package com.renrevan.api.offline.search.routepoisearch;

import java.util.ArrayList;
import java.util.List;

public class RoutePOISearchResult {
    private List<RoutePOIItem> routePois = new ArrayList();
    private RoutePOISearchQuery query;

    public RoutePOISearchResult(ArrayList<RoutePOIItem> arrayList, RoutePOISearchQuery routePOISearchQuery) {
        this.routePois = arrayList;
        this.query = routePOISearchQuery;
    }

    public List<RoutePOIItem> getRoutePois() {
        return this.routePois;
    }

    public RoutePOISearchQuery getQuery() {
        return this.query;
    }
}
