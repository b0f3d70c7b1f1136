/*
 * Search options for points of interest along a route, holding a route search type and a list of
 * road ids on top of the base options. The constructor always sets the base searchType to 3. clone
 * builds a new query from the same type and road list, then copies back searchType and the result
 * cap.
 */
package com.renrevan.api.offline.search.routepoisearch;

import com.renrevan.api.col.search.ErrorHandler;
import com.renrevan.api.offline.search.core.BaseSearchOptions;

import java.util.List;

public class RoutePOISearchQuery extends BaseSearchOptions implements Cloneable {
    private RoutePOISearch.RoutePOISearchType routeType;
    private List<Long> roadIds;

    public RoutePOISearchQuery(RoutePOISearch.RoutePOISearchType routeType, List<Long> roadIds) {
        this.routeType = routeType;
        this.roadIds = roadIds;
        // This runs on every construction, so clone must copy searchType back afterwards for any
        // changed value to survive.
        super.searchType = 3;
    }

    public RoutePOISearch.RoutePOISearchType getType() {
        return this.routeType;
    }

    public void setType(RoutePOISearch.RoutePOISearchType routePOISearchType) {
        this.routeType = routePOISearchType;
    }

    public List<Long> getRoadIds() {
        return this.roadIds;
    }

    public void setRoadIds(List<Long> list) {
        this.roadIds = list;
    }

    @Override
    public RoutePOISearchQuery clone() {
        try {
            // The object returned by super.clone is not used, and a failure is only logged, so the
            // copy below is built either way.
            super.clone();
        } catch (CloneNotSupportedException e) {
            ErrorHandler.logError(e);
        }
        // The road id list is shared with the original rather than copied, so changes made to it
        // show in both queries.
        RoutePOISearchQuery query = new RoutePOISearchQuery(this.routeType, this.roadIds);
        query.searchType = this.searchType;
        query.mResMaxCount = this.mResMaxCount;
        return query;
    }
}
