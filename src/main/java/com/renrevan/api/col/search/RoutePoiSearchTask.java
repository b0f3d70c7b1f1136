/*
 * Builds an offline search condition for POIs along a route and converts the native answer into a
 * RoutePOISearchResult. The condition uses a fixed search type and form, a keyword chosen from the
 * query's POI type, and the query's road ids copied into an array. Conversion errors are printed
 * and give a result with an empty list rather than an exception.
 */
package com.renrevan.api.col.search;

import android.content.Context;
import android.text.TextUtils;

import com.renrevan.api.offline.search.core.SGGISException;
import com.renrevan.api.offline.search.routepoisearch.RoutePOIItem;
import com.renrevan.api.offline.search.routepoisearch.RoutePOISearch;
import com.renrevan.api.offline.search.routepoisearch.RoutePOISearchQuery;
import com.renrevan.api.offline.search.routepoisearch.RoutePOISearchResult;
import com.bririza.offline.search.bean.OfflineSearchCondition;
import com.bririza.offline.search.bean.OfflineSearchResult;
import com.bririza.offline.search.bean.OfflineSearchUtils;

import java.util.ArrayList;

public final class RoutePoiSearchTask extends BaseSearchTask<RoutePOISearchQuery, RoutePOISearchResult> {

    public RoutePoiSearchTask(Context context, RoutePOISearchQuery query) {
        super(context, query);
    }

    @Override
    protected final OfflineSearchCondition buildCondition(RoutePOISearchQuery query) {
        return buildRouteCondition(query);
    }

    @Override
    protected final RoutePOISearchResult convertResult(OfflineSearchResult offlineSearchResult) throws SGGISException {
        return parseResult(offlineSearchResult);
    }

    /**
     * Declares SGGISException but never throws it; the result always carries the task's query
     * field.
     */
    private RoutePOISearchResult parseResult(OfflineSearchResult result) throws SGGISException {
        ArrayList<RoutePOIItem> items = new ArrayList<RoutePOIItem>();
        try {
            items = SearchResultConverter.convertRoutePois(result);
        } catch (Exception e) {
            // The error is only printed, not sent to the SDK logger, and items stays the empty
            // list.
            e.printStackTrace();
        }
        return new RoutePOISearchResult(items, query);
    }

    private static OfflineSearchCondition buildRouteCondition(RoutePOISearchQuery query) {
        OfflineSearchCondition condition = new OfflineSearchCondition();
        condition.searchType = 3;
        condition.searchForm = 2;
        // 语言类型
        condition.languageType = OfflineSearchUtils.getLanguage();
        // 返回最大数
        condition.resultMaxCount = (query.getResMaxCount());

        // typeKeyword never returns an empty string, so keyword is always set.
        String keyWord = typeKeyword(query.getType());
        if(!TextUtils.isEmpty(keyWord)){
            condition.keyword = keyWord;
        }
        // Road ids are copied in list order, with guideRoadSize set to match; ids [101, 205] give
        // size 2 and array {101, 205}. A null list leaves both unset.
        if (query.getRoadIds() != null) {
            condition.guideRoadSize = (query.getRoadIds().size());
            condition.guideRoads = new long[condition.guideRoadSize];
            for (int i = 0; i < condition.guideRoadSize; ++i) {
                condition.guideRoads[i] = query.getRoadIds().get(i);
            }
        }
        return condition;
    }


    /**
     * Maps each listed route POI type to a fixed Chinese keyword; a null or unlisted type falls
     * back to the same keyword as TypeGasStation.
     */
    private static String typeKeyword(RoutePOISearch.RoutePOISearchType typeKeyword) {
        if (typeKeyword == RoutePOISearch.RoutePOISearchType.TypeGasStation) {
            return "加油站";
        } else if (typeKeyword == RoutePOISearch.RoutePOISearchType.TypeMaintenanceStation) {
            return "维修站";
        } else if (typeKeyword == RoutePOISearch.RoutePOISearchType.TypeATM) {
            return "ATM";
        } else if (typeKeyword == RoutePOISearch.RoutePOISearchType.TypeToilet) {
            return "厕所";
        } else if (typeKeyword == RoutePOISearch.RoutePOISearchType.TypeFillingStation) {
            return "加气站";
        } else if (typeKeyword == RoutePOISearch.RoutePOISearchType.TypeServiceArea) {
            return "服务区";
        }
        return "加油站";
    }
}
