/*
 * Holds the outcome of one offline POI search: the query it ran with and the list of converted
 * items. OfflinePoiSearch builds it from each library callback, and the getters return the stored
 * references as they are.
 */
package cn.renrevan.offline.search.poisearch;

import java.util.ArrayList;

public class OfflinePoiResult {

    private OfflinePoiSearch.Query query;
    private ArrayList<OfflinePoiItem> poiItems = new ArrayList<>();

    public OfflinePoiResult(OfflinePoiSearch.Query query, ArrayList<OfflinePoiItem> poiItems){
        this.query = query;
        this.poiItems = poiItems;
    }

    /**
     * Does no paging of its own and only forwards both arguments to the constructor.
     */
    public static OfflinePoiResult createPagedResult(OfflinePoiSearch.Query query, ArrayList<OfflinePoiItem>poiItems){
        OfflinePoiResult result = new OfflinePoiResult(query,poiItems);
        return result;
    }

    public final OfflinePoiSearch.Query getQuery(){
        return this.query;
    }

    public final ArrayList<OfflinePoiItem> getPois(){
        return  this.poiItems;
    }

}
