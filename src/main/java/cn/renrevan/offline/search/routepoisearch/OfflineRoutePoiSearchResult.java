/*
 * Pairs the converted route POI items with the query that produced them. OfflineRoutePoiSearch
 * builds one for each asynchronous callback.
 */
package cn.renrevan.offline.search.routepoisearch;

import java.util.ArrayList;
import java.util.List;

public class OfflineRoutePoiSearchResult {
    /**
     * The constructor replaces this empty list with the list passed in, so the getter returns
     * whatever was given, including null.
     */
    private List<OfflineRoutePoiItem> offlineRoutePoiItems = new ArrayList<>();
    private OfflineRoutePoiSearchQuery offlineRoutePoiSearchQuery;

    /**
     * Stores both arguments by reference. The search always passes a freshly built, non-null list.
     */
    public OfflineRoutePoiSearchResult(List<OfflineRoutePoiItem> poiItems , OfflineRoutePoiSearchQuery searchQuery){
        this.offlineRoutePoiItems = poiItems;
        this.offlineRoutePoiSearchQuery = searchQuery;
    }

    public List<OfflineRoutePoiItem> getOfflineRoutePoiItems() {
        return offlineRoutePoiItems;
    }

    public void setOfflineRoutePoiItems(List<OfflineRoutePoiItem> offlineRoutePoiItems) {
        this.offlineRoutePoiItems = offlineRoutePoiItems;
    }

    public OfflineRoutePoiSearchQuery getOfflineRoutePoiSearchQuery() {
        return offlineRoutePoiSearchQuery;
    }

    public void setOfflineRoutePoiSearchQuery(OfflineRoutePoiSearchQuery offlineRoutePoiSearchQuery) {
        this.offlineRoutePoiSearchQuery = offlineRoutePoiSearchQuery;
    }
}
