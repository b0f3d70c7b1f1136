/*
 * Contract for looking up POIs by ID, with the results returned in a map keyed by string.
 */
package com.renrevan.api.col.navi;

import com.renrevan.api.navi.model.search.PoiItem;

import java.util.Map;

public interface PoiQueryService {
    Map<String, PoiItem> queryPois(PoiIdsRequest request) throws PoiSearchException;
}
