/*
 * Looks up POIs by ID. Each queryPois call builds a new PoiQueryTask on the application context
 * and returns the map from its fetchPois, so no state is carried between requests.
 */
package com.renrevan.api.col.navi;

import android.content.Context;

import com.renrevan.api.navi.model.search.PoiItem;

import java.util.Map;

/**
 * POI 搜索服务
 */
public final class DefaultPoiQueryService implements PoiQueryService {
    private PoiSearcher.PoiSearchQuery query;// 查询条件
    private Context context;

    public DefaultPoiQueryService(Context context) {
        // Keeps the application context, which outlives the caller's own context; a null context
        // throws NullPointerException here.
        this.context = context.getApplicationContext();
        resetQuery();
    }

    /**
     * 按条件返回结果
     */
    @Override
    public final Map<String, PoiItem> queryPois(PoiIdsRequest request) throws PoiSearchException {
        return new PoiQueryTask(context, request).fetchPois();
    }

    private void resetQuery() {
        this.query = null;
    }
}
