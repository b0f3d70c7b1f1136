/*
 * Holds the input for a route POI search: which category to look for and the list of road ids to
 * search along. OfflineRoutePoiSearch converts it to the library query, passing the same list
 * reference.
 */
package cn.renrevan.offline.search.routepoisearch;

import java.util.List;

public class OfflineRoutePoiSearchQuery {

    private OfflineRoutePoiSearch.RoutePoiSearchType routePoiSearchType;

    private List<Long> roadIds;

    /**
     * Neither argument is checked here. A null type fails later, when it is converted by name.
     */
    public OfflineRoutePoiSearchQuery(OfflineRoutePoiSearch.RoutePoiSearchType routePoiSearchType, List<Long> roadIds){
        this.routePoiSearchType = routePoiSearchType;
        this.roadIds = roadIds;
    }

    public OfflineRoutePoiSearch.RoutePoiSearchType getRoutePoiSearchType() {
        return routePoiSearchType;
    }

    public void setRoutePoiSearchType(OfflineRoutePoiSearch.RoutePoiSearchType routePoiSearchType) {
        this.routePoiSearchType = routePoiSearchType;
    }

    public List<Long> getRoadIds() {
        return roadIds;
    }

    public void setRoadIds(List<Long> roadIds) {
        this.roadIds = roadIds;
    }

}
