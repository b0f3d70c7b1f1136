/*
 * Turns a PoiSearch.Query into an offline search condition, and the native answer into a paged
 * PoiResult. Conversion failures do not throw: they are logged and give a result with no items.
 */
package com.renrevan.api.col.search;

import android.content.Context;

import com.renrevan.api.offline.search.core.PoiItem;
import com.renrevan.api.offline.search.core.SGGISException;
import com.renrevan.api.offline.search.poisearch.PoiResult;
import com.renrevan.api.offline.search.poisearch.PoiSearch;
import com.bririza.offline.search.bean.OfflineSearchCondition;
import com.bririza.offline.search.bean.OfflineSearchResult;
import com.bririza.offline.search.bean.OfflineSearchUtils;

import java.util.ArrayList;

public final class PoiSearchTask extends ParamSearchTask<PoiSearch.Query, PoiResult> {


    public PoiSearchTask(Context context, PoiSearch.Query query) {
        super(context, query);
    }

    @Override
    protected final OfflineSearchCondition buildCondition(PoiSearch.Query query) {
        return buildPoiCondition(query);
    }

    /**
     * Uses the task's query field for paging. The null branch is reachable only by calling
     * convertResult directly, since the status check in execute rejects null first.
     */
    private PoiResult parseResult(OfflineSearchResult result) {
        ArrayList<PoiItem> items = new ArrayList<PoiItem>();
        if (result == null) {
            return PoiResult.createPagedResult(query, items);
        }
        try {
            items = SearchResultConverter.convertPois(result);
            return PoiResult.createPagedResult(query, items);
        } catch (Exception e) {
            ErrorHandler.logError(e);
        }
        return PoiResult.createPagedResult(query, items);
    }

    @Override
    public final PoiResult convertResult(OfflineSearchResult offlineSearchResult) throws SGGISException {
        return parseResult(offlineSearchResult);
    }

    private static OfflineSearchCondition buildPoiCondition(PoiSearch.Query query) {
        OfflineSearchCondition condition = new OfflineSearchCondition();
        // 请求类型
        condition.searchType = query.getSearchType();
        condition.searchForm = 2;
        // 语言类型
        condition.languageType = OfflineSearchUtils.getLanguage();
        // 返回最大数
        condition.resultMaxCount = (query.getResMaxCount());
        // Without a location the reference coordinates keep their defaults; otherwise degrees
        // become micro-degrees, e.g. latitude 39.5 gives 39500000.
        if (query.getLocation() != null) {
            condition.referenceCoord_lat = SearchResultConverter.toMicroDegrees(query.getLocation().getLatitude());
            condition.referenceCoord_lon = SearchResultConverter.toMicroDegrees(query.getLocation().getLongitude());
        }
        condition.aroundRadius = (query.getRadius());
        String adcode = query.getAdcode();
        // A non-numeric adcode such as "abc" is printed and ignored, leaving locatedAdminCode
        // unset.
        if (!isEmpty(adcode)) {
            try {
                condition.locatedAdminCode = (Integer.parseInt(adcode));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        String searchWord = query.getQueryString();
        // Empty or "[]" query text leaves keyword unset.
        if (!isEmpty(searchWord)) {
            condition.keyword = (searchWord);
        }
        return condition;
    }
}
