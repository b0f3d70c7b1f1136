/*
 * Holds one page of POI search results together with the query and bound that produced it and any
 * keyword or city suggestions. Instances are made only through createPagedResult, which passes
 * every value straight to the private constructor. The getters return the stored references, so
 * the lists are shared with whoever built the result.
 */
package cn.renrevan.api.services.poisearch;

import cn.renrevan.api.services.core.PoiItem;
import cn.renrevan.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {

    private PoiSearch.Query query;
    private PoiSearch.SearchBound bound;
    private List<String> sugestionkeywords;
    private List<SuggestionCity> suggestionCities;
    private int pageSize;
    private int pageCount;

    /**
     * The empty-list initializer is overwritten by the constructor, so getPois returns exactly the
     * list passed to createPagedResult, null included.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList<PoiItem>();

    /**
     * The pageCount parameter is stored as given and returned by getPageCount.
     */
    private PoiResult(PoiSearch.Query query, PoiSearch.SearchBound bound,
                      List<String> sugestionkeywords,
                      List<SuggestionCity> suggestionCities, int pageSize,
                      int pageCount, ArrayList<PoiItem> poiItems) {
        this.query = query;
        this.bound = bound;
        this.sugestionkeywords = sugestionkeywords;
        this.suggestionCities = suggestionCities;
        this.pageSize = pageSize;
        this.pageCount = pageCount;
        this.poiItems = poiItems;
    }

    /**
     * No paging arithmetic happens here: pageSize and pageCount are stored as the caller computed
     * them.
     */
    public static PoiResult createPagedResult(PoiSearch.Query query, PoiSearch.SearchBound bound,
                                              List<String> sugestionkeywords,
                                              List<SuggestionCity> suggestionCities, int pageSize,
                                              int pageCount, ArrayList<PoiItem> poiItems) {
        return new PoiResult(query, bound, sugestionkeywords, suggestionCities, pageSize, pageCount, poiItems);
    }

    public int getPageCount() {
        return pageCount;
    }

    private int computePageCount(int count) {
        int size = (count + pageSize - 1) / pageSize;
        if (size > 30) {
            size = 30;
        }
        return size;
    }

    /**
     * Returns the internal list itself; adding or removing items changes this result.
     */
    public ArrayList<PoiItem> getPois() {
        return poiItems;
    }

    public List<String> getSearchSuggestionKeywords() {
        return sugestionkeywords;
    }

    public List<SuggestionCity> getSearchSuggestionCitys() {
        return suggestionCities;
    }
}
