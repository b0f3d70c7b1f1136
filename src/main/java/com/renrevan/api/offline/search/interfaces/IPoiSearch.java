package com.renrevan.api.offline.search.interfaces;

import com.renrevan.api.offline.search.core.SGGISException;
import com.renrevan.api.offline.search.poisearch.PoiResult;
import com.renrevan.api.offline.search.poisearch.PoiSearch;

/**
 * 定义POI检索接口
 */
public interface IPoiSearch {

    /**
     * 设置POI检索查询属性类。
     *
     * @param query
     *            要检索的具体查询条件。
     */
    void setQuery(PoiSearch.Query query);

    /**
     * 获取POI检索查询属性类。
     *
     */
    PoiSearch.Query getQuery();
    /**
     * 根据设置的参数请求，异步发起POI检索请求。
     */
    void searchPOIAsyn();

    /**
     * 同步发起POI检索请求。
     *
     * @see #searchPOIAsyn()
     */
    PoiResult searchPOI() throws SGGISException;

    /**
     * 设置POI查询监听器
     *
     * @param poiSearchListener
     *            {@link PoiSearch.OnPoiSearchListener}
     * @see PoiSearch.OnPoiSearchListener
     */
    void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener poiSearchListener);

}
